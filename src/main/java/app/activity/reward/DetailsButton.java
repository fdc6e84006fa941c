/*
 * Details button of the repair confirmation panel: it plays sound 4 and switches to an ItemLoader
 * scene that requests the item list for the confirmation panel's tool id.
 */
package app.activity.reward;

import app.item2.ItemLoader;
import app.item.request.ItemListRequest;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import app.game2.GameMain;
import platform.ui.graphics.Image;

class DetailsButton extends WordFrameButton {
	final RepairConfirmPanel owner;

	DetailsButton(RepairConfirmPanel panel) {
		super();
		this.owner = panel;
	}

	@Override
	public Image createLightImage() {
		return super.loadBitmap("word_detailed.png", 7);
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte)4, 1);
		GameMain.switchScene(new ItemLoader(new ItemListRequest(this.owner.tool.getId())));
	}
}
