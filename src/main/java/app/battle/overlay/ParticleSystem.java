/*
 * Streaming particles for BattleScene: each update moves every particle and adds one new particle
 * just past the right edge, moving left 60 px per update. paint draws them shifted by the scene's
 * shake offset.
 */
package app.battle.overlay;

import app.game.RandomUtil;
import app.ui.shop.ImageCache;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

import java.util.Enumeration;
import java.util.Vector;

public class ParticleSystem {
	Vector particles;
	private Image[] dropImages;
	private int baseX;
	private int baseY;
	private void spawnParticle() {
	    int spawnX = GameCanvas.screenWidth + RandomUtil.randomBelow(20);
	    int spawnY = this.baseX + RandomUtil.randomBelow(this.baseY - 10);
	    Image img = this.dropImages[RandomUtil.randomBelow(3)];
	    this.particles.addElement(new Particle(this, img, -60, spawnX, spawnY));
	}
	
	public void update() {
	    // Iterates over a copy because Particle.update can remove itself from particles, and
	    // direct iteration would then skip the next element.
	    Object[] snapshot = new Object[this.particles.size()];
	    this.particles.copyInto(snapshot);
	    for (int i = 0; i < snapshot.length; i++) {
	        ((Particle)snapshot[i]).update();
	    }
	    spawnParticle();
	}
	
	public void paint(Graphics g, int offsetX, int offsetY) {
	    for (Enumeration it = this.particles.elements(); it.hasMoreElements();) {
	        ((Particle)it.nextElement()).paint(g, offsetX, offsetY);
	    }
	}
	
	/**
	 * After this the image array is gone, so update must not run again because spawnParticle picks
	 * its images from that array.
	 */
	public void dispose() {
	    for (int i = 0; i < 3; i++) {
	    	ImageCache.releaseImage("line" + i + ".png", 12);
	        this.dropImages[i] = null;
	    }
	    this.dropImages = null;
	}
}
