package app.activity.reward;

import engine.Scene;
import engine.GameCanvas;
import game.ConfirmDialog;
import platform.ui.graphics.Graphics;

/**
 * A scene that asks the player to confirm a transfer to a dungeon entry that costs a crystal item.
 * It builds the message from the target's rawName and hands confirm and cancel to
 * CrystalTransferDialog, and it only paints and forwards touches to that dialog.
 */
class CrystalTransferPanel extends Scene {
	public CrystalTransferPanel(MoveSkillButton owner, RepairEntry target) {
		this.owner = owner;
		this.target = target;
		// The target name and the item name each get their own color marker, followed by a reset
		// marker, so both stand out in the message.
		StringBuffer message = new StringBuffer().append("传送至副本『").append("¤ffcc33").append(target.rawName).append("¤ffffff』需消耗『").append("¤ba55d8").append("时空水晶").append("¤ffffff』").append("，确定这样做吗？");
		this.dialog = new CrystalTransferDialog(this, message.toString(), GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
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
	/**
	 * Kept so the dialog can read target.id on confirm.
	 */
	RepairEntry target;
}
