/*
 * Scene that loads the bag and lets the player pick equipment to repair or reinforce with an item.
 * A loading animation is shown until the candidates arrive. Then the target panel is drawn and
 * gets input; if there are no candidates, the scene closes with a message.
 */
package app.activity.reward;

import game.command.Action;
import app.loading.LoadingAnimation;
import app.model.item.Item;
import app.ui.shop.GameUtil;
import engine.GameCanvas;
import engine.Scene;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;

public class RepairPanel extends Scene {
	/**
	 * Read by CandidateLoader and RepairConfirmPanel to choose between reinforcing and repairing.
	 */
	boolean special;
	private RepairTargetPanel repairPanel;
	private Item item;
	/**
	 * Run by RepairResponseHandler after a successful repair.
	 */
	Action target;
	private RepairCandidates candidates;
	/**
	 * Non-null means still loading: painting shows the animation and all input is ignored.
	 */
	private LoadingAnimation messageBox;

	public RepairPanel(Item item) {
		super();
		this.item = item;
		this.messageBox = new LoadingAnimation();
		// Creating the candidates sends the item list request at once.
		this.candidates = new RepairCandidates(this);
		// type 25 with subtype 70 or 72 reinforces equipment instead of repairing it
		this.special = item.getType() == 25 && (item.getSubType() == 70 || item.getSubType() == 72);
	}

	/**
	 * Called by CandidateLoader once filtering is done; the target panel is centred on the screen.
	 */
	public void showTargets(RepairCandidates loaded) {
		this.repairPanel = new RepairTargetPanel(this, this.item, loaded.candidates);
		this.repairPanel.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
	}

	private void closeIfReady() {
		// Called on every paint; once the loader is done the animation is dropped, so this runs
		// only once.
		if(this.messageBox != null && this.candidates != null && this.candidates.loader.isLoaded()) {
			if(this.candidates.candidates.isEmpty()) {
				// No candidates: the scene is removed and a "no equipment needs repair" message is
				// shown.
				this.close();
				GameUtil.showMessage("没有需要修理的装备", 2);
			}

			this.messageBox = null;
		}

	}

	final void close() {
		GameMain.removeScene(this);
	}

	@Override
	public void onDrag(int x, int y) {
		// Input is remapped: drag to handlePress, press to handleRelease, release to handleDrag.
		if(this.messageBox == null && this.repairPanel.containsTouch(x, y)) {
			this.repairPanel.handlePress(x, y);
		}

	}

	public void setSelectedTarget(Action action) {
		this.target = action;
	}

	@Override
	public void paint(Graphics graphics) {
		if(this.messageBox == null) {
			this.repairPanel.paint(graphics);
		} else {
			this.messageBox.paint(graphics);
		}

		this.closeIfReady();
	}

	@Override
	public void onPress(int x, int y) {
		if(this.messageBox == null) {
			this.repairPanel.handleRelease(x, y);
		}

	}

	@Override
	public void onRelease(int x, int y) {
		if(this.messageBox == null) {
			this.repairPanel.handleDrag(x, y);
		}

	}

	@Override
	public void hide() {
		if(this.repairPanel != null) {
			this.repairPanel.releaseResources();
		}

	}
}
