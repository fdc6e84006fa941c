/*
 * Handles the reply to a transfer request made for a TransferButton. A result byte from 1 to 5
 * shows a matching failure message; 0 and any other value show nothing here. The handler
 * unregisters itself after every reply, including one whose read fails.
 */
package app.activity.reward;

import java.io.ByteArrayInputStream;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import net.valroza.PacketHandler;

class TransferResponseHandler implements PacketHandler {
    final TransferButton button;

    TransferResponseHandler(TransferButton transferButton) {
        this.button = transferButton;
    }

    @Override // net.valroza.PacketHandler
    public String getMessageId() {
        return String.valueOf(247);
    }

    @Override // net.valroza.PacketHandler
    public void handle(ByteArrayInputStream byteArrayInputStream) {
        // The top screen is popped before the result is read, so it closes even when the read
        // throws.
        GameUtil.popScreen();
        try {
            DataReader dataInputStream = new DataReader(byteArrayInputStream);
            switch (dataInputStream.readByte()) {
                case 1:
                    GameUtil.showMessage("\u4ed6\u8fd8\u4e0d\u662f\u4f60\u7684\u597d\u53cb\uff01", 2);
                    break;
                case 2:
                    GameUtil.showMessage("\u597d\u53cb\u4e0d\u5728\u7ebf\uff01", 2);
                    break;
                case 3:
                    GameUtil.showMessage("\u00a4ffffff\u300e" + "\u00a4ba55d8" + "\u65f6\u7a7a\u6c34\u6676" + "\u00a4ffffff\u300f\u4e0d\u8db3", 2);
                    break;
                case 4:
                    GameUtil.showMessage("\u4e0d\u5728\u7a7a\u95f2\u72b6\u6001", 2);
                    break;
                case 5:
                    GameUtil.showMessage("好友所处区域无法传送！", 2);
                    break;
            }
            dataInputStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        GameMain.loader.unregisterHandler(getMessageId());
    }
}
