/*
 * Combines a recovery sequence and a dual-hit skill over the same targets, plus a CommandStep on
 * the first target. play appends both sequences directly, recovery first, and schedules the
 * CommandStep through addAt with 31.
 */
package app.battle2;

import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;
import game2.Updatable;
import app.battle.frame.DualHitSkill;
import app.battle.frame.RecoverySequence;
import app.graphics.FrameArchive;
import java.util.Hashtable;
import java.util.Vector;

public class ComboEffectC
extends BaseEffect {
    private Updatable recovery;
    private Updatable dualHit;
    private CommandStep commandStep;

    public ComboEffectC(Vector queue, Hashtable hashtable, Vector actors, Vector sprites, Vector effects, Camera camera, FrameArchive archive, FloatTextLayer floatLayer, int recoveryCasterId, int hitCasterId, int[] targetIds, byte[] hitTypes, short[] hitValues, byte hitMode) {
        super(queue);
        this.recovery = new RecoverySequence(this.queue, hashtable, sprites, effects, archive, recoveryCasterId, targetIds);
        // The hit skill gets a level array filled with 4 and a flag array of false, one entry per
        // target, so both line up with targetIds; with three targets, both arrays have length 3.
        byte[] hitLevels = new byte[targetIds.length];
        for (int i = 0; i < hitLevels.length; ++i) {
            hitLevels[i] = 4;
        }
        boolean[] hitFlags = new boolean[targetIds.length];
        for (int i = 0; i < hitFlags.length; ++i) {
            hitFlags[i] = false;
        }
        this.dualHit = new DualHitSkill(this.queue, hashtable, actors, sprites, effects, camera, archive, floatLayer, hitCasterId, targetIds, hitTypes, hitLevels, hitValues, hitMode, hitFlags, false, false);
        this.commandStep = new CommandStep(this.queue, camera, (Renderable)hashtable.get(String.valueOf(targetIds[0])), 8);
    }

    @Override
    void play() {
        this.queue.addElement(this.recovery);
        this.queue.addElement(this.dualHit);
        this.addAt(this.queue, this.commandStep, 31, false);
    }
}
