/*
 * Builds the group for an actor leaving the battle. Status -1 adds a command step and the "脱离战斗"
 * label. Status -9 also stores -9 in state and uses the "掉线" label instead. Every status ends with
 * an ActorWeaponEffect passed true.
 */
package app.battle.frame;

import app.battle2.CommandStep;
import app.battle2.ActorWeaponEffect;
import app.battle2.TextEffect;
import game2.Camera;
import game2.Renderable;
import app.graphics.FrameArchive;
import app.battle2.BattleActor;

import java.util.Hashtable;
import java.util.Vector;

public class EscapeAction extends EffectGroup {
   public EscapeAction(Vector parent, Hashtable actors, Vector spriteList, Vector effectList, Vector labels, Camera camera, FrameArchive archive, int actorId, byte status) {
      super(parent);
      BattleActor actor = (BattleActor)actors.get(String.valueOf(actorId));
      this.ids.addElement(Integer.valueOf(actorId));
      if (status == -1) {
         this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable)actor));
         this.subEffects.addElement(new TextEffect(this.subEffects, archive, "脱离战斗", this.members, labels, actor));
      } else if (status == -9) {
         // Only the -9 case writes state; for -1 and every other status, state keeps whatever
         // EffectGroup set.
         this.state = status;
         this.subEffects.addElement(new CommandStep(this.subEffects, camera, actor));
         this.subEffects.addElement(new TextEffect(this.subEffects, archive, "掉线", this.members, labels, actor));
      }

      // This is added for any status, so a status other than -1 or -9 yields a group holding just
      // this effect.
      this.subEffects.addElement(new ActorWeaponEffect(this.subEffects, spriteList, effectList, this.members, actor, archive, true));
   }
}
