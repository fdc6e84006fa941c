/*
 * Builds a multi-target combo animation. It starts with a CommandStep on the caster and a fixed
 * label TextEffect, then adds, for each target, a positioned ActorGlowEffect followed by a hit
 * effect whose class depends on the caster's faction, and ends with an optional SingleActionStep
 * on the caster. The four private helpers share one shape: they pick glow coordinates from the
 * caster's side and the target's result type, then append a hit effect built from the same
 * arguments plus a constant 12 and an empty ZData array. Per-target data comes in parallel arrays
 * indexed like targetIds, and the closing decision reads only their last entries.
 */
package app.battle.frame;

import app.battle2.ActorGlowEffect;
import app.battle2.BattleActor;
import app.battle2.BattleFrame;
import app.battle2.BattleRenderer;
import app.battle2.BattleScene;
import app.battle2.BattleSequence;
import app.battle2.CommandStep;
import app.battle2.SingleActionStep;
import app.battle2.TextEffect;
import app.graphics.FrameArchive;
import game.effect2.ZData;
import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Effect group filled entirely in its constructor; it only appends to the inherited ids and
 * subEffects lists.
 */
public class ComboSkill extends EffectGroup {

    /**
     * targetIds must be non-empty, because the closing step reads resultTypes and successes at
     * length - 1, and an empty array there throws ArrayIndexOutOfBoundsException. hitTypes,
     * resultTypes, values and successes must each be at least as long as targetIds, since the loop
     * indexes all of them by i.
     */
    public ComboSkill(
        Vector effects,
        Hashtable actors,
        Vector renderers,
        Vector drivers,
        Vector frames,
        Camera camera,
        FrameArchive archive,
        FloatTextLayer floatText,
        int actorId,
        int[] targetIds,
        byte[] hitTypes,
        byte[] resultTypes,
        short[] values,
        boolean[] successes
    ) {
        super(effects);
        // Lookup uses the decimal string of the id, so each id must be stored in actors under that
        // form; the returned actor is dereferenced by getFaction and getSide below.
        BattleActor actor = (BattleActor)actors.get(String.valueOf(actorId));
        BattleActor[] targets = new BattleActor[targetIds.length];
        // ids ends up as the caster id followed by every target id in order, with duplicates kept.
        ids.addElement(new Integer(actorId));

        for (int i = 0; i < targetIds.length; i++)
        {
            ids.addElement(new Integer(targetIds[i]));
        }

        subEffects.addElement(new CommandStep(subEffects, camera, (Renderable)actor));
        subEffects.addElement(new TextEffect(subEffects, archive, "狂暴", members, frames, actor));

        for (int i = 0; i < targets.length; i++)
        {
            targets[i] = (BattleActor)actors.get(String.valueOf(targetIds[i]));

            // Faction routes the hit: 0 goes to addSlashEffects (BattleScene), 1 to
            // addThrustEffects (BattleRenderer), 2 and 3 to addShotEffects (BattleFrame), and 7 to
            // 9 to addBurstEffects (BattleSequence). Any other faction adds nothing for that
            // target, not even the glow.
            switch (actor.getFaction())
            {
                case 0:
                    addSlashEffects(renderers, drivers, frames, actor, targets[i], archive, floatText, hitTypes[i], resultTypes[i], values[i], successes[i]);
                    break;

                case 1:
                    addThrustEffects(renderers, drivers, frames, actor, targets[i], archive, floatText, hitTypes[i], resultTypes[i], values[i], successes[i]);
                    break;

                case 2:
                case 3:
                    addShotEffects(renderers, drivers, frames, actor, targets[i], archive, floatText, hitTypes[i], resultTypes[i], values[i], successes[i]);
                    break;

                case 7:
                case 8:
                case 9:
                    addBurstEffects(renderers, drivers, frames, actor, targets[i], archive, floatText, hitTypes[i], resultTypes[i], values[i], successes[i]);
                    break;
            }
        }

        // The closing step depends on the result against the last target.
        if (actor.getSide() == 0)
        {
            // Result types 0, 1, 2, 4 and 5 always add the closing SingleActionStep; type 3 adds
            // it only when the last hit failed, and any other value adds none. For resultTypes {0,
            // 3} with successes {true, true}, the last entry is 3 and succeeded, so no step is
            // added.
            switch (resultTypes[resultTypes.length - 1])
            {
                case 0:
                case 1:
                case 2:
                case 4:
                case 5:
                    subEffects.addElement(new SingleActionStep(subEffects, drivers, members, actor, archive, 12));
                    break;

                case 3:
                    if (!successes[successes.length - 1])
                    {
                        subEffects.addElement(new SingleActionStep(subEffects, drivers, members, actor, archive, 12));
                    }
                    break;
            }
        }
        else if (actor.getSide() == 1)
        {
            // Side 1 applies exactly the same rule as side 0; a caster on any other side never
            // gets the closing step.
            switch (resultTypes[resultTypes.length - 1])
            {
                case 0:
                case 1:
                case 2:
                case 4:
                case 5:
                    subEffects.addElement(new SingleActionStep(subEffects, drivers, members, actor, archive, 12));
                    break;

                case 3:
                    if (!successes[successes.length - 1])
                    {
                        subEffects.addElement(new SingleActionStep(subEffects, drivers, members, actor, archive, 12));
                    }
                    break;
            }
        }
    }

