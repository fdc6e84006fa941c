/*
 * Action button that closes the friend entry and starts a chat with the friend. Without a name
 * listener it opens a GameScreen for the friend's playerData name. With a listener, it passes the
 * entry's own name to the listener instead.
 */
package app.ui.friends;

import app.game2.GameMain;
import app.screen.GameScreen;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class TalkButton extends FriendActionButton
{
    final FriendPanel friendPanel;
    private FriendPanel parentPanel;
    
    public TalkButton(final FriendPanel friendPanel, final FriendPanel parentPanel) {
        super(friendPanel);
        this.friendPanel = friendPanel;
        this.parentPanel = parentPanel;
    }
    
    @Override
    protected Image createIcon() {
        return this.loadBitmap("word_talk.png", 7);
    }
    
    @Override
    public void onActivate() {
        SoundEffects.playSound((byte)4, 1);
        // The entry scene is removed before either branch runs, so the chat target is read from
        // fields that stay set.
        GameMain.removeScene(this.friendPanel.owner);
        if (this.friendPanel.owner.nameListener == null) {
            GameMain.switchScene(new GameScreen(this.friendPanel.friend.playerData.getName()));
        }
        else {
            this.friendPanel.owner.nameListener.accept(this.friendPanel.owner.name);
        }
    }
}
