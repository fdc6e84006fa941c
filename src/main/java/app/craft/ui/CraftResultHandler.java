/*
 * Handles the one reply to a craft request, whose first byte picks the outcome. On 0 it reads the
 * made item and subtracts one craft's worth of each material from the recipe's owned counts. It
 * then refreshes the ingredient and material views, drops the recipe from the host's allRecipes
 * when materials no longer suffice, shows the result and advances the dialog. On 1, 3 or any other
 * code it closes the dialog and shows a message. The handler unregisters itself at the end, even
 * when reading throws an Exception.
 */
package app.craft.ui;

import app.game2.GameMain;
import app.model.AttributeNames;
import app.model.item.Item;
import app.item.recipe.ShopItem;
import app.item.recipe.SlotInfo;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataReader;
import game.zodiac.GameUtils;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class CraftResultHandler implements PacketHandler {
	final CraftProgressDialog owner;
	private ShopItem recipe;

	public CraftResultHandler(CraftProgressDialog progressDialog,
			ShopItem recipe) {
		this.owner = progressDialog;
		this.recipe = recipe;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(58);
	}

	@Override
	public void handle(ByteArrayInputStream bis) {
		try {
			DataReader dis = new DataReader(bis);
			// 打造状态结果
			byte result = dis.readByte();
			switch (result) {
			case 0: // 成功
				// 获取的材料信息
				Item equipItem = new Item();
				// Reads must follow the reply layout exactly: type, name, id, quality, count.
				// Masking the count with 0xff keeps a byte of 200 as 200 rather than -56.
				equipItem.setType(dis.readByte());
				equipItem.setName(dis.readUTF());
				equipItem.setId(dis.readInt());
				equipItem.setQuality(dis.readByte());
				// 获取个数
				equipItem.setCount(dis.readByte() & 0xff);
				// 本地物品已花费
				SlotInfo[] materials = recipe.getMaterials();
				// One reply covers one item, so each material loses its required amount once; for
				// example owned 10 with required 3 leaves 7.
				for (int i = 0; i < materials.length; i++) {
					SlotInfo ingredient = materials[i];
					ingredient.setOwned(ingredient.getOwned()
							- ingredient.getRequired());
				}
				owner.owner.recipeList
						.showIngredients(recipe);
				owner.owner.materialList
						.setSlots(materials);
				// hasMaterials sees the counts just reduced above. The loop stops at the first
				// vector that held the recipe, so only one occurrence is removed.
				boolean canMake = GameHost
						.hasMaterials(owner.owner,
								recipe);
				if (!canMake) {
					for (int i = 0; i < owner.owner.allRecipes.length; i++) {
						if (owner.owner.allRecipes[i].remove(recipe)) {
							break;
						}
					}
				}
				// 清理信息、播放音效
				SoundEffects.playSound((byte) 6, 1);
				GameUtils.showIntro(
						new StringBuffer()
								.append("获得")
								.append('\u00a4')
								.append("ffffff")
								.append("『")
								.append('\u00a4')
								.append(AttributeNames
										.getColorCode(equipItem
												.getQuality()))
								.append(equipItem
										.getName())
								.append('\u00a4')
								.append("ffffff")
								.append("』×")
								.append(equipItem.getCount())
								.toString());
				owner.owner.refreshAfterCraft();
				// 步数++
				owner.advanceStep();
				break;
			case 1: // 材料不足
				// This and the next two cases end the batch at once, so any remaining steps are
				// not attempted.
				GameMain.removeScene(owner);
				GameUtil.showMessage("您的材料不够哦！",
						2);
				break;
			case 3: // 背包空间不够
				// 关闭打造信息、播放音效
				owner.close();
				SoundEffects.playSound((byte) 0, 1);
				GameUtil.showMessage("东西塞不下啦，记得及时扩充背包哟！",
						2);
				break;
			default:
				GameMain.removeScene(owner);
				GameUtil.showMessage("合成失败了",
						2);
				break;
			}
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		GameMain.loader.unregisterHandler(getMessageId());
	}

}
