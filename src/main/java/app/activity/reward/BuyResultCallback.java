/*
 * Handles the reply to a purchase sent by BuyListener, under the same message id 148 that
 * ShopListCallback uses for the goods list. It pops the menu screen BuyListener pushed, reads a
 * sub-type byte and, for sub-type 1, a status byte that picks between success and four error
 * messages. The handler unregisters itself afterwards, whether parsing worked or threw.
 */
package app.activity.reward;

import app.data3.GameConfig;
import app.game2.GameMain;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class BuyResultCallback implements PacketHandler{
	final BuyListener owner;
	BuyResultCallback(BuyListener owner) {
		super();
		this.owner = owner;
	}
	
	public String getMessageId() {
		return String.valueOf(148);
	}

	public void handle(ByteArrayInputStream bytein) {
		GameUtil.popScreen();
		try {
			DataReader rs = new DataReader(bytein);
			// Only sub-type 1 is handled; any other value reads nothing more and goes straight to
			// close and unregister.
			byte i = rs.readByte();
			switch (i) {
				case 1:// 购买道具
                    switch (rs.readByte()) {
                        case 0:
                            SoundEffects.playSound((byte) 6, 1);
                            GameConfig.loadConfig();
                            // These two ints follow a success status and are read only to consume
                            // them.
                            rs.readInt();
                            rs.readInt();
                            // owner.owner is the ShopDialog; its listener, if one was set, runs
                            // after a successful buy.
                            if (this.owner.owner.listener != null) {
                                this.owner.owner.listener.execute();
                            }
                            // Index 8 is the last entry of ShopDialog's targets table and the only
                            // one with an extra success message.
                            if (this.owner.owner.index == 8) {
                                GameUtil.showMessage("你的杀戮值降低了！", 2);
                            }
                            break;
                        case 1:// 物品不存在
                            SoundEffects.playSound((byte) 0, 1);
                            GameUtil.showMessage("商品不存在", 2);
                            break;
                        case 2: // 数量错误
                            SoundEffects.playSound((byte) 0, 1);
                            GameUtil.showMessage("索要商品数量错误", 2);
                            break;
                        case 3: // 宝石不足
                            SoundEffects.playSound((byte) 0, 1);
                            GameUtil.showMessage("您的宝石不够了，充值送宝石哦！", 2);
                            break;
                        case 4: // 金币不足
                            SoundEffects.playSound((byte) 0, 1);
                            GameUtil.showMessage("您的金币不足！", 2);
                            break;
                    }
					break;
			}
			rs.close();
		} catch (Exception exc) {
			exc.printStackTrace();
		}				
		GameMain.loader.unregisterHandler(this.getMessageId());
	}	
}
