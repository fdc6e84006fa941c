/*
 * One-shot handler for the reply to a friend-add request, message id 241. FriendRequestButton
 * registers it before the request is sent. It reads one status byte, shows the matching message
 * and then unregisters itself.
 */
package app.ui.friends;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

public class FriendAddHandler implements PacketHandler
{
    final FriendEntry owner;
    private boolean showMessage;
    
    public FriendAddHandler(final FriendEntry owner, final boolean showMessage) {
        this.owner = owner;
        this.showMessage = showMessage;
    }
    
    @Override
    public String getMessageId() {
        return String.valueOf(241);
    }
    
    @Override
    public void handle(final ByteArrayInputStream byteArrayInputStream) {
        try {
            final DataReader dataReader = new DataReader(byteArrayInputStream);
            // 0 is success and also plays sound 6. 5 means the own list is full and 6 the other
            // player's list. 7 means already friends, 1 offline, and 2 the other side has the
            // friend feature off. Any other code shows nothing.
            switch (dataReader.readByte()) {
                case 0: {
                    SoundEffects.playSound((byte)6, 1);
                    GameUtil.showMessage("添加好友成功", 2);
                    break;
                }
                case 5: {
                    GameUtil.showMessage("你的好友列表已达上限！", 2);
                    break;
                }
                case 6: {
                    GameUtil.showMessage("对方好友列表已达上限！", 2);
                    break;
                }
                case 7: {
                    GameUtil.showMessage("对方已经是好友了！", 2);
                    break;
                }
                case 1: {
                    GameUtil.showMessage("对象不在线！", 2);
                    break;
                }
                case 2: {
                    GameUtil.showMessage("对方好友功能未开启!", 2);
                    break;
                }
            }
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        // This runs after the try block even when reading fails, so the handler never stays
        // registered past one reply.
        GameMain.loader.unregisterHandler(this.getMessageId());
    }
}
