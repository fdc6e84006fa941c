/*
 * Draws the friend's head icon with the name text to its right. The width is the head's span plus
 * the text's span plus 16. The text is placed 16 pixels in from the head's left edge and 2 below
 * its draw y.
 */
package app.ui.friends;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

public class FriendHeaderRow extends BaseView
{
    final FriendPanel panel;
    
    public FriendHeaderRow(final FriendPanel panel) {
        this.panel = panel;
        this.setBounds(this.anchorX, this.anchorY, panel.header.getSpan() + panel.nameText.getSpan() + 16, panel.nameText.getY(), 20);
    }
    
    @Override
    public void paint(final Graphics graphics) {
        this.panel.header.setPosition(this.getX(), this.getTop(), 20);
        this.panel.header.paint(graphics);
        this.panel.nameText.setPosition(this.panel.header.getLeft() + 16, this.panel.header.getDrawY() + 2, 6);
        this.panel.nameText.paint(graphics);
    }
}
