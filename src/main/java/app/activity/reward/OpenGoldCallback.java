/*
 * Action for the gold tab: plays a sound and creates a GoldPanel. TradePanel then paints it, and
 * feeds it input, in place of tradeList.
 */
package app.activity.reward;

import game.command.Action;
import audio.SoundEffects;

class OpenGoldCallback implements Action {
    final TradePanel owner;

    OpenGoldCallback(TradePanel owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        SoundEffects.playSound((byte) 4, 1);
        owner.goldPanel = new GoldPanel(owner);
    }
}
