/*
 * A scene that asks the player to confirm a transfer to a named destination. When the player
 * confirms, CopyTransferDialog passes copyId to the owning button's move request. The scene only
 * paints the dialog and forwards touches to it.
 */
package app.activity.reward;

import engine.Scene;
import engine.GameCanvas;
import game.ConfirmDialog;
import platform.ui.graphics.Graphics;

class CopyTransferPanel extends Scene {
	public CopyTransferPanel(MoveSkillButton owner, String name, int copyId) {
		this.owner = owner;
		this.copyId = copyId;
		// The name is preceded by its own color marker and followed by a reset marker, so it
		// stands out from the surrounding text.
		StringBuffer message = new StringBuffer().append("传送至『").append("¤00ffff" + name).append("¤ffffff』，确定这样做吗？");
		this.dialog = new CopyTransferDialog(this, message.toString(), GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
	}

	@Override
	public void paint(Graphics g) {
		this.dialog.paint(g);
	}

	@Override
	public void onPress(int x, int y) {
		this.dialog.handleRelease(x, y);
	}

	@Override
	public void onDrag(int x, int y) {
		if (this.dialog.containsTouch(x, y)) {
			this.dialog.handlePress(x, y);
		}

	}

	final MoveSkillButton owner;
	private ConfirmDialog dialog;
	int copyId;
}
