/*
 * Builds the effect group for an attack skill. It lists firstId, secondId and all otherIds as
 * participants, then queues a command step, a named sprite step and a combo effect. The combo
 * effect carries the skill's type, hit count, damage and per-hit arrays.
 */
package app.battle.frame;

import app.battle2.CommandStep;
import app.battle2.ComboEffectE;
import app.battle2.SpriteStep;
import game2.Camera;
import game2.Renderable;
import game2.FloatTextLayer;
import app.graphics.FrameArchive;

import java.util.Hashtable;
import java.util.Vector;

public class SkillGroup extends EffectGroup {
   public SkillGroup(Vector owner, Hashtable renderables, Vector actors, Vector targets, Vector overlays, Camera camera, FrameArchive frames, FloatTextLayer textLayer, int firstId, int secondId, int[] otherIds, byte skillType, byte hitCount, short damage, byte[] hitFlags, byte[] hitTypes, short[] hitDamages, byte extra) {
      super(owner);
      super.ids.addElement(new Integer(firstId));
      super.ids.addElement(new Integer(secondId));
      for(int i = 0; i < otherIds.length; ++i) {
         super.ids.addElement(new Integer(otherIds[i]));
      }
      // Unlike the buff group, the command step takes the renderable keyed by secondId as a
      // decimal string. An absent key yields null.
      this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable)renderables.get(String.valueOf(secondId))));
      this.subEffects.addElement(new SpriteStep(this.subEffects, frames, "\u6D88\u9B54\u7BAD", this.members, overlays));
      this.subEffects.addElement(new ComboEffectE(this.subEffects, renderables, actors, targets, overlays, camera, frames, textLayer, firstId, secondId, otherIds, skillType, hitCount, damage, hitFlags, hitTypes, hitDamages, extra));
   }
}
