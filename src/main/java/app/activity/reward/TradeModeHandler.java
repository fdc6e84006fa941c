/*
 * Handler for message id 104, which reports one side's confirm state as a player id plus a flag
 * byte. Any status other than 0 shows a full-bag message instead.
 */
package app.activity.reward;

import app.ui.shop.GameUtil;
import app.game3.GameScreen;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import data.stream.DataReader;

class TradeModeHandler implements PacketHandler {
    final TradePanel owner;

    TradeModeHandler(TradePanel owner) {
        this.owner = owner;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(104);
    }

    @Override
    public void handle(ByteArrayInputStream inputStream) {
        try {
            DataReader dataReader = new DataReader(inputStream);
            switch (dataReader.readByte()) {
                case 0: {
                    int playerId = dataReader.readInt();
                    byte b = dataReader.readByte();
                    // For the local player, the old state button is released and replaced. A flag
                    // of 0 installs TradeConfirmButton and unmarks tradeList, while any other flag
                    // installs CompleteButton and marks it.
                    if (playerId == GameScreen.world.id) {
                        if (owner.stateButton != null) {
                            owner.stateButton.releaseResources();
                            owner.stateButton = null;
                        }
                        if (b == 0) {
                            owner.stateButton = new TradeConfirmButton(owner);
                            owner.tradeList.setConfirmed(false);
                        } else {
                            owner.stateButton = new CompleteButton(owner);
                            owner.tradeList.setConfirmed(true);
                        }
                    } else {
                        // For the other player only a flag of exactly 1 counts as confirmed, so a
                        // flag of 2 would mark the local side but not bagList.
                        owner.bagList.setConfirmed(b == 1);
                    }
                }
                break;
                default: {
                    GameUtil.showMessage("背包满了", 2);
                }
                break;
            }
            dataReader.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