    /**
     * The glow is anchored to the target's vertical centre, getY() plus getHeight() >> 1, which
     * floors the half, so a height of 41 adds 20. Side 0 anchors left of the target's x, while
     * side 1 anchors past its right edge at x + width. Result types 2 and 3 push the anchor
     * further out than 0, 1, 4 and 5. Other result types, or a side other than 0 or 1, skip the
     * glow and add only the BattleScene.
     */
    private void addSlashEffects(
        Vector renderers,
        Vector drivers,
        Vector frames,
        BattleActor actor,
        BattleActor target,
        FrameArchive archive,
        FloatTextLayer floatText,
        byte hitType,
        byte resultType,
        short value,
        boolean success
    ) {
        if (actor.getSide() == 0)
        {
            switch (resultType)
            {
                case 0:
                case 1:
                case 4:
                case 5:
                    // For side 0 and a target at x 100, y 50 with height 40, the centre y is 70,
                    // so the glow goes at (70, 33) with trailing arguments 0 and 30.
                    subEffects.addElement(
                        new ActorGlowEffect(
                            subEffects,
                            drivers,
                            members,
                            actor,
                            archive,
                            12,
                            target.getX() - 30,
                            (target.getY() + (target.getHeight() >> 1)) - 37,
                            0,
                            30
                        )
                    );
                    break;

                case 2:
                case 3:
                    // This point is ten pixels further left and up than the case above, so the
                    // same target gives (60, 23).
                    subEffects.addElement(
                        new ActorGlowEffect(
                            subEffects,
                            drivers,
                            members,
                            actor,
                            archive,
                            12,
                            target.getX() - 40,
                            (target.getY() + (target.getHeight() >> 1)) - 47,
                            0,
                            30
                        )
                    );
                    break;
            }
        }
        else if (actor.getSide() == 1)
        {
            switch (resultType)
            {
                case 0:
                case 1:
                case 4:
                case 5:
                    // Side 1 uses the right edge and trailing arguments 16 and 38; a target at x
                    // 100, width 30, y 50, height 40 gives (146, 66).
                    subEffects.addElement(
                        new ActorGlowEffect(
                            subEffects,
                            drivers,
                            members,
                            actor,
                            archive,
                            12,
                            target.getX() + target.getWidth() + 16,
                            (target.getY() + (target.getHeight() >> 1)) - 4,
                            16,
                            38
                        )
                    );
                    break;

                case 2:
                case 3:
                    // This point is 20 pixels further right and 10 lower than the case above, so
                    // the same target gives (166, 76).
                    subEffects.addElement(
                        new ActorGlowEffect(
                            subEffects,
                            drivers,
                            members,
                            actor,
                            archive,
                            12,
                            target.getX() + target.getWidth() + 36,
                            (target.getY() + (target.getHeight() >> 1)) + 6,
                            16,
                            38
                        )
                    );
                    break;
            }
        }

        // Appended after the glow for every side and result type, even when no glow was added; it
        // receives this target's own hit data, the byte 12 and an empty ZData array.
        subEffects.addElement(
            new BattleScene(
                subEffects,
                renderers,
                drivers,
                frames,
                members,
                actor,
                target,
                archive,
                floatText,
                hitType,
                resultType,
                value,
                success,
                (byte)12,
                new ZData[0]
            )
        );
    }

