/*
 * Animates a banner entity around a battle actor, with separate coordinates for the two sides. The
 * constructor sets the actor's speed by side (12 for side 0, 17 for side 1), and play later passes
 * that same number to setRange. play then plays the actor's animation and layers the banner by the
 * actor's y. It sends the banner from a start point to a mid point, back to the start, and finally
 * to (baseX, baseY) with the stored tone. A side other than 0 or 1 leaves the speed unchanged and
 * makes play do nothing.
 */
package app.battle2;

import game.effect.Entity;
import java.util.Vector;

public class BannerEffect
extends BaseEffect {
    private Vector effectList;
    private Vector spriteList;
    private BattleActor actor;
    private Entity banner;
    /**
     * Final banner destination, reached by the last moveTo in play; tone is passed along with it.
     */
    private int baseX;
    private int baseY;
    private int tone;
    private byte flagA;
    private byte flagB;

    public BannerEffect(Vector queue, Vector effectList, Vector spriteList, BattleActor actor, Entity banner, int baseX, int baseY, int tone) {
        super(queue);
        this.effectList = effectList;
        this.spriteList = spriteList;
        this.actor = actor;
        this.banner = banner;
        this.baseX = baseX;
        this.baseY = baseY;
        this.tone = tone;
        this.flagA = this.flagA;
        this.flagB = this.flagB;
        if (actor.getSide() == 0) {
            this.actor.setSpeed(12);
        } else if (actor.getSide() == 1) {
            this.actor.setSpeed(17);
        }
    }

    @Override
    void play() {
        if (this.actor.getSide() == 0) {
            // Side 0 example: an actor at (100, 50) with faction 4 gives start (105, 66) and mid
            // (95, 61).
            int startX = this.actor.getX() + 5;
            int startY = 0;
            int midX = this.actor.getX() - 5;
            int midY = this.actor.getY() + 11;
            // Only factions 4 and 5 set startY; any other faction leaves it at 0, so the banner
            // starts at y 0 whatever the actor's position.
            if (this.actor.getFaction() == 4) {
                startY = this.actor.getY() + 16;
            } else if (this.actor.getFaction() == 5) {
                startY = this.actor.getY() + 18;
            }
            this.actor.setRange(12);
            this.playAt(this.spriteList, this.actor, 15, 9);
            this.banner.setLayer(this.actor.getY() + 300);
            // The third arguments rise 3, 7, 11, 15 across the place and the three moves, on both
            // sides alike; only the offsets, the layer and the animation number differ between
            // sides.
            this.placeAt(this.queue, this.effectList, this.banner, 3, startX, startY);
            this.moveAt(this.queue, this.banner, 7, midX, midY);
            this.moveAt(this.queue, this.banner, 11, startX, startY);
            this.moveTo(this.queue, this.banner, 15, this.baseX, this.baseY, this.tone, false);
        } else if (this.actor.getSide() == 1) {
            int startX = this.actor.getX() - 25;
            int startY = this.actor.getY() + 8;
            int midX = this.actor.getX() - 15;
            int midY = this.actor.getY() + 12;
            this.actor.setRange(17);
            this.playAt(this.spriteList, this.actor, 15, 14);
            this.banner.setLayer(this.actor.getY() + 38);
            this.placeAt(this.queue, this.effectList, this.banner, 3, startX, startY);
            this.moveAt(this.queue, this.banner, 7, midX, midY);
            this.moveAt(this.queue, this.banner, 11, startX, startY);
            this.moveTo(this.queue, this.banner, 15, this.baseX, this.baseY, this.tone, false);
        }
    }
}
