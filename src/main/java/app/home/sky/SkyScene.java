/*
 * Full-screen view that paints the cloud layer and then the sea, both placed at one third of the
 * screen height up from the bottom; for example, a 720-pixel-high screen puts them at y 480.
 */
package app.home.sky;

import app.ui.layout.BaseView;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;

/**
 * 首页天空场景视图：云层与海面。
 */
public class SkyScene extends BaseView {
    private CloudLayer cloud;
    private SeaLayer sea;

    public SkyScene() {
        setBounds(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight, 20);
        cloud = new CloudLayer(0, GameCanvas.screenHeight - GameCanvas.screenHeight / 3, 36);
        sea = new SeaLayer();
    }

    @Override
    public void paint(Graphics g) {
        cloud.paint(g);
        sea.drawAt(g, 0, GameCanvas.screenHeight - GameCanvas.screenHeight / 3);
    }
}
