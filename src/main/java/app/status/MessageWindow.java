/*
 * Builds a popup window that lists an item's effects. A frame is placed and clamped to the screen,
 * a scroll list is cut out of it, and an ItemListLoader is given the window and the data reader.
 * setEntries turns effects into rows, puts one divider before the first effect of certain types,
 * and shrinks the window when its content is shorter. An optional ButtonRow at the bottom shares
 * the window's listener. Presses and releases go to both the buttons and the list.
 */
package app.status;

import game.command.Action;
import app.game.ProgressBar;
import app.item.effect.ItemEffect;
import app.item.effect.ItemInfoEffect;
import app.item.effect.PropertyGroupEffect;
import app.ui.layout.BaseView;
import app.ui.layout.TiledFrame;
import app.ui.layout.VerticalScrollList;
import app.ui.shop.DualTextLabel;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.widget.button.AbstractToggle;
import data.stream.DataReader;
import engine.GameCanvas;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;

public class MessageWindow extends BaseView {

    /**
     * Package-visible so ButtonRow can run it on release. When it is null, the buttons run only
     * their own activate.
     */
    Action listener;

    private final byte kindA;
    private final byte kindB;
    private final byte kindC;
    private final byte kindD;
    private final byte kindE;
    private final byte kindF;
    final Font panelStyle;
    /**
     * One flag per divider kind, so each divider is added at most once per window.
     */
    private boolean[] shownFlags;

    /**
     * The requested position and anchor are kept so the frame can be rebuilt at the same place
     * when setEntries shrinks it.
     */
    private int windowX;
    private int windowY;
    private int windowAnchor;

    private TiledFrame frame;
    private VerticalScrollList contentList;
    private PlayerRow portraitInfo;
    private ProgressBar scrollBar;
    private ButtonRow buttonBar;

    /**
     * Window without buttons. The list starts 56 below the frame's top, is 48 narrower than the
     * frame, and is 72 shorter, which leaves 16 below it.
     */
    public MessageWindow(DataReader reader, int x, int y, int anchor) {
        kindA = 0;
        kindB = 1;
        kindC = 2;
        kindD = 3;
        kindE = 4;
        kindF = 5;
        panelStyle = GameUtil.FONT_18;
        shownFlags = new boolean[6];
        windowX = x;
        windowY = y;
        windowAnchor = anchor;
        frame = new TiledFrame(loadBitmap("rect5.png", 5), x, y, 296, 420, anchor);
        // Clamping must come before the list is made, because the list copies the frame's position
        // and size.
        layoutWindow();
        contentList = new VerticalScrollList(frame.getDrawX(), frame.getTop() + 56, frame.getSpan() - 48, frame.getY() - 72, 17);
        contentList.setGap(2);
        // The scroll bar is 24 shorter than the list it follows.
        scrollBar = new ProgressBar(contentList.getY() - 24);
        setBounds(frame.getX(), frame.getTop(), frame.getSpan(), frame.getY(), 20);
        // Created last, once the frame, list, scroll bar and bounds all exist. The object itself
        // is not kept.
        new ItemListLoader(this, reader);
    }

    public MessageWindow(DataReader reader, AbstractToggle[] buttons, int x, int y, int anchor) {
        kindA = 0;
        kindB = 1;
        kindC = 2;
        kindD = 3;
        kindE = 4;
        kindF = 5;
        panelStyle = GameUtil.FONT_18;
        shownFlags = new boolean[6];
        windowX = x;
        windowY = y;
        windowAnchor = anchor;
        // The button row must exist before the list, because the list's height subtracts the row's
        // 56. With a 420 frame, that leaves 420 - 72 - 56 = 292 for the list.
        buttonBar = new ButtonRow(this, buttons);
        frame = new TiledFrame(loadBitmap("rect5.png", 5), x, y, 296, 420, anchor);
        layoutWindow();
        contentList = new VerticalScrollList(frame.getDrawX(), frame.getTop() + 56, frame.getSpan() - 48, frame.getY() - 72 - buttonBar.getY(), 17);
        contentList.setGap(2);
        scrollBar = new ProgressBar(contentList.getY() - 24);
        setBounds(frame.getX(), frame.getTop(), frame.getSpan(), frame.getY(), 20);
        new ItemListLoader(this, reader);
    }

