/*
 * Holds crafting recipes in 19 vectors, one per CategoryList entry. It requests them on
 * construction by registering RecipeDataHandler and sending message 95. loaded turns true once
 * that reply has been filed.
 */
package app.craft.ui;

import app.game2.GameMain;
import app.item.recipe.ShopItem;
import java.util.Vector;

/**
 * 制造模块
 */
class RecipeBook {

	final GameHost owner;

	public Vector[] categories;

	public boolean loaded;

	public RecipeBook(GameHost owner) {
		this.owner = owner;
		categories = new Vector[19];
		for (int i = 0; i < categories.length; i++) {
			categories[i] = new Vector();
		}

		load();
	}

	private void load() {
		try {
			GameMain.loader.registerHandler(new RecipeDataHandler(
					this));
			GameMain.loader
					.sendByte((byte) 95);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存打造信息
	 * 
	 * @param Vector
	 *            存放集合
	 * @param ShopItem
	 *            存放对象
	 */
	final void insertSorted(Vector Vector,
			ShopItem ShopItem) {
		// Inserts before the first element with a larger product sort key, so equal keys keep
		// arrival order: keys 1, 3, 5 plus a new 3 give 1, 3, 3(new), 5.
		if (!Vector.isEmpty()) {
			int count = Vector.size();
			for (int i = 0; i < count; i++) {
				ShopItem set = (ShopItem) Vector.elementAt(i);
				if (set.getProduct().getSortKey() > ShopItem
						.getProduct().getSortKey()) {
					Vector.insertElementAt(ShopItem, i);
					return;
				}
			}
			Vector.addElement(ShopItem);
		} else {
			Vector.addElement(ShopItem);
		}
	}

}
