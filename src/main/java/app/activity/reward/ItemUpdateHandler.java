/*
 * Handler for message id 105, which removes an item from one side of the trade. A status byte of 0
 * is followed by a player id and an item id. The item leaves tradeList for the local world id and
 * bagList for any other id. Any other status shows an error message, and read failures are only
 * logged.
 */
package app.activity.reward;

import app.ui.shop.GameUtil;
import app.game3.GameScreen;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import data.stream.DataReader;

class ItemUpdateHandler implements PacketHandler {
    final TradePanel owner;

    ItemUpdateHandler(TradePanel owner) {
        this.owner = owner;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(105);
    }

    @Override
    public void handle(ByteArrayInputStream inputStream) {
        try {
            DataReader dataReader = new DataReader(inputStream);
            switch (dataReader.readByte()) {
                case 0: {
                    int playerId = dataReader.readInt();
                    int itemId = dataReader.readInt();
                    if (playerId == GameScreen.world.id) {
                        owner.tradeList.removeMail(itemId);
                    } else {
                        owner.bagList.removeMail(itemId);
                    }
                }
                break;
                default: {
                    GameUtil.showMessage("出错啦！ >_<", 2);
                }
                break;
            }
            dataReader.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
