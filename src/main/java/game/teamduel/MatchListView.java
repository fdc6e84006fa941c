package game.teamduel;

import app.ui.layout.VerticalSnapList;

/**
 * The sports tab's scrolling list of matches, filled by MatchTask.
 */
class MatchListView extends VerticalSnapList {
   MatchListView(SportsMatchPanel owner, int x, int y, int width, int height, int anchor) {
      super(x, y, width, height, anchor);
   }
}
