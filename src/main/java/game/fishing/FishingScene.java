/*
 * Shows a picker of usable hook items over a tiled backdrop, opened for one level and player
 * controller. show() puts up a loading animation and starts a FishingSession, whose HookLoadTask
 * later calls loadHooks and then clears loading. While loading is set, only the animation paints
 * and all input is ignored. After loading, a press with no hooks or outside the backdrop removes
 * the scene, and a press inside it goes to the hook scroller. hide() frees the backdrop and
 * scroller images.
 */
package game.fishing;

import app.model.item.Item;
import app.loading.LoadingAnimation;
import app.shop.select.TiledBackdrop;
import app.game2.GameMain;
import engine.GameCanvas;
import engine.Scene;
import app.entity.SceneController;
import app.layout.ItemScroller;
import java.util.Enumeration;
import java.util.Vector;
import platform.ui.graphics.Graphics;

public class FishingScene extends Scene
{
  private FishingSession session;
  /**
   * Set in show() and cleared to null by HookLoadTask.onLoaded. It is package-private because that
   * task writes it.
   */
  LoadingAnimation loading;
  /**
   * Counts hooks added by loadHooks and is reset to 0 by HookLoadTask when the reply is empty.
   * loadHooks never resets it, so a second call adds to the old count.
   */
  int hookCount;
  private int level;
  private SceneController player;
  private TiledBackdrop backdrop;
  private ItemScroller hookSprites;

  public FishingScene(int param, SceneController playerView)
  {
    this.player = playerView;
    this.level = param;
    this.backdrop = new TiledBackdrop();
    this.hookSprites = new ItemScroller(120, GameCanvas.screenHeight >> 1);
  }

  /**
   * Builds one HookSprite per matching item, in the Vector's order, and adds it to the scroller.
   */
  void loadHooks(Vector items) {
    Enumeration e = items.elements();
    while (e.hasMoreElements()) {
        Item item = (Item) e.nextElement();
        // only items of category 25, sub type 73 are usable here
        if (item.getType() == 25 && item.getSubType() == 73) {
            this.hookCount += 1;
            // Every hook gets the scene's level and player, so a tapped hook can send the level
            // with its item id.
            HookSprite hook = new HookSprite(GameCanvas.screenWidth, GameCanvas.screenHeight >> 1, 6, this.level, this.player);
            hook.setItem(item);
            this.hookSprites.addItem(hook);
        }
    }
    // Layout is skipped when hookCount is still 0, for example when no item matched.
    if (this.hookCount > 0) this.hookSprites.layout();
}

  @Override
  public void update() {
    this.hookSprites.scrollStep();
  }

  @Override
  public void onDrag(int x, int y) {
    // Drags scroll the list only once loading has finished and at least one hook exists.
    if ((this.loading == null) && (getHookCount() != 0))
      this.hookSprites.handlePress(x, y);
  }

  @Override
  public void paint(Graphics g) {
    if (this.loading != null) {
      this.loading.paint(g);
    } else {
      // The backdrop is re-centred on every paint, and the hooks then take its draw position, so
      // they move with it.
      this.backdrop.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
      this.backdrop.paint(g);
      if (getHookCount() != 0) {
        this.hookSprites.setPosition(this.backdrop.getDrawX(), this.backdrop.getDrawY(), 3);
        this.hookSprites.paint(g);
      }
    }
  }
  /**
   * Taps go to hooks only inside the backdrop. With no hooks, or a tap outside, the scene closes.
   */
  @Override
  public void onPress(int x, int y) {
    if (this.loading != null)
      return;
    if (getHookCount() == 0) {
      GameMain.removeScene(this);
      return;
    }
    if (this.backdrop.containsTouch(x, y)) {
      this.hookSprites.handleRelease(x, y);
      return;
    }
    GameMain.removeScene(this);
  }

  @Override
  public void show()
  {
    // The animation is created before the session sends its request, so paint shows loading until
    // the reply arrives.
    this.loading = new LoadingAnimation();
    this.session = new FishingSession(this);
  }

  @Override
  public void onRelease(int x, int y) {
    if (this.loading != null) {
      return;
    }
    // A release inside the backdrop passes its point to deselectOthers on the scroller.
    if (getHookCount() != 0)
      if (this.backdrop.containsTouch(x, y))
        this.hookSprites.deselectOthers(x, y);
  }
  public int getHookCount() {
    return this.hookCount;
  }
  @Override
  public void hide() {
    // Only the backdrop and scroller are freed here; the session and its registered handler are
    // not touched.
    this.backdrop.releaseResources();
    this.hookSprites.releaseResources();
  }
}
