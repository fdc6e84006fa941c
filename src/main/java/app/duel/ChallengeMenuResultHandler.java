/*
 * Handles the one-shot reply on message 131 to the attack request that AttackGuardDialog sends. It
 * reads one result byte and shows an error notice for codes 1 to 5, then unregisters itself, so
 * each request needs a fresh registration.
 */
package app.duel;

import java.io.ByteArrayInputStream;

import app.ui.shop.GameUtil;
import app.game2.GameMain;
import net.valroza.PacketHandler;
import data.stream.DataReader;

class ChallengeMenuResultHandler implements PacketHandler {
    final ChallengeMenuAction action;

    ChallengeMenuResultHandler(ChallengeMenuAction action) {
        this.action = action;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(131);
    }

    @Override
    public void handle(ByteArrayInputStream data) {
        try {
            DataReader dr = new DataReader(data);
            byte result = dr.readByte();
            // Codes 1 to 5 mean: target missing, target's feature not enabled, target not nearby,
            // target not idle, and challenge not allowed now. Any other value, such as 0, shows
            // nothing.
            switch (result) {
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
                    GameUtil.showMessage("对象不在空闲状态！", 1);
                    break;
                case 5:
                    GameUtil.showMessage("当前不能挑战！", 1);
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs after the switch and after any read error, so the handler for message 131 is
        // removed every time.
        GameMain.loader.unregisterHandler(getMessageId());
    }
}
