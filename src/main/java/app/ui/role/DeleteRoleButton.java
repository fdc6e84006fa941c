/*
 * Builds the delete-role button from the shared background and pressed overlay with the delete
 * icon, sized to the background bitmap.
 */
package app.ui.role;

import game.zodiac.PressableButton;

public class DeleteRoleButton extends PressableButton {

	public DeleteRoleButton() {
		background = loadBitmap("button1.png",36);
		pressOverlay = loadBitmap("button2.png",36);
		icon = loadBitmap("delete.png",36);
		iconOffsetX = 24;
		iconOffsetY = 31;
		setBounds(0, 0, background.getWidth(), background.getHeight(),20);
	}
}
