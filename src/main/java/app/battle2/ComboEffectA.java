/*
 * Chains two skill sequences against one target, plus a CommandStep, all built up front on the
 * shared queue. play appends the chain-burst skill to the queue at once. It then hands the
 * CommandStep and the pair skill to addAt with 6 and false, so those two go through the inherited
 * helper rather than being appended directly.
 */
package app.battle2;

import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;
import game2.Updatable;
import app.battle.frame.ChainBurstSkill;
import app.battle.frame.PairSkill;
import app.graphics.FrameArchive;
import java.util.Hashtable;
import java.util.Vector;

public class ComboEffectA
extends BaseEffect {
    private Updatable pairSkill;
    private Updatable chainSkill;
    private CommandStep commandStep;

    public ComboEffectA(Vector queue, Hashtable hashtable, Vector actors, Vector sprites, Vector effects, Camera camera, FrameArchive archive, FloatTextLayer floatLayer, int pairCasterId, int chainCasterId, int targetId, byte pairType, byte pairLevel, short pairValue, boolean pairFlag, byte chainType, byte chainLevel, short chainValue, byte chainMode, boolean chainFlag) {
        super(queue);
        this.pairSkill = new PairSkill(this.queue, hashtable, actors, sprites, effects, camera, archive, floatLayer, pairCasterId, targetId, pairType, pairLevel, pairValue, pairFlag, false, false, (byte)38);
        this.chainSkill = new ChainBurstSkill(this.queue, hashtable, actors, sprites, effects, camera, archive, floatLayer, chainCasterId, targetId, chainType, chainLevel, chainValue, chainMode, chainFlag, false, false);
        // The target is looked up by String.valueOf(targetId), and the stored value must be a
        // Renderable or the cast fails.
        this.commandStep = new CommandStep(this.queue, camera, (Renderable)hashtable.get(String.valueOf(targetId)), 8);
    }

    @Override
    void play() {
        this.queue.addElement(this.chainSkill);
        this.addAt(this.queue, this.commandStep, 6, false);
        this.addAt(this.queue, this.pairSkill, 6, false);
    }
}
