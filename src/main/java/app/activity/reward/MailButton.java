/*
 * Row button that leaves the friend list and opens mail composition addressed to its row's friend.
 * Nothing happens when the row has no entry or the entry has no info.
 */
package app.activity.reward;

import app.game2.GameMain;
import platform.ui.graphics.Image;
import mail.ui.MailComposeScreen;

class MailButton extends FriendItemButton {
    final FriendItem owner;
    private FriendItem friendItem;

    public MailButton(FriendItem owner, FriendItem friendItem) {
        super(owner);
        this.owner = owner;
        this.friendItem = friendItem;
    }

    @Override
    protected Image getIconImage() {
        return loadBitmap("word_mail.png", 7);
    }

    @Override
    public void onClick() {
        if (this.friendItem.getData() != null && this.friendItem.getData().info != null) {
            // The friend list scene is removed before the mail scene is switched in.
            this.owner.owner.screen.openAddFriend();
            GameMain.switchScene(new MailComposeScreen(this.friendItem.getData().info.getName()));
        }
    }
}
