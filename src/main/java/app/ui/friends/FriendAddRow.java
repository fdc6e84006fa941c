/*
 * Draws the header row centred in a wider box. The width is the header's span plus labelWidth plus
 * 24, so header and labelWidth must be set first, which FriendPanel.setFriend does.
 */
package app.ui.friends;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

public class FriendAddRow extends BaseView
{
    final FriendPanel panel;
    
    public FriendAddRow(final FriendPanel panel) {
        this.panel = panel;
        this.setBounds(this.anchorX, this.anchorY, panel.header.getSpan() + panel.labelWidth + 24, panel.headerRow.getY(), 20);
    }
    
    @Override
    public void paint(final Graphics graphics) {
        this.panel.headerRow.setPosition(this.getDrawX(), this.getDrawY(), 3);
        this.panel.headerRow.paint(graphics);
    }
}
