/*
 * A pressable cell that draws a block image with an optional StarCard on top, an optional
 * check-box overlay and a selection frame. The check box exists between start and stop, so
 * setActive and isChecked only take effect in that window. The card is attached with setCard and
 * dropped with clearCard, and getItem reads the item through it. paint lays out every piece from
 * the block image's current draw position, so they all move together when the cell is pressed.
 */
package app.ui.cards;

import platform.ui.graphics.Graphics;
import app.entity.Entity;
import app.ui.effect.Highlight;
import app.ui.cell.Cell;
import app.model.item.Item;
import game.slot.Slot;
import app.ui.widget.CheckBox;
import app.ui.layout.ImageWidget;

public class BlockSlot extends Cell implements Slot, Entity
{
    private CheckBox overlay;
    private ImageWidget blockImage;
    private StarCard card;
    private Highlight selectionFrame;
    private boolean selected;

    public BlockSlot()
    {
        // The selection frame and the cell bounds are both derived from the block image's getSpan
        // and getY values, so a different image changes both.
        this.blockImage = new ImageWidget(loadBitmap("block.png", 5));
        this.selectionFrame = new Highlight(this.blockImage.getSpan() - 2, this.blockImage.getY() + 6);
        setBounds(this.anchorX, this.anchorY, this.blockImage.getSpan(), this.blockImage.getY(), this.align);
    }

    @Override
    public void start()
    {
        // The overlay exists only from start until stop. Without it, setActive does nothing
        // and isChecked returns false.
        this.overlay = new CheckBox(16, 16, 16, 16);
    }

    public void setCard(StarCard card)
    {
        this.card = card;
    }

    @Override
    public void paint(Graphics g)
    {
        // A pressed cell draws the image one pixel right and down; card, overlay and frame read
        // their positions from the image afterwards, so they shift with it.
        if (isPressed())
        {
            this.blockImage.setPosition(getX() + 1, getTop() + 1, 20);
        }
        else {
            this.blockImage.setPosition(getX(), getTop(), 20);
        }
        // Draw order sets stacking: image, then card, then overlay, with the selection frame on
        // top.
        this.blockImage.paint(g);
        if (this.card != null)
        {
            this.card.setPosition(this.blockImage.getDrawX(), this.blockImage.getDrawY(), 3);
            this.card.paint(g);
        }
        if (this.overlay != null)
        {
            this.overlay.setPosition(this.blockImage.getLeft() - 2, this.blockImage.getTop() + 2, 24);
            this.overlay.paint(g);
        }
        if (this.selected)
        {
            this.selectionFrame.setPosition(this.blockImage.getDrawX(), this.blockImage.getDrawY(), 3);
            this.selectionFrame.paint(g);
        }
    }

    @Override
    public void setActive(boolean highlight)
    {
        if (this.overlay != null)
        {
            this.overlay.setChecked(highlight);
        }
    }

    @Override
    public void stop()
    {
        this.overlay = null;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public boolean isChecked()
    {
        if (this.overlay != null)
        {
            return this.overlay.isChecked();
        }
        return false;
    }

    @Override // game.slot.Slot
    public Item getItem()
    {
        // With no card attached the slot reports a null item.
        if (this.card != null)
        {
            return this.card.getItem();
        }
        return null;
    }

    public StarCard getCard()
    {
        return this.card;
    }

    public void clearCard()
    {
        this.card = null;
    }

    public boolean hasCard()
    {
        return this.card != null;
    }

    public boolean isSelected()
    {
        return this.selected;
    }
}
