package app.ui.register;

import game.zodiac.PressableButton;

/**
 * Button whose bounds come from the size of the normal image. iconOffsetX and iconOffsetY place its label.
 */
public class ButtonBar extends PressableButton {

	public ButtonBar() {
		background = loadBitmap("button1.png", 36);
		pressOverlay = loadBitmap("button2.png", 36);
		icon = loadBitmap("editPassword.png", 36);

		iconOffsetX = 24;
		iconOffsetY = 31;

		setBounds(0, 0, background.getWidth(), background.getHeight(), 20);
	}
}
