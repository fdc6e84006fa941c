/*
 * Builds a multi-target skill animation as an ordered list of sub-effects. The list holds an
 * opening CommandStep on the caster, an optional label TextEffect, a ScaleEffect, one hit effect
 * per target chosen by the caster's faction, and then a closing ArmorEffect. Per-target data
 * arrives as parallel arrays indexed like targetIds, while hitCount is one value passed for every
 * target.
 */
package app.battle.frame;

import app.battle2.ArmorEffect;
import app.battle2.BattleActor;
import app.battle2.CommandStep;
import app.battle2.DualSkill;
import app.battle2.MagicCastEffect;
import app.battle2.ScaleEffect;
import app.battle2.TextEffect;
import app.graphics.FrameArchive;
import game.effect.GlowEffect;
import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Effect group filled entirely in its constructor; it only appends to the inherited ids and
 * subEffects lists and keeps no state of its own.
 */
public class ArrowSkill extends EffectGroup {

    public ArrowSkill(
        Vector effects,
        Hashtable actors,
        Vector drivers,
        Vector renderers,
        Vector frames,
        Camera camera,
        FrameArchive archive,
        FloatTextLayer floatText,
        int actorId,
        int[] targetIds,
        byte[] hitTypes,
        byte[] resultTypes,
        short[] values,
        byte hitCount,
        boolean[] successes,
        boolean showNested,
        boolean fullFlag
    ) {
        super(effects);
        // Actors are keyed by the decimal string of their id, so actorId and every target id must
        // be present under that form; Hashtable.get returns null for an absent key and getFaction
        // is then called on it.
        BattleActor actor = (BattleActor)actors.get(String.valueOf(actorId));
        BattleActor[] targets = new BattleActor[targetIds.length];
        // ids receives the caster first and then each target in argument order, duplicates
        // included; for actorId 3 and targets {7, 9} it becomes [3, 7, 9].
        ids.addElement(new Integer(actorId));

        for (int i = 0; i < targetIds.length; i++)
        {
            ids.addElement(new Integer(targetIds[i]));
        }

        subEffects.addElement(new CommandStep(subEffects, camera, (Renderable)actor));

        if (showNested)
        {
            subEffects.addElement(new TextEffect(subEffects, archive, "多重箭", members, frames, actor));
        }

        // This one GlowEffect instance is handed both to the ScaleEffect here and to the
        // ArmorEffect at the end, so the two share it rather than each building their own.
        GlowEffect glow = new GlowEffect(archive, actor);
        subEffects.addElement(new ScaleEffect(subEffects, drivers, renderers, actor, archive, glow));

        for (int i = 0; i < targets.length; i++)
        {
            // Only the hit on the last target carries the flag.
            boolean lastHit = false;

            // With three targets and fullFlag true, only index 2 gets lastHit true; with fullFlag
            // false no target gets it.
            if (i == targets.length - 1 && fullFlag)
            {
                lastHit = true;
            }

            // hitTypes, resultTypes, values and successes are read at index i, so each must be at
            // least as long as targetIds.
            targets[i] = (BattleActor)actors.get(String.valueOf(targetIds[i]));

            // Factions 4 and 5 get a MagicCastEffect and faction 6 a DualSkill; any other faction
            // adds no hit for this target, but the loop continues and the closing ArmorEffect is
            // still appended.
            switch (actor.getFaction())
            {
                case 4:
                case 5:
                    addMeleeEffect(
                        drivers,
                        renderers,
                        frames,
                        camera,
                        actor,
                        targets[i],
                        archive,
                        floatText,
                        hitTypes[i],
                        resultTypes[i],
                        values[i],
                        hitCount,
                        successes[i],
                        lastHit
                    );
                    break;

                case 6:
                    addThrustEffect(
                        drivers,
                        renderers,
                        frames,
                        camera,
                        actor,
                        targets[i],
                        archive,
                        floatText,
                        hitTypes[i],
                        resultTypes[i],
                        values[i],
                        hitCount,
                        successes[i],
                        lastHit
                    );
                    break;
            }
        }

        // Appended after the loop, so it is the last entry in subEffects, including when targetIds
        // is empty.
        subEffects.addElement(new ArmorEffect(subEffects, drivers, renderers, actor, glow));
    }

    /**
     * Wraps one target's hit data, together with the inherited members list and the camera, in a
     * MagicCastEffect; it takes the same arguments as addThrustEffect and differs only in the
     * effect class.
     */
    private void addMeleeEffect(
        Vector drivers,
        Vector renderers,
        Vector frames,
        Camera camera,
        BattleActor actor,
        BattleActor target,
        FrameArchive archive,
        FloatTextLayer floatText,
        byte hitType,
        byte resultType,
        short value,
        byte hitCount,
        boolean success,
        boolean lastHit
    ) {
        subEffects.addElement(
            new MagicCastEffect(
                subEffects,
                drivers,
                renderers,
                frames,
                members,
                camera,
                actor,
                target,
                archive,
                floatText,
                hitType,
                resultType,
                value,
                hitCount,
                success,
                lastHit
            )
        );
    }

    /**
     * Builds a DualSkill from the same arguments addMeleeEffect uses; it is reached only for
     * faction 6.
     */
    private void addThrustEffect(
        Vector drivers,
        Vector renderers,
        Vector frames,
        Camera camera,
        BattleActor actor,
        BattleActor target,
        FrameArchive archive,
        FloatTextLayer floatText,
        byte hitType,
        byte resultType,
        short value,
        byte hitCount,
        boolean success,
        boolean lastHit
    ) {
        subEffects.addElement(
            new DualSkill(
                subEffects,
                drivers,
                renderers,
                frames,
                members,
                camera,
                actor,
                target,
                archive,
                floatText,
                hitType,
                resultType,
                value,
                hitCount,
                success,
                lastHit
            )
        );
    }

}
