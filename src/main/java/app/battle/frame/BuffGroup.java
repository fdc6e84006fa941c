/*
 * Builds the effect group for a buff. It records every participant id, then queues a command step,
 * a named sprite step and a combo effect. The base group's advanceFrame plays them from the head
 * of the queue.
 */
package app.battle.frame;

import app.battle2.CommandStep;
import app.battle2.ComboEffectD;
import app.battle2.SpriteStep;
import game2.Camera;
import game2.Renderable;
import game2.FloatTextLayer;
import app.graphics.FrameArchive;

import java.util.Hashtable;
import java.util.Vector;

public class BuffGroup extends EffectGroup {
   public BuffGroup(Vector owner, Hashtable renderables, Vector actors, Vector overlays, Camera camera, FrameArchive frames, FloatTextLayer textLayer, int firstId, int secondId, int[] otherIds) {
      super(owner);
      super.ids.addElement(new Integer(firstId));
      super.ids.addElement(new Integer(secondId));
      for(int i = 0; i < otherIds.length; ++i) {
         super.ids.addElement(new Integer(otherIds[i]));
      }
      // The renderable is looked up by the decimal string of firstId, and a missing key yields
      // null.
      super.subEffects.addElement(new CommandStep(super.subEffects, camera, (Renderable)renderables.get(String.valueOf(firstId))));
      super.subEffects.addElement(new SpriteStep(super.subEffects, frames, "\u571F\u4E4B\u76FE", super.members, overlays));
      super.subEffects.addElement(new ComboEffectD(super.subEffects, renderables, actors, overlays, camera, frames, textLayer, firstId, secondId, otherIds));
   }
}
