package game.teamduel;

import app.feature.HintLabel;

/**
 * Covers the sports tab for a party member who is not the party's leader: only the leader enters
 * matches.
 */
class MatchOverlay extends HintLabel {
   MatchOverlay(SportsMatchPanel panel) {
      super("只有队长才能参加竞技", "");
   }
}
