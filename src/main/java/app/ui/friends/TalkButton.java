package app.ui.friends;

import app.game2.GameMain;
import app.screen.GameScreen;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class TalkButton extends FriendActionButton
{
    final FriendPanel panel4;
    private FriendPanel parentPanel;
    
    public TalkButton(final FriendPanel panel4, final FriendPanel parentPanel) {
        super(panel4);
        this.panel4 = panel4;
        this.parentPanel = parentPanel;
    }
    
    @Override
    protected Image createIcon() {
        return this.loadBitmap("word_talk.png", 7);
    }
    
    /**
     * Closes the friend entry first. It then opens a GameScreen when there is no listener, or
     * hands the name to the listener when there is one.
     */
    @Override
    public void onActivate() {
        SoundEffects.playSound((byte)4, 1);
        GameMain.removeScene(this.panel4.owner);
        if (this.panel4.owner.actionButton == null) {
            // The new screen gets the friend's player name, while the listener gets the entry
            // name.
            GameMain.switchScene(new GameScreen(this.panel4.friend.playerData.getName()));
        }
        else {
            this.panel4.owner.actionButton.accept(this.panel4.owner.name);
        }
    }
}
