/*
 * Renders an Item as a card. The constructor picks the star or crown icon from the star count and
 * loads a lock icon only for bound items. paint then layers the effect frame, a count label, the
 * stars, the lock and, after setBadgeShown(true), a coloured name badge. getItem hands back the
 * same Item, so the card can serve as a Slot.
 */
package app.ui.cards;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import engine.GameCanvas;
import app.ui.cell.Cell;
import app.model.AttributeNames;
import app.model.item.Item;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import game.slot.Slot;
import game.ui.hud.EffectList;
import app.ui.digits.XDigitText;
import app.ui.layout.ImageWidget;

/**
 * A fixed 64x64 item card showing the effect frame, count, stars, lock and an optional name badge.
 */
public class StarCard extends Cell implements Slot
{
    private StyledText badge;
    private EffectList frame;
    private XDigitText label;
    private Item data;
    private Image shadowImage;
    private Image starIcon;
    private ImageWidget lockIcon;
    /**
     * No method here changes it, so stars are drawn whenever the item has at least one.
     */
    private boolean showStars = true;

    public StarCard(Item data)
    {
        this.data = data;
        this.label = new XDigitText();
        this.frame = new EffectList(data.getIcon());
        // Below 6 stars the plain star is repeated once per star; at 6 or more a single crown
        // image replaces the row.
        if (data.getStars() < 6)
        {
            this.starIcon = loadBitmap("star.png", 5);
        }
        else {
            this.starIcon = loadBitmap("icon_imperialcrown.png", 6);
        }
        this.shadowImage = loadBitmap("title_shadow.png", 5);
        if (data.isBound())
        {
            this.lockIcon = new ImageWidget(loadBitmap("lock.png", 5));
        }
        setBounds(this.anchorX, this.anchorY, 64, 64, this.align);
    }

    public void init()
    {
    }

    @Override
    public void paint(Graphics g)
    {
        this.frame.setPosition(getDrawX(), getDrawY(), 3);
        this.frame.paint(g);
        // The count appears only above 1: a count of 5 draws "x5" over the shadow, while 0 or 1
        // draws nothing.
        if (this.data.getCount() > 1)
        {
            GameCanvas.textBundle.draw(g, this.shadowImage, getLeft() - this.shadowImage.getWidth(), (getBottom() - this.shadowImage.getHeight()) - 2, 1);
            this.label.setTextAt("x" + this.data.getCount(), getLeft() - 4, getBottom() - 6, 40);
            this.label.paint(g);
        }
        if (this.showStars && this.data.getStars() > 0)
        {
            g.drawImage(this.shadowImage, getX() + 1, getTop() + 4, 20);
            if (this.data.getStars() < 6)
            {
                for (int i = 0; i < this.data.getStars(); i++)
                {
                    // Stars run left to right by icon width: with 3 stars and a 10-pixel icon they
                    // start at getX()+3, +13 and +23.
                    g.drawImage(this.starIcon, getX() + 3 + (this.starIcon.getWidth() * i), getTop() + 6, 20);
                }
            }
            else {
                g.drawImage(this.starIcon, getX() + 3, getTop() + 6, 20);
            }
        }
        if (this.lockIcon != null)
        {
            // With a badge drawn along the bottom, the lock is placed at getTop()+24 instead of at
            // the bottom edge.
            if (this.badge != null)
            {
                this.lockIcon.setPosition(getX() + 4, getTop() + 24, 20);
            }
            else {
                this.lockIcon.setPosition(getX() + 4, getBottom() - 4, 36);
            }
            this.lockIcon.paint(g);
        }
        if (this.badge != null)
        {
            this.badge.setPosition(getDrawX(), getBottom(), 33);
            this.badge.paint(g);
        }
    }

    public void setHighlighted(boolean highlight)
    {
    }

    public void release()
    {
    }

    public void setBadgeShown(boolean show)
    {
        if (this.data != null)
        {
            // Each call with true builds a fresh badge tinted by the quality colour for the item's
            // star count; false removes it, and a null item leaves the badge as it was.
            if (show)
            {
                // Names of ten or more characters get the smaller font.
                if (this.data.getName().length() < 10)
                {
                    this.badge = new StyledText(GameUtil.FONT_14, this.data.getName());
                }
                else {
                    this.badge = new StyledText(GameUtil.FONT_12, this.data.getName());
                }
                this.badge.setBaseColor(AttributeNames.getQualityColor(this.data.getStars()));
                return;
            }
            this.badge = null;
        }
    }

    public boolean isChecked()
    {
        return false;
    }

    @Override // game.slot.Slot
    public Item getItem()
    {
        return this.data;
    }
}
