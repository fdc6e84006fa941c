package app.battle.overlay;

import u.a.b.Graphics;

/**
 * Queued effect. EffectQueue updates and paints only its head, so effects play one at a time.
 */
public interface Effect {
     void paint(Graphics g);
     void update();
}