    // Two-part descriptions are split at the fullwidth dollar sign
    private BaseView createEntry(ItemEffect effect, int width) {
        BaseView entry;
        StyledText text;
        // Cases 2 and 8 assume the description contains the separator. Only case 6 checks for it,
        // and falls back to a single styled line when it is missing.
        switch (effect.getType()) {
            case 2:
                String pair = effect.describe();
                String text1 = pair.substring(0, pair.indexOf('\uff04'));
                String text2 = pair.substring(pair.indexOf('\uff04') + 1, pair.length());
                entry = new DualTextLabel(panelStyle, text1, text2, width);
                break;
            case 3:
            case 4:
            case 5:
            case 7:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
                // All of these types become one styled text block, built with the extra argument 2
                // and given the same base colour.
                text = new StyledText(panelStyle, effect.describe(), width, 2);
                entry = text;
                text.setBaseColor(16777215);
                break;
            case 6:
                String value = effect.describe();
                if (value.indexOf('\uff04') != -1) {
                    String valueLeft = value.substring(0, value.indexOf('\uff04'));
                    String valueRight = value.substring(value.indexOf('\uff04') + 1, value.length());
                    entry = new DualTextLabel(panelStyle, valueLeft, valueRight, width);
                } else {
                    // Without a separator, a type 6 description becomes a single line with style 3
                    // and its own base and text colours.
                    text = new StyledText(panelStyle, value, width);
                    entry = text;
                    text.setStyle(3);
                    text.setBaseColor(16777215);
                    text.setTextColor(0);
                }
                break;
            case 8:
                String labelText = effect.describe();
                String labelValue = labelText.substring(0, labelText.indexOf('\uff04'));
                String labelRest = labelText.substring(labelText.indexOf('\uff04') + 1, labelText.length());
                entry = new DualTextLabel(panelStyle, labelValue, labelRest, width);
                break;
            case 9:
                // A type 9 effect must be a PropertyGroupEffect, because it is cast before being
                // passed on.
                entry = new LockableLabel(this, (PropertyGroupEffect) effect, width);
                break;
            // Unknown types return null, and setEntries leaves them out.
            default:
                entry = null;
        }

        return entry;
    }

    /**
     * Element 0 is never added to the list: it becomes the portrait row when it is an
     * ItemInfoEffect, and is skipped otherwise. Null or empty input leaves the window unchanged.
     */
    void setEntries(ItemEffect[] entries) {
        int childIndex = 0;
        if (entries != null && entries.length > 0) {
            if (entries[0] instanceof ItemInfoEffect) {
                portraitInfo = new PlayerRow(this, (ItemInfoEffect) entries[0]);
            }

            // Some entry types get a section header before their first entry
            for (int index = 1; index < entries.length; ++index) {
                // Types 6, 7, 9, 10, 14 and 17 each have their own flag. A divider is therefore
                // added only before the first effect of that type, even when effects of the same
                // type are not next to each other.
                switch (entries[index].getType()) {
                    case 6:
                        if (!shownFlags[0]) {
                            shownFlags[0] = true;
                            contentList.addChild(new DividerLine(this, contentList.getSpan(), 20));
                        }
                        break;
                    case 7:
                        if (!shownFlags[1]) {
                            shownFlags[1] = true;
                            contentList.addChild(new DividerLine(this, contentList.getSpan(), 20));
                        }
                        break;
                    case 9:
                        if (!shownFlags[2]) {
                            shownFlags[2] = true;
                            contentList.addChild(new DividerLine(this, contentList.getSpan(), 20));
                        }
                        break;
                    case 10:
                        if (!shownFlags[3]) {
                            shownFlags[3] = true;
                            contentList.addChild(new DividerLine(this, contentList.getSpan(), 20));
                        }
                        break;
                    case 14:
                        if (!shownFlags[5]) {
                            shownFlags[5] = true;
                            contentList.addChild(new DividerLine(this, contentList.getSpan(), 20));
                        }
                        break;
                    case 17:
                        if (!shownFlags[4]) {
                            shownFlags[4] = true;
                            contentList.addChild(new DividerLine(this, contentList.getSpan(), 20));
                        }
                        break;
                    default:
                        break;
                }

                // Each row is as wide as the list.
                BaseView entry = createEntry(entries[index], contentList.getSpan());
                if (entry != null) {
                    contentList.addChild(entry);
                }
            }

            int contentHeight = contentList.getContentHeight();
            // The height needed is the portrait height (0 without one) plus the content plus 64,
            // plus the button row if there is one. For example, no portrait, no buttons and 200 of
            // content gives 264, which is below the initial 420, so the window shrinks to 264.
            int totalHeight = (portraitInfo == null ? 0 : portraitInfo.getY()) + contentHeight + 64;
            if (buttonBar != null) {
                totalHeight += buttonBar.getY();
            }

            // Shrink the window to fit its content, but not below 160
            if (totalHeight < getY()) {
                // For example, 50 of content gives 114, which is raised to 160. The window never
                // grows here; content taller than the list overflows and shows the scroll bar.
                int newHeight = totalHeight < 160 ? 160 : totalHeight;
                int width = frame.getSpan();
                if (frame != null) {
                    frame.releaseResources();
                }

                // The frame is rebuilt from the stored request rather than the clamped position,
                // so layoutWindow clamps the new frame again. The width stays the same.
                frame = new TiledFrame(loadBitmap("rect5.png", 5), windowX, windowY, width, newHeight, windowAnchor);
                layoutWindow();
                // The new list repeats the constructor's geometry, subtracting the button row's
                // height only when there is a button row.
                VerticalScrollList newList = new VerticalScrollList(frame.getDrawX(), frame.getTop() + 56, frame.getSpan() - 48, frame.getY() - 72 - (buttonBar == null ? 0 : buttonBar.getY()), 17);
                int count = contentList.getChildCount();

                // Existing rows, dividers included, are moved into the new list in their order
                // instead of being rebuilt.
                for (childIndex = 0; childIndex < count; ++childIndex) {
                    newList.addChild(contentList.getChild(childIndex));
                }

                contentList = null;
                contentList = newList;
                contentList.setGap(2);
                scrollBar.releaseResources();
                // The scroll bar has to be replaced, because its length came from the old list's
                // height.
                scrollBar = new ProgressBar(contentList.getY() - 24);
                // The bounds follow the new frame, so touch tests and the button row, placed from
                // getBottom() in paint, use the smaller size.
                setBounds(frame.getX(), frame.getTop(), frame.getSpan(), frame.getY(), 20);
            }

        }
    }

