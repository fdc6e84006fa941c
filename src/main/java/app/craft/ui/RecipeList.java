/*
 * Scrolling list of GoodsCell entries, one per recipe passed to addRecipe, with a scroll bar drawn
 * beside it when not empty. A press marks the touched cell. A release that is not a drag over a
 * marked cell makes it the single selected cell and shows its ingredients, filling the material
 * list and setting the amount selector's maximum. Dragging unpresses the selection and starts the
 * scroll bar timer. clearSelection empties the cells and forgets the selection.
 */
package app.craft.ui;

import app.game.ProgressBar;
import app.item.recipe.ShopItem;
import app.item.recipe.SlotInfo;
import app.ui.layout.VerticalSnapList;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;
import java.util.Vector;

class RecipeList extends VerticalSnapList {

	private ProgressBar scrollBar;

	private GoodsCell selected;

	final GameHost owner;

	public RecipeList(GameHost owner, int x, int y,
			int width, int height, int anchor) {
		super(x, y, width, height, anchor);
		this.owner = owner;
		scrollBar = new ProgressBar(
				getY() - 24);
	}

	@Override
	public void handlePress(int x, int y) {
		super.handlePress(x, y);
		if (isTouched()) {
			GoodsCell ShopItem = (GoodsCell) findChildAt(
					x, y);

			if (ShopItem != null) {
				ShopItem.setPressed(true);
			}

		}
	}

	public void addRecipe(ShopItem ShopItem) {
		// Each recipe gets a new cell styled with the host's cellStyle and appended after the
		// existing ones, so list order is call order.
		GoodsCell goodsCell = new GoodsCell(owner,
				owner.cellStyle);
		goodsCell.setItem(ShopItem);
		super.appendChild(goodsCell);
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		if (!isEmpty()) {
			scrollBar.setPosition(getLeft() + 4,
					getDrawY(),
					6);
			scrollBar.updateBar(getTop(),
					getFirstChild().getTop(),
					getContentHeight(), getY(),
					getScrollOffset());
			scrollBar.paint(g);
		}
	}

	@Override
	public void handleRelease(int x, int y) {
		super.handleRelease(x, y);
		// Only a tap over the cell that was pressed changes the selection and plays the sound; the
		// previous selection loses both its pressed and selected marks.
		if (!isDragged(y)) {
			GoodsCell goodsCell = (GoodsCell) findChildAt(
					x, y);
			if (goodsCell != null && goodsCell.isPressed()) {
				SoundEffects.playSound((byte) 4, 1);
				if (selected != null) {
					selected.setPressed(false);
					selected.setSelected(false);
				}
				goodsCell.setSelected(true);
				selected = goodsCell;
				showIngredients(selected
						.getItem());
			}
		}
		// Every cell's pressed flag is cleared after each release, whether or not the selection
		// changed.
		Vector children = getChildren();
		int count = children.size();
		for (int i = 0; i < count; i++) {
			GoodsCell ShopItem = (GoodsCell) children
					.elementAt(i);
			ShopItem.setPressed(false);
		}
	}

	/**
	 * 在材料列表中添加配方材料
	 * 
	 * @param ShopItem
	 */
	public void showIngredients(ShopItem ShopItem) {
		// A null recipe or null materials leaves the materials and amount unchanged. The amount
		// max is read after setSlots, so that order matters.
		if (ShopItem != null) {
			SlotInfo[] ingredientArr = ShopItem
					.getMaterials();
			if (ingredientArr != null) {
				// 初始化材料列表
				owner.materialList.clearSlots();
				owner.materialList.setSlots(ingredientArr);
				// 材料和打造个数更新
				int amount = owner.materialList
						.minRatio();
				owner.amountSelector.setMax(amount);
			}
		}

	}

	@Override
	public void handleDrag(int x, int y) {
		super.handleDrag(x, y);
		if (isDragged(y) && selected != null) {
			selected.setPressed(false);
		}
		if (isTouched()) {
			scrollBar.startTimer();
		}
	}

	/** 清空列表 */
	public void clearSelection() {
		// 清空列表
		super.onDestroy();
		// 清除当前
		selected = null;
	}

	public GoodsCell getSelected() {
		return selected;
	}

}
