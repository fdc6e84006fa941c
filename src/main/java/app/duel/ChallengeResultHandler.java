/*
 * Handles the reply to a challenge request: it reads one status byte, shows a message for codes 1
 * to 5, and then unregisters itself.
 */
package app.duel;

import java.io.ByteArrayInputStream;
import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import net.valroza.PacketHandler;

class ChallengeResultHandler implements PacketHandler {
    ChallengeResultHandler(ChallengeAction action) {
        this.parent = action;
    }

    @Override
    public String getMessageId() {
        // 131 is the unsigned value of the byte -125 that ChallengeAction sends.
        return String.valueOf(131);
    }

    @Override
    public void handle(ByteArrayInputStream in) {
        try {
            byte code = new DataReader(in).readByte();
            // Code 1 means no such target, 2 the target has the feature off, 3 not nearby, 4 not
            // idle, and 5 a challenge is not possible now. Any other code shows nothing.
            switch (code) {
                case 1:
                    GameUtil.showMessage("对象不存在！", 1);
                    break;
                case 2:
                    GameUtil.showMessage("对象功能没开启！", 1);
                    break;
                case 3:
                    GameUtil.showMessage("对象不在身边！", 1);
                    break;
                case 4:
                    GameUtil.showMessage("对象不在空闲！", 1);
                    break;
                case 5:
                    GameUtil.showMessage("当前不能挑战！", 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // This runs after the catch as well, so the handler is removed even when reading fails.
        GameMain.loader.unregisterHandler(getMessageId());
    }

    final ChallengeAction parent;
}
