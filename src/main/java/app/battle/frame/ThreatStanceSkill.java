/*
 * Queues three steps for a single actor with no target: a camera move to the actor, fixed name
 * text, then an EnergyEffectView. effectLayer serves as both the text list and the effect list,
 * and only the actor id is added to ids.
 */
package app.battle.frame;

import app.battle2.BattleActor;
import app.battle2.CommandStep;
import app.battle2.EnergyEffectView;
import app.battle2.TextEffect;
import app.graphics.FrameArchive;
import game2.Camera;
import game2.Renderable;

import java.util.Hashtable;
import java.util.Vector;

public class ThreatStanceSkill extends EffectGroup
{
    public ThreatStanceSkill(Vector group, Hashtable battleActors, Vector effectLayer, Camera camera, FrameArchive archive, int actorId)
    {
        super(group);
        // An id missing from the table yields null here, and that null is passed on to all three
        // steps.
        BattleActor bo = (BattleActor) battleActors.get(String.valueOf(actorId));
        this.ids.addElement(new Integer(actorId));
        this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) bo));
        this.subEffects.addElement(new TextEffect(this.subEffects, archive, "蓄势待发", this.members, effectLayer, bo));
        this.subEffects.addElement(new EnergyEffectView(this.subEffects, effectLayer, bo, archive));
    }
}
