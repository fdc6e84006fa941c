/*
 * An on-screen toggle that asks the server to turn auto walk on or off and shows its progress.
 * Pressing and then releasing inside the button calls activate, which sends the request through
 * sendState. AutoWalkPacketHandler is registered in the constructor and applies the server's
 * answer by switching the icon and the static flags in AutoWalkManager. Each paint draws a pulsing
 * sector for the remaining time and advances the send cooldown. While auto walk is active, each
 * paint also counts GameResetter.timeLimit down once per second.
 */
package game.autowalk;

import app.game.GameResetter;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.ui.layout.ImageWidget;
import app.ui.listener.Interactive;
import app.ui.widget.button.AbstractToggle;
import audio.SoundEffects;
import java.io.IOException;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class AutoWalkButton extends AbstractToggle implements Interactive {
    int frameTick; //闪烁帧计数
    int color = 0xFF000000;
    int frameIndex;
    byte[] alphaSteps = new byte[]{85, 70, 55, 40, 55, 70}; // 6帧渐变
    /**
     * This is the send cooldown. A value of 0 allows sendState to send. After a send it is 1, and
     * updateFrame raises it on each call until it wraps to 0 at 15, so 14 calls must pass before
     * another request goes out.
     */
    private byte state; //发送状态
    private long lastTick; //上一次tick的时间
    private ImageWidget clockIcon;
    /**
     * 开启自动挂机图标
     */
    private Image autoWalkOnIcon;

    /**
     * 关闭自动挂机图标
     */
    Image autoWalkOffIcon;

    /**
     * 当前的图标
     */
    Image currentIcon;

    public AutoWalkButton(int x, int y, int anchor) {
        // The handler keeps this button so that server replies can change its icon and stop auto
        // walk.
        GameMain.loader.registerHandler(new AutoWalkPacketHandler(this));
        clockIcon = new ImageWidget(loadBitmap("clock.png", 45));
        autoWalkOnIcon = loadBitmap("autowalk_on.png", 45);
        autoWalkOffIcon = loadBitmap("autowalk_off.png", 45);
        setBounds(x, y, clockIcon.getSpan(), clockIcon.getY(), anchor);
        // The button syncs with the server when it is created. Where auto walk is allowed, a ready
        // state requests on again and any other state requests off. Where it is not allowed, the
        // local flags are cleared and off is requested.
        if (canAutoWalk()) {
            if (AutoWalkManager.isAutoWalkReady()) {
                currentIcon = autoWalkOffIcon;
                sendState(0);
            } else {
                currentIcon = autoWalkOnIcon;
                sendState(1);
            }
        } else {
            stopAutoWalk();
            sendState(1);
        }
    }

    /**
     * 闪烁帧
     */
    private void updateFrame() {
        if (state > 0) {
            state++;
            if (state >= 15) {
                state = 0;
            }
        }
        // The countdown runs only while auto walk is active, so the timer pauses at other times.
        if (AutoWalkManager.isAutoWalkActive()) {
            tickCountdown();
        }
    }

    final void stopAutoWalk() {
        AutoWalkManager.setAutoWalkActive(false);
        AutoWalkManager.setAutoWalkReady(false);
        currentIcon = autoWalkOnIcon;
    }

    /**
     * 发送自动挂机状态
     *
     * @param state 自动挂机状态 0:开启,1:关闭
     */
    final void sendState(int state) {
        // A request made during the cooldown is dropped, not queued, and the caller gets no sign
        // that nothing was sent.
        if (this.state == 0) {
            this.state = 1;
            try {
                // (byte) -110 is 146 as an unsigned byte, which is the id AutoWalkPacketHandler
                // answers to.
                GameMain.loader.sendBytePair((byte) -110, (byte) state);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否可以开启
     */
    private boolean canAutoWalk() {
        // Auto walk is allowed on map type 3, or on map type 0 when the map id is 2 or 9 to 13. In
        // either case the player must have no party or must be its leader.
        return (GameScreen.world.mapType == 0 && (GameScreen.world.currentMapId == 2 || GameScreen.world.currentMapId == 9 || GameScreen.world.currentMapId == 10 || GameScreen.world.currentMapId == 11 || GameScreen.world.currentMapId == 12 || GameScreen.world.currentMapId == 13) || GameScreen.world.mapType == 3) &&
                (GameScreen.world.party == null || (GameScreen.world.party != null && GameScreen.world.party.getLeaderId() == GameScreen.world.id));
    }

    /**
     * 当按钮被按下
     */
    @Override
    public void handlePress(int x, int y) {
        // Selection starts only where auto walk is allowed, so handleRelease cannot activate the
        // button anywhere else.
        if (canAutoWalk()) {
            setSelected(true);
        }
    }

    @Override
    public void paint(Graphics g) {
        if (canAutoWalk()) {
            // Action type 7 gets a full green disc. Any other action gets the yellow sector that
            // shows the time left.
            if (GameScreen.world.getAction() != null && GameScreen.world.getAction().getType() == 7) {
                g.setARGBColor(0x7CFC00 | color);
                g.fillArc(getX() + 5, getTop() + 4, 52, 50, 360, 360);
                g.setARGBColor(0xFFFFFFFF);
            } else {
                g.setARGBColor(0xEBF78E | color);
                // The sweep is timeLimit / 10 degrees, capped at 360, and a timeLimit of -1 gives
                // a full circle. With 1800 seconds left, the sweep is 180 and the start angle is
                // -270.
                g.fillArc(getX() + 5, getTop() + 4, 52, 50, -90 - (GameResetter.timeLimit == -1 ? 0 : Math.min(360, GameResetter.timeLimit / 10)), GameResetter.timeLimit == -1 ? 360 : Math.min(360, GameResetter.timeLimit / 10));
                g.setARGBColor(0xFFFFFFFF);
            }
            clockIcon.setPosition(getDrawX(), getDrawY(), 3);
            clockIcon.paint(g);
            g.drawImage(currentIcon, getX() + 31, getTop() + 28, 3);
            if (frameTick < 5) frameTick++;
            else {
                frameTick = 0;
                // Every sixth paint takes the next alpha step, as a percentage of 255 placed in
                // the top byte. For example, 85 gives 216 << 24, which is ORed into the fill
                // colours above.
                color = (alphaSteps[frameIndex] * 255 / 100) << 24;
                //渐变透明度
                if (frameIndex < alphaSteps.length - 1) frameIndex++;
                else frameIndex = 0;
            }
            updateFrame();
        } else {
            // Where auto walk is no longer allowed but is still ready, it is stopped locally and
            // off is requested. If the cooldown is running, the cooldown is advanced instead so
            // that a later paint can send.
            if (AutoWalkManager.isAutoWalkReady()) {
                if (state == 0) {
                    stopAutoWalk();
                    sendState(1);
                } else {
                    updateFrame();
                }
            }
        }
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        // Works as a toggle. When not ready it asks for on, but only while world.phase is at most
        // 1; when ready it asks for off. Nothing happens during the send cooldown.
        if (state == 0) {
            if (!AutoWalkManager.isAutoWalkReady()) {
                if (GameScreen.world != null) {
                    if (GameScreen.world.phase <= 1) sendState(0);
                }
            } else {
                sendState(1);
            }
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        if (isSelected()) {
            if (contains(x, y)) {
                activate();
            }
        }
        // Selection is cleared even when the release falls outside the button, which cancels the
        // press.
        setSelected(false);
    }

    public void tickCountdown() {
        // Only the first call records the time. Later calls decrement timeLimit once at least 1000
        // ms have passed, so the rate follows wall time, not frame rate. When timeLimit reaches 0,
        // off is requested.
        if (GameResetter.timeLimit > 0) {
            if (lastTick == 0) {
                lastTick = System.currentTimeMillis();
            } else {
                if ((System.currentTimeMillis() - lastTick) >= 1000) {
                    GameResetter.timeLimit--;
                    lastTick = System.currentTimeMillis();
                    if (GameResetter.timeLimit <= 0) {
                        GameResetter.timeLimit = 0;
                        sendState(1);
                    }
                }
            }
        }
    }
}
