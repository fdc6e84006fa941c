/*
 * Builds a radial map menu: six menu buttons around a MapPointer knob, plus a MenuBar showing the
 * large icon and label of the entry aimed at. A press on the knob sets active; drags move the
 * knob, and updateSelection turns its angle into a button index once the knob reaches the ring.
 * Release deselects the buttons and queues the chosen one for a later paint to activate. While a
 * left or right ItemUseButton panel is set, the knob instead submits that panel. The global
 * GameUtil.statusFlag, flipped by the arrow button, hides everything but that button.
 */
package game.ui.map;

import app.item.UseItemGuard;
import app.item.backpack.BackpackScene;
import app.tutorial.GameSettings;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.listener.Interactive;
import app.ui.shop.GameUtil;
import engine.GameCanvas;
import app.ui.menu.entry.ActionMenuButton;
import app.ui.menu.entry.BagMenuButton;
import app.ui.menu.entry.DunMenuButton;
import app.ui.menu.entry.FigureMenuButton;
import app.ui.menu.entry.FriendMenuButton;
import app.ui.menu.entry.GuildMenuButton;
import app.ui.menu.entry.ItemUseButton;
import app.ui.menu.entry.MenuButtonBase;
import geometry.Trig;

import java.io.IOException;
import java.util.Vector;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class MapView extends BaseView implements Interactive {
    private byte layoutMode = 1;

    private byte ringCount = 4;
    private byte gridSize = 8;
    private byte tapLimit = 2;
    private byte offsetX;
    private byte offsetY;
    /**
     * While either panel is set, a press on the pointer only arms a drag that submits the panel on
     * release, and no menu button is chosen.
     */
    ItemUseButton leftPanel;
    ItemUseButton rightPanel;
    /**
     * Set by advanceSelection so that clearSelection deselects the cycled buttons only once after
     * the cycle stops.
     */
    private boolean stepPending;
    private byte selectedIndex;
    private byte stepCount;
    /**
     * A press beyond the rocker picks an item at once; pendingTap and the press coordinates keep
     * that pick until the finger moves more than 3 pixels, and release then skips recomputing it.
     */
    private boolean pendingTap;
    private int pressX;
    private int pressY;
    /**
     * True from a press on the pointer with no panel until release; drags are ignored while false,
     * and MapPointer returns the rocker to centre.
     */
    boolean active;
    private short angleStep;
    /**
     * Item the knob aims at, or null while the knob is inside the ring; release queues it for
     * activation.
     */
    private MenuButtonBase selectedItem;
    private MenuBar menuBar;
    private byte startAngle;
    private byte spacing = 1;
    private byte waitTicks;
    private int baseIndex;
    private byte speed;
    private byte scale = 1;

    /**
     * Rotated copy of the arrow; the toggle shows arrowImage while statusFlag is true and this one
     * otherwise.
     */
    private Image arrowFlipped = new Image(Image.rotate(loadBitmap("income_arrow.png", 5).getBitmap(), 180.0F));
    private Image arrowImage = loadBitmap("income_arrow.png", 5);
    private ImageWidget toggleButton = new ImageWidget(GameUtil
            .statusFlag ? arrowImage : arrowFlipped, 48, 48);
    private MapPointer pointer;
    public BagMenuButton pathPanel;
    private Vector itemList;
    /**
     * Items waiting for activation after release; only the first is checked and the list is
     * emptied when it fires.
     */
    private Vector pendingItems;

    public MapView(int posX, int posY, int anchor) {
        // Built first because the view's bounds and the button layout are taken from the pointer.
        pointer = new MapPointer(this, posX, posY, anchor);
        pathPanel = new BagMenuButton();

        // Insertion order below is the selection index: 0 Dun, 1 Action, 2 Guild, 3 path panel, 4
        // Figure, 5 Friend, matching MenuBar's table rows; advanceSelection and clearSelection
        // need at least six entries.
        itemList = new Vector();

        // Add menu buttons
        addItem(new DunMenuButton());
        addItem(new ActionMenuButton());
        addItem(new GuildMenuButton());
        addItem(pathPanel);
        addItem(new FigureMenuButton());
        addItem(new FriendMenuButton());

        setBounds(posX, posY, pointer.getSpan(), pointer.getY(), anchor);

        layoutItems();

        pendingItems = new Vector();
    }

    private void addItem(MenuButtonBase item) {
        itemList.addElement(item);
    }

    /**
     * Places buttons at fixed offsets from the pointer's left and top; it needs one to six items,
     * since the offset arrays hold six entries and angleStep divides by the count.
     */
    private void layoutItems() {
        int[] xOffsets = {127, 89, 12, 0, 11, 89};
        int[] yOffsets = { 49, 107, 108,  49,   3,  3};

        // Six items give 60 degrees per item.
        angleStep = (short)(360 / itemList.size());
        baseIndex = 0;
        startAngle = -120;
        speed = 10;

        int size = itemList.size();
        for (int i = 0; i < size; i++) {
            MenuButtonBase btn = (MenuButtonBase) itemList.elementAt(i);
            btn.setPosition(pointer.getX() + xOffsets[i],
                    pointer.getTop() + yOffsets[i], 20);
        }

        // With startAngle -120 and speed 10 this gives 12; offsetY is half the pointer span
        // divided by 10.
        offsetX = (byte)(-startAngle / speed);
        offsetY = (byte)(pointer.getSpan() / 2 / speed);
    }

    private void updateSelection() {
        // Calculate which menu item was selected based on angle
        int half = angleStep / 2;
        // Rounds to the nearest multiple of angleStep: with 60, angle 100 gives 100/30 = 3, then
        // (3+1)/2 = 2, Guild; angle 345 gives 11, then 6, which wraps to 0, so item 0's sector
        // covers both sides of 0 degrees.
        int index = (pointer.getAngle() / half + 1) / 2;
        if (index >= itemList.size()) {
            index = 0;
        }

        // An item is chosen only when the rocker's edge reaches half the pointer span; nearer the
        // centre the bar shows entry 6, the trail button.
        if (pointer.getDistance() + pointer.getRockerRadius() >= pointer.getSpan() / 2) {
            // Deselect all items
            int size = itemList.size();
            for (int i = 0; i < size; i++) {
                MenuButtonBase item = (MenuButtonBase) itemList.elementAt(i);
                item.setSelected(false);
            }

            // Select the calculated item
            MenuButtonBase selected = (MenuButtonBase) itemList.elementAt(index);
            selected.setSelected(true);
            selectedItem = null;
            selectedItem = (MenuButtonBase) itemList.elementAt(index);

            // Update menu bar
            if (menuBar == null) {
                // The bar is created on the first selection and reused afterwards.
                menuBar = new MenuBar(this, selectedItem, index);
            } else {
                menuBar.select(selectedItem, index);
            }
        } else {
            // Deselect all items
            int size = itemList.size();
            for (int i = 0; i < size; i++) {
                MenuButtonBase item = (MenuButtonBase) itemList.elementAt(i);
                item.setSelected(false);
            }
            selectedItem = null;

            // Update menu bar
            if (menuBar == null) {
                menuBar = new MenuBar(this, pointer.trail, 6);
            } else {
                menuBar.select(pointer.trail, 6);
            }
        }
    }

    /**
     * Called each frame from MapPointer.paint while a panel is open and not done: every third call
     * moves the highlight to the next of the six buttons, wrapping from 5 to 0.
     */
    final void advanceSelection() {
        stepPending = true;
        if (stepCount < 2) { // Increment step counter
            stepCount++;
        } else {
            stepCount = 0;
            selectedIndex++; // Increment selected index
            if (selectedIndex > 5) {
                selectedIndex = 0; // Reset if index exceeds range
            }
        }

        // Update button states
        for (int i = 0; i < 6; i++) {
            MenuButtonBase button = (MenuButtonBase)itemList.elementAt(i);
            button.setSelected(false); // Deselect all buttons

            if (i == selectedIndex) { // Select current button
                button.setSelected(true);
            }
        }
    }

    /**
     * Acts only if a cycle ran since the last clear, so calling it every frame leaves selections
     * made by dragging in place.
     */
    final void clearSelection() {
        if (stepPending) {
            stepPending = false;

            // Deselect all buttons
            for (int i = 0; i < 6; i++) {
                MenuButtonBase button = (MenuButtonBase)itemList.elementAt(i);
                button.setSelected(false);
            }
        }
    }

    @Override
    public void handlePress(int x, int y) {
        // The toggle is tested first and takes the whole press; the widget is rebuilt with the
        // arrow for the new flag value.
        if (toggleButton.containsTouch(x, y)) {
            GameUtil.statusFlag = !GameUtil.statusFlag;
            toggleButton = new ImageWidget(GameUtil.statusFlag ? arrowImage
                    : arrowFlipped, 48, 48);
        } else {
            pendingTap = false;

            // With a panel open, a press on the pointer only arms dragging, which release checks
            // before submitting.
            if (leftPanel != null || rightPanel != null) {
                // Handle panels
                if (pointer.containsTouch(x, y)) {
                    pointer.dragging = true;
                    pointer.handlePress(x, y);
                }
            } else {
                // Handle pointer
                if (pointer.containsTouch(x, y)) {
                    active = true;
                    pointer.handlePress(x, y);

                    // A press outside the rocker's radius picks the item under the finger straight
                    // from the press angle, with the same rounding as updateSelection but without
                    // the ring-edge test.
                    if (pointer.distanceTo(x, y) > pointer.getRockerRadius() &&
                            pointer.getRockerRadius() < pointer.radius) {

                        int angle = Trig.angleBetween(pointer.centerX, pointer.centerY, x, y);
                        int index = (angle / (angleStep / 2) + 1) / 2;

                        if (index >= itemList.size()) {
                            index = 0;
                        }

                        MenuButtonBase hovered = (MenuButtonBase) itemList.elementAt(index);
                        hovered.setSelected(true);

                        selectedItem = null;
                        selectedItem = (MenuButtonBase) itemList.elementAt(index);

                        // Update menu bar
                        if (menuBar == null) {
                            menuBar = new MenuBar(this, selectedItem, index);
                        } else {
                            menuBar.select(selectedItem, index);
                        }

                        // Marks the pick as a tap so that small finger jitter does not replace it.
                        pendingTap = true;
                        pressX = x;
                        pressY = y;
                    } else {
                        // A press on the rocker itself selects from the pointer's stored distance
                        // and angle, which reset leaves at zero, so the bar then shows the trail
                        // entry.
                        updateSelection();
                    }
                }
            }
        }
    }

    /**
     * Releases the previous panel's resources before replacing it; null removes the panel and
     * restores the radial menu.
     */
    public void setLeftPanel(ItemUseButton panel) {
        if (leftPanel != null) {
            leftPanel.releaseResources();
        }
        leftPanel = panel;
    }

    @Override
    public void paint(Graphics g) {
        // Everything but the toggle is drawn only while statusFlag is false.
        if (!GameUtil.statusFlag) {
            // Paint pointer
            pointer.paint(g);

            // Paint menu items
            int size = itemList.size();
            for (int i = 0; i < size; i++) {
                MenuButtonBase item = (MenuButtonBase) itemList.elementAt(i);
                item.paint(g);
            }

            // Paint menu bar
            if (menuBar != null) {
                menuBar.paint(g);
            }

            // Activate the released item one frame after it is no longer selected
            if (!pendingItems.isEmpty()) {
                MenuButtonBase item = (MenuButtonBase) pendingItems.firstElement();
                if (!item.isSelected()) {
                    // waitTicks is zeroed on release, so the first unselected frame only counts
                    // and the next one activates.
                    if (waitTicks >= 1) {
                        item.activate();
                        pendingItems.removeAllElements();
                        waitTicks = 0;
                    } else {
                        waitTicks++;
                    }
                }
            }

            // With no panel, a finished highlight cycle is cleared; with a panel, a menu press
            // still in progress is cancelled, hiding the bar and zeroing the pointer values.
            if (leftPanel == null && rightPanel == null) {
                clearSelection();
            } else if (active) {
                active = false;
                if (menuBar != null) {
                    menuBar.setDirty(false);
                }
                pointer.reset();
            }

            // Starts the backpack tutorial scene when tutorial step 1 is enabled and
            // UseItemGuard.count is 0.
            if (GameSettings.isTutorialOn() && GameSettings.isStepEnabled((byte) 1)){
                switch (UseItemGuard.count) {
                    case 0:
                        UseItemGuard.begin(new BackpackScene(this));
                        break;
                }
            }
        }

        // Paint toggle button
        toggleButton.setPosition(GameCanvas.screenWidth + 8,
                GameCanvas.screenHeight + 8, 40);
        toggleButton.paint(g);
    }

    @Override
    public void onTick() {
    }

    @Override
    public void handleRelease(int x, int y) {
        // Releases while collapsed or on the toggle are ignored, so the press state stays as it
        // was.
        if (!GameUtil.statusFlag && !toggleButton.containsTouch(x, y)) {
            if (leftPanel != null) {
                // Handle left panel release
                if (pointer.dragging && pointer.containsTouch(x, y)) {
                    // Submitting needs both the press and the release on the pointer; a release
                    // elsewhere leaves dragging set.
                    try {
                        pointer.dragging = false;
                        if (!leftPanel.hasCaijin()) {
                            leftPanel.submit();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (rightPanel == null) {
                // Handle selection
                if (!pendingTap) {
                    // Without a tap pick the final knob position decides the item; with one, the
                    // item picked at press stands.
                    updateSelection();
                }

                // Deselect all buttons
                int size = itemList.size();
                for (int i = 0; i < size; i++) {
                    MenuButtonBase item = (MenuButtonBase) itemList.elementAt(i);
                    item.setSelected(false);
                }

                // Queued, and activated by paint only after it shows unselected; releasing on the
                // pointer with nothing picked activates the trail button instead.
                if (selectedItem != null) {
                    pendingItems.addElement(selectedItem);
                    waitTicks = 0;
                } else if (active && pointer.containsTouch(x, y)) {
                    pointer.clearTrail();
                }

                // Reset
                if (menuBar != null) {
                    menuBar.setDirty(false);
                }
            } else {
                // Handle right panel
                if (pointer.dragging && pointer.containsTouch(x, y)) {
                    pointer.dragging = false;
                    if (!rightPanel.isReadyToSubmit()) {
                        rightPanel.useItems();
                    }
                }
            }

            // Each handled release ends the gesture: the knob values are zeroed and the rocker
            // shows its normal image.
            active = false;
            pendingTap = false;
            pointer.reset();
            pointer.handleRelease(x, y);
        }
    }

    public void setRightPanel(ItemUseButton panel) {
        if (rightPanel != null) {
            rightPanel.releaseResources();
        }
        rightPanel = panel;
    }

    @Override
    public void handleDrag(int x, int y) {
        // Drags count only for a menu gesture that started on the pointer with no panel open.
        if (!GameUtil.statusFlag && !toggleButton.containsTouch(x, y) &&
                leftPanel == null && rightPanel == null && active) {

            if (pendingTap) {
                // Moves of 3 pixels or less on both axes count as jitter and keep the tap pick.
                if (Math.abs(pressX - x) > 3 || Math.abs(pressY - y) > 3) {
                    pendingTap = false;
                    pointer.handleDrag(x, y);
                    updateSelection();
                }
            } else {
                pointer.handleDrag(x, y);
                updateSelection();
            }
        }
    }

    @Override
    public boolean containsTouch(int x, int y) {
        // Collapsed, only the toggle takes touches; expanded, the toggle or the view's own bounds
        // do.
        return GameUtil.statusFlag ? toggleButton.containsTouch(x, y)
                : toggleButton.containsTouch(x, y) ? true : super.containsTouch(x, y);
    }

    /**
     * Ends any gesture without a touch point, using the view's anchor as the release position.
     */
    public void resetSelection() {
        if (leftPanel != null || rightPanel != null) {
            // With a panel open, only a drag armed on the pointer is cancelled, and only if the
            // anchor lies inside the pointer.
            if (pointer.dragging && pointer.containsTouch(anchorX, anchorY)) {
                pointer.dragging = false;
            }
        } else {
            active = false;
            selectedItem = null;

            // Deselect all buttons
            int size = itemList.size();
            for (int i = 0; i < size; i++) {
                MenuButtonBase item = (MenuButtonBase) itemList.elementAt(i);
                item.setSelected(false);
            }

            if (menuBar != null) {
                menuBar.setDirty(false);
            }
        }

        pointer.reset();
        pointer.handleRelease(anchorX, anchorY);
    }

    public ItemUseButton getLeftPanel() {
        return leftPanel;
    }

    public ItemUseButton getRightPanel() {
        return rightPanel;
    }
}
