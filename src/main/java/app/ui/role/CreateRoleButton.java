/*
 * Builds the create-role button from the shared background and pressed overlay with its own icon,
 * sized to the background bitmap.
 */
package app.ui.role;

import game.zodiac.PressableButton;

public class CreateRoleButton extends PressableButton {

	public CreateRoleButton() {
		background = loadBitmap("button1.png",36);
		pressOverlay = loadBitmap("button2.png",36);
		icon = loadBitmap("create.png",36);
		iconOffsetX = 24;
		iconOffsetY = 31;
		setBounds(0, 0, background.getWidth(), background.getHeight(),20);
	}
}
