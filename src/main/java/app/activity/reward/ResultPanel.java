/*
 * Frame of the result screen: a ScrollPanel with a ResultBanner on top, a CountdownPanel at the
 * side, the ResultContent as footer and a background image passed through
 * ColorFilter.adjustChannels. A countdown advances about once a second from paint; when it reaches
 * zero, or when the player taps after the reward counting is done, the countdown is marked
 * finished unless it has failed, in which case the owning screen closes.
 */
package app.activity.reward;

import app.shop.select.ScrollPanel;
import app.graphics.ColorFilter;
import game.hud.CountdownPanel;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class ResultPanel extends ScrollPanel {    
    private ResultContent content;
    private CountdownPanel countdown;
    private Image background;
    final ResultScreen owner;
    private long lastTick;
    public ResultPanel(ResultScreen owner, ResultData data) {
        super(500);
        this.owner = owner;
        super.setTopWidget(new ResultBanner(this));
        this.countdown = new CountdownPanel();
        super.setSideWidget(this.countdown);
        this.content = new ResultContent(this, data);
        super.setFooterWidget(this.content);
        this.background = ColorFilter.adjustChannels(this.loadBitmap("dragon.png", 18), 153, 0, 0, 0);
    }
    
    private void tick() {
        // lastTick starts at 0, so the first paint ticks at once; later ticks need more than 1000
        // ms since the last one.
        if (System.currentTimeMillis() - lastTick > 1000L) {
            lastTick = System.currentTimeMillis();
            this.countdown.tick();
            if (this.countdown.getSeconds() <= 0) {
                if (!this.countdown.isFailed()) {
                    this.countdown.setFinished(true);
                } else {
                    this.owner.close();
                }
            }
        }
    }
    
    public void handlePress(int x, int y) {
        super.handlePress(x, y);
        if (this.content.isDone()) {
            if (!this.countdown.isFailed()) {
                this.countdown.setFinished(true);
            } else {
                this.owner.close();
            }
        } else {
            // A tap while rows are still counting jumps them to their totals instead.
            this.content.start();
        }
    }
    
    public void paint(Graphics g) {
        super.paint(g);
        g.drawImage(this.background, this.getLeft(), this.getTop() - 20, 24);
        this.tick();
    }
}
