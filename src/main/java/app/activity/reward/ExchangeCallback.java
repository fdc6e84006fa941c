/*
 * Handles the server reply to the exchange-code request that ExchangeScreen.sendCode sends. It
 * removes the wait screen pushed before sending and reads one status byte. Status 0 shows success
 * and any other value shows the invalid-code message. It then unregisters itself, so each request
 * has exactly one reply handled.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

/**
 * 处理服务器返回的信息，显示结果
 */
class ExchangeCallback implements PacketHandler {
	
	final ExchangeScreen owner;

    ExchangeCallback(ExchangeScreen owner) {
    	this.owner = owner;
    }

    @Override
    public String getMessageId() {
        return "223";
    }

    @Override
    public void handle(ByteArrayInputStream in) {
        GameUtil.popScreen();
        try {
            DataReader reader = new DataReader(in);
            switch (reader.readByte()) {
            case 0:
                SoundEffects.playSound((byte) 6, 1);
                GameUtil.showMessage("兑换成功", 2);
                break;

            default:
                // 兑换码无效
                SoundEffects.playSound((byte) 0, 1);
                GameUtil.showMessage("兑换码无效", 2);
                break;
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the try block even when reading fails, so the handler is removed in
        // either case.
        GameMain.loader.unregisterHandler(getMessageId());
    }
}
