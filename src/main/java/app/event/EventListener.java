package app.event;

import ui.hud.PlayerCard;

/**
 * Told when a card in the team panel is tapped and released without being dragged off.
 */
public interface EventListener {
    void onCardSelected(PlayerCard card);
}
