/*
 * Builds a mirror-skill animation as an ordered chain of sub-effects. The camera moves to the
 * striker, an optional label and a status effect play on the striker, then the camera moves to the
 * target and a positioned effect plays there. The variant byte picks the label and is passed on to
 * PositionedEffect. Both ids are recorded in ids, striker first.
 */
package app.battle.frame;

import app.battle2.BattleActor;
import app.battle2.CommandStep;
import app.battle2.PositionedEffect;
import app.battle2.StatusEffectView;
import app.battle2.TextEffect;
import app.graphics.FrameArchive;
import game2.Camera;
import game2.Renderable;

import java.util.Hashtable;
import java.util.Vector;

public class MirrorSkillSequence extends EffectGroup {

    public MirrorSkillSequence(Vector effects, Hashtable actorsByName,
                               Vector backEffects, Vector primaryEffects,
                               Camera camera, FrameArchive frameArchive,
                               int strikerId, int targetId, byte mirrorVariant) {
        super(effects);

        // Actors are found by the decimal string of their id. An id with no entry yields null, and
        // that null reaches the sub-effects unchanged.
        BattleActor strikeActor = (BattleActor) actorsByName.get(String.valueOf(strikerId));
        BattleActor targetActor = (BattleActor) actorsByName.get(String.valueOf(targetId));
        ids.addElement(new Integer(strikerId));
        ids.addElement(new Integer(targetId));

        subEffects.addElement(new CommandStep(subEffects, camera, (Renderable) strikeActor));
        // Only variants 1 and 2 add a label. Any other value skips the label, but the status,
        // camera and positioned steps still run with the raw variant.
        if (mirrorVariant == 1) {
            subEffects.addElement(new TextEffect(subEffects, frameArchive, "物理镜反",
                    members, primaryEffects, strikeActor));
        } else if (mirrorVariant == 2) {
            subEffects.addElement(new TextEffect(subEffects, frameArchive, "镜",
                    members, primaryEffects, strikeActor));
        }
        subEffects.addElement(new StatusEffectView(subEffects, backEffects, strikeActor, frameArchive));
        subEffects.addElement(new CommandStep(subEffects, camera, (Renderable) targetActor));
        subEffects.addElement(new PositionedEffect(subEffects, backEffects, targetActor,
                frameArchive, mirrorVariant));
    }
}
