/*
 * Confirmation dialog centred on the screen that asks whether to block the panel owner's player.
 * On open it removes itself and hands the owner's name to FriendCache.putEntry; on close it only
 * removes itself.
 */
package app.ui.friends;

import app.game2.GameMain;
import app.screen.BaseDialogScreen;
import engine.GameCanvas;

class BlockPlayerDialog extends BaseDialogScreen
{
    final FriendPanel panel;
    
    public BlockPlayerDialog(final FriendPanel panel) {
        // Half the screen width and height, so a 480 by 800 screen gives the point 240, 400.
        super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
        this.panel = panel;
    }
    
    @Override
    protected String getTitle() {
        return new StringBuffer().append("屏蔽玩家『").append("\u00a400ffff" + this.panel.owner.name) + "\u00a4ffffff』，确定这样做吗？";
    }
    
    @Override
    protected void onOpened() {
        GameMain.removeScene(this);
        FriendCache.putEntry(this.panel.owner.name);
    }
    
    @Override
    protected void onClosed() {
        GameMain.removeScene(this);
    }
}
