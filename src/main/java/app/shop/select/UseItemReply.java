/*
 * Handles reply message 56 to BagPanel's 0x38 use request. After popping the menu screen it reads
 * a status byte. On success a second byte selects the outcome: 0x19 followed by 0x38 closes the
 * panel, while 0x01 or 0x02 carry refreshed stats. Those stats are written into the slot's
 * equipment, the player's count and the matching creature in GameScreen.world. Any other status
 * shows a message.
 */
package app.shop.select;

import app.game2.GameMain;
import app.game3.GameScreen;
import app.entity.Creature;
import app.model.data.Equipment;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class UseItemReply implements PacketHandler {

	final BagPanel owner;
	private BagSlot slot;

	public UseItemReply(BagPanel win, BagSlot s) {
		owner = win;
		slot = s;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(56);
	}

	@Override
	public void handle(ByteArrayInputStream in) {
		GameUtil.popScreen();
		try {
			DataReader dis = new DataReader(in);
			switch (dis.readByte()) {
			case 0x00:
				switch (dis.readByte()) {
				case 0x19:
					switch (dis.readByte()) {
					case 0x38:
						owner.parent.close();
						break;
					}
					break;
				case 0x01:
				case 0x02:
					// One byte is read and discarded before the stats.
					dis.readByte();
					// refreshed stats of the item after use
					Equipment icon = slot.getItem();
					// & 0xff reads the byte as unsigned, so -1 becomes 255; the count below is
					// read the same way.
					icon.setQuality(dis.readByte() & 0xff);
					icon.setHp(dis.readShort());
					icon.setMaxHp(dis.readShort());
					icon.setMp(dis.readShort());
					icon.setMaxMp(dis.readShort());
					int count = dis.readByte() & 0xff;
					owner.parent.player.setCount(count);
					// Calling setItem again rebuilds the sprite, name and badge from the updated
					// entry before the glint dialog opens.
					slot.setItem(icon);
					slot.openUseDialog();
					// With a count of zero the tab is not refreshed; ItemUseDialog closes the
					// panel once its effect finishes.
					if (count > 0) {
						owner.parent.refreshTabPanel();
					}
					// mirror the new stats onto the matching unit in the world
					if (icon.getId() == GameScreen.world.getId()) {
						GameScreen.world.level = (byte) icon.getLevel();
						GameScreen.world.hp = (short) icon.getHp();
						GameScreen.world.maxHp = (short) icon.getMaxHp();
						GameScreen.world.mp = (short) icon.getMp();
						GameScreen.world.maxMp = (short) icon.getMaxMp();
					} else if (GameScreen.world.children != null) {
						int childCount = GameScreen.world.children.size();
						// The search stops at the first child with a matching id.
						for (int k = 0; k < childCount; k++) {
							Creature t = (Creature) GameScreen.world.children
									.elementAt(k);
							if (t.id == icon.getId()) {
								t.level = (byte) icon.getLevel();
								t.hp = (short) icon.getHp();
								t.maxHp = (short) icon.getMaxHp();
								t.mp = (short) icon.getMp();
								t.maxMp = (short) icon.getMaxMp();
								break;
							}
						}
					}
				}
				// This runs for every success code, including 0x19 and codes with no branch of
				// their own.
				if (owner.parent.pendingDialog != null) {
					owner.parent.pendingDialog.reset();
				}
				break;
			case 0x03:
				GameUtil.showMessage("无此道具", 2);
				break;
			case 0x05:
				GameUtil.showMessage("背包空间不足哦，", 2);
				break;
			case 0x01:
				GameUtil.showMessage("您正忙哦，不能执行此项操作！", 2);
				break;
			default:
				GameUtil.showMessage("不能使用", 2);
				break;
			}
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The handler is unregistered even when reading threw.
		GameMain.loader.unregisterHandler(getMessageId());
	}
}
