/*
 * Button in the enhancement confirm dialog that plays a sound and switches to an ItemLoader scene
 * for the dialog's material item, so its details can be viewed.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.item.request.ItemListRequest;
import app.item2.ItemLoader;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class DetailButton extends WordFrameButton {
	final EnhanceConfirmDialog owner;
	DetailButton(EnhanceConfirmDialog owner) {
		super();
		this.owner = owner;
	}
	
	public Image createLightImage() {
		return this.loadBitmap("word_detailed.png", 7);
	}

	public void activate() {
		SoundEffects.playSound((byte) 4, 1);
		GameMain.switchScene(new ItemLoader(new ItemListRequest(owner.material.getId())));
	}
}
