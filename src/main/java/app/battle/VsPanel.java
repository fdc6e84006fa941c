/*
 * Composes the versus screen: a centred tiled strip, a badge picked by kind, line and frame
 * images, and two UnitRows for the sides. The constructor reads owner.lists and owner.ratio, so
 * the scene must have loaded its units first. paint recentres the strip each frame, places
 * everything relative to it and draws the rows last.
 */
package app.battle;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class VsPanel extends BaseView {

	private TiledStrip ground;
	private ImageWidget vsBadge;
	private UnitRow[] rows;
	private Image line;
	final BattleScene owner;
	private Image frame;

	public VsPanel(BattleScene owner, int kind) {
		this.owner = owner;

		ground = new TiledStrip(owner, GameCanvas.screenWidth >> 1,
				GameCanvas.screenHeight >> 1, 3);
		// Only kinds 6 and 7 set a badge, and paint uses it unconditionally, so the scene's kind
		// is expected to be one of them.
		if (kind == 6) {
			vsBadge = new ImageWidget(loadBitmap("vs.png",42));
		} else if (kind == 7) {
			vsBadge = new ImageWidget(loadBitmap("vs2.png",42));
		}
		rows = new UnitRow[2];
		rows[0] = new UnitRow(owner, owner.lists[0], 0, 0, ground.getTop() + 62,
				10, owner.ratio);
		// Row 1 shows the remainder: a ratio of 60 gives labels of 60% and 40%.
		rows[1] = new UnitRow(owner, owner.lists[1], 1, GameCanvas.screenWidth,
				ground.getBottom() - 62,6, 100 - owner.ratio);
		line = loadBitmap("line10.png", 5);
		frame = loadBitmap("jinshu.png",42);
		setBounds(anchorX, anchorY, ground.getSpan(),
				ground.getY(), align);
	}

	@Override
	public void paint(Graphics g) {
		ground.setPosition(GameCanvas.screenWidth >> 1,
				GameCanvas.screenHeight >> 1, 3);
		vsBadge.setPosition(ground.getDrawX(), ground.getDrawY() + 1, 3);
		ground.paint(g);
		g.drawImage(line, ground.getDrawX(), ground.getTop(), 17);
		g.drawImage(line, ground.getDrawX(), ground.getBottom(), 33);
		g.drawImage(frame, 0, ground.getTop() + 125, 20);
		g.drawImage(frame, ground.getLeft(), ground.getBottom() - 125, 24);
		vsBadge.paint(g);
		rows[0].paint(g);
		rows[1].paint(g);

	}

	public boolean isDone() {
		return rows[0].isFinished() && rows[1].isFinished();
	}

	@Override
	public void onDestroy() {
		ground.releaseResources();
		rows[0].releaseResources();
		rows[1].releaseResources();
	}

}