    /**
     * Same structure as addSlashEffects, but with different side-0 offsets and a BattleRenderer as
     * the hit; its side-1 offsets equal the slash ones exactly.
     */
    private void addThrustEffects(
        Vector renderers,
        Vector drivers,
        Vector frames,
        BattleActor actor,
        BattleActor target,
        FrameArchive archive,
        FloatTextLayer floatText,
        byte hitType,
        byte resultType,
        short value,
        boolean success
    ) {
        if (actor.getSide() == 0)
        {
            switch (resultType)
            {
                case 0:
                case 1:
                case 4:
                case 5:
                    // The side-0 vertical offset is -42 here, so a target at x 100, y 50, height
                    // 40 gives (70, 28).
                    subEffects.addElement(
                        new ActorGlowEffect(
                            subEffects,
                            drivers,
                            members,
                            actor,
                            archive,
                            12,
                            target.getX() - 30,
                            (target.getY() + (target.getHeight() >> 1)) - 42,
                            0,
                            30
                        )
                    );
                    break;

                case 2:
                case 3:
                    // The wider case moves 18 pixels left and 10 up from the case above, giving
                    // (52, 18) for the same target.
                    subEffects.addElement(
                        new ActorGlowEffect(
                            subEffects,
                            drivers,
                            members,
                            actor,
                            archive,
                            12,
                            target.getX() - 48,
                            (target.getY() + (target.getHeight() >> 1)) - 52,
                            0,
                            30
                        )
                    );
                    break;
            }
        }
        else if (actor.getSide() == 1)
        {
            switch (resultType)
            {
                case 0:
                case 1:
                case 4:
                case 5:
                    subEffects.addElement(
                        new ActorGlowEffect(
                            subEffects,
                            drivers,
                            members,
                            actor,
                            archive,
                            12,
                            target.getX() + target.getWidth() + 16,
                            (target.getY() + (target.getHeight() >> 1)) - 4,
                            16,
                            38
                        )
                    );
                    break;

                case 2:
                case 3:
                    subEffects.addElement(
                        new ActorGlowEffect(
                            subEffects,
                            drivers,
                            members,
                            actor,
                            archive,
                            12,
                            target.getX() + target.getWidth() + 36,
                            (target.getY() + (target.getHeight() >> 1)) + 6,
                            16,
                            38
                        )
                    );
                    break;
            }
        }

        // Hit effect for faction 1, appended unconditionally after the optional glow.
        subEffects.addElement(
            new BattleRenderer(
                subEffects,
                renderers,
                drivers,
                frames,
                members,
                actor,
                target,
                archive,
                floatText,
                hitType,
                resultType,
                value,
                success,
                (byte)12,
                new ZData[0]
            )
        );
    }

