package app.battle2;

import java.util.Vector;

import app.graphics.FrameArchive;
import game.effect.GlowEffect;

public class FlashEffect extends BaseEffect
{

    @Override
    void play() {
        // The glow is added and finished before the source's range is set.
        show(queue, lowLayer, pulse);
        hideAt(queue, lowLayer, pulse, 16);
        // The range values 11 and 16 match the speeds set per side in the constructor.
        if(source.getSide() == 0) {
            source.setRange(11);
        } else if(source.getSide() == 1) {
            source.setRange(16);
        }
    }

    public FlashEffect(Vector vector, Vector vector1, BattleActor battleactor, FrameArchive imageset) {
        super(vector);
        lowLayer = vector1;
        source = battleactor;
        pulse = new GlowEffect(imageset, battleactor);
        // Sides other than 0 and 1 leave the speed unchanged.
        if(battleactor.getSide() == 0) {
            battleactor.setSpeed(11);
        } else if(battleactor.getSide() == 1) {
            battleactor.setSpeed(16);
        }
    }

    private Vector lowLayer;
    private BattleActor source;
    private GlowEffect pulse;
}
