/*
 * Row button, shown for highlighted entries, that sends an add-friend request for its row's name
 * using the same request byte as the input dialog. It registers AddFriendResponseHandler with
 * silent set, so a successful add stores the friend without appending a second row.
 */
package app.activity.reward;

import java.io.ByteArrayOutputStream;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import platform.ui.graphics.Image;
import data.stream.DataWriter;

class FriendRequestButton extends FriendItemButton {
    final FriendItem owner;

    FriendRequestButton(FriendItem friendItem) {
        super(friendItem);
        this.owner = friendItem;
    }

    @Override
    protected Image getIconImage() {
        return loadBitmap("word_friend.png", 7);
    }

    @Override
    public void onClick() {
        SoundEffects.playSound((byte) 4, 1);
        try {
            GameUtil.pushMenuScreen();
            // owner.owner is the FriendListView the row belongs to.
            GameMain.loader.registerHandler(new AddFriendResponseHandler(this.owner.owner, true));
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataWriter dataOutputStream = new DataWriter(byteArrayOutputStream);
            dataOutputStream.writeUTF(this.owner.data.info.getName());
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            dataOutputStream.close();
            GameMain.loader.sendBytes((byte) -15, byteArray);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
