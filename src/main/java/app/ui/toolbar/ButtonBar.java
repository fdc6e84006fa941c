/*
 * Common base for the chat toolbar buttons. The constructor loads two frame images, asks the
 * subclass for its icon and pressed icon, and sizes the button to the back image. paint layers the
 * frame, then the back image when active, then the icon.
 */
package app.ui.toolbar;

import app.ui.widget.button.AbstractToggle;
import game.chat.ChatMessageList;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * Chat toolbar toggle bound to a ChatMessageList. Subclasses supply the icon and the action. The
 * highlight comes from active, which is kept apart from the toggle's own selection.
 */
public abstract class ButtonBar extends AbstractToggle {
    private Image rectImage;
    private Image rectBackImage;
    private Image iconImage;
    private boolean active;
    protected ChatMessageList owner;
    private Image extraImage;
    
    /**
     * The two abstract factory methods run here, before subclass constructors finish; the
     * subclasses shown only load bitmaps or return null.
     */
    public ButtonBar(final ChatMessageList owner) {
        this.owner = owner;
        this.rectImage = this.loadBitmap("button_rect.png", 30);
        this.rectBackImage = this.loadBitmap("button_rect_back.png", 30);
        this.iconImage = this.createIcon();
        // extraImage holds the pressed icon, and every subclass shown returns null for it.
        this.extraImage = this.createPressedIcon();
        // The back image's width and height set the bounds, and rectImage is drawn at the same
        // point.
        this.setBounds(this.anchorX, this.anchorY, this.rectBackImage.getWidth(), this.rectBackImage.getHeight(), this.align);
    }
    
    @Override
    public void paint(final Graphics graphics) {
        // When active the order is rect, back, icon; when inactive the back image is skipped.
        if (this.active) {
            graphics.drawImage(this.rectImage, this.getDrawX(), this.getDrawY(), 3);
            graphics.drawImage(this.rectBackImage, this.getDrawX(), this.getDrawY(), 3);
            graphics.drawImage(this.iconImage, this.getDrawX(), this.getDrawY(), 3);
        }
        else {
            graphics.drawImage(this.rectImage, this.getDrawX(), this.getDrawY(), 3);
            graphics.drawImage(this.iconImage, this.getDrawX(), this.getDrawY(), 3);
        }
    }
    
    public void setActive(final boolean active) {
        this.active = active;
    }
    
    /**
     * Returns active, not the toggle's selection from isSelected.
     */
    public boolean getSelected() {
        return this.active;
    }
    
    /**
     * Returns the chat list's channel mask, not a count of items.
     */
    public int getCount() {
        return this.owner.getChannelMask();
    }
    
    protected abstract Image createIcon();
    
    protected abstract Image createPressedIcon();
}
