/*
 * Handles the server's reply to a purchase. It first pops the top screen, then reads one status
 * byte and shows the matching message, playing a sound for some outcomes. It then unregisters
 * itself, so each registration serves one reply.
 */
package app.craft.ui;

import app.data3.GameConfig;
import app.model.AttributeNames;
import app.model.item.Item;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import app.game2.GameMain;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import data.stream.DataReader;

class BuyResponseHandler implements PacketHandler {
	private Item item;

	private int count;

	final BuyListener owner;

	public BuyResponseHandler(final BuyListener owner, final Item item,
			final int count) {
		this.owner = owner;
		this.item = item;
		this.count = count;
	}

	@Override
	public String getMessageId() {
		// The id 227 is the one this handler is registered and unregistered under.
		return String.valueOf(227);
	}

	@Override
	public void handle(ByteArrayInputStream in) {
		try {
			GameUtil.popScreen();
			DataReader dis = new DataReader(in);
			// Status 0 is success: it plays sound 6, reloads the config and reports the item and
			// the count chosen in BuyListener. Statuses 2, 3 and 9 play sound 0 with their
			// message. Any unlisted status shows nothing, but the handler still unregisters.
			switch (dis.readByte()) {
			case 0:
				SoundEffects.playSound((byte) 6, 1);
				GameConfig.loadConfig();
				// '¤' followed by six hex digits sets the colour, e.g. white with ffffff. For the
				// item name, the quality colour code from AttributeNames follows the marker.
				GameUtil.showMessage((new StringBuffer()).append("获得")
						.append('¤').append("ffffff").append("『").append('¤')
						.append(AttributeNames.getColorCode(item.getQuality()))
						.append(item.getName()).append('¤').append("ffffff")
						.append("』×").append(count).toString(), 2);
				break;
			case 1:
				GameUtil.showMessage("目标人物不存在", 2);
				break;
			case 4:
				GameUtil.showMessage("距离太远", 2);
				break;
			case 5:
				GameUtil.showMessage("无商店功能", 2);
				break;
			case 6:
				GameUtil.showMessage("商品不存在", 2);
				break;
			case 7:
				GameUtil.showMessage("数量错误", 2);
				break;
			case 3:
				SoundEffects.playSound((byte) 0, 1);
				GameUtil.showMessage("您的金钱不足", 2);
				break;
			case 2:
				SoundEffects.playSound((byte) 0, 1);
				GameUtil.showMessage("东西塞不下啦，记得及时扩充背包哟！", 2);
				break;
			case 8:
				GameUtil.showMessage("添加道具失败", 2);
				break;
			case 9:
				SoundEffects.playSound((byte) 0, 1);
				GameUtil.showMessage("您的宝石不够了，充值送宝石哦！", 2);
				break;
			}
			dis.close();
			// If reading the stream throws, the catch skips this call and the handler stays
			// registered.
			GameMain.loader.unregisterHandler(this.getMessageId());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
