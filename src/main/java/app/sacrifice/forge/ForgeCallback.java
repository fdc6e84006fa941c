/*
 * Handles the sacrifice tab actions for a ForgeWindow. Immolate swaps in a fresh ForgeDialog
 * behind a loading overlay. Exit removes the window and releases its resources.
 */
package app.sacrifice.forge;

import app.game2.GameMain;
import audio.SoundEffects;
import app.sacrifice.SacrificeCallback;

class ForgeCallback implements SacrificeCallback {
	final ForgeWindow owner;
	private boolean confirmed;

	ForgeCallback(ForgeWindow owner) {
		this.owner = owner;
	}

	public void onImmolate() {
		// the first call comes from the window itself and plays no sound
		if (!this.confirmed)
			this.confirmed = true;
		else
			SoundEffects.playSound((byte) 4, 1);
		// Does nothing when a ForgeDialog is already shown, so selecting the tab again keeps the
		// current state.
		if (!(this.owner.content instanceof ForgeDialog)) {
			this.owner.showLoading();
			if (this.owner.content != null) {
				this.owner.content.releaseResources();
				this.owner.content = null;
			}
			// The dialog takes its position and size from the window header.
			this.owner.content = new ForgeDialog(this.owner, this.owner.header.getX(), this.owner.header.getTop(), this.owner.header.getSpan(), this.owner.header.getY(), 20);
		}
	}

	public void onExit() {
		try {
			SoundEffects.playSound((byte) 3, 1);
			// The scene is removed before its resources are released.
			GameMain.removeScene(this.owner);
			this.owner.releaseResources();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
