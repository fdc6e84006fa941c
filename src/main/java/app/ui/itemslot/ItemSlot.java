/*
 * Draws one inventory cell for an item, with every part laid out relative to a frame that always
 * exists. setItem builds the per-item widgets: name, optional count with its backdrop, level
 * badge, bar and optional lock. start and stop create and drop a check box, and selection and
 * checked state go through it. While no check box exists, setActive does nothing and isChecked
 * returns false. Before the first setItem only the frame and the check box draw.
 */
package app.ui.itemslot;

import app.bag.ItemHolder;
import app.ui.cell.Cell;
import app.model.item.Item;
import app.ui.digits.PercentDigitText;
import app.ui.layout.ImageWidget;
import app.ui.widget.PropBlock;
import app.ui.widget.CheckBox;
import game.ui.badge.LevelFiveBadge;
import game.ui.hud.ColorBar;
import game.slot.Slot;
import game.ui.hud.PropShadow;
import platform.ui.graphics.Graphics;

public class ItemSlot extends Cell implements ItemHolder, Slot {
    private PropBlock frame;
    private PropShadow nameText;
    private PercentDigitText countText;
    private ImageWidget background;
    private LevelFiveBadge valueText;
    private ColorBar itemIcon;
    /**
     * Exists only between start and stop; setActive and isChecked depend on it.
     */
    private CheckBox extraIcon;
    private ImageWidget lockIcon;
    private Item item;

    public ItemSlot() {
        this.frame = new PropBlock();
        // Bounds are taken from the freshly built frame, before any setPosition call on it.
        setBounds(anchorX, anchorY, this.frame.getSpan(), this.frame.getY(), align);
    }

    @Override
    public void start() {
        this.extraIcon = new CheckBox();
    }

    @Override
    public void setItem(Item item) {
        // The item must be non-null; it is dereferenced right away for its icon.
        this.item = item;
        this.background = new ImageWidget(this.loadBitmap("rect10.png", 5));
        this.nameText = new PropShadow(item.getIcon());
        // Reset on each bind so a previous item's count cannot linger; the text appears only for
        // type other than 7 and a count above 1, so a count of 5 shows "5" and a count of 1 shows
        // nothing.
        this.countText = null;
        if (item.getType() != 7 && item.getCount() > 1) {
            this.countText = new PercentDigitText(String.valueOf(item.getCount()));
        }
        this.valueText = new LevelFiveBadge();
        this.valueText.setText(String.valueOf(item.getLevel()));
        this.itemIcon = new ColorBar(item);
        // Also reset on each bind; only bound items get the lock image.
        this.lockIcon = null;
        if (item.isBound()) {
            this.lockIcon = new ImageWidget(this.loadBitmap("lock.png", 5));
        }
    }

    @Override
    public void paint(Graphics graphics) {
        // A selected cell shifts the frame by one pixel right and down, and every later part
        // follows because it is placed from the frame.
        if (this.isSelected()) {
            this.frame.setPosition(this.getDrawX() + 0x01, this.getDrawY() + 0x01, 0x03);
        } else {
            this.frame.setPosition(this.getDrawX(), this.getDrawY(), 0x03);
        }
        this.frame.paint(graphics);
        if (this.nameText != null) {
            this.nameText.setPosition(this.frame.getDrawX(), this.frame.getDrawY() + 0x08, 0x03);
            this.nameText.paint(graphics);
            // The backdrop is drawn only together with the count, at the name widget's bottom-left
            // corner, and the count text is then placed on the backdrop's draw point.
            if (this.countText != null && this.background != null) {
                this.background.setPosition(this.nameText.getLeft(), this.nameText.getBottom(), 0x28);
                this.background.paint(graphics);
                this.countText.setPosition(this.background.getDrawX(), this.background.getDrawY(),0x03);
                this.countText.paint(graphics);
            }
            if (this.valueText != null) {
                this.valueText.setPosition(this.frame.getX() + 0x08, this.frame.getTop() + 0x06, 0x14);
                this.valueText.paint(graphics);
            }
        }
        if (this.itemIcon != null) {
            this.itemIcon.setPosition(this.frame.getDrawX(), this.frame.getBottom() - 0x04, 0x21);
            this.itemIcon.paint(graphics);
        }
        if (this.extraIcon != null) {
            this.extraIcon.setPosition(this.frame.getLeft() - 0x02, this.frame.getTop() + 0x02, 0x18);
            this.extraIcon.paint(graphics);
        }
        if (this.lockIcon != null) {
            this.lockIcon.setPosition(this.frame.getX() + 0x08, this.frame.getTop() + 0x18, 0x14);
            this.lockIcon.paint(graphics);
        }
    }


    @Override
    public void setActive(boolean checked) {
        if (this.extraIcon != null)
            this.extraIcon.setChecked(checked);
    }

    @Override
    public void stop() {
        this.extraIcon = null;
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection is mirrored onto the bar widget when one has been built.
        super.setSelected(selected);
        if (this.itemIcon != null)
            this.itemIcon.setHighlight(selected);
    }

    @Override
    public boolean isChecked() {
        return this.extraIcon != null ? this.extraIcon.isChecked() : false;
    }


    @Override
    public Item getItem() {
        return this.item;
    }

    @Override
    protected void onDestroy() {
        // Releases the name, level and frame widgets.
        if (this.nameText != null) {
            this.nameText.releaseResources();
        }
        if (this.valueText != null) {
            this.valueText.releaseResources();
        }
        if (this.frame != null) {
            this.frame.releaseResources();
        }
    }
}
