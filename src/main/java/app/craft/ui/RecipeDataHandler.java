/*
 * Parses the recipe list reply: a short count, then for each entry a condition byte, a usage byte
 * and a recipe id short. Each id is looked up in the host's recipeTable. Known recipes with a
 * product get their condition and usage set and their product refreshed. They are then filed into
 * a RecipeBook vector by type, and for types 4, 5 and 6 also by subtype. After the last entry the
 * host is told the book is loaded, and the handler unregisters.
 */
package app.craft.ui;

import app.game2.GameMain;
import app.item.recipe.ShopItem;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class RecipeDataHandler implements PacketHandler {

	final RecipeBook book;

	RecipeDataHandler(RecipeBook book) {
		this.book = book;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(95);
	}

	@Override
	public void handle(ByteArrayInputStream bis) {
		try {
			DataReader dis = new DataReader(bis);
			// 配方个数
			short length = dis.readShort();

			// All three fields are read for every entry, including unknown ids, which keeps the
			// stream aligned for the next entry.
			for (int i = 0; i < length; i++) {
				// 打造条件
				byte condition = dis.readByte();
				// 是否常用
				byte isUsed = dis.readByte();
				// 配方编号
				short recipeId = dis.readShort();
				ShopItem item = (ShopItem) book.owner.recipeTable
						.get(String.valueOf(
								recipeId));
				if (item != null
						&& item.getProduct() != null) {
					// 设置打造条件
					item.setCondition(condition);
					// 是否常用
					item.setUsage(isUsed);
					item.getProduct().refresh();

					// Type maps to slot as follows: 8 to 0, 7 to 1, 2 to 2, 3 to 3, 1 to 4. Type 5
					// subtypes 1 to 9 map to slots 5 to 13. Types 4 and 6 map subtypes 10–13 to
					// 14, 14–15 to 15, 16–17 to 16, 18–19 to 17 and 20–23 to 18. Other values are
					// configured but filed nowhere. These slots must match the name order in
					// CategoryList.
					switch (item.getType()) {
					case 1:
						book.insertSorted(
								book.categories[4],
								item);
						break;
					case 2:
						book.insertSorted(
								book.categories[2],
								item);
						break;
					case 3:
						book.insertSorted(
								book.categories[3],
								item);
						break;
					case 4:
					case 6:
						switch (item.getSubType()) {
						case 10:
						case 11:
						case 12:
						case 13:
							book.insertSorted(
									book.categories[14],
									item);
							System.out.println();
							break;
						case 14:
						case 15:
							book.insertSorted(
									book.categories[15],
									item);
							break;
						case 16:
						case 17:
							book.insertSorted(
									book.categories[16],
									item);
							break;
						case 18:
						case 19:
							book.insertSorted(
									book.categories[17],
									item);
							break;
						case 20:
						case 21:
						case 22:
						case 23:
							book.insertSorted(
									book.categories[18],
									item);
							break;
						default:
							break;
						}
						break;
					case 5:
						switch (item.getSubType()) {
						case 1:
							book.insertSorted(
									book.categories[5],
									item);
							break;
						case 2:
							book.insertSorted(
									book.categories[6],
									item);
							break;
						case 3:
							book.insertSorted(
									book.categories[7],
									item);
							break;
						case 4:
							book.insertSorted(
									book.categories[8],
									item);
							break;
						case 5:
							book.insertSorted(
									book.categories[9],
									item);
							break;
						case 6:
							book.insertSorted(
									book.categories[10],
									item);
							break;
						case 7:
							book.insertSorted(
									book.categories[11],
									item);
							break;
						case 8:
							book.insertSorted(
									book.categories[12],
									item);
							break;
						case 9:
							book.insertSorted(
									book.categories[13],
									item);
							break;
						default:
							break;
						}
						break;
					case 7:
						book.insertSorted(
								book.categories[1],
								item);
						break;
					case 8:
						book.insertSorted(
								book.categories[0],
								item);
						break;
					default:
						break;
					}
				} else {
					System.out.println(
							"配方编号：[" + recipeId
									+ "]不存在");
				}
			}
			// The host is notified before loaded becomes true. If reading throws, neither happens,
			// but the handler is still unregistered below.
			book.owner.onRecipeBookLoaded(book);
			book.loaded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		GameMain.loader.unregisterHandler(getMessageId());
	}
}
