/*
 * Plays a sound and calls openAddFriend on the screen, which removes the friend list scene.
 */
package app.activity.reward;

import game.command.Action;
import audio.SoundEffects;

class FriendExitAction implements Action {
    final FriendListView owner;

    FriendExitAction(FriendListView view) {
        this.owner = view;
    }

    @Override
    public void execute() {
        SoundEffects.playSound((byte) 3, 1);
        this.owner.screen.openAddFriend();
    }
}
