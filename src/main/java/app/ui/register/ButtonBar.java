package app.ui.register;

import game.zodiac.PressableButton;

/**
 * Button whose bounds come from the size of the normal image. labelX and labelY place its label.
 */
public class ButtonBar extends PressableButton {

	public ButtonBar() {
		normalImage = loadBitmap("button1.png", 36);
		pressedImage = loadBitmap("button2.png", 36);
		inputImage = loadBitmap("editPassword.png", 36);

		labelX = 24;
		labelY = 31;

		setBounds(0, 0, normalImage.getWidth(), normalImage.getHeight(), 20);
	}
}
