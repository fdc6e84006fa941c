/*
 * Draws an image rotated by angle about a pivot, and advances that rotation inside paint. It waits
 * pauseFrames paints between steps and adds step degrees per step until phase reaches phaseLimit.
 * It then holds for pauseSeconds of wall-clock time before starting a new phase. State changes
 * only when paint runs, so the speed of the turns follows the paint rate.
 */
package app.lookup;

import android.graphics.Canvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;

public class SpinEffect extends BaseView {
    private Image image;//图片
    private int halfHeight; //中心点y轴的坐标
    private int halfWidth;//中心点x轴的坐标
    private int pauseFrames;
    private int step;//每次旋转角度
    private int angle; //当前角度
    private int phase; //阶段角度
    private int phaseLimit;//阶段最大角度
    private int waitCount;
    private int stepCount;
    private byte pauseSeconds;
    private long pauseStart;

    public SpinEffect(Image image, int i, int j, int k, int l, int i1, int j1) {

        this.image = image;
        pauseFrames = i;
        step = j;
        halfWidth = k;
        halfHeight = l;
        phaseLimit = i1;
        pauseSeconds = (byte)j1;
        setBounds(anchorX, anchorY, image.getWidth(), image.getHeight(), align);
    }

    @Override
    public void paint(Graphics graphics) {
        Canvas canvas = graphics.getCanvas();
        canvas.save();
        canvas.translate(getDrawX(), getDrawY());
        canvas.rotate(angle);
        // After the translate, drawing at minus half the size puts the pivot on the draw position.
        canvas.drawBitmap(image.getBitmap(), -halfWidth, -halfHeight, null);
        canvas.restore();
        // With PulseLayer's values (wait 1, step 30, limit 180, hold 2), every second paint turns
        // 30 degrees, six turns reach 180, and the image then holds for two seconds before the
        // next half-turn.
        if(waitCount < pauseFrames) {
            waitCount++;
        } else if(phase >= phaseLimit) {
            // A pauseStart of 0 means no hold is running; it is set on the first paint at the
            // limit and cleared when the hold ends, and integer division makes each hold last at
            // least pauseSeconds whole seconds.
            if(pauseStart == 0L)
                pauseStart = System.currentTimeMillis();
            long tm = System.currentTimeMillis() - pauseStart;
            long sec = tm / 1000L;
            if(sec >= (long)pauseSeconds) {
                phase = 0;
                pauseStart = 0L;
            }
        } else {
            waitCount = 0;
            phase += step;
            // The modulo keeps angle in 0 to 359, while phase restarts from 0 after each hold.
            angle = (angle + step) % 360;
            stepCount++;
        }
    }

    @Override
    public void onDestroy() {
        image = null;
    }
}
