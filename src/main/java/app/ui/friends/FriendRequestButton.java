/*
 * Action button that sends a friend request for the panel's friend. It registers a
 * FriendAddHandler for reply 241 and then sends the friend's playerData name with code -15.
 */
package app.ui.friends;

import app.game2.GameMain;
import audio.SoundEffects;
import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import platform.ui.graphics.Image;

class FriendRequestButton extends FriendActionButton
{
    final FriendPanel friendPanel;
    
    FriendRequestButton(final FriendPanel friendPanel) {
        super(friendPanel);
        this.friendPanel = friendPanel;
    }
    
    @Override
    protected Image createIcon() {
        return this.loadBitmap("word_friend.png", 7);
    }
    
    @Override
    public void onActivate() {
        SoundEffects.playSound((byte)4, 1);
        try {
            // Registering before sending means the reply always has a handler, and that handler
            // removes itself after one reply.
            GameMain.loader.registerHandler(new FriendAddHandler(this.friendPanel.owner, true));
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final DataWriter dataWriter = new DataWriter(byteArrayOutputStream);
            // FriendPanel.setFriend must have run before activation, since the friend's playerData
            // name is written here.
            dataWriter.writeUTF(this.friendPanel.friend.playerData.getName());
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            dataWriter.close();
            GameMain.loader.sendBytes((byte)(-15), byteArray);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
