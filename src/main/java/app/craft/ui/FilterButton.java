/*
 * Toggles the host between listing all recipes of the selected category and only the recipes in
 * recipeBook. It relabels itself, then empties and refills the recipe list from the chosen vector.
 * If no category is selected, only the sound plays and showAll is unchanged.
 */
package app.craft.ui;

import app.item.recipe.ShopItem;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;
import java.util.Vector;

class FilterButton extends TextButton {

	final GameHost owner;

	public FilterButton(GameHost owner) {
		this.owner = owner;
		setLabel(buildLabel());
	}

	private String buildLabel() {
		return owner.showAll ? "全部" : "可制造(材料齐全)";
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 4, 1);
		CategoryItem categoryItem = owner.categoryList.getSelected();
		if (categoryItem != null) {
			owner.showAll = !owner.showAll;
			setLabel(buildLabel());
			owner.materialList.clearSlots();
			owner.recipeList.clearSelection();
			Vector<ShopItem> source = owner.showAll
					? owner.allRecipes[categoryItem
							.getIndex()]
					: owner.recipeBook.categories[categoryItem
							.getIndex()];
			for (int i = 0; i < source.size(); i++) {
				ShopItem shopItem = source.elementAt(i);
				owner.recipeList.addRecipe(shopItem);
			}
		}
	}

}
