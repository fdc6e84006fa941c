/*
 * A scene that plays a ten-glint particle effect over a bag slot. When the effect finishes, it
 * closes the main panel if the player's count has dropped to zero or below, and then it removes
 * itself. hide releases the effect.
 */
package app.shop.select;

import app.effect.particle.Animator;
import app.effect.particle.Glint;
import app.game2.GameMain;
import app.ui.shop.TextUtil;
import engine.Scene;
import java.util.Vector;
import platform.ui.graphics.Graphics;

class ItemUseDialog extends Scene {

	final BagPanel owner;
	private Animator effect;

	public ItemUseDialog(BagPanel win, int centerX, int centerY, int halfW,
			int halfH, int k) {
		owner = win;
		Vector v = new Vector();
		// Ten glints, each delayed by a random 0 to 1500 ms.
		for (int n = 0; n < 10; ++n) {
			v.add(new Glint(TextUtil.randomRange(0, 1500)));
		}

		effect = new Animator();
		effect.setParticles(v);
		effect.setBounds(centerX, centerY, halfW, halfH, k);
		effect.start();
	}

	@Override
	public void paint(Graphics g) {
		effect.paint(g);
		// The check comes after painting so the effect's final frame is still drawn.
		if (effect.isFinished()) {
			// The count was set by UseItemReply before this dialog was opened.
			if (owner.parent.player.getCount() <= 0) {
				owner.parent.close();
			}
			GameMain.removeScene(this);
		}
	}

	@Override
	public void hide() {
		effect.releaseResources();
	}
}
