/*
 * Combines an arrow skill over all targets with one single-target skill whose class depends on the
 * caster's faction, plus a CommandStep on the first target. The constructor reads the faction from
 * the BattleActor stored under the skill caster's id and picks one of four skill classes. Each is
 * given the first target, the same three false flags, byte 42 and an empty ZData array. play
 * appends the arrow skill directly and passes the chosen skill and the CommandStep to addAt, each
 * with 10.
 */
package app.battle2;

import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;
import game2.Updatable;
import game.effect2.ZData;
import app.battle.frame.ArrowSkill;
import app.battle.frame.BreakingSkill;
import app.battle.frame.SkillAction;
import app.battle.frame.SkillCastEffect;
import app.battle.frame.SkillFrameBuilder;
import app.graphics.FrameArchive;
import java.util.Hashtable;
import java.util.Vector;

public class ComboEffectE
extends BaseEffect {
    private Updatable arrowSkill;
    private CommandStep commandStep;
    private Updatable skill;

    public ComboEffectE(Vector queue, Hashtable hashtable, Vector actors, Vector sprites, Vector effects, Camera camera, FrameArchive archive, FloatTextLayer floatLayer, int skillCasterId, int arrowCasterId, int[] targetIds, byte skillType, byte skillLevel, short skillValue, byte[] arrowTypes, byte[] arrowLevels, short[] arrowValues, byte arrowMode) {
        super(queue);
        // The hashtable entry for skillCasterId must be a BattleActor; a missing key yields null,
        // and getFaction then throws.
        int faction = ((BattleActor)hashtable.get(String.valueOf(skillCasterId))).getFaction();
        // Faction 0 maps to SkillFrameBuilder, 1 to BreakingSkill, 2 and 3 to SkillCastEffect, and
        // 7 to 9 to SkillAction; factions 4 to 6, and any others, match no case and leave skill
        // null.
        switch (faction) {
            case 0: {
                this.skill = new SkillFrameBuilder(this.queue, hashtable, actors, sprites, effects, camera, archive, floatLayer, skillCasterId, targetIds[0], skillType, skillLevel, skillValue, false, false, false, (byte)42, new ZData[0]);
                break;
            }
            case 1: {
                this.skill = new BreakingSkill(this.queue, hashtable, actors, sprites, effects, camera, archive, floatLayer, skillCasterId, targetIds[0], skillType, skillLevel, skillValue, false, false, false, (byte)42, new ZData[0]);
                break;
            }
            case 7: 
            case 8: 
            case 9: {
                this.skill = new SkillAction(this.queue, hashtable, actors, sprites, effects, camera, archive, floatLayer, skillCasterId, targetIds[0], skillType, skillLevel, skillValue, false, false, false, (byte)42, new ZData[0]);
                break;
            }
            case 2: 
            case 3: {
                this.skill = new SkillCastEffect(this.queue, hashtable, actors, sprites, effects, camera, archive, floatLayer, skillCasterId, targetIds[0], skillType, skillLevel, skillValue, false, false, false, (byte)42, new ZData[0]);
                break;
            }
        }
        // One false flag per target, matching the arrow skill's per-target arrays.
        boolean[] arrowFlags = new boolean[targetIds.length];
        for (int i = 0; i < arrowFlags.length; ++i) {
            arrowFlags[i] = false;
        }
        this.arrowSkill = new ArrowSkill(this.queue, hashtable, actors, sprites, effects, camera, archive, floatLayer, arrowCasterId, targetIds, arrowTypes, arrowLevels, arrowValues, arrowMode, arrowFlags, false, false);
        this.commandStep = new CommandStep(this.queue, camera, (Renderable)hashtable.get(String.valueOf(targetIds[0])), 8);
    }

    @Override
    void play() {
        this.queue.addElement(this.arrowSkill);
        this.addAt(this.queue, this.skill, 10, false);
        this.addAt(this.queue, this.commandStep, 10, false);
    }
}
