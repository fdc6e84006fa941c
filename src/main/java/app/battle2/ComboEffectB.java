/*
 * Pairs a blade-wind skill over every target with a burst frame builder aimed only at the first
 * target, plus a CommandStep on that first target. play appends the blade wind directly, then
 * passes the CommandStep to addAt with 13 and the burst builder to addAt with 3.
 */
package app.battle2;

import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;
import game2.Updatable;
import app.battle.frame.BladeWindSkill;
import app.battle.frame.BurstFrameBuilder;
import app.graphics.FrameArchive;
import java.util.Hashtable;
import java.util.Vector;

public class ComboEffectB
extends BaseEffect {
    private Updatable burstBuilder;
    private Updatable bladeWind;
    private CommandStep commandStep;

    public ComboEffectB(Vector queue, Hashtable hashtable, Vector actors, Vector sprites, Vector effects, Camera camera, FrameArchive archive, FloatTextLayer floatLayer, int burstCasterId, int bladeCasterId, int[] targetIds, byte burstType, byte burstLevel, short[] burstValues, boolean burstFlag, byte[] bladeTypes, byte[] bladeLevels, short[] bladeValues, byte bladeMode, boolean[] bladeFlags) {
        super(queue);
        // targetIds[0] feeds both the burst builder and the CommandStep, so an empty array throws
        // ArrayIndexOutOfBoundsException here; only the blade wind gets the whole array.
        this.burstBuilder = new BurstFrameBuilder(this.queue, hashtable, actors, sprites, effects, camera, archive, floatLayer, burstCasterId, targetIds[0], burstType, burstLevel, burstValues, burstFlag, false, false, (byte)39);
        this.bladeWind = new BladeWindSkill(this.queue, hashtable, actors, sprites, effects, camera, archive, floatLayer, bladeCasterId, targetIds, bladeTypes, bladeLevels, bladeValues, bladeMode, bladeFlags, false, false);
        this.commandStep = new CommandStep(this.queue, camera, (Renderable)hashtable.get(String.valueOf(targetIds[0])), 8);
    }

    @Override
    void play() {
        this.queue.addElement(this.bladeWind);
        this.addAt(this.queue, this.commandStep, 13, false);
        this.addAt(this.queue, this.burstBuilder, 3, false);
    }
}
