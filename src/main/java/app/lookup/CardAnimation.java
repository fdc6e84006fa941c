/*
 * Loops one of two short image sequences centred on this view's draw position: variant 0 has three
 * frames and variant 1 has two. advance steps the frame on a tick counter, and variant 0 also
 * counts completed loops in progress, which ActionSprite compares with its life to decide when the
 * action ends.
 */
package app.lookup;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;
import app.ui.shop.ImageCache;

public class CardAnimation extends BaseView {
    private Image frames[]; ///动画图片
    private byte frameCounts[];///动画帧数
    private byte index; //动画帧索引
    private byte tick; //动画帧之间的滴答
    private byte kind; //动画类型
    private byte progress; //进度

    /**
     * Bounds take the size of the second frame; any kind other than 0 or 1 leaves frames null and
     * the bounds zero-sized.
     */
    public CardAnimation(int kind) {
        int width = 0;
        int height = 0;
        frameCounts = (new byte[] {
            3, 2
        });
        this.kind = (byte)kind;
        if(this.kind == 0) {
            frames = new Image[3];
            frames[0] = ImageCache.acquireImage("chucai1.png", 32);
            frames[1] = ImageCache.acquireImage("chucai2.png", 32);
            frames[2] = ImageCache.acquireImage("chucai3.png", 32);
            width = frames[1].getWidth();
            height = frames[1].getHeight();
        } else
        if(this.kind == 1) {
            frames = new Image[2];
            frames[0] = ImageCache.acquireImage("boxcai1.png", 32);
            frames[1] = ImageCache.acquireImage("boxcai2.png", 32);
            width = frames[1].getWidth();
            height = frames[1].getHeight();
        }
        setBounds(anchorX, anchorY, width, height, 20);
    }

    @Override
    public void paint(Graphics graphics) {
        Image image = frames[index];
        graphics.drawImage(image, getDrawX(), getDrawY(), 3);
    }

    public void advance() {
        switch(kind) {
        case 0: // '\0'
            // Variant 0 changes frame every fourth call, and each wrap back to frame 0 raises
            // progress by one up to 100, so one 3-frame loop takes 12 calls.
            if(tick++ == 3) {
                index++;
                if(index > frameCounts[kind] - 1) {
                    index = 0;
                    if(progress < 100)
                        progress++;
                }
                tick = 0;
            }
            break;

        case 1: // '\001'
            // Variant 1 changes frame every tenth call and never changes progress.
            if(tick++ == 9) {
                index++;
                if(index > frameCounts[kind] - 1)
                    index = 0;
                tick = 0;
            }
            break;
        }
    }

    public byte getProgress() {
        return progress;
    }

}
