/*
 * Runs the owner's search off the calling thread. It then clears the owner's searching flag and
 * calls switchScene with null after the dialog that startSearch opened.
 */
package ad.follow;

import engine.Scene;
import app.game2.GameMain;

class SearchThread extends Thread {
    final PathSearcher owner;

    SearchThread(PathSearcher searcher) {
        this.owner = searcher;
    }

    @Override
    public void run() {
        this.owner.runSearch();
        this.owner.searching = false;
        GameMain.switchScene((Scene) null);
    }
}
