/*
 * Lays out the row of action buttons under a friend's header: addRow first, then transfer and
 * talk, and for type 1 entries the friend and ping buttons. The constructor fixes the bar's width
 * as the sum of the spans of the parts it will draw. paint places each part against the left edge
 * of the one before it, so the constructor and paint must pick the same set of buttons. Every part
 * belongs to the FriendPanel, which must build addRow before this bar.
 */
package app.ui.friends;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

public class FriendActionBar extends BaseView
{
    final FriendPanel panel;
    // 0: the friend button is shown, 1: it is left out
    private byte mode;
    
    /**
     * The width depends on type and, for type 1, on whether the chat session knows the name; for a
     * type other than 0 or 1 no bounds are set and paint draws only addRow.
     */
    public FriendActionBar(final FriendPanel panel) {
        this.panel = panel;
        if (panel.owner.type == 0) {
            this.setBounds(this.anchorX, this.anchorY, panel.addRow.getSpan() + panel.transferButton.getSpan() + panel.talkButton.getSpan(), panel.transferButton.getY(), 20);
        }
        else if (panel.owner.type == 1) {
            // chatSession is created only by FriendEntry.show for type 1, so a bar built before
            // show takes the else branch: the friend button's span is counted and mode keeps its
            // default 0.
            if (panel.owner.chatSession != null) {
                // A name the session cannot look up gets the friend button (mode 0); a name it
                // finds leaves the button out (mode 1), and the width drops by friendButton's
                // span.
                if (panel.owner.chatSession.lookup(panel.owner.name) == null) {
                    System.out.println("读取名字 null " + panel.owner.name);
                    this.mode = 0;
                    this.setBounds(this.anchorX, this.anchorY, panel.addRow.getSpan() + panel.transferButton.getSpan() + panel.talkButton.getSpan() + panel.friendButton.getSpan() + panel.pingButton.getSpan(), panel.transferButton.getY(), 20);
                }
                else {
                    this.mode = 1;
                    this.setBounds(this.anchorX, this.anchorY, panel.addRow.getSpan() + panel.transferButton.getSpan() + panel.talkButton.getSpan() + panel.pingButton.getSpan(), panel.transferButton.getY(), 20);
                }
            }
            else {
                this.setBounds(this.anchorX, this.anchorY, panel.addRow.getSpan() + panel.transferButton.getSpan() + panel.talkButton.getSpan() + panel.friendButton.getSpan() + panel.pingButton.getSpan(), panel.transferButton.getY(), 20);
            }
        }
    }
    
    @Override
    public void paint(final Graphics graphics) {
        // Each part is placed at the previous part's getLeft() and draw y, so the buttons chain on
        // from addRow; transfer sits 5 pixels below addRow's draw y.
        this.panel.addRow.setPosition(this.getX(), this.getDrawY(), 6);
        this.panel.addRow.paint(graphics);
        if (this.panel.owner.type == 0) {
            this.panel.transferButton.setPosition(this.panel.addRow.getLeft(), this.panel.addRow.getDrawY() + 5, 6);
            this.panel.transferButton.paint(graphics);
            this.panel.talkButton.setPosition(this.panel.transferButton.getLeft(), this.panel.transferButton.getDrawY(), 6);
            this.panel.talkButton.paint(graphics);
        }
        else if (this.panel.owner.type == 1) {
            this.panel.transferButton.setPosition(this.panel.addRow.getLeft(), this.panel.addRow.getDrawY() + 5, 6);
            this.panel.transferButton.paint(graphics);
            this.panel.talkButton.setPosition(this.panel.transferButton.getLeft(), this.panel.transferButton.getDrawY(), 6);
            this.panel.talkButton.paint(graphics);
            // mode must match the width chosen in the constructor; in mode 1, ping follows talk
            // directly with no space for the friend button.
            if (this.mode == 0) {
                this.panel.friendButton.setPosition(this.panel.talkButton.getLeft(), this.panel.talkButton.getDrawY(), 6);
                this.panel.friendButton.paint(graphics);
                this.panel.pingButton.setPosition(this.panel.friendButton.getLeft(), this.panel.friendButton.getDrawY(), 6);
                this.panel.pingButton.paint(graphics);
            }
            else {
                this.panel.pingButton.setPosition(this.panel.talkButton.getLeft(), this.panel.talkButton.getDrawY(), 6);
                this.panel.pingButton.paint(graphics);
            }
        }
    }
}
