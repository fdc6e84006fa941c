/*
 * Handles the reply to a FishingSession's request. It passes queue 4 to the scene's loadHooks, or
 * sets hookCount to 0 when the reply is empty.
 */
package game.fishing;

import app.data2.ItemTable;
import app.game2.GameMain;
import java.util.Vector;
import app.game.GameResetter;

 class HookLoadTask extends ItemTable
{
  HookLoadTask(FishingSession session)
  {
    this.session = session;
  }


  final FishingSession session;
@Override
	protected void onLoaded() {
		Vector result=null;
		if (getCount() == 0) {
			session.scene.hookCount = 0;
		} else {
			result=getQueue(4);
			session.scene.loadHooks(result);
		} 

		// This runs after loadHooks, so it catches both an empty reply and a reply with no
		// matching items. A message is played and the scene is removed.
		if (session.scene.hookCount == 0) {
			GameResetter.playEvent("您的背包中没有铲子！", 0, false);
			GameMain.removeScene(session.scene);
		}

		// Cleared on every path, which ends the loading state and re-enables input.
		session.scene.loading = null;
	}
}
