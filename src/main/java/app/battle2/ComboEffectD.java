/*
 * Runs a shield sequence and a petrify sequence over the same targets, followed by a CommandStep
 * on the first target. Both sequences are built in the constructor with one boolean per target.
 * play appends shield, then petrify, directly and schedules the CommandStep through addAt with 31.
 */
package app.battle2;

import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;
import game2.Updatable;
import app.battle.frame.PetrifySequence;
import app.battle.frame.ShieldSequence;
import app.graphics.FrameArchive;
import java.util.Hashtable;
import java.util.Vector;

public class ComboEffectD
extends BaseEffect {
    private Updatable shieldSeq;
    private Updatable petrify;
    private CommandStep commandStep;

    public ComboEffectD(Vector queue, Hashtable hashtable, Vector actors, Vector sprites, Camera camera, FrameArchive archive, FloatTextLayer floatLayer, int shieldCasterId, int petrifyCasterId, int[] targetIds) {
        super(queue);
        // Sized to targetIds so each target gets its own flag; Java initialises a new boolean
        // array to false.
        boolean[] shieldFlags = new boolean[targetIds.length];
        for (int i = 0; i < shieldFlags.length; ++i) {
            shieldFlags[i] = false;
        }
        this.shieldSeq = new ShieldSequence(this.queue, hashtable, actors, sprites, camera, archive, shieldCasterId, targetIds, shieldFlags, false, false);
        boolean[] petrifyFlags = new boolean[targetIds.length];
        for (int i = 0; i < petrifyFlags.length; ++i) {
            shieldFlags[i] = false;
        }
        this.petrify = new PetrifySequence(this.queue, hashtable, actors, sprites, camera, archive, floatLayer, petrifyCasterId, targetIds, petrifyFlags, false, false, false);
        // targetIds[0] must exist and, as a string key, map to a Renderable in the hashtable.
        this.commandStep = new CommandStep(this.queue, camera, (Renderable)hashtable.get(String.valueOf(targetIds[0])), 8);
    }

    @Override
    void play() {
        this.queue.addElement(this.shieldSeq);
        this.queue.addElement(this.petrify);
        this.addAt(this.queue, this.commandStep, 31, false);
    }
}
