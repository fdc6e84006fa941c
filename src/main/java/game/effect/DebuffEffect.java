/*
 * Debuff animation of three bones and a du_c frame sequence at one point: phase 0 plays the debuff
 * sound once and runs ten ticks of animation only, then phase 1 steps the bones, each of which
 * waits its own delay before falling. The effect is finished when all three bones have reported
 * through finishedBones; the du_c animation keeps advancing until its own finished flag is set,
 * but it does not affect isDone.
 */
package game.effect;

import game2.MathUtil;
import game2.Renderable;
import game2.Updatable;
import app.graphics.FrameArchive;
import platform.ui.graphics.Graphics;
import sound.SoundManager;

public class DebuffEffect implements Entity, Updatable, Renderable {
	private Bone[] bones;
	private AnimatedFrames effect;
	private byte timer;
	private boolean soundPlayed;
	private byte phase;
	private byte boneCount = 3;
	byte finishedBones;
	private boolean finished;
	private int x;
	private int y;

	public DebuffEffect(FrameArchive archive, int x, int y) {
		byte[] offsets = new byte[this.boneCount];

		for (int i = 0; i < this.boneCount; ++i) {
			// Base delays are 0, 5 and 10 ticks plus a small random amount, so the bones fall one
			// after another.
			offsets[i] = (byte) (i * 5 + MathUtil.randomInRange(0, 2));
		}

		// shuffle the fall delays: move a random entry of the unshuffled part to the end
		byte[] shuffled = offsets;
		int last = shuffled.length - 1;
		int j;
		int k;
		for (k = 0; k < shuffled.length; ++k) {
			// Each pass takes the entry at j and moves it to the end, shifting the later entries
			// left; for example, [0, 5, 10] with j = 1 becomes [0, 10, 5].
			j = MathUtil.randomInRange(0, last - k);

			byte tmp = shuffled[j];

			for (int z = 0; z < shuffled.length - j - 1; ++z) {
				shuffled[j + z] = shuffled[j + z + 1];
			}

			shuffled[last] = tmp;
		}

		this.bones = new Bone[this.boneCount];
		this.bones[0] = new Bone(this, archive.getImage("bone0.png"), x, y - 28, shuffled[0]);
		this.bones[1] = new Bone(this, archive.getImage("bone1.png"), x, y - 31, shuffled[1]);
		this.bones[2] = new Bone(this, archive.getImage("bone1.png"), x, y - 31, shuffled[2]);
		this.effect = new AnimatedFrames(archive, "du_c", 14, 2);
		this.x = x;
		// The du_c animation is drawn 10 pixels below the given y.
		this.y = y + 10;
		SoundManager.load("/res/music/debuff.wav", "debuff");
	}

	public void setAlpha(byte alpha) {
	}

	public void setScale(int scale) {
	}

	public void draw(Graphics g, int screenX, int screenY) {
		this.bones[1].draw(g, screenX, screenY);
		// Bone 2 goes through the transformed draw with mode 1, unlike bones 0 and 1.
		this.bones[2].drawShadow(g, screenX, screenY);
		this.bones[0].draw(g, screenX, screenY);
		if (!this.effect.finished) {
			this.effect.draw(g, this.x - screenX, this.y - screenY, 3);
		}

	}

	public void setMode(byte mode) {
	}

	public void setDepthOffset(int offset) {
	}

	public void setKind(byte kind) {
	}

	public void setLayer(int layer) {
	}

	public int getCenterX() {
		return 0;
	}

	public int getCenterY() {
		return 0;
	}

	public byte getPhase() {
		return 0;
	}

	public void setFlags(byte flags) {
	}

	public void setOffsetX(int offsetX) {
	}

	public int getWidth() {
		return 0;
	}

	public void setX(int x) {
	}

	public int getHeight() {
		return 0;
	}

	public void setY(int y) {
	}

	public int getX() {
		return 0;
	}

	public int getY() {
		return 0;
	}

	public void advanceFrame() {
		byte i;
		switch (this.phase) {
		case 0:
			this.playSound();
			++this.timer;
			if (this.timer >= 10) {
				this.phase = 1;
			}

			if (!this.effect.finished) {
				this.effect.advance();
			}
			break;
		case 1:
			for (i = 0; i < this.boneCount; ++i) {
				this.bones[i].step();
			}

			if (this.finishedBones >= this.boneCount) {
				this.finished = true;
			}

			if (!this.effect.finished) {
				this.effect.advance();
			}
		}

	}

	public void playSound() {
		if (!this.soundPlayed) {
			this.soundPlayed = true;
			SoundManager.play("debuff", 1);
		}
	}

	public int getBottomY() {
		return 0;
	}

	public boolean isDone() {
		return this.finished;
	}

	public void reset() {
	}

	public byte getKind() {
		return 0;
	}
}
