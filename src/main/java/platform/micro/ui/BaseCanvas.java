package platform.micro.ui;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import platform.ui.graphics.Graphics;
import ysj.main.DisplayConfig;
import ysj.main.GameActivity;

/**
 * J2ME-style canvas as an Android view: paints through Graphics, scaled from the game's size to
 * the screen by DisplayConfig, and hands touches on in screen pixels.
 */
public abstract class BaseCanvas extends View {
	public BaseCanvas() {
		super(GameActivity.activity);
	}

	public abstract void onShow();

	public abstract void paint(Graphics g);

	public abstract void onPointerPressed(int x, int y);

	public abstract void onPointerPressed(int pointer, int x, int y);

	public abstract void onPointerDragged(int x, int y);

	public abstract void onPointerDragged(int pointer, int x, int y);

	public abstract void onPointerReleased(int x, int y);

	public abstract void onPointerReleased(int pointer, int x, int y);

	/** Redraws the view; callable from any thread. */
	public void repaint() {
		postInvalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		onShow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.scale(DisplayConfig.scaleX, DisplayConfig.scaleY);
		paint(new Graphics(canvas));
	}

	/*
	 * GameCanvas passes onPointerPressed to onPress, onPointerDragged to onDrag and
	 * onPointerReleased to onRelease, and most scenes take onDrag as the finger going down, onPress
	 * as it lifting and onRelease as it moving: so DOWN goes to onPointerDragged, UP to
	 * onPointerPressed and MOVE to onPointerReleased, each with and without the pointer id.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int i = e.getActionIndex(), id = e.getPointerId(i), x = (int) e.getX(i), y = (int) e.getY(i);
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			onPointerDragged(x, y);
			onPointerDragged(id, x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			onPointerReleased(x, y);
			onPointerReleased(id, x, y);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			onPointerPressed(x, y);
			onPointerPressed(id, x, y);
		}
		return true;
	}
}
