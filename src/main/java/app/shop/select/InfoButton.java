/*
 * A tab button with the info icon. Activating it plays a sound and switches to an ItemLoader scene
 * for this item's id, placed at the draw point of the enclosing ItemWindow's scroll panel.
 */
package app.shop.select;

import app.game2.GameMain;
import app.item.request.ItemIdRequest;
import app.item2.ItemLoader;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class InfoButton extends PlainButton {

	final TabBar owner;

	InfoButton(TabBar win) {
		owner = win;
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 4, 1);
		ItemLoader t = new ItemLoader(new ItemIdRequest(owner.player.getId()));
		t.setLayout(owner.owner.owner.window.getDrawX(),
				owner.owner.owner.window.getDrawY(), 3);
		GameMain.switchScene(t);
	}

	@Override
	public Image createOverlay() {
		return loadBitmap("function_icon_info.png", 5);
	}
}
