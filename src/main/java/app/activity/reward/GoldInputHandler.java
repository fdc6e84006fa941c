/*
 * Handler for message id 106, the server's reply to an amount sent from GoldPanel. A status byte
 * of 0 is followed by a player id and an amount. The amount goes to tradeList when the id equals
 * the local world id, and to bagList otherwise. Any other status shows an error message.
 */
package app.activity.reward;

import app.ui.shop.GameUtil;
import app.game3.GameScreen;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import data.stream.DataReader;

class GoldInputHandler implements PacketHandler {
    final TradePanel owner;

    GoldInputHandler(TradePanel owner) {
        this.owner = owner;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(106);
    }

    @Override
    public void handle(ByteArrayInputStream inputStream) {
        try {
            DataReader dataReader = new DataReader(inputStream);
            switch (dataReader.readByte()) {
                case 0: {
                    int playerId = dataReader.readInt();
                    int amount = dataReader.readInt();
                    if (playerId == GameScreen.world.id) {
                        owner.tradeList.setCount(amount);
                    } else {
                        owner.bagList.setCount(amount);
                    }
                }
                break;
                default: {
                    GameUtil.showMessage("输入金额有误", 2);
                }
                break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
