/*
 * Row button that opens a TeleportConfirm scene, passing itself; it carries its row in both owner
 * and friendItem.
 */
package app.activity.reward;

import app.game2.GameMain;
import platform.ui.graphics.Image;

class TransferButton extends FriendItemButton {
    final FriendItem owner;
    FriendItem friendItem;

    public TransferButton(FriendItem owner, FriendItem friendItem) {
        super(owner);
        this.owner = owner;
        this.friendItem = friendItem;
    }

    @Override
    protected Image getIconImage() {
        return loadBitmap("word_transfer.png", 7);
    }

    @Override
    public void onClick() {
        GameMain.switchScene(new TeleportConfirm(this));
    }
}
