/*
 * Action for the exit tab: plays a sound and removes the trade screen and any open item picker.
 */
package app.activity.reward;

import game.command.Action;
import audio.SoundEffects;

class CloseCallback implements Action {
    final TradePanel owner;

    CloseCallback(TradePanel owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        SoundEffects.playSound((byte) 3, 1);
        owner.unregister();
    }
}
