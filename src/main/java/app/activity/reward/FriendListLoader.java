/*
 * Holds the friends vector and fills it through the network on construction. It registers
 * FriendListResponseHandler before sending the list request with byte -94, whose unsigned value
 * 162 is the handler's message id.
 */
package app.activity.reward;

import java.util.Vector;

import app.game2.GameMain;

class FriendListLoader {
    final FriendListView owner;
    Vector friends;

    public FriendListLoader(FriendListView view) {
        this.owner = view;
        this.friends = new Vector();
        try {
            GameMain.loader.registerHandler(new FriendListResponseHandler(this));
            GameMain.loader.sendByte((byte) -94);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
