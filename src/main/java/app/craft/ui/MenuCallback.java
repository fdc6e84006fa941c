package app.craft.ui;

import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;

/**
 * The mall's refresh button: it reloads the stock through ShopScreen.reset.
 */
class MenuCallback extends TextButton {
	final ShopScreen owner;

	public MenuCallback(ShopScreen owner) {
		this.owner = owner;
		setLabel("刷新");
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 4, 1);
		owner.reset();
	}
}
