/*
 * Swaps between an entry panel and the status bar: mode 0 paints MainPanel, mode 1 paints
 * BattlePanel, and touch, span and height follow the same mode. Construction registers a
 * GameStatePacketHandler and sends the request; the reply fills in totals and rates and calls
 * start. From then on every mode-1 paint runs updateTick, which adds the per-tick rates to the
 * totals after each five-second gap and asks for state again once a minute, both only while
 * GameScreen.world is null or its phase is at most 1.
 */
package gameui;

import app.game2.GameMain;
import app.game3.GameScreen;
import app.ui.layout.BaseView;
import app.ui.listener.Interactive;
import game.teamduel.TeamMainScreen;
import platform.ui.graphics.Graphics;

public class GameView extends BaseView implements Interactive
{
    /**
     * 0 for the entry panel, 1 for the status bar; other values paint nothing and report zero span
     * and height.
     */
    public byte mode;
    int points;
    int coins;
    int level;
    private boolean running;
    int pointsPerTick;
    int coinsPerTick;
    private long lastTick;
    long lastRefresh;
    /**
     * 3 until a state reply arrives; the reply handler starts ticking only for 0 and 1.
     */
    public int variant;
    private MainPanel mainPanel;
    BattlePanel battlePanel;

    public GameView(final int anchorX, final int anchorY, final int align) {
        super();
        this.variant = 3;
        this.mainPanel = new MainPanel();
        this.battlePanel = new BattlePanel(this);
        // Sized from MainPanel because mode starts at 0.
        this.setBounds(anchorX, anchorY, this.mainPanel.getSpan(), this.mainPanel.getY(), align);
        this.registerHandler();
    }

    private void updateTick() {
        if (GameScreen.world == null || GameScreen.world.phase <= 1) {
            // Measured from the last tick, not a schedule, so a 12-second gap between paints still
            // adds one increment only; for example points 100 with pointsPerTick 3 become 103.
            if (this.running && System.currentTimeMillis() - this.lastTick > 5000L) {
                this.points += this.pointsPerTick;
                this.coins += this.coinsPerTick;
                // The prestige marker shows coinsPerTick, the others pointsPerTick.
                this.battlePanel.setCounterValues(this.pointsPerTick);
                // Variant 0 has no point readout, so the total goes to money only; otherwise point
                // and money both show the same total.
                if (this.variant == 0) {
                    this.battlePanel.setMoneyValue(this.points);
                    this.battlePanel.setPrestigeValue(this.coins);
                    this.battlePanel.addMoneyBonus(this.pointsPerTick);
                    this.battlePanel.addPrestigeBonus(this.coinsPerTick);
                    this.battlePanel.refreshHeight();
                }
                else {
                    this.battlePanel.setPointValue(this.points);
                    this.battlePanel.setPrestigeValue(this.coins);
                    this.battlePanel.setMoneyValue(this.points);
                    this.battlePanel.addPointBonus(this.pointsPerTick);
                    this.battlePanel.addPrestigeBonus(this.coinsPerTick);
                    this.battlePanel.addMoneyBonus(this.pointsPerTick);
                    this.battlePanel.refreshHeight();
                }
                this.lastTick = System.currentTimeMillis();
            }
            // Asks for fresh state once more than a minute has passed since the last request or
            // reply.
            if (System.currentTimeMillis() - this.lastRefresh > 60000L) {
                this.registerHandler();
                this.lastRefresh = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void handlePress(final int n, final int n2) {
        if (this.mode == 0) {
            if (this.mainPanel.containsTouch(n, n2)) {
                this.mainPanel.setHighlighted(true);
            }
        }
        else if (this.mode == 1) {
            this.battlePanel.handlePress(n, n2);
        }
    }

    @Override
    public void paint(final Graphics graphics) {
        if (this.mode == 0) {
            this.mainPanel.setPosition(this.getX(), this.getTop(), 20);
            this.mainPanel.paint(graphics);
        }
        else if (this.mode == 1) {
            this.battlePanel.setPosition(this.getX(), this.getTop(), 20);
            this.battlePanel.paint(graphics);
            // Ticks are driven by painting, so nothing accumulates while mode 1 is not painted.
            this.updateTick();
        }
    }

    @Override
    public void handleRelease(final int n, final int n2) {
        if (this.mode == 0) {
            if (this.mainPanel.isHighlighted() && this.mainPanel.containsTouch(n, n2)) {
                if (this.variant == 1) {
                    GameMain.switchScene(new TeamMainScreen(2));
                }
                else {
                    GameMain.switchScene(new TeamMainScreen(1));
                }
            }
        }
        else if (this.mode == 1) {
            this.battlePanel.handleRelease(n, n2);
        }
        // Cleared on every release so a drag off the panel cancels the press.
        this.mainPanel.setHighlighted(false);
    }

    @Override
    public int getY() {
        return (this.mode == 0) ? this.mainPanel.getY() : ((this.mode == 1) ? this.battlePanel.getY() : 0);
    }

    @Override
    public boolean containsTouch(final int n, final int n2) {
        return (this.mode == 0) ? this.mainPanel.containsTouch(n, n2) : ((this.mode == 1) ? this.battlePanel.containsTouch(n, n2) : super.containsTouch(n, n2));
    }

    @Override
    public int getSpan() {
        return (this.mode == 0) ? this.mainPanel.getSpan() : ((this.mode == 1) ? this.battlePanel.getSpan() : 0);
    }

    /**
     * Each call registers a new one-shot handler before sending the request byte, so the reply has
     * a receiver.
     */
    public void registerHandler() {
        try {
            GameMain.loader.registerHandler(new GameStatePacketHandler(this));
            GameMain.loader.sendByte((byte)(-40));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void start() {
        System.out.println("start");
        this.running = true;
        this.lastTick = System.currentTimeMillis();
        this.mode = 1;
    }

    /**
     * Returns to the entry panel with variant 3 and zero totals and rates, and pushes the zeros to
     * the status bar readouts.
     */
    public void reset() {
        this.running = false;
        this.mode = 0;
        this.points = 0;
        this.coins = 0;
        this.pointsPerTick = 0;
        this.coinsPerTick = 0;
        this.lastTick = 0L;
        this.lastRefresh = 0L;
        this.variant = 3;
        this.battlePanel.setMoneyValue(this.points);
        this.battlePanel.setPrestigeValue(this.coins);
        this.battlePanel.setPointValue(this.points);
        this.battlePanel.addMoneyBonus(this.pointsPerTick);
        this.battlePanel.addPointBonus(this.pointsPerTick);
        this.battlePanel.addPrestigeBonus(this.pointsPerTick);
        this.battlePanel.refreshHeight();
    }

    public int getPoints() {
        return this.points;
    }

    public int getCoins() {
        return this.coins;
    }

    public int getLevel() {
        return this.level;
    }

    public boolean isRunning() {
        return this.running;
    }
}
