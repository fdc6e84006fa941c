/*
 * Shows a scaled sprite centred on an actor and removes it when it finishes. The variant changes
 * only the last three constructor numbers (all 0 for variant 1, all 100 for variant 2), and both
 * variants use scale 3.
 */
package app.battle2;

import game.effect.Entity;
import game.effect.SimpleSprite;
import app.graphics.FrameArchive;
import java.util.Vector;

public class ShadowEffect
extends BaseEffect {
    private Vector effectList;
    private BattleActor actor;
    private Entity shadow;

    public ShadowEffect(Vector queue, Vector effectList, BattleActor actor, FrameArchive archive, byte variant) {
        super(queue);
        this.effectList = effectList;
        this.actor = actor;
        if (variant == 1) {
            this.shadow = new SimpleSprite(archive, "xishou", 4, 2, 0, 0, 0);
        } else if (variant == 2) {
            this.shadow = new SimpleSprite(archive, "xishou", 4, 2, 100, 100, 100);
        }
        this.shadow.setScale(3);
    }

    @Override
    void play() {
        Vector queue = this.queue;
        int x = this.actor.getX();
        int halfWidth = this.actor.getWidth() >> 1;
        int y = this.actor.getY();
        int halfHeight = this.actor.getHeight() >> 1;
        // Centred on the actor's position at play time: an actor at (10, 20), 16 wide and 24 tall,
        // places the sprite at (18, 32).
        this.show(queue, this.effectList, this.shadow, x + halfWidth, y + halfHeight);
        this.hideWhenDone(this.queue, this.effectList, this.shadow);
    }
}
