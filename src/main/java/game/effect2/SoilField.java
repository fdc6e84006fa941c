/*
 * Throws up a burst of soil from a fixed pool of particles placed around the centre. Particles are
 * revealed a few per tick, then launched together and left to fall until each reports landing.
 * Particles read offsetX, offsetY, centerX and centerY from this object to move their creation
 * coordinates to wherever the effect was placed. Each particle increments landed, and done follows
 * once landed reaches the pool size. The debuff sound plays once on the first tick.
 */
package game.effect2;

import app.graphics.FrameArchive;
import game.effect.Entity;
import game2.MathUtil;
import game2.Renderable;
import game2.Updatable;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import sound.SoundManager;

public class SoilField implements Entity, Updatable, Renderable {

	private SoilFieldParticle[] particles;
	private int particleCount = 100;
	private Image[] soilImages;
	private int spawnPerTick = 3;
	private int spawned;
	int offsetX, offsetY;
	private byte state;
	private boolean done;
	private boolean debuffPlayed;
	int landed;
	int centerX, centerY;
	private int baseY;

	public SoilField(FrameArchive fa, int x, int y) {
		this.soilImages = new Image[5];
		// Loads soil0.png to soil4.png; each particle gets one of these at random.
		for (int i = 0; i < soilImages.length; i++) {
			soilImages[i] = fa.getImage("soil" + i + ".png");
		}
		centerX = x;
		centerY = y;
		baseY = y;
		this.particles = new SoilFieldParticle[particleCount];

		for (int i = 0; i < particles.length; i++) {
			// Particles start up to 50 pixels above the centre and within 10 pixels to either
			// side.
			int sy = MathUtil.randomInRange(centerY - 50, centerY);
			particles[i] = new SoilFieldParticle(this, soilImages[MathUtil.randomInRange(0, 4)], MathUtil.randomInRange(centerX - 10, centerX + 10), sy);
		}
		// order particles by y, largest first
		for (int i = 0; i < particleCount; i++) {
			// Swaps leave the largest y first, so draw paints particles with smaller y over those
			// lower on screen.
			for (int j = particleCount - 1; j > i; j--) {
				if (particles[j].y > particles[i].y) {
					SoilFieldParticle temp = particles[j];
					particles[j] = particles[i];
					particles[i] = temp;
				}
			}
		}
		SoundManager.load("/res/music/debuff.wav", "debuff");
	}

	@Override public void setAlpha(byte alpha) {}

	@Override public void setScale(int scale) {}

	@Override
	public void draw(Graphics g, int cameraX, int cameraY) {
 		for (int i = 0; i < particleCount; i++) {
 			particles[i].draw(g, cameraX, cameraY);
		}
	}

	@Override public int getCenterX() { return 0; }

	@Override public void setMode(byte mode) {}

	@Override public void setDepthOffset(int offset) {}

	@Override public int getCenterY() { return 0; }

	@Override public void setKind(byte kind) {}

	@Override public void setLayer(int layer) {}

	@Override public byte getPhase() { return 0; }

	@Override public void setFlags(byte flags) {}

	@Override public void setOffsetX(int offsetX) {}

	@Override public int getWidth() { return 0; }

	@Override
	public void setX(int x) { this.offsetX = x; }

	@Override public int getHeight() { return 0; }

	@Override
	public void setY(int y) {
		this.offsetY = y;
		// getBottomY returns baseY, which starts at the constructor y and follows setY.
		baseY = y;
	}

	@Override public int getX() { return 0; }
	@Override public int getY() { return 0; }

	@Override
	public void advanceFrame() {
		switch (state) {
			case 0:
				playDebuff();
				int count = 0;
				// Reveals spawnPerTick particles per tick in state 1, shown but not moving. With
				// 100 particles at 3 per tick, tick 34 reveals the last one, then finds none left,
				// sets every particle to state 2 to start falling, and moves the field to state 1.
				// The break there leaves the while loop.
				while (count < spawnPerTick) {
					if (spawned < particleCount) {
						particles[spawned].state = 1;
						spawned++;
						count++;
					} else {
						for (int i = 0; i < particleCount; i++) {
							particles[i].state = 2;
						}
                        state = 1;
                        break;
                    }
				}
                break;

			case 1:
				for (int i = 0; i < particleCount; i++) {
			 		particles[i].update();
				}
				// Each particle increments landed once, so done is set only after all
				// particleCount particles have landed.
				if (landed >= particleCount) done = true;
				break;

			default:
				break;
		}
	}

	public void playDebuff() {
    	if (!debuffPlayed) {
			debuffPlayed = true;
			SoundManager.play("debuff", 1);
		}
	}

	@Override
	public int getBottomY() { return baseY; }

	@Override
	public boolean isDone() { return done; }

	@Override
	public void reset() {}

	@Override
	public byte getKind() { return 0; }

}
