/*
 * One equipment row drawn in a stretched frame. When it holds an item, it shows the item's icon, a
 * name coloured by quality with the level appended, durability text and a star row for quality;
 * when empty, it shows the slot's title. setItem builds these labels and the star row once per
 * item, clearItem drops them, and paint chooses the mode from whether an icon is present.
 * EquipSlotGroup routes items to slots by the slot type, and onDestroy releases the frame,
 * highlight and star row.
 */
package app.ui.skilltree;

import app.model.AttributeNames;
import app.model.item.EquipItem;
import app.shop.select.StarRow;
import app.ui.cell.Cell;
import app.ui.effect.Highlight;
import app.ui.layout.StretchedImageView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.shop.TextUtil;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class EquipSlot extends Cell {
    private Highlight highlight;
    private StretchedImageView slotFrame;
    private EquipItem item;
    private StyledText nameLabel;
    private String title;
    private StyledText valueLabel;
    private byte slotType;
    private StarRow gauge;
    private Image icon;

    public EquipSlot(String title, byte slotType) {
        this.title = title;
        this.slotType = slotType;
        this.slotFrame = new StretchedImageView(this.loadBitmap("rect3.png", 5), 256);
        // The highlight is sized from the frame's getSpan and getY, the same two values that give
        // the slot its bounds below: 2 pixels narrower and 6 pixels larger.
        this.highlight = new Highlight(this.slotFrame.getSpan() - 2, this.slotFrame.getY() + 6);
        this.setBounds(super.anchorX, super.anchorY, this.slotFrame.getSpan(), this.slotFrame.getY(), super.align);
    }

    /**
     * The item must be non-null because its icon and fields are read at once;
     * EquipSlotGroup.setSlotItem passes only non-null items.
     */
    public void setItem(EquipItem item) {
        this.item = item;
        this.icon = item.getIcon();
        StringBuffer text = new StringBuffer();
        text.append(item.getName());
        // A positive level follows the name as the marker text and the level in brackets, so level
        // 3 adds [3]; level 0 shows the bare name.
        if(item.getLevel() > 0) {
            text.append("¤c0c0c0");
            text.append("[" + item.getLevel() + "]");
        }

        this.nameLabel = new StyledText(GameUtil.FONT_18, text.toString());
        this.nameLabel.setBaseColor(AttributeNames.getQualityColor(item.getQuality()));
        this.valueLabel = new StyledText(GameUtil.FONT_14, TextUtil.formatHealth(item.getDurability(), item.getMaxDurability()));
        this.valueLabel.setBaseColor(16777215);
        // The previous item's star row is released before a new one replaces it, so repeated
        // setItem calls don't keep old rows.
        if(this.gauge != null) {
            this.gauge.releaseResources();
        }
        this.gauge = new StarRow(item.getQuality());
    }

    @Override
    public void paint(Graphics g) {
        this.slotFrame.setPosition(this.getX(), this.getTop(), 20);
        this.slotFrame.paint(g);
        // The highlight is drawn after the frame so it sits on top, and only while the slot is
        // selected.
        if(this.isSelected()) {
            this.highlight.setPosition(this.slotFrame.getDrawX() - 2, this.slotFrame.getDrawY() - 2, 3);
            this.highlight.paint(g);
        }

        // The icon doubles as the filled flag: setItem sets it and clearItem nulls it, so the
        // labels and star row are read only when they exist. An item whose icon is null is drawn
        // like an empty slot.
        if(this.icon != null) {
            g.drawImage(this.icon, this.slotFrame.getX() + 32, this.slotFrame.getDrawY() - 4, 3);
            this.nameLabel.setPosition(this.slotFrame.getX() + 60, this.slotFrame.getTop() + 4, 20);
            this.nameLabel.paint(g);
            this.valueLabel.setPosition(this.slotFrame.getX() + 60, this.slotFrame.getBottom() - 4, 36);
            this.valueLabel.paint(g);
            this.gauge.setPosition(this.slotFrame.getLeft() - 12, this.slotFrame.getDrawY() - 1, 10);
            this.gauge.paint(g);
        } else {
            // empty slot: show the slot's title instead
            g.setColor(9606291);
            g.setFont(GameUtil.FONT_20);
            // The title is raised 5 pixels plus half the font height from the frame's draw
            // position.
            g.drawString(this.title, this.slotFrame.getDrawX() - 1, this.slotFrame.getDrawY() - 5 - (GameUtil.FONT_20.getHeight() >> 1), 17);
            // Restores the canvas default font so that later drawing doesn't keep the title font.
            g.setFont(GameCanvas.font);
        }

    }

    public EquipItem getItem() {
        return this.item;
    }

    @Override
    public void onDestroy() {
        if(this.slotFrame != null) {
            this.slotFrame.releaseResources();
        }

        if(this.highlight != null) {
            this.highlight.releaseResources();
        }

        if(this.gauge != null) {
            this.gauge.releaseResources();
        }

    }

    public int getSlotType() {
        return this.slotType;
    }

    /**
     * valueLabel is kept, but it is painted only when icon is set, and this method clears icon.
     */
    public void clearItem() {
        this.item = null;
        this.icon = null;
        this.nameLabel = null;
        if(this.gauge != null) {
            this.gauge.releaseResources();
        }
        this.gauge = null;
    }
}
