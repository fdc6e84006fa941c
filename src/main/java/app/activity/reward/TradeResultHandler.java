/*
 * Handler for message id 102, the trade outcome that follows CompleteButton's request. Status 0
 * plays a sound, closes the trade screen and any item picker, then shows a success message. Any
 * other status shows an error message and leaves the screen open.
 */
package app.activity.reward;

import app.ui.shop.GameUtil;
import audio.SoundEffects;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import data.stream.DataReader;

class TradeResultHandler implements PacketHandler {
    final TradePanel owner;

    TradeResultHandler(TradePanel owner) {
        this.owner = owner;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(102);
    }

    @Override
    public void handle(ByteArrayInputStream inputStream) {
        try {
            DataReader dataReader = new DataReader(inputStream);
            switch (dataReader.readByte()) {
                case 0: {
                    SoundEffects.playSound((byte) 6, 1);
                    owner.unregister();
                    GameUtil.showMessage("交易成功", 0);
                }
                break;
                default: {
                    GameUtil.showMessage("交易信息错误", 2);
                }
                break;
            }
            dataReader.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
