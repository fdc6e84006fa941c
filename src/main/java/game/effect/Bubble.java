/*
 * Fading bubble frame centred 35 pixels above an actor's top edge: update raises alpha in state 0
 * and lowers it in state 1, after which it reports finished, and draw passes that alpha to a
 * BannerBar built from three ImageStrips.
 */
package game.effect;

import app.battle2.BattleActor;
import app.graphics.FrameArchive;
import platform.ui.graphics.Graphics;

class Bubble {
	byte state;
	boolean finished;
	final TextBanner owner;
	BannerBar frame;
	int alpha;
	int fadeStep;
	int width;
	int x;
	int y;

	Bubble(TextBanner banner, FrameArchive archive, BattleActor actor, int w) {
		this.owner = banner;
		this.alpha = 1;
		this.fadeStep = 20;

		this.width = w;
		this.x = actor.getX() + (actor.getWidth() >> 1);
		this.y = actor.getY() - 35;

		ImageStrip left = new ImageStrip(archive.getImage("frameLeft1.png"));
		ImageStrip middle = new ImageStrip(archive.getImage("frameMiddle1.png"));
		ImageStrip right = new ImageStrip(archive.getImage("frameRight1.png"));
		this.frame = new BannerBar(left, middle, right, w);
	}

	/**
	 * Alpha moves by 20 per update: from 1 it caps at 255 on the 13th update, and fading out from
	 * 255 reaches the floor of 1 on the 13th. This class never sets state 1 itself.
	 */
	public void update() {
		switch (this.state) {
		case 0:
			this.alpha += fadeStep;
			if (this.alpha >= 255) {
				this.alpha = 255;
			}
			break;
		case 1:
			this.alpha -= fadeStep;
			if (this.alpha <= 1) {
				this.alpha = 1;
				this.state = 2;
				this.finished = true;
			}
		}
	}

	public void draw(Graphics g, int cameraX, int cameraY) {
		if (this.frame != null) {
			this.frame.draw(g, this.x - (this.width >> 1) - cameraX, this.y - cameraY, this.alpha);
		}
	}

	public void drawScaled(Graphics g, int cameraX, int cameraY, float sx, float sy) {
		this.frame.draw(g, (int) (this.x * sx - (this.width >> 1) + cameraX), (int) (this.y * sy + cameraY), this.alpha);
	}
}
