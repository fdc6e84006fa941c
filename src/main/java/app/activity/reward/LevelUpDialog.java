/*
 * Level-up panel that slides in from the right, lists each stat that changed, and counts up the
 * sum of all stat changes. The constructor builds a ScrollPanel one screen width beyond its
 * target, fills the level panel and counter from the InlayRequest, and starts the counter. Each
 * paint eases the panel toward baseX, and touches are ignored until it arrives. A close button is
 * added once the counter finishes, or on the first press after arrival; it advances the
 * InlayQueue.
 */
package app.activity.reward;

import app.shop.select.ScrollPanel;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.TextUtil;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;

class LevelUpDialog extends BaseView {
    private int baseX;
    private int baseY;
    ScrollPanel panel;
    private boolean scrollDone;
    private boolean closeButtonAdded;
    private DigitCounter counter;
    private LevelPanel levelPanel;
    final InlayQueue queue;

    public LevelUpDialog(InlayQueue queue, InlayRequest params, int x, int y, int align) {
        this.queue = queue;
        this.baseX = x;
        this.baseY = y;
        // Starts one screen width to the right of x, which is the slide-in distance.
        this.panel = new ScrollPanel(this.baseX + GameCanvas.screenWidth, this.baseY, 368, align);
        // Built after panel, since LevelPanel reads the panel's span.
        this.levelPanel = new LevelPanel(this);
        this.counter = new DigitCounter(this);

        this.panel.setTopWidget(new ImageWidget(loadBitmap("word_levelup_title.png", 7)));
        this.panel.setFooterWidget(this.levelPanel);
        this.panel.setSideWidget(this.counter);
        // Counting starts at construction, so it runs while the panel slides in.
        this.counter.start();

        // Bounds are set before populate, because each StatRow takes its width from this view's
        // span.
        this.setBounds(baseX, baseY, this.panel.getSpan(), this.panel.getY(), align);
        this.populate(params);
    }

    private void populate(InlayRequest params) {
        this.levelPanel.setValues(params.oldLevel, params.newLevel);

        // A row appears only for a stat whose value changed.
        if (params.oldHp != params.newHp)
            this.levelPanel.addRow(new StatRow(this, "体力", params.oldHp, params.newHp));

        if (params.oldMp != params.newMp)
            this.levelPanel.addRow(new StatRow(this, "魔力", params.oldMp, params.newMp));

        if (params.oldStrength != params.newStrength)
            this.levelPanel.addRow(new StatRow(this, "力量", params.oldStrength, params.newStrength));

        if (params.oldConstitution != params.newConstitution)
            this.levelPanel.addRow(new StatRow(this, "体质", params.oldConstitution, params.newConstitution));

        if (params.oldSpirit != params.newSpirit)
            this.levelPanel.addRow(new StatRow(this, "精神", params.oldSpirit, params.newSpirit));

        if (params.oldWisdom != params.newWisdom)
            this.levelPanel.addRow(new StatRow(this, "睿智", params.oldWisdom, params.newWisdom));

        if (params.oldAgility != params.newAgility)
            this.levelPanel.addRow(new StatRow(this, "敏捷", params.oldAgility, params.newAgility));

        if (params.oldLuck != params.newLuck)
            this.levelPanel.addRow(new StatRow(this, "幸运", params.oldLuck, params.newLuck));

        // Sum of all eight deltas, with losses subtracting. For example, HP 100 to 120, strength
        // 10 to 12 and luck 5 to 4 give 20 + 2 - 1 = 21.
        int total = 0 +
                (params.newHp - params.oldHp) +
                (params.newMp - params.oldMp) +
                (params.newStrength - params.oldStrength) +
                (params.newConstitution - params.oldConstitution) +
                (params.newSpirit - params.oldSpirit) +
                (params.newWisdom - params.oldWisdom) +
                (params.newAgility - params.oldAgility) +
                (params.newLuck - params.oldLuck);

        this.counter.setValue(total);
    }

    private void addCloseButton() {
        if (!this.closeButtonAdded) {
            this.closeButtonAdded = true;
            this.panel.addItem(new LevelCloseButton(this));
        }
    }

    @Override
    public void handlePress(int x, int y) {
        // The first press after arrival finishes the count and adds the close button instead of
        // reaching the panel; later presses go to the panel.
        if (this.scrollDone) {
            if (!this.closeButtonAdded) {
                this.counter.finishCount();
                this.addCloseButton();
            } else {
                this.panel.handlePress(x, y);
            }
        }
    }

    @Override
    public void paint(Graphics g) {
        if (!this.scrollDone) {
            int newX = TextUtil.easeTowardsBy(this.baseX, this.panel.getDrawX(), 1);
            this.panel.setPosition(newX, this.panel.getDrawY(), 3);
            // Arrival needs an exact match on baseX; after that, the easing is no longer run.
            if (this.panel.getDrawX() == this.baseX)
                this.scrollDone = true;
        }

        this.panel.paint(g);

        // When the counter finishes on its own, the close button appears; closeButtonAdded keeps
        // it to a single button.
        if (!this.closeButtonAdded && this.counter.isDone())
            this.addCloseButton();
    }

    @Override
    public void handleRelease(int x, int y) {
        if (this.scrollDone)
            this.panel.handleRelease(x, y);
    }

    @Override
    public void handleDrag(int x, int y) {
        if (this.scrollDone)
            this.panel.handleDrag(x, y);
    }

    @Override
    protected void onDestroy() {
        if (this.panel != null)
            this.panel.releaseResources();
    }
}
