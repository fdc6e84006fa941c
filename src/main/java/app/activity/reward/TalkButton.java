/*
 * Row button that removes the friend list scene and switches to a GameScreen built with its row's
 * friend name. It reads the row's data without a null check, so it needs a row that bindData has
 * already filled.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.screen.GameScreen;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class TalkButton extends FriendItemButton {
    final FriendItem owner;
    private FriendItem friendItem;

    public TalkButton(FriendItem owner, FriendItem friendItem) {
        super(owner);
        this.owner = owner;
        this.friendItem = friendItem;
    }

    @Override
    protected Image getIconImage() {
        return loadBitmap("word_talk.png", 7);
    }

    @Override
    public void onClick() {
        SoundEffects.playSound((byte) 4, 1);
        GameMain.removeScene(this.owner.owner.screen);
        GameMain.switchScene(new GameScreen(this.owner.data.info.getName()));
    }
}
