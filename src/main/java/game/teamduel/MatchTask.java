package game.teamduel;

/**
 * Loads one tab of the sports tab's match list. The request for a tab's matches is unknown, so
 * nothing is sent and the (empty) list counts as loaded at once.
 */
class MatchTask {
   boolean finished;

   MatchTask(SportsMatchPanel panel, int tab) {
      this.finished = true;
   }
}
