/*
 * Animates one wind gust. After waiting delay ticks, it plays the wind sound once and runs its
 * sprite while moving it along a curve, then stops drawing when the sprite finishes. Direction 0
 * flips the sprite and starts 66 left and 65 up from the given point at phase 180; direction 1
 * starts 35 up at phase 330.
 */
package game.effect2;

import app.graphics.FrameArchive;
import game.effect.AnimatedSprite;
import geometry.Trig;
import platform.ui.graphics.Graphics;
import sound.SoundManager;

class WindGust {
	WindGroup owner;
	private AnimatedSprite sprite;
	private byte direction;
	private int delay;
	private int x, y, phase;
	private int timer;
	/**
	 * 0 waiting, 1 moving and drawn, 2 finished; WindGroup.isDone reads it.
	 */
	byte state;
	private boolean soundPlayed;

	public WindGust(WindGroup owner, FrameArchive fa, int x, int y, byte direction, int delay) {
		this.owner = owner;
		this.sprite = new AnimatedSprite(fa, "wind", 5, 1, owner.patterns);
		this.direction = direction;
		this.delay = delay;

		if (this.direction == 0) {
			this.sprite.setFlags((byte)1);
			this.x = x - 66;
			this.y = y - 65;
			this.sprite.setX(this.x);
			this.sprite.setY(this.y);
			phase = 180;
		} else if (this.direction == 1) {
			this.sprite.setFlags((byte)0);
			this.x = x;
			this.y = y - 35;
			this.sprite.setX(this.x);
			this.sprite.setY(this.y);
			phase = 330;
		}
		SoundManager.load("/res/music/wind.wav", "wind");
	}

	final void draw(Graphics g, int camerax, int cameray) {
		if (this.state == 1) {
			sprite.draw(g, camerax, cameray);
		}
	}

	final void update() {
		switch (state) {
			case 0:
				timer ++;
				if (timer >= delay) {
					state = 1;
				}
				break;

			case 1:
				playSound();
    			sprite.advanceFrame();
    			if (direction == 0) {
    				// Each tick the phase rises by 12, and x and y step back by Trig.cosScaled and
    				// Trig.sinScaled of it with 8 and 4. Both directions use the same step and
    				// differ only in start point, flip and starting phase.
    				phase += 12;
    				x -= Trig.cosScaled(phase, 8);
                    y -= Trig.sinScaled(phase, 4);
                    sprite.setX(x);
                    sprite.setY(y);
    			} else if (direction == 1) {
    				phase += 12;
    				x -= Trig.cosScaled(phase, 8);
                    y -= Trig.sinScaled(phase, 4);
                    this.sprite.setX(x);
                    this.sprite.setY(y);
    			}
    			// Movement stops when the sprite finishes its frames, not after a fixed number of
    			// ticks.
    			if (sprite.isDone()) {
    				this.state = 2;
    			}
    			break;
		}
	}

	public void playSound() {
    	if (!soundPlayed) {
			soundPlayed = true;
			SoundManager.play("wind", 1);
		}
	}
}