    /**
     * Shared by factions 2 and 3; it builds a BattleFrame hit, and its side-1 wider case adds 26
     * to the right edge instead of 36.
     */
    private void addShotEffects(
        Vector renderers,
        Vector drivers,
        Vector frames,
        BattleActor actor,
        BattleActor target,
        FrameArchive archive,
        FloatTextLayer floatText,
        byte hitType,
        byte resultType,
        short value,
        boolean success
    ) {
        if (actor.getSide() == 0)
        {
            switch (resultType)
            {
                case 0:
                case 1:
                case 4:
                case 5:
                    // Side 0 with a target at x 100, y 50, height 40 gives (70, 38).
                    subEffects.addElement(
                        new ActorGlowEffect(
                            subEffects,
                            drivers,
                            members,
                            actor,
                            archive,
                            12,
                            target.getX() - 30,
                            (target.getY() + (target.getHeight() >> 1)) - 32,
                            0,
                            30
                        )
                    );
                    break;

                case 2:
                case 3:
                    // The same target gives (60, 28) in the wider case.
                    subEffects.addElement(
                        new ActorGlowEffect(
                            subEffects,
                            drivers,
                            members,
                            actor,
                            archive,
                            12,
                            target.getX() - 40,
                            (target.getY() + (target.getHeight() >> 1)) - 42,
                            0,
                            30
                        )
                    );
                    break;
            }
        }
        else if (actor.getSide() == 1)
        {
            switch (resultType)
            {
                case 0:
                case 1:
                case 4:
                case 5:
                    subEffects.addElement(
                        new ActorGlowEffect(
                            subEffects,
                            drivers,
                            members,
                            actor,
                            archive,
                            12,
                            target.getX() + target.getWidth() + 16,
                            (target.getY() + (target.getHeight() >> 1)) - 4,
                            16,
                            38
                        )
                    );
                    break;

                case 2:
                case 3:
                    // In the side-1 wider case, a target at x 100, width 30, y 50, height 40 gives
                    // (156, 76).
                    subEffects.addElement(
                        new ActorGlowEffect(
                            subEffects,
                            drivers,
                            members,
                            actor,
                            archive,
                            12,
                            target.getX() + target.getWidth() + 26,
                            (target.getY() + (target.getHeight() >> 1)) + 6,
                            16,
                            38
                        )
                    );
                    break;
            }
        }

        subEffects.addElement(
            new BattleFrame(
                subEffects,
                renderers,
                drivers,
                frames,
                members,
                actor,
                target,
                archive,
                floatText,
                hitType,
                resultType,
                value,
                success,
                (byte)12,
                new ZData[0]
            )
        );
    }

    /**
     * Used for factions 7 to 9; its side-0 offsets and first side-1 case equal those of
     * addShotEffects, and the hit is a BattleSequence.
     */
    private void addBurstEffects(
        Vector renderers,
        Vector drivers,
        Vector frames,
        BattleActor actor,
        BattleActor target,
        FrameArchive archive,
        FloatTextLayer floatText,
        byte hitType,
        byte resultType,
        short value,
        boolean success
    ) {
        if (actor.getSide() == 0)
        {
            switch (resultType)
            {
                case 0:
                case 1:
                case 4:
                case 5:
                    subEffects.addElement(
                        new ActorGlowEffect(
                            subEffects,
                            drivers,
                            members,
                            actor,
                            archive,
                            12,
                            target.getX() - 30,
                            (target.getY() + (target.getHeight() >> 1)) - 32,
                            0,
                            30
                        )
                    );
                    break;

                case 2:
                case 3:
                    subEffects.addElement(
                        new ActorGlowEffect(
                            subEffects,
                            drivers,
                            members,
                            actor,
                            archive,
                            12,
                            target.getX() - 40,
                            (target.getY() + (target.getHeight() >> 1)) - 42,
                            0,
                            30
                        )
                    );
                    break;
            }
        }
        else if (actor.getSide() == 1)
        {
            switch (resultType)
            {
                case 0:
                case 1:
                case 4:
                case 5:
                    subEffects.addElement(
                        new ActorGlowEffect(
                            subEffects,
                            drivers,
                            members,
                            actor,
                            archive,
                            12,
                            target.getX() + target.getWidth() + 16,
                            (target.getY() + (target.getHeight() >> 1)) - 4,
                            16,
                            38
                        )
                    );
                    break;

                case 2:
                case 3:
                    // This case adds 21 to the right edge and no vertical offset, so the glow sits
                    // on the target's vertical centre; x 100, width 30, y 50, height 40 gives
                    // (151, 70).
                    subEffects.addElement(
                        new ActorGlowEffect(
                            subEffects,
                            drivers,
                            members,
                            actor,
                            archive,
                            12,
                            target.getX() + target.getWidth() + 21,
                            target.getY() + (target.getHeight() >> 1),
                            16,
                            38
                        )
                    );
                    break;
            }
        }

        // Appended for every burst target, whether or not a glow was added.
        subEffects.addElement(
            new BattleSequence(
                subEffects,
                renderers,
                drivers,
                frames,
                members,
                actor,
                target,
                archive,
                floatText,
                hitType,
                resultType,
                value,
                success,
                (byte)12,
                new ZData[0]
            )
        );
    }
}
