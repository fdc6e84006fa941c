/*
 * A 560-wide panel for guild rankings: a tiled header frame carrying five column icons, a divider
 * line under it, a scroll list that accepts only GuildRow entries, and a progress bar reflecting
 * the scroll position. Presses are forwarded only when inside the list; releases and drags always
 * are. The bar is refreshed from the list's top, first child, content height and scroll offset on
 * each paint, and its timer restarts while a drag keeps the list touched.
 */
package app.ui.rank;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import game.ui.table.GuildRow;
import game.ui.table.TableRow;
import app.ui.tiles.TiledBar;
import app.game.ProgressBar;
import app.ui.layout.ImageWidget;
import app.ui.layout.VerticalScrollList;

public class GuildRankPanel extends WordRankPanelBase
{
    /**
     * Indexed together with rankXPositions in paint, so the two arrays must stay the same length.
     */
    private final String[] rankImageNames = {"word_rank_1.png", "word_rank_2.png", "word_rank_3.png", "word_rank_7.png", "word_rank_4.png"};
    private final int[] rankXPositions = {48, 136, 256, 384, 504};
    private TiledBar rectFrame;
    private ImageWidget lineImage;
    private ImageWidget[] rankIcons;
    private VerticalScrollList rankList;
    private ProgressBar meter;

    public GuildRankPanel(int height)
    {
        setBounds(this.anchorX, this.anchorY, 560, height, this.align);
        this.rectFrame = new TiledBar(loadBitmap("rect9.png", 5), getSpan());
        this.lineImage = new ImageWidget(loadBitmap("line9.png", 5));
        this.rankIcons = new ImageWidget[this.rankImageNames.length];
        for (int i = 0; i < this.rankIcons.length; i++)
        {
            this.rankIcons[i] = new ImageWidget(loadBitmap(this.rankImageNames[i], 7));
        }
        this.rankList = new VerticalScrollList(getSpan(), getY() - 40);
        this.rankList.setGap(4);
        // Bar length is the list's getY value times 6, divided by 7 in integer arithmetic: 350
        // gives 300.
        this.meter = new ProgressBar((this.rankList.getY() * 6) / 7);
    }

    @Override
    public void handlePress(int touchX, int touchY)
    {
        if (this.rankList.containsTouch(touchX, touchY))
        {
            this.rankList.handlePress(touchX, touchY);
        }
    }

    public void addEntry(TableRow entry)
    {
        // Any non-GuildRow entry is ignored without notice.
        if (entry instanceof GuildRow)
        {
            this.rankList.addChild(entry);
        }
    }

    @Override
    public void paint(Graphics g)
    {
        this.rectFrame.setPosition(getDrawX(), getTop(), 17);
        this.rectFrame.paint(g);
        this.lineImage.setPosition(this.rectFrame.getDrawX(), this.rectFrame.getBottom(), 33);
        this.lineImage.paint(g);
        for (int i = 0; i < this.rankIcons.length; i++)
        {
            this.rankIcons[i].setPosition(this.rectFrame.getX() + this.rankXPositions[i], this.rectFrame.getDrawY(), 3);
            this.rankIcons[i].paint(g);
        }
        this.rankList.setPosition(getDrawX(), this.rectFrame.getBottom() + 8, 17);
        this.rankList.paint(g);
        // No bar for an empty list, because updateBar needs the first child's top.
        if (!this.rankList.isEmpty())
        {
            this.meter.setPosition(this.rankList.getLeft() + 8, this.rankList.getDrawY(), 6);
            this.meter.updateBar(this.rankList.getTop(), this.rankList.getFirstChild().getTop(), this.rankList.getContentHeight(), this.rankList.getY(), this.rankList.getScrollOffset());
            this.meter.paint(g);
        }
    }

    @Override
    public void handleRelease(int touchX, int touchY)
    {
        this.rankList.handleRelease(touchX, touchY);
    }

    @Override
    public void handleDrag(int touchX, int touchY)
    {
        this.rankList.handleDrag(touchX, touchY);
        if (this.rankList.isTouched())
        {
            this.meter.startTimer();
        }
    }

    public int[] getRankXPositions()
    {
        // Hands out the field itself, so writes by the caller shift the icons on the next paint.
        return this.rankXPositions;
    }

    public Image getTypeIcon()
    {
        // A fresh loadBitmap call each time it is asked for.
        return loadBitmap("word_rank_type_2.png", 7);
    }
}
