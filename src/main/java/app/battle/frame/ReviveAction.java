/*
 * Builds the revive animation in two forms: one caster with one target, or one caster with several
 * targets. Both start with a command step on the caster, the "复活" label and a StatusEffectView on
 * the caster. The single form then adds a SummonEffect for the pair. The multi form instead moves
 * a second command step to the first target and hands every id to a SkillGroupEffect.
 */
package app.battle.frame;

import app.battle2.CommandStep;
import app.battle2.SummonEffect;
import app.battle2.SkillGroupEffect;
import app.battle2.StatusEffectView;
import app.battle2.TextEffect;
import game2.Camera;
import game2.Renderable;
import app.graphics.FrameArchive;
import app.battle2.BattleActor;

import java.util.Hashtable;
import java.util.Vector;

public class ReviveAction extends EffectGroup {
    public ReviveAction(Vector parent, Hashtable actors, Vector spriteList, Vector labels, Camera camera, FrameArchive archive, int actorId, int targetId, int amount, int extra) {
        super(parent);
        BattleActor actor = (BattleActor) actors.get(String.valueOf(actorId));
        BattleActor target = (BattleActor) actors.get(String.valueOf(targetId));
        this.ids.addElement(Integer.valueOf(actorId));
        this.ids.addElement(Integer.valueOf(targetId));
        this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) actor));
        this.subEffects.addElement(new TextEffect(this.subEffects, archive, "复活", this.members, labels, actor));
        this.subEffects.addElement(new StatusEffectView(this.subEffects, spriteList, actor, archive));
        // The target is used only here, and amount and extra pass through unchanged.
        this.subEffects.addElement(new SummonEffect(this.subEffects, spriteList, labels, actor, target, archive, amount, extra));
    }

    public ReviveAction(Vector parent, Hashtable actors, Vector spriteList, Vector labels, Camera camera, FrameArchive archive, int actorId, int[] targetIds, int amount, int[] amounts) {
        super(parent);
        BattleActor actor = (BattleActor) actors.get(String.valueOf(actorId));
        // targetIds must hold at least one id, or index 0 throws ArrayIndexOutOfBoundsException.
        // Only this first target gets its own command step.
        BattleActor firstTarget = (BattleActor) actors.get(String.valueOf(targetIds[0]));
        this.ids.addElement(Integer.valueOf(actorId));
        // ids gets the caster first, then each target in array order, duplicates included. For
        // example, caster 3 with targets {7, 8} gives [3, 7, 8].
        for (int i = 0; i < targetIds.length; i++) {
            this.ids.addElement(Integer.valueOf(targetIds[i]));
        }
        this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) actor));
        this.subEffects.addElement(new TextEffect(this.subEffects, archive, "复活", this.members, labels, actor));
        this.subEffects.addElement(new StatusEffectView(this.subEffects, spriteList, actor, archive));
        this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) firstTarget));
        this.subEffects.addElement(new SkillGroupEffect(this.subEffects, actors, spriteList, labels, archive, actorId, targetIds, amount, amounts));
    }
}
