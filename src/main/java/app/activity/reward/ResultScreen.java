/*
 * Scene that shows a result: it parses the given reader into ResultData, builds a ResultPanel from
 * it and paints the panel at half the screen width and height each frame. close switches to no
 * scene, and hide releases the panel's resources.
 */
package app.activity.reward;

import app.game2.GameMain;
import data.stream.DataReader;
import engine.GameCanvas;
import engine.Scene;
import platform.ui.graphics.Graphics;

public class ResultScreen extends Scene {
    private ResultPanel panel;

    public ResultScreen(DataReader reader) {
        this.panel = new ResultPanel(this, new ResultData(this,reader));
    }

    final void close() {
        GameMain.switchScene(null);
    }
    
    public void onDrag(int x, int y) {
        if (this.panel.containsTouch(x, y)) {
            this.panel.handlePress(x, y);
        }
    }
    
    public void paint(Graphics g) {
        this.panel.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
        this.panel.paint(g);
    }
    
    public void onPress(int x, int y) {
        this.panel.handleRelease(x, y);
    }
    
    public void onRelease(int x, int y) {
        this.panel.handleDrag(x, y);
    }
    
    public void hide() {
        if (this.panel != null) {
            this.panel.releaseResources();
        }
    }
}
