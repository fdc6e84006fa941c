/*
 * Builds a group for one actor: a CommandStep with the camera, then an ActorAnimation drawing into
 * spriteList and effectList. The animation receives the floating-text layer, the short amount and
 * the flag unchanged. Only the actor's id goes into ids.
 */
package app.battle.frame;

import app.battle2.ActorAnimation;
import app.battle2.CommandStep;
import app.battle2.BattleActor;
import game2.Camera;
import game2.Renderable;
import app.graphics.FrameArchive;
import game2.FloatTextLayer;

import java.util.Hashtable;
import java.util.Vector;

public class ItemUseAction extends EffectGroup {
   public ItemUseAction(Vector parent, Hashtable actors, Vector spriteList, Vector effectList, Camera camera, FrameArchive archive, FloatTextLayer floatText, int actorId, short amount, boolean flag) {
      super(parent);
      BattleActor actor = (BattleActor)actors.get(String.valueOf(actorId));
      this.ids.addElement(Integer.valueOf(actorId));
      this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable)actor));
      this.subEffects.addElement(new ActorAnimation(this.subEffects, spriteList, effectList, this.members, actor, archive, floatText, amount, flag));
   }
}
