package app.ui.friends;

import app.game2.GameMain;
import platform.ui.graphics.Image;

/**
 * Activation opens BlockPlayerDialog after closing the friend window. It does nothing until a
 * friend with player data is set.
 */
class PingButton extends FriendActionButton
{
    final FriendPanel panel3;
    private FriendPanel parentPanel;
    
    public PingButton(final FriendPanel panel3, final FriendPanel parentPanel) {
        super(panel3);
        this.panel3 = panel3;
        this.parentPanel = parentPanel;
    }
    
    @Override
    protected Image createIcon() {
        return this.loadBitmap("word_ping.png", 7);
    }
    
    @Override
    public void onActivate() {
        if (this.parentPanel.getFriend() != null && this.parentPanel.getFriend().playerData != null) {
            this.panel3.owner.closeWindow();
            GameMain.switchScene(new BlockPlayerDialog(this.panel3));
        }
    }
}
