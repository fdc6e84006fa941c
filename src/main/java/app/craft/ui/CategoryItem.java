/*
 * A labelled entry for one recipe category that keeps its position in the category list. select
 * stores that index on the host, empties the material and recipe lists, resets the amount, and has
 * the host rebuild the recipes.
 */
package app.craft.ui;

import app.shop.select.CountLabel;
import platform.ui.graphics.Font;

class CategoryItem extends CountLabel {

	private int index;
	final GameHost owner;

	public CategoryItem(GameHost owner, Font font,
			String text, int type) {
		super(font, text);
		this.owner = owner;
		this.index = type;
	}

	public int getIndex() {
		return index;
	}

	public void select() {
		owner.categoryIndex = index;
		owner.materialList.clearSlots();
		owner.recipeList.clearSelection();
		owner.materialList.clearSlots();
		owner.amountSelector.reset();
		owner.refreshRecipeList();
	}

}
