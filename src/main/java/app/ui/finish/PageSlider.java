/*
 * Hosts the finish card as a login-flow view that slides in from the right while pushing the
 * previous view out. setListener places the card just past the outgoing view, locks input and
 * registers itself with the host. In state 1, each update eases posX toward the centred target and
 * shifts the outgoing view left by 80; on arrival it removes that view and unlocks input. dispose
 * switches to state 3, where updates tick the Countdown instead. Touches reach the card only while
 * no slide is running.
 */
package app.ui.finish;

import app.home.profile.RoleData;
import app.login.LoginView;
import app.menu.BackButton;
import app.menu.HelpButton;
import app.ui.name.CreateRoleAction;
import app.ui.shop.TextUtil;
import engine.GameCanvas;
import game.ui.GameClient;
import game.zodiac.Countdown;
import platform.ui.graphics.Graphics;

public class PageSlider implements LoginView {
    private GameClient host;
    private FinishScreen panel;
    /**
     * The outgoing view, not a following one: each slide frame pushes it left, and it is removed
     * from the host on arrival.
     */
    private LoginView nextScene;
    /**
     * Set from setListener until arrival, and again by dispose; press and release are ignored
     * while it is set.
     */
    private boolean busy;
    private int width;
    private int posX;
    private int targetX;
    private int posY;
    private int baseY;
    /**
     * 1 while sliding in, 3 after dispose, 0 once settled; update does nothing for any other
     * value.
     */
    private byte state;
    private int slideSpeed = 80;
    private Countdown animator;

    public PageSlider(GameClient hosts, RoleData data) {
        // 面板在可用高度内垂直居中，顶部至少留出 88。
        int gap = GameCanvas.screenHeight - 88 - (GameClient.hasTopBar ? 45 : 0) - 449;
        // Example: height 720 with no top bar gives gap 720 - 88 - 449 = 183, startY 91 and baseY
        // 179. Any non-positive half-gap keeps the card at 88.
        int startY = gap / 2;
        if (startY > 0) {
            this.baseY = startY + 88;
            this.posY = this.baseY;
        } else {
            this.baseY = 88;
            this.posY = this.baseY;
        }

        this.host = hosts;
        // Rebuilds the top menu: a back button at x 638 that runs CreateRoleAction, and a help
        // button at 771.
        this.host.getMenu().clear();
        CreateRoleAction act = new CreateRoleAction(hosts);
        BackButton backBtn = new BackButton();
        backBtn.setListener(act);
        this.host.getMenu().addChild(backBtn, 638, 3);
        this.host.getMenu().addChild(new HelpButton(), 771, 3);
        this.host.getMenu().reset();

        this.panel = new FinishScreen(0, 0, data, hosts);
        // Centred x, e.g. screen width 854 and span 400 give (854 - 400) >> 1 = 227.
        this.targetX = GameCanvas.screenWidth - this.panel.getSpan() >> 1;
        this.posX = this.targetX;
        this.panel.setPosition(this.posX, this.posY);
        this.width = this.panel.getSpan();
        // Only ticked after dispose has set state 3.
        this.animator = new Countdown(hosts, this);
    }

    private void slideToTarget() {
        if (this.nextScene != null) {
            this.nextScene.setState(-this.slideSpeed);
        }

        // Arrival is tested by exact equality, so the slide ends only once easeTowardsBy returns
        // targetX itself.
        this.posX = TextUtil.easeTowardsBy(this.targetX, this.posX, 2);
        this.panel.shiftBy(this.posX, this.posY);
        if (this.posX == this.targetX) {
            // Arrival drops the outgoing view, returns to state 0, and releases the global input
            // lock that setListener took.
            this.host.removeView(this.nextScene);
            this.state = 0;
            this.busy = false;
            GameClient.setInputLocked(false);
        }

    }

    private void tickAnimator() {
        if (this.animator != null) {
            this.animator.tick();
        }

    }

    @Override
    public void update() {
        if (this.state == 1) {
            this.slideToTarget();
        } else if (this.state == 3) {
            this.tickAnimator();
        }

    }

    @Override
    public void setState(int dx) {
        this.posX += dx;
        this.panel.shiftX(dx);
    }

    @Override
    public void setPosition(int x, int y) {
        // Acts as the press handler: forwarded only when idle and the point lies on the card.
        if (!this.busy && this.panel.containsTouch(x, y)) {
            this.panel.handlePress(x, y);
        }

    }

    @Override
    public void setListener(LoginView nextScene) {
        this.nextScene = nextScene;
        if (this.nextScene != null) {
            this.moveTo(this.nextScene.getState() + this.nextScene.getPosition() + GameCanvas.screenWidth / 3, this.baseY);
        } else {
            this.moveTo(GameCanvas.screenWidth, this.baseY);
        }

        this.state = 1;
        this.busy = true;
        // The input lock is global, so it stays on until slideToTarget reaches the target.
        GameClient.setInputLocked(true);
        this.host.addView(this);
        this.host.setActiveView(this);
    }

    @Override
    public void paint(Graphics g) {
        this.panel.paint(g);
    }

    @Override
    public int getState() {
        // A following view adds this x to getPosition's width to find its own start point.
        return this.posX;
    }

    @Override
    public void onTouchUp(int x, int y) {
        if (!this.busy && this.panel.containsTouch(x, y)) {
            this.panel.handleRelease(x, y);
        }

    }

    @Override
    public int getPosition() {
        return this.width;
    }

    @Override
    public void onTouchDown(int x, int y) {
    }

    @Override
    public void dispose() {
        // Blocks touches, loads the Countdown with the screen width, and hands update over to
        // ticking it.
        this.busy = true;
        this.animator.setRemaining(GameCanvas.screenWidth);
        this.state = 3;
    }

    /**
     * Sets the stored and drawn positions together; setListener uses this to place the card before
     * the slide.
     */
    public void moveTo(int x, int y) {
        this.posX = x;
        this.posY = y;
        this.panel.setPosition(x, y);
    }
}
