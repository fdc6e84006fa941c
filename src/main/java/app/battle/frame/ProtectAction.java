/*
 * Builds a group for one actor with a command step followed by an ActorWeaponEffect that receives
 * the enable flag.
 */
package app.battle.frame;

import app.battle2.CommandStep;
import app.battle2.ActorWeaponEffect;
import app.battle2.BattleActor;
import game2.Camera;
import game2.Renderable;
import app.graphics.FrameArchive;

import java.util.Hashtable;
import java.util.Vector;

public class ProtectAction extends EffectGroup {
    public ProtectAction(Vector parent, Hashtable actors, Vector spriteList, Vector effectList, Camera camera,
            FrameArchive archive, int actorId, boolean enable) {
        super(parent);
        BattleActor actor = (BattleActor) actors.get(String.valueOf(actorId));
        this.ids.addElement(Integer.valueOf(actorId));
        this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) actor));
        this.subEffects.addElement(
                new ActorWeaponEffect(this.subEffects, spriteList, effectList, this.members, actor, archive, enable));
        // setEnabled(true) runs now, while the group is being built, not when its effects play.
        // With enable false, the actor's enabled state is not touched here.
        if (enable) {
            actor.setEnabled(true);
        }

    }
}
