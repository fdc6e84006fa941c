/*
 * Action button that needs the panel to have a friend with player data. It then closes the friend
 * entry window and opens BlockPlayerDialog for the panel. FriendPanel passes itself as both
 * friendPanel and parentPanel.
 */
package app.ui.friends;

import app.game2.GameMain;
import platform.ui.graphics.Image;

class PingButton extends FriendActionButton
{
    final FriendPanel friendPanel;
    private FriendPanel parentPanel;
    
    public PingButton(final FriendPanel friendPanel, final FriendPanel parentPanel) {
        super(friendPanel);
        this.friendPanel = friendPanel;
        this.parentPanel = parentPanel;
    }
    
    @Override
    protected Image createIcon() {
        return this.loadBitmap("word_ping.png", 7);
    }
    
    @Override
    public void onActivate() {
        if (this.parentPanel.getFriend() != null && this.parentPanel.getFriend().playerData != null) {
            this.friendPanel.owner.closeWindow();
            GameMain.switchScene(new BlockPlayerDialog(this.friendPanel));
        }
    }
}
