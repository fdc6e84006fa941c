/*
 * Builds a glow around an actor and sets the actor's speed on creation and its range on play to
 * the same number, chosen by side: 11 on side 0 and 16 on side 1.
 */
package app.battle2;

import java.util.Vector;

import app.graphics.FrameArchive;
import game.effect.GlowEffect;

public class FlashEffect extends BaseEffect
{

    @Override
    void play() {
        show(queue, lowLayer, pulse);
        hideAt(queue, lowLayer, pulse, 16);
        // Sides other than 0 and 1 get no range here, just as the constructor sets no speed for
        // them.
        if(source.getSide() == 0) {
            source.setRange(11);
        } else if(source.getSide() == 1) {
            source.setRange(16);
        }
    }

    public FlashEffect(Vector owner, Vector drawLayer, BattleActor actor, FrameArchive imageset) {
        super(owner);
        lowLayer = drawLayer;
        source = actor;
        pulse = new GlowEffect(imageset, actor);
        if(actor.getSide() == 0) {
            actor.setSpeed(11);
        } else if(actor.getSide() == 1) {
            actor.setSpeed(16);
        }
    }

    private Vector lowLayer;
    private BattleActor source;
    private GlowEffect pulse;
}
