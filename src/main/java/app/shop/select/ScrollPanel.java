/*
 * Panel made of a FramedPanel background, a shaded band across its upper part, a row of toggles in
 * that band, and up to four optional child views placed around it. paint repositions every part
 * from the background outwards on each call, so the children need no fixed coordinates. A press
 * goes only to the first child that contains it, checked in the order item row, top, side, trail,
 * footer. Release and drag go to every child that is set, which lets each one clear its own
 * pressed state.
 */
package app.shop.select;

import app.ui.layout.BaseView;
import app.ui.layout.ColorBlock;
import app.ui.layout.ImageWidget;
import app.ui.widget.button.AbstractToggle;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class ScrollPanel extends BaseView {

    private FramedPanel background;
    /**
     * Set only through setLeftWidget or setSideWidget. Whether it exists decides where the footer
     * is centred.
     */
    private ImageWidget stripImage;
    private BaseView topWidget;
    private BaseView footerWidget;
    private BaseView sideWidget;
    private BaseView trailWidget;
    /**
     * A band 48 high across the background's full span, drawn behind the item row and the top
     * widget.
     */
    private ColorBlock shade;
    private ItemRow itemRow;

    public ScrollPanel(int width) {
        // Delegates to the four-argument constructor at position 0,0 with 20 as the anchor.
        this(0, 0, width, 20);
    }

    public ScrollPanel(int width, int height) {
        this(0, 0, width, height, 20);
    }

    public ScrollPanel(int x, int y,
                       int width, int anchor) {
        background = new FramedPanel(width);
        shade = new ColorBlock(background.getSpan(), 48, 0xe5000000);
        // The row takes its height from the shade so that its items fit in the band.
        itemRow = new ItemRow(this, shade.getY());
        this.setBounds(x, y, this.background.getSpan(), this.background.getY(), anchor);
    }

    public ScrollPanel(int x, int y,
                       int width, int height, int anchor) {
        background = new FramedPanel(width, height);
        shade = new ColorBlock(background.getSpan(), 48, 0xe5000000);
        itemRow = new ItemRow(this, shade.getY());
        this.setBounds(x, y, this.background.getSpan(), this.background.getY(), anchor);
    }

    public ScrollPanel(Image tileImage, int width) {
        this(tileImage, 0, 0, width, 20);
    }

    public ScrollPanel(Image tileImage,
                       int x, int y, int width, int anchor) {
        background = new FramedPanel(tileImage, width);
        shade = new ColorBlock(background.getSpan(), 48, 0xe5000000);
        itemRow = new ItemRow(this, shade.getY());
        this.setBounds(x, y, this.background.getSpan(), this.background.getY(), anchor);
    }

    @Override
    public void handlePress(int x, int y) {
        // Only the first matching child gets the press, so an overlapping child earlier in this
        // order wins.
        if (itemRow != null && itemRow.containsTouch(x, y)) {
            itemRow.handlePress(x, y);
        } else if (topWidget != null && topWidget.containsTouch(x, y)) {
            topWidget.handlePress(x, y);
        } else if (sideWidget != null && sideWidget.containsTouch(x, y)) {
            sideWidget.handlePress(x, y);
        } else if (trailWidget != null && trailWidget.containsTouch(x, y)) {
            trailWidget.handlePress(x, y);
        } else if (footerWidget != null && footerWidget.containsTouch(x, y)) {
            footerWidget.handlePress(x, y);
        }
    }

    public void addItem(AbstractToggle frameButton) {
        itemRow.addItem(frameButton);
    }

    public void setFooterWidget(BaseView labelArea) {
        this.footerWidget = labelArea;
    }

    /**
     * Takes the strip image from the caller, whereas setSideWidget loads strip7.png. Both replace
     * any side widget set earlier.
     */
    public void setLeftWidget(BaseView panel, Image line) {
        stripImage = new ImageWidget(line);
        sideWidget = panel;
    }

    @Override
    public void paint(Graphics target) {
        background.setPosition(getDrawX(), getDrawY(), 3);
        this.background.paint(target);
        // The shade starts 24 below the background's top.
        shade.setPosition(background.getX(), background.getTop() + 24,
                20);
        shade.paint(target);
        // The row is aligned 24 inside the shade's getLeft() edge, and the top widget 24 inside
        // the opposite getX() edge.
        itemRow.setPosition(shade.getLeft() - 24,
                shade.getDrawY(), 10);
        itemRow.paint(target);
        if (topWidget != null) {
            topWidget.setPosition(shade.getX() + 24,
                    shade.getDrawY(), 6);
            topWidget.paint(target);
        }
        if (sideWidget != null) {
            // The side widget is centred on the strip, which sits 8 above the background's bottom.
            stripImage.setPosition(background.getLeft(),
                    background.getBottom() - 8, 40);
            this.stripImage.paint(target);
            sideWidget.setPosition(stripImage.getDrawX(),
                    stripImage.getDrawY(), 3);
            sideWidget.paint(target);
        }
        if (footerWidget != null) {
            // centre vertically between the shade and the strip (or the panel bottom)
            BaseView bar = footerWidget;
            int x = background.getDrawX();
            int y = shade.getBottom();
            int pivot = stripImage != null ? stripImage.getTop()
                    : background.getBottom();
            // For example, with the shade's bottom at 100 and the strip's top at 200, the gap is
            // 100, halved to 50, so the footer is placed at y 150.
            int height = pivot - this.shade.getBottom();
            height >>= 1;
            bar.setPosition(x, y + height, 3);
            footerWidget.paint(target);
        }
        if (trailWidget != null) {
            trailWidget.setPosition(getX() + 24,
                    background.getBottom() - 8, 36);
            this.trailWidget.paint(target);
        }
    }

    public void setImage(Image image) {
        background.setDivider(image);
    }

    @Override
    public void handleRelease(int x, int y) {
        // Every child sees the release, not just the one that was pressed, so each can clear a
        // selection made earlier.
        if (itemRow != null) {
            itemRow.handleRelease(x, y);
        }
        if (footerWidget != null) {
            footerWidget.handleRelease(x, y);
        }
        if (topWidget != null) {
            topWidget.handleRelease(x, y);
        }
        if (sideWidget != null) {
            sideWidget.handleRelease(x, y);
        }
        if (trailWidget != null) {
            trailWidget.handleRelease(x, y);
        }
    }

    public void removeItem(AbstractToggle frameButton) {
        itemRow.removeItem(frameButton);
    }

    public void setTrailWidget(BaseView actionButton) {
        trailWidget = actionButton;
    }

    /**
     * Builds the new background from the panel's current getSpan() and getY() and replaces the
     * shade to match. The item row and the children are kept.
     */
    public void replaceBackground(Image tileImage) {
        if (background != null) {
            background.releaseResources();
            this.background = null;
        }
        background = new FramedPanel(tileImage, this.getSpan(), this.getY());
        if (shade != null) {
            shade.releaseResources();
        }
        shade = new ColorBlock(background.getSpan(), 48, 0xe5000000);
    }

    @Override
    public void handleDrag(int x, int y) {
        if (itemRow != null) {
            itemRow.handleDrag(x, y);
        }
        if (footerWidget != null) {
            footerWidget.handleDrag(x, y);
        }
        if (topWidget != null) {
            topWidget.handleDrag(x, y);
        }
        if (sideWidget != null) {
            sideWidget.handleDrag(x, y);
        }
        if (trailWidget != null) {
            trailWidget.handleDrag(x, y);
        }
    }

    public void setSideWidget(BaseView stripButton) {
        // Loads a new strip image on every call.
        stripImage = new ImageWidget(loadBitmap("strip7.png", 5));
        sideWidget = stripButton;
    }

    public void setTopWidget(BaseView titleBar) {
        topWidget = titleBar;
    }

    public void clearItems() {
        // Only drops the toggles from the row; they are not released here.
        this.itemRow.clear();
    }

    @Override
    protected void onDestroy() {
        if (stripImage != null) {
            stripImage.releaseResources();
        }
        if (background != null) {
            background.releaseResources();
        }
        if (shade != null) {
            shade.releaseResources();
        }
        if (itemRow != null) {
            itemRow.releaseResources();
        }
        if (topWidget != null) {
            topWidget.releaseResources();
        }
        if (footerWidget != null) {
            footerWidget.releaseResources();
        }
        if (sideWidget != null) {
            sideWidget.releaseResources();
        }
        if (trailWidget != null) {
            trailWidget.releaseResources();
        }
        // Requests a garbage collection once all parts have been released.
        System.gc();
    }

}
