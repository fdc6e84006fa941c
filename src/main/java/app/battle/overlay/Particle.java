/*
 * One drifting image in a ParticleSystem. It moves by speed on each update and removes itself from
 * the system's Vector once it is fully past the left edge; for example, width 30 at x -30 is
 * removed.
 */
package app.battle.overlay;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class Particle {
	private Image image;
	private int speed;
	final ParticleSystem system;
	private int x;
	private int y;
	private int imageWidth;
	public Particle(ParticleSystem system, Image img, int speed, int baseX, int baseY) {
		this.system = system;
		this.image = img;
		this.speed = speed;
		this.imageWidth = img.getWidth();
		this.x = baseX;
		this.y = baseY;
	}

	public void update() {
		this.x += this.speed;
		// 完全移出屏幕左侧后移除
		if (this.x + this.imageWidth <= 0) {
			this.system.particles.removeElement(this);
		}
	}

	/**
	 * The offset is the scene's shake step for this frame.
	 */
	public void paint(Graphics g, int offsetX, int offsetY) {
		g.drawImage(this.image, this.x + offsetX, this.y + offsetY, 20);
	}
}
