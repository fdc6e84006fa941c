/*
 * Action for the first trade tab. It closes any open gold keypad, releasing its resources and
 * clearing the owner's reference, then reopens the item picker through the owner's add button.
 */
package app.activity.reward;

import game.command.Action;
import audio.SoundEffects;

class BackCallback implements Action {
    final TradePanel owner;

    BackCallback(TradePanel owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        SoundEffects.playSound((byte) 4, 1);
        if (owner.goldPanel != null) {
            owner.goldPanel.releaseResources();
            owner.goldPanel = null;
        }
        owner.addButton.activate();
    }

}
