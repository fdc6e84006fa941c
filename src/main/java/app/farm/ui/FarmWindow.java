package app.farm.ui;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.TextUtil;
import platform.ui.graphics.Graphics;

/**
 * The info panel over a farm plot: who planted it and their message, the bet count so far out of
 * the total, and the time left. It hides itself once the time is up.
 */
public class FarmWindow extends BaseView {
    private final int current;
    private final int total;
    private final String nickname;
    private final String message;
    private final long endTime;

    /**
     * keepTime is in seconds, counted from timestamp (milliseconds).
     */
    public FarmWindow(int current, int total, String nickname, String message, int keepTime, long timestamp) {
        this.current = current;
        this.total = total;
        this.nickname = nickname;
        this.message = message;
        this.endTime = timestamp + keepTime * 1000L;
        this.setBounds(0, 0, 200, 48, 33);
    }

    public void paint(Graphics g) {
        long left = (this.endTime - System.currentTimeMillis()) / 1000L;
        if (left <= 0) {
            return;
        }
        int x = this.getDrawX();
        int y = this.getTop();
        g.setARGBColor(0xA0000000);
        g.fillRect(this.getX(), y, this.getSpan(), this.getY());
        TextUtil.drawOutlinedText(g, GameUtil.FONT_16, this.nickname + ": " + this.message, x, y + 2, 17, 0xFFFFFF, 0);
        TextUtil.drawOutlinedText(g, GameUtil.FONT_16, this.current + "/" + this.total + "  " + left / 60 + ":" + (left % 60 < 10 ? "0" : "") + left % 60, x, y + 24, 17, 0xFFD100, 0);
    }
}
