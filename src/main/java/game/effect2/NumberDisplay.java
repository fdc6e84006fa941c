/*
 * Shows a rising number drawn from a digit strip and, on its first tick, applies the value to one
 * or two battle actors. The constructor picks the strip by numberType and takes one digit as a
 * tenth of its width. draw cuts each digit out with a clip rectangle. advanceFrame raises the
 * number by speed each tick until it passes stopY, after which isDone is true.
 */
package game.effect2;

import app.battle2.BattleActor;
import app.graphics.FrameArchive;
import engine.GameCanvas;
import game.effect.Entity;
import game2.Renderable;
import game2.Updatable;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class NumberDisplay implements Entity, Updatable, Renderable {

	private int x;
	private int y;
	private String text;
	private int value;
	private Image digitImage;
	private int digitWidth;
	private int digitHeight;
	private boolean finished;
	private BattleActor target;
	private BattleActor secondTarget;
	private byte mode;
	private int stopY;
	private int travel;
	private int speed = 2;
	private boolean triggered = false;

	/** 숫자 팝업 이펙트 생성 */
	public NumberDisplay(FrameArchive fa, int value, int x, int y, int targetY, BattleActor target, byte mode, int numberType, int speed) {
		this.value = value;
		this.x = x;
		this.y = y;
		this.stopY = targetY;
		this.target = target;
		this.mode = mode;
		// travel keeps the rise distance so setY can move the stop line along with the number. For
		// example, y 200 with targetY 170 gives travel 30, and a later setY(250) makes stopY 220.
		this.travel = y - targetY;
		this.speed = speed;
		switch (numberType) {
			case 0: digitImage = fa.getImage("number.png"); break;
			case 1: digitImage = fa.getImage("numbergreen.png"); break;
			case 2: digitImage = fa.getImage("numberblue.png"); break;
			case 3: digitImage = fa.getImage("numberjin.png"); break;
			default: digitImage = fa.getImage("number.png"); break;
		}
		// The strip is treated as ten equal cells, with digit d starting at d * digitWidth.
		this.digitWidth = digitImage.getWidth() / 10;
		this.digitHeight = digitImage.getHeight();
	}

	public NumberDisplay(FrameArchive fa, int value, int x, int y, int targetY, BattleActor target, BattleActor secondTarget, byte mode, int numberType, int speed) {
		this(fa, value, x, y, targetY, target, mode, numberType, speed);
		// Only mode 2 uses the second target.
		this.secondTarget = secondTarget;
	}

	@Override public void setAlpha(byte alpha) {}

	@Override public void setScale(int scale) {}

	@Override
	public void draw(Graphics g, int cameraX, int cameraY) {
		this.text = String.valueOf(value);
		// Centres the number on x; three digits of width 12 start 18 left of x.
		int drawX = x - digitWidth * text.length() / 2;
		for (int i = 0; i < text.length(); i++) {
			// Clip to a single digit cell, then draw the whole strip shifted left by digit *
			// digitWidth so only that digit falls inside the cell.
			g.setClip(drawX + digitWidth * i - cameraX, y - cameraY, digitWidth, digitHeight);
			g.drawImage(digitImage, drawX + digitWidth * i - (Integer.parseInt(String.valueOf(text.charAt(i))) * digitWidth) - cameraX, y - cameraY, 20);
		}
		// Resets the clip to the full screen so drawing done afterwards is not cut to the last
		// digit cell.
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
	}

	@Override public int getCenterX() { return 0; }

	@Override public void setMode(byte mode) {}

	@Override public void setDepthOffset(int offset) {}

	@Override public int getCenterY() { return 0; }

	@Override public void setKind(byte kind) {}

	@Override public void setLayer(int layer) {}

	@Override public byte getPhase() { return 0; }

	@Override public void setFlags(byte flags) {}

	@Override
	public void setOffsetX(int speed) { this.speed = speed; }

	@Override public int getWidth() { return 0; }

	@Override public void setX(int x) { this.x = x; }

	@Override public int getHeight() { return 0; }

	@Override
	public void setY(int y) {
		this.stopY = y - travel;
		this.y = y;
	}
	@Override public int getX() { return x; }
	@Override public int getY() { return y; }

	@Override
	public void advanceFrame() {
		// The value is applied once, on the first tick rather than in the constructor. Modes 0 and
		// 2 pass it to setSide, mode 1 to setAnimFrame, and mode 2 also gives the second target
		// the negated value.
		if (!triggered) {
			triggered = true;
			if (mode == 0) {
				target.setSide(value);
			}
			else if (mode == 1) {
				target.setAnimFrame(value);
			}
			else if (mode == 2) {
				target.setSide(value);
				secondTarget.setSide(-value);
			}
		}
		y -= speed;
		// Ends once y is strictly below stopY. From 200 with stopY 170 and speed 2, tick 15
		// reaches 170, which is not enough, and tick 16 reaches 168 and sets finished.
		if (y < stopY) finished = true;
	}

	@Override public int getBottomY() { return 0; }

	@Override public boolean isDone() { return finished; }

	@Override public void reset() {}

	@Override public byte getKind() { return 0; }

}
