package app.team;

import app.event.EventListener;
import app.ui.equip.GamePanel;
import ui.hud.PlayerCard;
import app.game2.GameMain;

/**
 * Opens GamePanel when the card of the screen's own player is selected.
 *
 */
class SlotClickListener implements EventListener {
    final TeamScreen teamScreen;

    SlotClickListener(TeamScreen teamScreen) {
        this.teamScreen = teamScreen;
    }

    @Override
    public void onCardSelected(PlayerCard card) {
        // Only the card whose id equals the troop's id opens the panel.
        if (card.getPlayer().getId() == this.teamScreen.context.getId()) {
            GameMain.switchScene(new GamePanel());
        }
    }
}
