/*
 * Builds a versus intro screen from scene data. show first runs loadUnits, which fills two
 * RankPanels from the map records and computes ratio. It then creates a VsPanel that reads lists
 * and ratio back from this scene, so that order matters. paint recentres and draws the panel each
 * frame, isDone reports when both panel rows have finished moving, and hide releases the panel's
 * resources.
 */
package app.battle;

import app.data.MapRecord;
import app.data.SceneData;
import engine.GameCanvas;
import engine.Scene;
import game.contest.ui.RankCell;
import game.contest.ui.RankPanel;
import game.model.hero.Hero;
import platform.ui.graphics.Graphics;

public class BattleScene extends Scene {

	private VsPanel panel;
	RankPanel[] lists;
	int ratio;
	private SceneData data;

	public BattleScene(SceneData data) {
		this.data = data;
	}

	// share of the first value in the sum of both, in percent
	private int percentage(int part, int other) {
		// Integer division truncates: part 30 and other 10 give 3000 / 40 = 75.
		return 100 * part / (part + other);
	}

	// splits the records into the two sides by layer and sums their frames
	private void loadUnits() {
		lists = new RankPanel[2];
		lists[0] = new RankPanel();
		lists[1] = new RankPanel();
		MapRecord[] records = data.getRecords();
		int side0Frames = 0, side1Frames = 0;
		for ( int i = 0; i < records.length; i++) {
			// Layer selects the side. Records on any other layer add neither a cell nor frames,
			// while records outside group 0 count their frames without adding a cell.
			if (records[i].getLayer() == 0) {
				if (records[i].getGroup() == 0) {
					lists[0].addCell(new RankCell(toSprite(records[i])));
				}
				side0Frames+=records[i].getFrames();
			} else if (records[i].getLayer() == 1) {
				if (records[i].getGroup() == 0) {
					lists[1].addCell(new RankCell(toSprite(records[i])));
				}
				side1Frames+=records[i].getFrames();
			}
		}
		ratio = percentage(side0Frames, side1Frames);
	}

	public Hero toSprite(MapRecord record) {
		Hero cell = new Hero();
		cell.setPower(record.getWidth());
		cell.setSkill(record.getPosY());
		cell.setSlot((short) record.getHeight());
		cell.setLevel(record.getFrames());
		return cell;
	}

	@Override
	public void onDrag(int x, int y) {

	}

	@Override
	public void paint(Graphics g) {
		panel.setPosition(GameCanvas.screenWidth >> 1,
				GameCanvas.screenHeight >> 1, 3);
		panel.paint(g);
	}

	@Override
	public void show() {
		loadUnits();
	    panel  = new VsPanel(this, data.getKind());
	}

	public boolean isDone() {
		// Before show there is no panel, so the scene reports not done.
		if(panel != null){
	     return panel.isDone();
		}
		return false;
	}
	
	@Override
	public void hide() {
		if(panel != null){
		panel.releaseResources();
		}
	}
}
