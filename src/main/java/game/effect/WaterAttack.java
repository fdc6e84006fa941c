/*
 * Plays the fourteen-image "shui_a" animation at a target actor's centre. The constructors compute
 * that centre once from the target's bounds, load the "fire" sound and build the sprite,
 * optionally holding its last image. advanceFrame plays the sound on its first call and then
 * advances the sprite, whose finished flag isDone forwards.
 */
package game.effect;

import game2.Renderable;
import game2.Updatable;
import app.battle2.BattleActor;
import app.graphics.FrameArchive;
import sound.SoundManager;
import platform.ui.graphics.Graphics;

public class WaterAttack implements Entity, Updatable, Renderable {
	private int x;

	private int y;

	private int layer;

	private AnimatedFrames sprite;

	private BattleActor target;

	private int alpha;

	private boolean fired;

	public WaterAttack(FrameArchive archive, BattleActor target) {
		{
			this.sprite = new AnimatedFrames(archive, "shui_a", 14, 2);
			this.target = target;
			{
				// Both sides anchor the effect on the target's centre
				if (target.getSide() == 0) {
					// Halving with >> 1 rounds down, so a target at x 40 with width 31 gives 55.
					this.x = target.getX() + (target.getWidth() >> 1);
					this.y = target.getY() + (target.getHeight() >> 1);
				} else {
					this.x = target.getX() + (target.getWidth() >> 1);
					this.y = target.getY() + (target.getHeight() >> 1);
				}
			}
			// Default anchor for draw until setScale changes it.
			this.alpha = 3;
			SoundManager.load("/res/music/fire.wav", "fire");
		}
	}

	public WaterAttack(FrameArchive archive, BattleActor target,
			boolean loop) {
		{
			// With loop true the sprite stops on image 13 and finished stays true from the 28th
			// advanceFrame on; without it, finished turns true on that call and false two calls
			// later.
			this.sprite = new AnimatedFrames(archive, "shui_a", 14, 2,
					loop);
			this.target = target;
			{
				if (target.getSide() == 0) {
					this.x = target.getX() + (target.getWidth() >> 1);
					this.y = target.getY() + (target.getHeight() >> 1);
				} else {
					this.x = target.getX() + (target.getWidth() >> 1);
					this.y = target.getY() + (target.getHeight() >> 1);
				}
			}
			this.alpha = 3;
			SoundManager.load("/res/music/fire.wav", "fire");
		}
	}

	@Override
	public void setAlpha(byte alpha) {
	}

	@Override
	public void setScale(int scale) {
		// The incoming value becomes the anchor argument of every later draw call.
		this.alpha = scale;
	}

	@Override
	public void draw(Graphics g, int xOffset, int yOffset) {
		this.sprite.draw(g, this.x - xOffset, this.y - yOffset, this.alpha);
	}

	@Override
	public int getCenterX() {
		return 0;
	}

	@Override
	public void setMode(byte mode) {
	}

	@Override
	public void setDepthOffset(int depthOffset) {
	}

	@Override
	public int getCenterY() {
		return 0;
	}

	@Override
	public void setKind(byte kind) {
	}

	@Override
	public void setLayer(int layer) {
		this.layer = layer;
	}

	@Override
	public byte getPhase() {
		return 0;
	}

	@Override
	public void setFlags(byte flags) {
	}

	@Override
	public void setOffsetX(int offsetX) {
	}

	@Override
	public int getWidth() {
		return 0;
	}

	@Override
	public void setX(int xPos) {
		this.x = xPos;
	}

	@Override
	public int getHeight() {
		return 0;
	}

	@Override
	public void setY(int yPos) {
		this.y = yPos;
	}

	@Override
	public int getX() {
		return 0;
	}

	@Override
	public int getY() {
		return 0;
	}

	@Override
	public void advanceFrame() {
		{
			this.playFireSound();
			this.sprite.advance();
		}
	}

	public void playFireSound() {
		{
			// The sound is played only once per effect
			if (!this.fired) {
				this.fired = true;
				SoundManager.play("fire", 1);
			}
		}
	}

	@Override
	public int getBottomY() {
		// Returns the value stored by setLayer, 0 until then.
		return this.layer;
	}

	@Override
	public boolean isDone() {
		return this.sprite.finished;
	}

	@Override
	public void reset() {
	}

	@Override
	public byte getKind() {
		return 0;
	}
}
