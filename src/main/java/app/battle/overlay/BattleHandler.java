/*
 * Scene that turns drags into quick effects over a BattleScene, one at a time. onDrag only sets a
 * pending flag. Once the scene's frame is fully open, update spawns an effect when the queue is
 * empty and no shake is running. The end of each effect starts a scene shake, and the shake must
 * finish before the next request is served.
 */
package app.battle.overlay;

import app.game.RandomUtil;
import engine.Scene;
import platform.ui.graphics.Graphics;

public class BattleHandler extends Scene {
  private BattleScene scene;
  private EffectQueue effects;
  private boolean pending;
  private long pendingSince;
  /**
   * Picks a y inside a band of plus or minus a fifth of scene.getY() around scene.getDrawY(); with
   * 200 and 100 the result is 180 plus randomBelow(40).
   */
  private int randomY() {
    return (this.scene.getDrawY() - this.scene.getY() / 5 + RandomUtil.randomBelow(this.scene.getY() * 2 / 5));
  }

  public void update()
  {
    if (this.scene.isActive())
      spawnWhenReady();
    this.scene.updateAll();
    this.effects.update();
  }

  public void onDrag(int x, int y)
  {
    requestSpawn();
  }

  public void paint(Graphics g)
  {
    this.scene.paint(g);
    this.effects.paint(g);
  }

  public int getBarWidth() {
    return this.scene.getSpan();
  }

  // 请求后等待500毫秒再生成特效
  public void spawnWhenReady() {
    if ((this.pending) && (this.effects.isEmpty()) && (!this.scene.isRunning()))
    {
      // Zero means no wait has started. The clock starts only when all three conditions hold and
      // is not reset if they lapse, so the wait counts from the first time they held.
      if (this.pendingSince == 0L) {
        this.pendingSince = System.currentTimeMillis();
      }
      if (System.currentTimeMillis() - this.pendingSince >= 500L) {
        this.effects.spawn(getBarWidth() / 2, randomY(), 1, this.scene);
        this.pending = false;
        this.pendingSince = 0L;
      }
    }
  }

  public boolean canSpawn() {
    return (!this.pending) && (this.effects.isEmpty()) && (!this.scene.isRunning());
  }

  public void requestSpawn() {
    this.pending = true;
  }

  public void release() {
    this.scene.releaseResources();
  }
}
