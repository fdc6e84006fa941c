package app.battle;

import app.ui.layout.BaseView;
import engine.GameCanvas;
import u.a.b.e_2;
import u.a.b.f_2;

class TiledStrip extends BaseView {

	private f_2 image;
	private byte count;
	final BattleScene owner;

	public TiledStrip(BattleScene owner, int x, int y, int anchor) {
		this.owner = owner;
		image  = loadBitmap("slinear.png", 42);
		// number of tiles needed to cover the screen width
		count = (byte) (GameCanvas.screenWidth / image.d());
		// Rounds up so a partial last tile covers the rest: width 240 and tile 50 give 4, then 5.
		if (GameCanvas.screenWidth % image.d() != 0)
			count++;
		setBounds(x, y, GameCanvas.screenWidth, image.e(), anchor);
	}

	@Override
	public void paint(e_2 g) {
		for (int i = 0; i < count; i++) {
			g.a(image, getX() + image.d() * i, getTop(), 20);
		}

	}

}
