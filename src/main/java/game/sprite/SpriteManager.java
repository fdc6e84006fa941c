/*
 * Keeps sprites with the newest at index 0 and draws from the oldest to the newest. Each sprite's
 * row and column become pixels in 48-pixel cells shifted by the map's offsets. A sprite paints
 * only when it is the first one visited or the one visited before it reports isSettled, so effects
 * appear one after another. Nothing draws until setDrawEnabled(true).
 */
package game.sprite;

import java.util.Vector;
import platform.ui.graphics.Graphics;
import app.game3.MapView;

public class SpriteManager
{
  private boolean drawEnabled;
  private int capacity=400;
  private Vector sprites=new Vector();
  private MapView map;

  public SpriteManager(MapView map)
  {
    this.map=map;
  }

  public void clear() {
    if (this.sprites != null) {
      this.sprites.removeAllElements();
    }
  }
  public void addSprite(Sprite sprite) {
    // Inserting at the front means the sprite is visited last in the next pass.
    this.sprites.insertElementAt(sprite, 0);
  }

  public void updateAndDraw(Graphics g) {
    if (!this.drawEnabled) return;
    Sprite before = null;
    for (int i = this.sprites.size() - 1; i >= 0; i--) {
      Sprite s = (Sprite)this.sprites.elementAt(i);
      if (before == null) {
        // Example: getSize 10, startRow 4, padding 1, offsetX 8 gives (10 − 4 − 1) × 48 + 8 = 248.
        s.setPriority((s.getSize() - this.map.getStartRow() - this.map.getPadding()) * 48 + this.map.offsetX);
        // Example: getState 6, startCol 2, padding 1, offsetY 0 gives (6 − 2 + 1 − 1) × 48 = 192.
        s.setState((s.getState() - this.map.getStartCol() + 1 - this.map.getPadding()) * 48 + this.map.offsetY);
        s.paint(g);
      }
      else if (before.isSettled())
      {
        s.setPriority((s.getSize() - this.map.getStartRow() - this.map.getPadding()) * 48 + this.map.offsetX);
        s.setState((s.getState() - this.map.getStartCol() + 1 - this.map.getPadding()) * 48 + this.map.offsetY);
        s.paint(g);
      }

      if (s.isDead()) {
        s.release();
        // Removing index i shifts only higher indices, which have already been visited, so the
        // loop does not skip anything.
        this.sprites.removeElement(s);
      }

      // before is set even for a sprite that was just removed, so its isSettled still decides
      // whether the next one draws.
      before = s; }
  }

  public void setMapView(MapView map) {
    this.map = map;
  }
  public void setDrawEnabled(boolean enabled) {
    this.drawEnabled = enabled;
  }
  public void insertSprite(Sprite entry) {
    this.sprites.insertElementAt(entry, 0);
  }
}
