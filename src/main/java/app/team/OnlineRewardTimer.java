/*
 * Shows an online-reward icon whose countdown is driven by its own paint calls. Construction
 * registers a StatePacketHandler with the loader and sends a one-byte query, which refresh
 * repeats. While running is false nothing is drawn and touches are refused. While running, a press
 * followed by a release inside the bounds opens RewardPanel.
 */
package app.team;

import app.activity.reward.RewardPanel;
import app.ui.listener.Interactive;
import app.ui.digits.TimeText;
import app.ui.cell.Cell;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;
import app.graphics.ColorFilter;
import app.ui.layout.ImageWidget;

/**
 * Online-reward icon; while time remains it is drawn grayed with the
 * remaining time below it.
 *
 */
public class OnlineRewardTimer extends Cell implements Interactive {
    private TimeText label;
    /**
     * Counted down by paint; at zero the full-colour icon is drawn instead of the grayscale one.
     */
    public long remainingMillis;
    long lastTick;
    /**
     * Grayscale copy of the reward icon, drawn while time remains; idleIcon is the unfiltered
     * copy, drawn once time reaches zero.
     */
    private ImageWidget activeIcon;
    private ImageWidget idleIcon;
    boolean running;

    public OnlineRewardTimer(int x, int y, int anchor) {
        this.label = new TimeText();
        this.idleIcon = new ImageWidget(this
                .loadBitmap("icon_online_reward.png", 6));
        this.activeIcon = new ImageWidget(
                ColorFilter.toGrayscale(this.loadBitmap("icon_online_reward.png", 6), 0));
        GameMain.loader.registerHandler(new StatePacketHandler(this));
        this.sendRewardQuery();
        this.setBounds(x, y, this.idleIcon.getSpan(),
                this.idleIcon.getY(), anchor);
    }

    private String formatTime(long millis) {
        // Counts whole seconds only, and minutes are not capped: 125000 ms gives 02:05, 6000000 ms
        // gives 100:00, and anything under 1000 ms gives 00:00.
        long seconds = millis / 1000L;
        String text;
        if (seconds > 0L) {
            int minutes = (int) (seconds / 60L);
            int secs = (int) (seconds % 60L);
            String minutePart;
            if (minutes < 10) {
                minutePart = "0" + minutes;
            } else {
                minutePart = "" + minutes;
            }

            String secondPart;
            if (secs < 10) {
                secondPart = "0" + secs;
            } else {
                secondPart = "" + secs;
            }

            text = minutePart + ":" + secondPart;
        } else {
            text = "00:00";
        }

        return text;
    }

    private void sendRewardQuery() {
        try {
            GameMain.loader.sendByte((byte) -100);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void handlePress(int x, int y) {
        if (this.running && this.containsTouch(x, y)) {
            this.setPressed(true);
        }

    }

    @Override
    public void paint(Graphics g) {
        if (this.running) {
            if (this.remainingMillis > 0L) {
                if (this.isPressed()) {
                    // A pressed icon is drawn one pixel right and one pixel down as press
                    // feedback.
                    this.activeIcon.setPosition(this.getDrawX() + 1,
                            this.getDrawY() + 1, 3);
                } else {
                    this.activeIcon.setPosition(this.getDrawX(),
                            this.getDrawY(), 3);
                }

                this.activeIcon.paint(g);
                this.label.setText(this.formatTime(this.remainingMillis));
                this.label.setPosition(this.activeIcon.getDrawX(),
                        this.activeIcon.getBottom(), 33);
                this.label.paint(g);
                // The wall time elapsed since lastTick is subtracted and clamped at zero, then
                // lastTick is reset, so the countdown advances only on paints made while time
                // remains.
                this.remainingMillis =
                        Math.max(0L, this.remainingMillis -
                                (System.currentTimeMillis() -
                                        this.lastTick));
                this.lastTick = System.currentTimeMillis();
            } else {
                if (this.isPressed()) {
                    this.idleIcon.setPosition(this.getDrawX() + 1,
                            this.getDrawY() + 1, 3);
                } else {
                    this.idleIcon.setPosition(this.getDrawX(), this.getDrawY(),
                            3);
                }

                this.idleIcon.paint(g);
            }

        }
    }

    @Override
    public void handleRelease(int x, int y) {
        if (this.running) {
            // The reward panel opens only when the release lands inside the bounds after a press
            // that began there; the pressed flag is cleared either way.
            if (this.isPressed() && this.containsTouch(x, y)) {
                GameMain.switchScene(new RewardPanel(this));
            }

            this.setPressed(false);
        }
    }

    @Override
    public boolean containsTouch(int x, int y) {
        // Returns false while not running, so callers that hit-test first skip this widget.
        return this.running ? super.containsTouch(x, y) : false;
    }

    public void refresh() {
        this.sendRewardQuery();
    }

    public boolean isRunning() {
        return this.running;
    }
}
