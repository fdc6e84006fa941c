/*
 * Opens the detail panel for one friend on the shared FriendEntry and paints nothing itself.
 */
package app.ui.friends;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import engine.GameCanvas;

public class FriendListView extends BaseView {
    private Image image;
    final FriendEntry owner;

    public FriendListView(FriendEntry owner) {
        this.owner=owner;
    }

    /**
     * Replaces owner.panel and places the new panel at x equal to the screen width and y at half
     * the screen height.
     */
    public void showPage(FriendInfo friend) {
        this.owner.panel=new FriendPanel(this.owner,image);
        this.owner.panel.setPosition(GameCanvas.screenWidth, GameCanvas.screenHeight >> 1, 6);
        this.owner.panel.setFriend(friend);
    }

    @Override
    public void paint(Graphics g) {
    }
}
