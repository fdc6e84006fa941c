/*
 * Scrolls one cloud image, held in two widgets, leftward on each paint, and wraps each widget
 * against the other once it passes x 0. Bounds are a fixed 960x396 at the caller's anchor, and
 * getY reports the cloud image's height.
 */
package app.home.sky;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * 首页横向循环滚动的云层
 */
public class CloudLayer extends BaseView {
    private ImageWidget leadCloud;
    private ImageWidget trailCloud;
    private int cloudHeight;

    public CloudLayer(int x, int y, int anchor) {
        setBounds(x, y, 960, 396, anchor);
        Image cloudBmp = loadBitmap("cloud.png", 18);
        this.cloudHeight = cloudBmp.getHeight();
        this.leadCloud = new ImageWidget(cloudBmp, getX(), getTop(), 20);
        // The second widget starts at the first one's left edge.
        this.trailCloud = new ImageWidget(cloudBmp, this.leadCloud.getLeft(), getTop(), 20);
    }

    @Override
    public void paint(Graphics graphics) {
        // 两张云图交替衔接，移出屏幕后接到另一张之后
        this.leadCloud.setLeft(this.leadCloud.getX() - 1);
        if (this.leadCloud.getLeft() < 0) {
            this.leadCloud.setLeft(this.trailCloud.getLeft() - 1);
        }
        this.trailCloud.setLeft(this.trailCloud.getX() - 1);
        if (this.trailCloud.getLeft() < 0) {
            this.trailCloud.setLeft(this.leadCloud.getLeft() - 1);
        }
        this.leadCloud.paint(graphics);
        this.trailCloud.paint(graphics);
    }

    @Override
    public int getY() {
        return this.cloudHeight;
    }
}
