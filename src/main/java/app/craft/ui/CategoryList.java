/*
 * Builds a scrolling list of 19 category entries whose indexes line up with the
 * RecipeBook.categories vectors. A press marks the entry under the touch. A release that was not a
 * drag turns that marked entry into the highlighted selection and runs its select(). Each release
 * clears every pressed mark, and dragging unpresses the current selection so scrolling picks
 * nothing. updateCounts selects the first entry and tags each entry with the size of its matching
 * recipe vector.
 */
package app.craft.ui;

import app.ui.layout.VerticalSnapList;
import platform.ui.graphics.Font;
import java.util.Vector;

class CategoryList extends VerticalSnapList {
	private CategoryItem selected;

	final GameHost owner;

	public CategoryList(GameHost owner, int x, int y,
			int width, int height, int anchor) {
		super(x, y, width, height, anchor);
		this.owner = owner;

		// The order of these names fixes each entry's index, and RecipeDataHandler files recipes
		// by that same slot number. Reordering the names would pair them with the wrong counts and
		// recipe vectors.
		String[] categories = { "特殊", "原石", "料理", "材料",
				"炼金", "匕首", "长剑", "巨剑", "短弓",
				"长弓", "弩弓", "杖", "魔杖", "权杖", "副手",
				"头盔", "铠甲", "鞋子", "首饰" };

		Font font = Font.getFont(0, 1, 22);
		for (int i = 0; i < categories.length; i++) {
			CategoryItem categoryItem = new CategoryItem(
					owner, font, categories[i], i);
			super.appendChild(categoryItem);
		}
	}

	@Override
	public void handlePress(int x, int y) {
		super.handlePress(x, y);
		if (isTouched()) {
			CategoryItem categoryItem = (CategoryItem) findChildAt(
					x, y);
			if (categoryItem != null) {
				categoryItem.setPressed(true);
			}
		}
	}

	public void updateCounts(RecipeBook book) {
		// Selecting the first entry here runs its select() before the counts are set. Each
		// following line pairs child i with book.categories[i], so there must be exactly 19
		// children and 19 vectors.
		selected = (CategoryItem) getFirstChild();
		selected.setHighlighted(true);
		selected.select();
		((CategoryItem) getChild(0))
				.setCount(book.categories[0].size(), 0);
		((CategoryItem) getChild(1))
				.setCount(book.categories[1].size(), 0);
		((CategoryItem) getChild(2))
				.setCount(book.categories[2].size(), 0);
		((CategoryItem) getChild(3))
				.setCount(book.categories[3].size(), 0);
		((CategoryItem) getChild(4))
				.setCount(book.categories[4].size(), 0);
		((CategoryItem) getChild(5))
				.setCount(book.categories[5].size(), 0);
		((CategoryItem) getChild(6))
				.setCount(book.categories[6].size(), 0);
		((CategoryItem) getChild(7))
				.setCount(book.categories[7].size(), 0);
		((CategoryItem) getChild(8))
				.setCount(book.categories[8].size(), 0);
		((CategoryItem) getChild(9))
				.setCount(book.categories[9].size(), 0);
		((CategoryItem) getChild(10))
				.setCount(book.categories[10].size(), 0);
		((CategoryItem) getChild(11))
				.setCount(book.categories[11].size(), 0);
		((CategoryItem) getChild(12))
				.setCount(book.categories[12].size(), 0);
		((CategoryItem) getChild(13))
				.setCount(book.categories[13].size(), 0);
		((CategoryItem) getChild(14))
				.setCount(book.categories[14].size(), 0);
		((CategoryItem) getChild(15))
				.setCount(book.categories[15].size(), 0);
		((CategoryItem) getChild(16))
				.setCount(book.categories[16].size(), 0);
		((CategoryItem) getChild(17))
				.setCount(book.categories[17].size(), 0);
		((CategoryItem) getChild(18))
				.setCount(book.categories[18].size(), 0);
	}

	@Override
	public void handleRelease(int x, int y) {
		super.handleRelease(x, y);
		// Only a tap, not a scroll, changes the selection. The entry under the release must also
		// have been marked by handlePress, so releasing over a different entry than the one
		// pressed does nothing.
		if (!isDragged(y)) {
			CategoryItem categoryItem = (CategoryItem) findChildAt(
					x, y);
			if (categoryItem != null && categoryItem.isPressed()) {
				if (selected != null) {
					selected.setPressed(false);
					selected.setHighlighted(false);
				}
				categoryItem.setHighlighted(true);
				selected = categoryItem;
				selected.select();
			}
		}
		// Clearing every pressed flag after each release means no entry stays marked pressed for
		// the next touch, whatever happened above.
		Vector children = getChildren();
		int count = children.size();
		for (int i = 0; i < count; i++) {
			CategoryItem ShopItem = (CategoryItem) children
					.elementAt(i);
			ShopItem.setPressed(false);
		}
	}

	@Override
	public void handleDrag(int x, int y) {
		super.handleDrag(x, y);
		if (isDragged(y) && selected != null) {
			selected.setPressed(false);
		}
	}

	public CategoryItem getSelected() {
		return selected;
	}

}
