/*
 * Footer of LevelUpDialog: a level heading showing old and new values above a snapping list of
 * StatRow entries, with dark translucent strips behind the rows. The dialog fills it through
 * setValues and addRow before it is painted. cur and max stay 0 until setValues is called.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import app.ui.layout.VerticalSnapList;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.graphics.ColorFilter;
import engine.GameCanvas;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class LevelPanel extends BaseView {
    final LevelUpDialog owner;
    private VerticalSnapList list;
    private Image arrowImage;
    private Font font;
    private StyledText levelLabel;
    private Image image;
    private int cur;
    private int max;

    public LevelPanel(LevelUpDialog owner) {
        this.owner = owner;
        // Reads owner.panel, so the dialog must build its ScrollPanel before this panel; the width
        // matches it.
        this.setBounds(this.anchorX, this.anchorY, this.owner.panel.getSpan(), 240, this.align);
        // The list is 40 less than this view's getY() value; the heading is drawn above the list's
        // top.
        this.list = new VerticalSnapList(this.getSpan(), this.getY() - 40);
        this.font = GameUtil.FONT_24_STYLE3;
        this.arrowImage = loadBitmap("arrow.png", 5);
        this.levelLabel = new StyledText(this.font, "等级");
        this.levelLabel.setBaseColor(16777215);

        // black row strip, made translucent for the row backgrounds
        Image shade = Image.createImage(owner.panel.getSpan(), 32);
        Graphics shadeGraphics = shade.getGraphics();
        shadeGraphics.setColor(0);
        shadeGraphics.fillRect(0, 0, shade.getWidth(), shade.getHeight());
        this.image = ColorFilter.adjustChannels(shade, 76, 0, 0, 0);
    }

    @Override
    public void handlePress(int x, int y) {
        if (this.list.containsTouch(x, y))
            this.list.handlePress(x, y);
    }

    public void addRow(StatRow statRow) {
        this.list.appendChild(statRow);
    }

    @Override
    public void paint(Graphics g) {
        this.list.setPosition(this.getDrawX(), this.getBottom(), 33);

        // Three strips at 0, 64 and 128 below the list's top, drawn before the list so the rows
        // appear over them.
        for (int i = 0; i < 3; ++i) {
            g.drawImage(this.image, this.list.getDrawX(), this.list.getTop() + i * 64, 17);
        }

        this.list.paint(g);
        this.levelLabel.setPosition(this.list.getX() + 72, this.list.getTop() - 8, 36);
        this.levelLabel.paint(g);
        g.setFont(this.font);

        // The old level, arrow and new level sit 24, 64 and 104 from the label's getLeft(). The
        // text is raised half a font height to center on the label.
        g.drawString("(" + this.cur, this.levelLabel.getLeft() + 24, this.levelLabel.getDrawY() - (this.font.getHeight() >> 1), 17);
        g.drawImage(this.arrowImage, this.levelLabel.getLeft() + 64, this.levelLabel.getDrawY(), 3);
        g.drawString(this.max + ")", this.levelLabel.getLeft() + 104, this.levelLabel.getDrawY() - (this.font.getHeight() >> 1), 17);

        // The font is set back to the canvas default so later drawing is not affected.
        g.setFont(GameCanvas.font);
    }

    @Override
    public void handleRelease(int x, int y) {
        this.list.handleRelease(x, y);
    }

    @Override
    public void handleDrag(int x, int y) {
        this.list.handleDrag(x, y);
    }

    public void setValues(int cur, int max) {
        this.cur = cur;
        this.max = max;
    }

    @Override
    protected void onDestroy() {
        if (this.list != null)
            this.list.releaseResources();
    }
}
