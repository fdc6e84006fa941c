/*
 * Builds a two-step group for one actor: a CommandStep that takes the camera and the actor, then a
 * LevelUpBanner on spriteList that receives the actor and the type byte unchanged. Only the
 * actor's id is recorded.
 */
package app.battle.frame;

import app.battle2.CommandStep;
import app.battle2.LevelUpBanner;
import app.battle2.BattleActor;
import game2.Camera;
import game2.Renderable;
import app.graphics.FrameArchive;

import java.util.Hashtable;
import java.util.Vector;

public class DefendAction extends EffectGroup {
   public DefendAction(Vector parent, Hashtable actors, Vector spriteList, Camera camera, FrameArchive archive, int actorId, byte type) {
      super(parent);
      BattleActor actor = (BattleActor)actors.get(String.valueOf(actorId));
      this.ids.addElement(Integer.valueOf(actorId));
      this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable)actor));
      this.subEffects.addElement(new LevelUpBanner(this.subEffects, spriteList, actor, archive, type));
   }
}
