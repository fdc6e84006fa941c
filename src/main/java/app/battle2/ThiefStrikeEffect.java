/*
 * Builds and plays a multi-part strike animation whose pieces depend on mode, stage, dual and
 * statusKind. The constructor prepares only what the chosen mode later plays. Mode 0 builds an
 * aura, plus score displays and a shadow at the caster, plus a wing or burst for the target. Mode
 * 3 builds only the caster's wing or burst, and mode 4 builds score displays and a shadow at the
 * target from leftId and rightId. In each of these modes, play starts with the charge sprite; any
 * other mode builds only the charge sprite and plays nothing.
 */
package app.battle2;

import game2.FloatTextLayer;
import game2.MathUtil;
import game.effect.BirdFlock;
import game.effect.Burst;
import game.effect.ConfusionStatus;
import game.effect.Entity;
import game.effect.PetrifyStatus;
import game.effect.PoisonStatus;
import game.effect.ScoreDisplay;
import game.effect.SimpleSprite;
import game.effect.SleepStatus;
import app.graphics.FrameArchive;
import java.util.Vector;

public class ThiefStrikeEffect
extends BaseEffect {
    /**
     * The actor's speed captured in createWing before it is switched to the actor's cost;
     * drawSideEffects later passes it to attachOnArrival.
     */
    private int savedSpeed;
    private Burst bodyAnim;
    private BirdFlock wingAnim;
    private SimpleSprite shadowSprite;
    private ScoreDisplay primarySprite;
    private ScoreDisplay secondarySprite;
    private Entity auraEffect;
    private Vector leftSprites;
    private Vector rightSprites;
    private Vector effectList;
    private BattleActor caster;
    private BattleActor target;
    private FloatTextLayer floatLayer;
    private byte mode;
    private short idA;
    private short idB;
    private short leftId;
    private short rightId;
    /**
     * Stage 2 gives one score display and one popup, stage 3 gives two of each, and any stage
     * above 1 also gets the shadow.
     */
    private byte stage;
    private boolean dual;
    /**
     * Values 22 to 25 choose the aura class; any positive value adds the state and status steps in
     * play.
     */
    private byte statusKind;
    private SimpleSprite chargeSprite;

    public ThiefStrikeEffect(Vector queue, Vector leftSprites, Vector rightSprites, Vector effectList, BattleActor caster, BattleActor target, FrameArchive archive, FloatTextLayer floatLayer, byte mode, short idA, short idB, short leftId, short rightId, byte stage, boolean dual, byte statusKind) {
        super(queue);
        this.leftSprites = leftSprites;
        this.rightSprites = rightSprites;
        this.effectList = effectList;
        this.caster = caster;
        this.target = target;
        this.floatLayer = floatLayer;
        this.mode = mode;
        this.idA = idA;
        this.idB = idB;
        this.leftId = leftId;
        this.rightId = rightId;
        this.stage = stage;
        this.dual = dual;
        this.statusKind = statusKind;
        byte[] frames = new byte[4];
        frames[0] = 3;
        frames[1] = 2;
        frames[2] = 1;
        this.chargeSprite = new SimpleSprite(archive, "juneng", frames, 2);
        this.chargeSprite.setScale(3);
        // Mode 0 sets the target's speed to its frame before createWing, and mode 3 does the same
        // for the caster; in both cases the actor passed to createWing is the one drawSideEffects
        // later animates.
        switch (mode) {
            case 0: {
                this.createAura(archive);
                this.createSprites(archive, caster, idA, idB);
                this.createShadow(archive, caster);
                target.setSpeed(target.getFrame());
                this.createWing(target, archive);
                return;
            }
            case 3: {
                caster.setSpeed(caster.getFrame());
                this.createWing(caster, archive);
                return;
            }
            case 4: {
                this.createSprites(archive, target, leftId, rightId);
                this.createShadow(archive, target);
                return;
            }
        }
    }

    private void addHitFrames(BattleActor actor) {
        // A fresh random variant is drawn on each call. Stage 3 gives the second popup the other
        // variant when the first is 0, and 0 otherwise, and passes 7 where the first popup passes
        // 0. Both popups sit at the actor's centre and use leftId and rightId, even in mode 0,
        // where the score displays used idA and idB. Stages other than 2 and 3 add no popups.
        int variant = MathUtil.randomInRange(0, 1);
        switch (this.stage) {
            case 2: {
                this.popupAt(this.queue, this.floatLayer, 4, this.leftId, (actor.getX() + (actor.getWidth() >> 1)), (actor.getY() + (actor.getHeight() >> 1)), variant, 0, actor);
                return;
            }
            case 3: {
                this.popupAt(this.queue, this.floatLayer, 4, this.leftId, (actor.getX() + (actor.getWidth() >> 1)), (actor.getY() + (actor.getHeight() >> 1)), variant, 0, actor);
                this.popupAt(this.queue, this.floatLayer, 4, this.rightId, (actor.getX() + (actor.getWidth() >> 1)), (actor.getY() + (actor.getHeight() >> 1)), variant == 0 ? 1 : 0, 7, actor);
                return;
            }
        }
    }

    private void createWing(BattleActor actor, FrameArchive archive) {
        // Only dual strikes get a wing. Kind 0 builds a BirdFlock at offset (width/2 + 1, -3) and
        // saves the current speed before switching the speed to the actor's cost. Kind 1 builds a
        // Burst across the left and right sprite lists, and other kinds build nothing.
        if (this.dual) {
            if (actor.getKind() == 0) {
                this.wingAnim = new BirdFlock(archive, actor, (actor.getWidth() >> 1) + 1, -3);
                this.savedSpeed = actor.getSpeed();
                actor.setSpeed(this.savedSpeed);
                actor.setSpeed(actor.getCost());
            } else if (actor.getKind() == 1) {
                this.bodyAnim = new Burst(archive, this.leftSprites, this.rightSprites, actor, 100, 100, 100);
            }
        }
    }

    private void createAura(FrameArchive archive) {
        // 22 maps to PoisonStatus, 23 to SleepStatus, 24 to PetrifyStatus and 25 to
        // ConfusionStatus; any other value leaves auraEffect null.
        if (this.statusKind > 0) {
            switch (this.statusKind) {
                case 22: {
                    this.auraEffect = new PoisonStatus(archive);
                    return;
                }
                case 23: {
                    this.auraEffect = new SleepStatus(archive);
                    return;
                }
                case 24: {
                    this.auraEffect = new PetrifyStatus(archive);
                    return;
                }
                case 25: {
                    this.auraEffect = new ConfusionStatus(archive);
                    return;
                }
            }
        }
    }

    private void createShadow(FrameArchive archive, BattleActor actor) {
        // Positioned once, at the actor's centre at construction time; play repositions it through
        // replayAt.
        if (this.stage > 1) {
            this.shadowSprite = new SimpleSprite(archive, "xishou", 4, 2, 100, 100, 100);
            this.shadowSprite.setScale(3);
            this.shadowSprite.setX(actor.getX() + (actor.getWidth() >> 1));
            this.shadowSprite.setY(actor.getY() + (actor.getHeight() >> 1));
        }
    }

    private void createSprites(FrameArchive archive, BattleActor actor, short firstId, short secondId) {
        // Example: an actor at (40, 60), 20 wide and 30 tall, puts both displays at x 50 and y 68,
        // with 50 (the actor's y minus 10) as the extra y value; the second display differs only
        // in byte 1 and the final 2.
        switch (this.stage) {
            case 2: {
                this.primarySprite = new ScoreDisplay(archive, firstId, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1) - 7, actor.getY() - 10, actor, (byte)0, 1);
                return;
            }
            case 3: {
                this.primarySprite = new ScoreDisplay(archive, firstId, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1) - 7, actor.getY() - 10, actor, (byte)0, 1);
                this.secondarySprite = new ScoreDisplay(archive, secondId, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1) - 7, actor.getY() - 10, actor, (byte)1, 2);
                return;
            }
        }
    }

    private void playSpriteSteps() {
        // Only modes 0 and 4 call this, and those are the modes whose constructor ran
        // createSprites with the same stage; stage 3 staggers its two displays with 4 and 8, while
        // stage 2 shows its one display at once.
        switch (this.stage) {
            case 2: {
                this.show(this.queue, this.effectList, this.primarySprite);
                this.hideWhenDone(this.queue, this.effectList, this.primarySprite);
                return;
            }
            case 3: {
                this.showAt(this.queue, this.effectList, this.primarySprite, 4);
                this.hideWhenDone(this.queue, this.effectList, this.primarySprite);
                this.showAt(this.queue, this.effectList, this.secondarySprite, 8);
                this.hideWhenDone(this.queue, this.effectList, this.secondarySprite);
                return;
            }
        }
    }

    private void drawAndAddSprite(BattleActor actor) {
        // Recentred on each call, so the charge sprite appears where the actor is at play time
        // rather than where it was at construction.
        this.chargeSprite.setX(actor.getX() + (actor.getWidth() >> 1));
        this.chargeSprite.setY(actor.getY() + (actor.getHeight() >> 1));
        this.show(this.queue, this.effectList, this.chargeSprite);
        this.hideWhenDone(this.queue, this.effectList, this.chargeSprite);
    }

    private void drawSideEffects(BattleActor actor) {
        // Side 0 shifts the first animation by (-6, -4) from the actor's origin, and side 1 by
        // (+4, +2).
        if (actor.getSide() == 0) {
            this.playAt(this.queue, actor, 4, actor.getFrame(), actor.getX() - 6, actor.getY() - 4);
        } else if (actor.getSide() == 1) {
            this.playAt(this.queue, actor, 4, actor.getFrame(), actor.getX() + 4, actor.getY() + 2);
        }
        // Dual strikes rely on createWing having run for this same actor. Kind 0 plays the cost
        // animation, attaches the wing, moves the actor to (length, count) and passes savedSpeed
        // on arrival. Kind 1 plays the power animation and replays the burst in the right sprite
        // list. Non-dual strikes play power with length and count in a single call.
        if (this.dual) {
            if (actor.getKind() == 0) {
                this.playAt(this.queue, actor, 12, actor.getCost());
                this.attachAt(this.queue, actor, this.wingAnim, 12, 1);
                this.moveTo(this.queue, actor, 22, actor.getLength(), actor.getCount(), 3, false);
                this.attachOnArrival(this.queue, actor, this.wingAnim, actor.getLength(), actor.getCount(), 22, this.savedSpeed, 0);
            } else if (actor.getKind() == 1) {
                this.playAt(this.queue, actor, 22, actor.getPower());
                this.replayAt(this.queue, this.rightSprites, this.bodyAnim, 22);
                this.hideWhenDoneFrom(this.queue, this.rightSprites, this.bodyAnim, 22);
            }
        } else {
            this.playAt(this.queue, actor, 12, actor.getPower(), actor.getLength(), actor.getCount());
        }
    }

    @Override
    void play() {
        switch (this.mode) {
            case 0: {
                this.drawAndAddSprite(this.target);
                if (this.stage > 1) {
                    this.drawSideEffects(this.target);
                    this.addHitFrames(this.target);
                    this.playSpriteSteps();
                    Vector queue = this.queue;
                    Vector effects = this.effectList;
                    SimpleSprite shadow = this.shadowSprite;
                    int x = this.target.getX();
                    int halfWidth = this.target.getWidth() >> 1;
                    int y = this.target.getY();
                    int halfHeight = this.target.getHeight() >> 1;
                    // The shadow built at construction is replayed at the target's current centre,
                    // with 4 here and 6 in mode 4.
                    this.replayAt(queue, effects, shadow, 4, x + halfWidth, y + halfHeight);
                    this.hideWhenDoneFrom(this.queue, this.effectList, this.shadowSprite, 4);
                }
                // A non-positive statusKind ends mode 0 here; otherwise the target gets a state
                // step and the aura is passed to statusAt for the caster.
                if (this.statusKind <= 0) return;
                this.stateAt(this.queue, this.target, 8, 0);
                this.statusAt(this.queue, this.caster, this.auraEffect, 8, 3, 8, -22);
                return;
            }
            case 3: {
                this.drawAndAddSprite(this.caster);
                if (this.stage > 1) {
                    this.drawSideEffects(this.caster);
                    this.addHitFrames(this.caster);
                }
                // Mode 3 applies only the state step, to the caster, and shows no score displays
                // or shadow.
                if (this.statusKind <= 0) return;
                this.stateAt(this.queue, this.caster, 8, 0);
                return;
            }
            case 4: {
                this.drawAndAddSprite(this.target);
                this.playSpriteSteps();
                Vector queue = this.queue;
                Vector effects = this.effectList;
                SimpleSprite shadow = this.shadowSprite;
                int x = this.target.getX();
                int halfWidth = this.target.getWidth() >> 1;
                int y = this.target.getY();
                int halfHeight = this.target.getHeight() >> 1;
                this.replayAt(queue, effects, shadow, 6, x + halfWidth, y + halfHeight);
                this.hideWhenDoneFrom(this.queue, this.effectList, this.shadowSprite, 6);
                return;
            }
        }
    }
}
