/*
 * Draws the make button in an up or down look and starts crafting. activate takes the recipe in
 * the recipe list's selected cell and checks it with GameHost.hasMaterials. It then shows a
 * shortage message, or switches to a CraftProgressDialog that makes the amount selector's count
 * one request at a time. Hits are tested against the up image only, so the touch area is the same
 * in both looks.
 */
package app.craft.ui;

import app.game2.GameMain;
import app.item.recipe.ShopItem;
import app.text.Tooltip;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.widget.button.AbstractToggle;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;

class MakeButton extends AbstractToggle {
	private ImageWidget onImage;
	private ImageWidget offImage;
	private ImageWidget makeImage;
	private Tooltip tooltip;

	final GameHost owner;

	public MakeButton(GameHost owner) {
		this.owner = owner;
		onImage = new ImageWidget(loadBitmap(
				"black_button_on.png", 5));
		offImage = new ImageWidget(loadBitmap(
				"black_button_off.png", 5));
		makeImage = new ImageWidget(loadBitmap(
				"make_word_make.png", 7));
		tooltip = new Tooltip();
		setBounds(anchorX, anchorY,
				onImage.getSpan(),
				onImage.getY(), align);
	}

	@Override
	public void paint(Graphics g) {
		if (isSelected()) {
			// While selected, the down image is drawn one pixel right and lower, and the word
			// image follows it, giving a pushed-in look.
			offImage.setPosition(getDrawX() + 1,
					getDrawY() + 1, 3);
			offImage.paint(g);
			makeImage.setPosition(
					offImage.getDrawX() + 16,
					offImage.getDrawY(),
					3);
		} else {
			onImage.setPosition(getDrawX(),
					getDrawY(),
					3);
			onImage.paint(g);
			makeImage.setPosition(
					onImage.getDrawX() + 16,
					onImage.getDrawY(),
					3);
		}
		makeImage.paint(g);
		tooltip.setPosition(makeImage.getX() - 24,
				makeImage.getDrawY(),
				3);
		tooltip.paint(g);
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 4, 1);
		GoodsCell cell = owner.recipeList
				.getSelected();
		// Nothing happens beyond the sound when no cell is selected or the cell holds no recipe.
		if (cell != null) {
			ShopItem item = cell.getItem();
			if (item != null) {
				boolean canMake = GameHost.hasMaterials(
						owner, item);
				if (!canMake) {
					GameUtil.showMessage("您的材料不够哦！",
							2);
				} else {
					GameMain.switchScene(
							new CraftProgressDialog(
									owner, item,
									owner.amountSelector
											.getCount()));
				}
			}
		}
	}

	@Override
	public boolean containsTouch(int x, int y) {
		return onImage.containsTouch(x, y);
	}

	@Override
	protected void onDestroy() {
		onImage.releaseResources();
		offImage.releaseResources();
		makeImage.releaseResources();
		tooltip.releaseResources();
	}

}