    // Keeps the frame at least 8 pixels inside the screen
    private void layoutWindow() {
        if (frame.getX() < 8) {
            frame.setLeft(8);
        }

        if (frame.getTop() < 8) {
            frame.setTop(8);
        }

        if (frame.getLeft() > GameCanvas.screenWidth - 8) {
            frame.setRight(GameCanvas.screenWidth - 8);
        }

        if (frame.getBottom() > GameCanvas.screenHeight - 8) {
            frame.setBottom(GameCanvas.screenHeight - 8);
        }

    }

    @Override
    public void handlePress(int x, int y) {
        // A press goes to the button row when it hits the row, and to the list every time.
        if (buttonBar != null && buttonBar.containsTouch(x, y)) {
            buttonBar.handlePress(x, y);
        }

        contentList.handlePress(x, y);
    }

    public void setListener(Action listener) {
        this.listener = listener;
    }

    @Override
    public void paint(Graphics g) {
        frame.paint(g);
        if (portraitInfo != null) {
            // The portrait row is placed again at the frame's top on every paint, so it follows
            // the frame after a shrink.
            portraitInfo.setPosition(frame.getDrawX(), frame.getTop(), 17);
            portraitInfo.paint(g);
        }

        contentList.paint(g);
        // The scroll bar is drawn only while the content overflows the list. It is given the list
        // and first-row positions, the content and visible heights, and the scroll offset on every
        // paint.
        if (contentList.isOverflowing()) {
            scrollBar.setPosition(contentList.getLeft() + 6, contentList.getDrawY(), 6);
            scrollBar.updateBar(contentList.getTop(), contentList.getFirstChild().getTop(), contentList.getContentHeight(), contentList.getY(), contentList.getScrollOffset());
            scrollBar.paint(g);
        }

        if (buttonBar != null) {
            // Placed 8 pixels above the window's bottom edge, at the window's draw X.
            buttonBar.setPosition(getDrawX(), getBottom() - 8, 33);
            buttonBar.paint(g);
        }

    }

    @Override
    public void handleRelease(int x, int y) {
        // The release reaches the button row even when the finger is outside it, so any selected
        // button is always cleared.
        if (buttonBar != null) {
            buttonBar.handleRelease(x, y);
        }

        contentList.handleRelease(x, y);
    }

    @Override
    public void handleDrag(int x, int y) {
        contentList.handleDrag(x, y);
        // startTimer is called on each drag while the list reports that it is being touched.
        if (contentList.isTouched()) {
            scrollBar.startTimer();
        }

    }

    @Override
    protected void onDestroy() {
        if (frame != null) {
            frame.releaseResources();
        }

        if (contentList != null) {
            contentList.releaseResources();
        }

        if (portraitInfo != null) {
            portraitInfo.releaseResources();
        }

        if (scrollBar != null) {
            scrollBar.releaseResources();
        }

    }
}
