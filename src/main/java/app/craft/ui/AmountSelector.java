/*
 * Holds a count the user picks between 1 and a maximum, shown as "count/max", or as "--/--" with
 * count 0 when the maximum is zero. A press on the plus or minus child changes the count at once
 * and records the direction and the press time. While the press lasts, paint keeps stepping in
 * that direction, and handleRelease stops it. setMax, fillToMax and reset are called from outside
 * to set the range, jump to the top, or clear everything.
 */
package app.craft.ui;

import app.ui.digits.HexText;
import app.ui.layout.BaseView;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;

class AmountSelector extends BaseView {
	// 打造数量加
	private PlusButton plusButton;
	// 打造数量减
	private MinusButton minusButton;
	private HexText countLabel;

	private int count;
	// 当前最大打造数量
	private int maxCount;
	// 0-加数结束；1-加数中；2-减数中
	private byte state;
	private int tickCount;
	private long lastTime;

	final GameHost screen;

	public AmountSelector(GameHost screen) {
		this.screen = screen;
		countLabel = new HexText("--/--");
		plusButton = new PlusButton(this);
		minusButton = new MinusButton(this);
		setBounds(anchorX, anchorY, 224, plusButton.getY(), align);
	}

	public void setMax(int max) {
		maxCount = max;
		// A zero maximum means nothing can be made, so the count drops to 0 instead of the usual
		// minimum of 1.
		if (max != 0) {
			count = 1;
			countLabel.setText(count + "/" + max);
		} else {
			count = 0;
			countLabel.setText("--/--");
		}
	}

	@Override
	public void handlePress(int x, int y) {
		// With no maximum, presses are ignored, so the count cannot leave 0 until setMax gives a
		// positive value.
		if (maxCount > 0) {
			if (plusButton.containsTouch(x, y)) {
				SoundEffects.playSound((byte) 4, 1);
				lastTime = System.currentTimeMillis();
				state = 1;
				// The count is clamped to the range: at 5 of 5 a plus press stays at 5, and a
				// minus press never goes below 1.
				count = Math.min(maxCount, count + 1);
				countLabel.setText(count + "/" + maxCount);
				plusButton.setPressed(true);
			} else if (minusButton.containsTouch(x, y)) {
				SoundEffects.playSound((byte) 4, 1);
				lastTime = System.currentTimeMillis();
				state = 2;
				count = Math.max(1, count - 1);
				countLabel.setText(count + "/" + maxCount);
				minusButton.setPressed(true);
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		// 文字
		countLabel.setPosition(getDrawX(), getDrawY(), 3);
		countLabel.paint(g);
		// 减号按钮
		minusButton.setPosition(getX(), getDrawY(), 6);
		minusButton.paint(g);
		// 加号按钮
		plusButton.setPosition(getLeft(), getDrawY(), 10);
		plusButton.paint(g);
		// 自动加减
		if (state > 0 && maxCount > 0) {
			// Auto-repeat: three paints only bump tickCount and the fourth resets it. Once more
			// than 500 ms have passed since the press, each fourth paint steps the count once.
			// lastTime is not moved by these steps.
			if (tickCount < 3) {
				tickCount++;
			} else {
				if (System.currentTimeMillis() - lastTime > 500) {
					if (state == 1) {
						// 打造个数加
						count = Math.min(maxCount, count + 1);
						countLabel.setText(count + "/" + maxCount);
					} else if (state == 2) { // 打造个数减
						count = Math.max(1, count - 1);
						countLabel.setText(count + "/" + maxCount);
					}
				}
				tickCount = 0;
			}
		}
	}

	@Override
	public void handleRelease(int x, int y) {
		// 释放鼠标时清除相关信息
		state = 0;
		// Clearing state is what stops the auto-repeat in paint. Zeroing lastTime means the next
		// press starts a fresh half-second wait.
		lastTime = 0;
		plusButton.setPressed(false);
		minusButton.setPressed(false);
	}

	/** 填充最大打造个数 */
	public void fillToMax() {
		if (maxCount != 0) {
			count = maxCount;
			countLabel.setText(count + "/" + maxCount);
		}
	}

	/** 当前选择的打造个数 */
	public int getCount() {
		return count;
	}

	/**
	 * maxCount is zeroed too, so plus and minus stay inactive until setMax is called again.
	 */
	public void reset() {
		count = 0;
		maxCount = 0;
		state = 0;
		lastTime = 0;
		countLabel.setText("--/--");
	}

	@Override
	protected void onDestroy() {
		if (countLabel != null) {
			countLabel.releaseResources();
		}
		if (plusButton != null) {
			plusButton.releaseResources();
		}
		if (minusButton != null) {
			minusButton.releaseResources();
		}
	}

}
