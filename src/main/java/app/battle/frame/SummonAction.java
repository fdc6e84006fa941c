/*
 * Builds a group for one actor: a command step with the camera, then a DualAttackEffect drawing
 * into spriteList and effectList. That effect receives the actor, the archive and both shorts,
 * amount and extra, unchanged. Only the actor's id is recorded.
 */
package app.battle.frame;

import app.battle2.CommandStep;
import app.battle2.DualAttackEffect;
import app.battle2.BattleActor;
import game2.Camera;
import game2.Renderable;
import app.graphics.FrameArchive;

import java.util.Hashtable;
import java.util.Vector;

public class SummonAction extends EffectGroup {
    public SummonAction(Vector parent, Hashtable actors, Vector spriteList, Vector effectList, Camera camera, FrameArchive archive, int actorId, short amount, short extra) {
        super(parent);
        BattleActor actor = (BattleActor) actors.get(String.valueOf(actorId));
        this.ids.addElement(Integer.valueOf(actorId));
        this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) actor));
        this.subEffects.addElement(new DualAttackEffect(this.subEffects, spriteList, effectList, actor, archive, amount, extra));
    }
}
