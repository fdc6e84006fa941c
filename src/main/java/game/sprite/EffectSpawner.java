/*
 * Attaches a MusicPlayer, built from ImageCache stream 22, to a creature by appending it to that
 * creature's effect list. Both constructors ignore their arguments.
 */
package game.sprite;

import app.ui.shop.ImageCache;
import app.entity.Creature;
import app.game3.MapView;
import sprite2.RenderQueue;

public class EffectSpawner
{
  public EffectSpawner()
  {
  }

  public EffectSpawner(RenderQueue queue, MapView map)
  {
  }

  public void spawnEffect(Creature source, boolean flag)
  {
    MusicPlayer effect = new MusicPlayer(ImageCache.getStream((byte)22), source, flag);
    source.getEffects().addElement(effect);
  }
}
