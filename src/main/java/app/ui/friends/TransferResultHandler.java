/*
 * One-shot handler for the transfer reply, message id 247, which both transfer dialogs register.
 * It pops the menu screen they pushed, reads one status byte and shows a message for failure codes
 * 1 to 5. After that it unregisters itself.
 */
package app.ui.friends;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class TransferResultHandler implements PacketHandler
{
    final TransferButton owner;
    
    TransferResultHandler(final TransferButton owner) {
        this.owner = owner;
    }
    
    @Override
    public String getMessageId() {
        return String.valueOf(247);
    }
    
    @Override
    public void handle(final ByteArrayInputStream byteArrayInputStream) {
        // The screen is popped first, so it goes away even if reading the status fails.
        GameUtil.popScreen();
        try {
            final DataReader dataReader = new DataReader(byteArrayInputStream);
            // 5 means the friend's area blocks transfer, 1 not a friend, 2 friend offline, 3 not
            // enough of the item and 4 not idle. Other codes, 0 among them, show nothing.
            switch (dataReader.readByte()) {
                case 5: {
                    GameUtil.showMessage("好友所处区域无法传送！", 2);
                    break;
                }
                case 1: {
                    GameUtil.showMessage("他还不是你的好友！", 2);
                    break;
                }
                case 2: {
                    GameUtil.showMessage("好友不在线！", 2);
                    break;
                }
                case 3: {
                    GameUtil.showMessage(new StringBuffer().append("\u00a4ffffff『").append("\u00a4ba55d8时空水晶").append("\u00a4ffffff』不足") + "", 2);
                    break;
                }
                case 4: {
                    GameUtil.showMessage("不在空闲状态", 2);
                    break;
                }
            }
            dataReader.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // The handler is unregistered after every reply, including replies whose read failed.
        GameMain.loader.unregisterHandler(this.getMessageId());
    }
}
