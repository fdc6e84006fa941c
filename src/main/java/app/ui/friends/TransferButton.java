/*
 * Action button that chooses a transfer confirmation: TransferFreeDialog when the friend is on the
 * same server, TransferCostDialog otherwise. Both dialogs read the friend and the panel through
 * this button.
 */
package app.ui.friends;

import app.game2.GameMain;
import platform.ui.graphics.Image;

class TransferButton extends FriendActionButton
{
    final FriendPanel friendPanel;
    FriendPanel parentPanel;
    
    public TransferButton(final FriendPanel friendPanel, final FriendPanel parentPanel) {
        super(friendPanel);
        this.friendPanel = friendPanel;
        this.parentPanel = parentPanel;
    }
    
    @Override
    protected Image createIcon() {
        return this.loadBitmap("word_transfer.png", 7);
    }
    
    @Override
    public void onActivate() {
        if (this.parentPanel != null) {
            // getFriend() is null until setFriend runs, so a friend must be set before this button
            // is activated.
            if (this.parentPanel.getFriend().sameServer) {
                GameMain.switchScene(new TransferFreeDialog(this));
            }
            else {
                GameMain.switchScene(new TransferCostDialog(this));
            }
        }
    }
}
