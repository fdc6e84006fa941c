/*
 * Plays a sound and opens a one-line text input whose submitted text goes to
 * AddFriendInputListener. That listener reaches the owning FriendListView through this action's
 * owner field.
 */
package app.activity.reward;

import game.command.Action;
import audio.SoundEffects;
import dialog.InputDialog;
import moveber.game.R;

class AddFriendAction implements Action {
    final FriendListView owner;

    AddFriendAction(FriendListView view) {
        this.owner = view;
    }

    @Override
    public void execute() {
        SoundEffects.playSound((byte) 4, 1);

        new InputDialog("\u8f93\u5165\u597d\u53cb\u7684\u540d\u79f0", R.layout.chatinput, R.id.chatEditText, 16, new AddFriendInputListener(this));
    }
}
