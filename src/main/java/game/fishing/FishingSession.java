/*
 * Starts the hook request for a FishingScene: it registers a HookLoadTask with GameMain.loader and
 * then sends the single byte 41, printing any send failure.
 */
package game.fishing;

import app.game2.GameMain;

 class FishingSession
{
 final FishingScene scene;
 public HookLoadTask loader;

  public FishingSession(FishingScene scene)
  {
    this.scene = scene;
    this.loader = new HookLoadTask(this);
    // The handler is registered before the byte goes out, so the reply has somewhere to land.
    GameMain.loader.registerHandler(loader);
    try {
      GameMain.loader.sendByte((byte) 41);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
