/*
 * Scene that fills a progress bar by itself and closes when it is full. Each update adds 4 pixels
 * to progress until it reaches the frame image's width, and paint shows that much of the frame by
 * clipping. When the bar is full, the scene closes and runs the finish listener once.
 * ProgressCloseButton closes it early and runs the close listener instead.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.shop.select.FramedPanel;
import app.ui.layout.StretchedImageView;
import app.ui.shop.GameUtil;
import app.ui.shop.ImageCache;
import app.ui.shop.StyledText;
import engine.GameCanvas;
import engine.Scene;
import game.command.Action;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * 进度对话框
 */
public class ProgressBarDialog extends Scene {

	private FramedPanel panel = new FramedPanel(160);
	private ProgressCloseButton closeButton;

	private StyledText title;

	private Image frame;
    private StretchedImageView background;
	
	/**
	 * Width in pixels of the frame image shown so far, from 0 up to frame.getWidth().
	 */
	private int progress;
	/**
	 * Once this is set, update stops changing progress, so the finish listener runs only once.
	 */
	private boolean done;
        
	private Action finishListener;
	
	Action closeListener;
	
	public ProgressBarDialog(String text, int x, int y, int anchor) {
		      
		panel.setPosition(x, y, anchor); 
        
        title = new StyledText(GameUtil.FONT_30, text);
        title.setBaseColor(0xFFFFFF);
        
        closeButton = new ProgressCloseButton(this);
        
        frame = ImageCache.acquireImage("progress_frame.png", 5);
        background = new StretchedImageView(
        		ImageCache.acquireImage("progress_background.png", 5),
        		frame.getWidth());
	}

    /**
     * 关闭窗口
     */
    final void close() {
    	GameMain.removeScene(this);
    }

    
    @Override
    public void update() {
        if (!done) {
            // For a 200-pixel frame, progress goes 0, 4, ... 196 over 49 updates, and the 50th
            // update sets it to 200 and finishes.
            if (progress + 4 < frame.getWidth()) {
                progress += 4;
            } else {
                progress = frame.getWidth();
                done = true;
                // The scene is removed before the finish listener runs.
                close();
                if (finishListener != null) {
                    finishListener.execute();
                }
            }
        }
    }
    
    @Override
    public void onDrag(int x, int y) {
        // onDrag only marks the button; onPress decides whether it fires.
        if (closeButton.containsTouch(x, y)) {
            closeButton.setSelected(true); 
        }
    }

    /**
     * 安装结束监听事件
     */
    public void setFinishListener(Action listener) {
        finishListener = listener;
    }
    
    @Override
    public void paint(Graphics g) {
    	panel.paint(g);
    	
        title.setPosition(panel.getDrawX(), panel.getDrawY() - 4, 33);
        title.paint(g);

        // The clip starts at the background's x, so the revealed part of the frame grows from the
        // background's left edge.
        background.setPosition(panel.getDrawX(), panel.getDrawY() + 4, 17);
        background.paint(g);

        // The frame is clipped to the progress width; clearScreen restores the clip.
        g.setClip(background.getX(), 0, progress, GameCanvas.screenHeight);
        g.drawImage(frame, background.getDrawX(), background.getDrawY(), 3);
        GameUtil.clearScreen(g);

        closeButton.setPosition(panel.getLeft() - 16, panel.getTop() + 16, 24);
        closeButton.paint(g);
    }

    @Override
    public void onPress(int x, int y) {
        // The button fires only if it was marked and the touch is still on it; the mark is cleared
        // either way.
        if (closeButton.isSelected() && closeButton.containsTouch(x, y)) {
            closeButton.activate();
        }
        closeButton.setSelected(false);
    }

	/**
	 * 关闭窗口时的事件
	 */
    public void setCloseListener(Action listener) {
        closeListener = listener;
    }

    @Override
    public void hide() {
    	if(panel != null)
    		panel.releaseResources();
    }
}
