/*
 * Builds the group for an actor's non-attack turn: a command step on the actor, then at most one
 * label chosen by the stance code.
 */
package app.battle.frame;

import app.battle2.CommandStep;
import app.battle2.TextEffect;
import app.battle2.SpriteStep;
import game2.Camera;
import game2.Renderable;
import app.graphics.FrameArchive;
import app.battle2.BattleActor;

import java.util.Hashtable;
import java.util.Vector;

public class StanceAction extends EffectGroup {
   public StanceAction(Vector parent, Hashtable actors, Vector labels, Camera camera, FrameArchive archive, int actorId, byte stance) {
      super(parent);
      BattleActor actor = (BattleActor)actors.get(String.valueOf(actorId));
      this.ids.addElement(Integer.valueOf(actorId));
      this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable)actor));
      // Codes 0, 15, -2 and -5 each add a TextEffect tied to the actor, showing "待机", "防御", "昏睡中"
      // or "石化中" respectively. Code -7 adds a SpriteStep with "伏击", which takes no actor. Any
      // other code leaves only the command step.
      if (stance == 0) {
         this.subEffects.addElement(new TextEffect(this.subEffects, archive, "待机", this.members, labels, actor));
      } else if (stance == 15) {
         this.subEffects.addElement(new TextEffect(this.subEffects, archive, "防御", this.members, labels, actor));
      } else if (stance == -2) {
         this.subEffects.addElement(new TextEffect(this.subEffects, archive, "昏睡中", this.members, labels, actor));
      } else if (stance == -5) {
         this.subEffects.addElement(new TextEffect(this.subEffects, archive, "石化中", this.members, labels, actor));
      } else if (stance == -7) {
         this.subEffects.addElement(new SpriteStep(this.subEffects, archive, "伏击", this.members, labels));
      }

   }
}
