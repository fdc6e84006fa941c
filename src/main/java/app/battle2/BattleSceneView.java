/*
 * Builds the effects for one battle action around the acting actor (the attacker field), chosen by
 * that actor's side (0 or 1) and by skillType (0 to 5). The constructor stores the shared lists
 * and settings and creates only the sprites the chosen skill needs: shield, dart, aura, the xishou
 * pair, the trail and the effect chain. play() then draws one random roll and runs the matching
 * draw methods, so it relies on those fields already being built for the same side and skillType.
 * Most attacking branches end in drawSkillChain, which walks the chain's effects in step with
 * effectSlots. Each side-1 method repeats its side-0 twin with mirrored offsets.
 */
package app.battle2;

import java.util.Vector;
import game2.Camera;
import game2.FloatTextLayer;
import game2.MathUtil;
import game.effect2.NumberDisplay;
import game.effect2.EffectFactory;
import game.effect2.IceEffect;
import game.effect2.ZData;
import app.effect.skill.GroupTargetAnim;
import app.effect.skill.LineAnim;
import app.effect.skill.MultiArrowAnim;
import app.effect.skill.RangeAnim;
import app.effect.skill.SingleTargetAnim;
import game.effect.BallBurst;
import game.effect.BirdFlock;
import game.effect.Burst;
import game.effect.Entity;
import game.effect.Mirror;
import game.effect.ParticleSwarm;
import game.effect.Plant;
import game.effect.ScoreDisplay;
import game.effect.SimpleSprite;
import game.effect.SmokeEmitter;
import geometry.Trig;
import app.graphics.FrameArchive;

/**
 * Builds the visuals of one battle action: hit popups, shields, weapon
 * swings, auras and the chain of skill effects of the acting actor.
 */
public class BattleSceneView extends BaseEffect
{

    /**
     * Set to true only by createTrail, and only for effectType 4 or 5. drawTrail checks it, so
     * trailEffect is never touched while it is still null.
     */
    private boolean effectEnabled;
    /**
     * Stays null when effectSlots is empty and for skillType 1 and 5, because only the other skill
     * types call createEffectChain. drawSkillChain returns at once in that case.
     */
    private EffectFactory chainEffect;
    /**
     * A BallBurst, created only when effectType is 4 or 5.
     */
    private Entity trailEffect;
    /**
     * A ScoreDisplay built by createXishou for effectType 0, 1, 4 and 5. It stays null for the
     * other types.
     */
    private Entity xishouBeam;
    private Entity xishouSprite;
    private Vector sceneObjects;
    private Vector backObjects;
    private Vector frontObjects;
    private Camera battleContext;
    private BattleActor attacker;
    /**
     * Moved, faded and hidden by most draw methods. setAlpha and setMode both take effectStyle.
     */
    private Entity hudIcon;
    private FloatTextLayer effectPlayer;
    /**
     * anchorX and anchorY are the base of the icon's three-step path in drawMainAttack and
     * drawAttackVariant.
     */
    private int anchorX;
    private int anchorY;
    /**
     * Angle given to Trig.cosScaled and sinScaled, and to drift, for the block and aura icon
     * motion.
     */
    private int animFrame;
    /**
     * Chooses the popup type (0, 1, 2, 4, 5) and whether a trail or xishou beam is built. Type 3
     * and unknown values draw no popup.
     */
    private byte effectType;
    private byte skillType;
    /**
     * Value shown in typed popups. playHitEffect also passes its negation to the actor.
     */
    private short effectPower;
    private byte effectStyle;
    private boolean useAdvanced;
    private boolean mirrored;
    /**
     * Read only by the shield attacks. The value 32 makes them place the attacker at
     * getLength/getCount instead of its own X/Y.
     */
    private byte directionFlag;
    private SmokeEmitter hpBar;
    private FrameArchive graphics;
    /**
     * Read in parallel with chainEffect's effect list by index, so it must hold at least as many
     * entries as that list.
     */
    private ZData[] effectSlots;
    private BattleActor defender;
    /**
     * BirdFlock built only when useAdvanced is set and the attacker's kind is 0 at construction.
     */
    private Entity ballEffect;
    /**
     * Attacker speed captured in the constructor before the speed is set to the cost. It is later
     * passed to attachOnArrival.
     */
    private int shotTime;
    /**
     * Burst built only when useAdvanced is set and the attacker's kind is 1 at construction.
     */
    private Burst barrage;
    /**
     * Created only for skillType 2, as "shield0" on side 0 or "shield1" on side 1.
     */
    private Entity shieldSprite;
    /**
     * Created only for skillType 3. It is a Mirror placed beside the attacker, and each side uses
     * its own offset.
     */
    private Entity dartSprite;
    /**
     * Plant around the attacker, created only for skillType 5.
     */
    private Entity aura;

    /**
     * The constructor stores every argument, then builds the advanced projectile and the per-skill
     * sprites. Nothing is built for a side other than 0 or 1, and play() then draws nothing for it
     * either. allObjects is used only to build the Burst.
     */
    public BattleSceneView(Vector objects, Vector allObjects, Vector sceneObjects, Vector backObjects, Vector frontObjects, Camera camera, BattleActor defender, BattleActor attacker, FrameArchive archive, FloatTextLayer floatText, Entity icon, int anchorX, int anchorY, int animFrame, byte effectType, byte skillType, short effectPower, byte effectStyle, boolean useAdvanced, boolean mirrored, byte directionFlag, ZData[] effectSlots)
    {
        super(objects);
        this.sceneObjects = sceneObjects;
        this.backObjects = backObjects;
        this.frontObjects = frontObjects;
        battleContext = camera;
        this.attacker = attacker;
        hudIcon = icon;
        effectPlayer = floatText;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.animFrame = animFrame;
        this.effectType = effectType;
        this.skillType = skillType;
        this.effectPower = effectPower;
        this.effectStyle = effectStyle;
        this.useAdvanced = useAdvanced;
        this.mirrored = mirrored;
        this.directionFlag = directionFlag;
        // The SmokeEmitter used by the attack and shield methods is built from the same archive
        // that is kept in graphics.
        hpBar = new SmokeEmitter(archive);
        graphics = archive;
        this.effectSlots = effectSlots;
        this.defender = defender;
        if(useAdvanced)
        {
            // The kind read here chooses between ballEffect and barrage. The draw methods reset
            // kind from faction before their own test.
            if(attacker.getKind() == 0)
            {
                // The BirdFlock is attached at half the attacker's width plus 1 across and 3 up.
                // For a 40-wide actor that is (21, -3).
                ballEffect = new BirdFlock(archive, attacker, (attacker.getWidth() >> 1) + 1, -3);
                // shotTime takes the current speed. The following calls leave the speed equal to
                // getCost, so shotTime is the only place the earlier value is kept.
                shotTime = attacker.getSpeed();
                attacker.setSpeed(shotTime);
                attacker.setSpeed(attacker.getCost());
            } else
            if(attacker.getKind() == 1)
                barrage = new Burst(archive, allObjects, sceneObjects, attacker, 100, 100, 100);
        }
        if(attacker.getSide() == 0)
        {
            // effectStyle sets the icon alpha here. The draw methods later pass the same value to
            // setMode.
            hudIcon.setAlpha(effectStyle);
            switch(skillType)
            {
            case 0:
                // Skill 0 resets the attacker's speed to its faction before the trail and chain
                // are built.
                attacker.setSpeed(attacker.getFaction());
                createTrail(archive);
                createEffectChain(attacker, archive, (byte)1, this.effectSlots);
                break;

            case 2:
                // Side 0 loads "shield0" and side 1 loads "shield1". Everything else in case 2 is
                // shared between the sides.
                shieldSprite = new SimpleSprite(archive, "shield0");
                createTrail(archive);
                createEffectChain(attacker, archive, (byte)1, this.effectSlots);
                break;

            case 3:
                // Skill 3 changes the defender, not the attacker: its speed becomes its faction.
                this.defender.setSpeed(this.defender.getFaction());
                // The dart sits at the attacker's centre plus 5 across and minus 13 down.
                // drawWeaponSwing reuses the same offsets when it shows the dart.
                dartSprite = new Mirror(archive, (byte)0, attacker.getX() + (attacker.getWidth() >> 1) + 5, (attacker.getY() + (attacker.getHeight() >> 1)) - 13, (byte)1);
                createTrail(archive);
                createEffectChain(attacker, archive, (byte)1, this.effectSlots);
                break;

            case 4:
                // Skill 4 builds the xishou sprite and beam instead of a trail.
                createXishou(archive, attacker);
                createEffectChain(attacker, archive, (byte)1, this.effectSlots);
                break;

            case 5:
                // Skill 5 builds only the aura. It has no trail and no chain, and play() never
                // runs drawSkillChain for it.
                aura = new Plant(attacker, 0, 0);
                break;

            // Skill 1 needs no extra sprites, because drawBlock moves only the attacker and the
            // icon.
            case 1:
            default:
                break;
            }
        } else
        if(attacker.getSide() == 1)
        {
            hudIcon.setAlpha(effectStyle);
            switch(skillType)
            {
            case 0:
                attacker.setSpeed(attacker.getFaction());
                createTrail(archive);
                createEffectChain(attacker, archive, (byte)1, this.effectSlots);
                break;

            case 2:
                shieldSprite = new SimpleSprite(archive, "shield1");
                createTrail(archive);
                createEffectChain(attacker, archive, (byte)1, this.effectSlots);
                break;

            case 3:
                this.defender.setSpeed(this.defender.getFaction());
                // Side 1 uses Mirror mode 1 at centre offsets of -24 and -30.
                // drawWeaponSwingVariant uses the same numbers.
                dartSprite = new Mirror(archive, (byte)1, attacker.getX() + (attacker.getWidth() >> 1) - 24, (attacker.getY() + (attacker.getHeight() >> 1)) - 30, (byte)1);
                createTrail(archive);
                createEffectChain(attacker, archive, (byte)1, this.effectSlots);
                break;

            case 4:
                createXishou(archive, attacker);
                createEffectChain(attacker, archive, (byte)1, this.effectSlots);
                break;

            case 5:
                aura = new Plant(attacker, 0, 0);
                break;

            case 1:
            default:
                break;
            }
        }
    }

    // Resolves the actor a slot applies to; skill type 3 swaps the two sides.
    private BattleActor pickTarget(int i, int panelSize)
    {
        // Sites other than 0 or 1 leave the result null. With panelSize 0 and skillType other than
        // 3, site 0 gives attacker and site 1 gives defender. A panelSize of 2 reverses both.
        BattleActor picked = null;
        if(skillType == 3)
        {
            if(effectSlots[i].getSite() == 0)
            {
                if(panelSize == 2)
                    picked = attacker;
                else
                    picked = defender;
            } else
            if(effectSlots[i].getSite() == 1)
            {
                if(panelSize == 2)
                    picked = defender;
                else
                    picked = attacker;
            }
        } else
        if(effectSlots[i].getSite() == 0)
        {
            if(panelSize == 2)
                picked = defender;
            else
                picked = attacker;
        } else
        if(effectSlots[i].getSite() == 1)
        {
            if(panelSize == 2)
                picked = attacker;
            else
                picked = defender;
        }
        return picked;
    }

    /**
     * Shows the acting actor's popup for effectType at its centre. Types 0 and 1 also pass
     * -effectPower to setSide, and 4 and 5 pass it to setAnimFrame. Type 2 shows a popup without a
     * value, and type 3 and unknown types do nothing. The vertical argument is a random -6 to -8.
     */
    private void playHitEffect(int direction)
    {
        // The popup sits at the attacker's centre, e.g. x 100 and width 40 give 120.
        switch(effectType)
        {
        case 0:
            effectPlayer.addPopupWithType(effectPower, attacker.getX() + (attacker.getWidth() >> 1), attacker.getY() + (attacker.getHeight() >> 1), direction, -MathUtil.randomInRange(6, 8), 0);
            // Types 0 and 1 send the negated power to setSide, and types 4 and 5 send it to
            // setAnimFrame. The shown code does not explain either value.
            attacker.setSide(-effectPower);
            break;

        case 1:
            effectPlayer.addPopupWithType(effectPower, attacker.getX() + (attacker.getWidth() >> 1), attacker.getY() + (attacker.getHeight() >> 1), direction, -MathUtil.randomInRange(6, 8), 1);
            attacker.setSide(-effectPower);
            break;

        case 2:
            effectPlayer.addPopup(attacker.getX() + (attacker.getWidth() >> 1), attacker.getY() + (attacker.getHeight() >> 1), direction, -MathUtil.randomInRange(6, 8), 2);
            break;

        case 4:
            effectPlayer.addPopupWithType(effectPower, attacker.getX() + (attacker.getWidth() >> 1), attacker.getY() + (attacker.getHeight() >> 1), direction, -MathUtil.randomInRange(6, 8), 4);
            attacker.setAnimFrame(-effectPower);
            break;

        case 5:
            effectPlayer.addPopupWithType(effectPower, attacker.getX() + (attacker.getWidth() >> 1), attacker.getY() + (attacker.getHeight() >> 1), direction, -MathUtil.randomInRange(6, 8), 5);
            attacker.setAnimFrame(-effectPower);
            break;

        case 3:
        default:
            break;
        }
    }

    /**
     * x and y position the trail, and layer sets its depth. Callers pass the actor's bottom edge
     * plus 10 or plus 1.
     */
    private void drawTrail(int x, int y, int layer, int mode)
    {
        // This is false unless effectType is 4 or 5, and then the call does nothing.
        if(effectEnabled)
        {
            trailEffect.setLayer(layer);
            replayAt(frontObjects, sceneObjects, trailEffect, mode, x, y);
            hideWhenDone(frontObjects, sceneObjects, trailEffect);
        }
    }

    /**
     * Used by side-0 skill 3 on the defender. It matches drawPassiveEffects except that the kind-0
     * shot starts at +21,+12 instead of -20,-12.
     */
    private void createSpecialEffect(BattleActor actor)
    {
        // Kind is copied from faction before the test, so the branch follows the faction at play
        // time, not the kind read in the constructor.
        actor.setKind(actor.getFaction());
        if(useAdvanced)
        {
            if(actor.getKind() == 0)
            {
                // The kind-0 sequence uses step 9 to start, step 9 to attach ballEffect, step 19
                // to move toward getLength/getCount, and then attaches again on arrival with
                // shotTime.
                playAt(frontObjects, actor, 9, actor.getCost(), actor.getX() + 21, actor.getY() + 12);
                attachAt(frontObjects, actor, ballEffect, 9, 1);
                moveTo(frontObjects, actor, 19, actor.getLength(), actor.getCount(), 3, false);
                attachOnArrival(frontObjects, actor, ballEffect, actor.getLength(), actor.getCount(), 19, shotTime, 0);
            } else
            if(actor.getKind() == 1)
            {
                playAt(frontObjects, actor, 9, actor.getPower());
                replayAt(frontObjects, sceneObjects, barrage, 9);
                hideWhenDoneFrom(frontObjects, sceneObjects, barrage, 9);
            }
        } else
        {
            // Without useAdvanced the actor is only shifted at step 10 by its power.
            shiftAt(queue, actor, 10, actor.getPower());
        }
    }

    private void createEffectChain(BattleActor actor, FrameArchive archive, byte mode, ZData[] slots)
    {
        // With no slots nothing is built, so chainEffect keeps its earlier value, which is null in
        // a new object.
        if(slots.length == 0)
        {
            return;
        } else
        {
            chainEffect = new EffectFactory(actor, archive, mode, slots);
            return;
        }
    }

    /**
     * Only effectType 4 or 5 gets a BallBurst trail and enables drawTrail. Types 0 to 3 and
     * unknown types leave trailEffect null.
     */
    private void createTrail(FrameArchive archive)
    {
        switch(effectType)
        {
        case 4:
        case 5:
            trailEffect = new BallBurst(archive);
            effectEnabled = true;
            break;

        case 0:
        case 1:
        case 2:
        case 3:
        default:
            break;
        }
    }

    private void createXishou(FrameArchive archive, BattleActor actor)
    {
        // The sprite is scaled by 3 and centred on the actor. drawXishou later replays it at the
        // same centre.
        xishouSprite = new SimpleSprite(archive, "xishou", 4, 2);
        xishouSprite.setScale(3);
        xishouSprite.setX(actor.getX() + (actor.getWidth() >> 1));
        xishouSprite.setY(actor.getY() + (actor.getHeight() >> 1));
        // The beam is built only for value types 0, 1, 4 and 5. It starts 7 above the centre and
        // ends 10 above the actor's top. For an actor at y 50 with height 40 that is 63 down to
        // 40.
        switch(effectType)
        {
        case 0:
        case 1:
        {
            short power = effectPower;
            int centerX = actor.getX() + (actor.getWidth() >> 1);
            int centerY = actor.getY() + (actor.getHeight() >> 1) - 7;
            int endY = actor.getY() - 10;
            // Types 0 and 1 pass the pair (0, 1).
            xishouBeam = new ScoreDisplay(archive, power, centerX, centerY, endY, actor, (byte)0, 1);
            break;
        }

        case 4:
        case 5:
        {
            short power = effectPower;
            int centerX = actor.getX() + (actor.getWidth() >> 1);
            int centerY = actor.getY() + (actor.getHeight() >> 1) - 7;
            int endY = actor.getY() - 10;
            // Types 4 and 5 pass the pair (1, 2) in place of (0, 1).
            xishouBeam = new ScoreDisplay(archive, power, centerX, centerY, endY, actor, (byte)1, 2);
            break;
        }

        case 2:
        case 3:
        default:
            break;
        }
    }

    /**
     * Side-0 attack for skillType 0. Trail, smoke, the attacker's shot or shift, and the icon path
     * are built in that order.
     */
    private void drawMainAttack()
    {
        // The trail sits 10 left of and 3 above the centre, layered 10 below the actor's bottom
        // edge.
        drawTrail((attacker.getX() + (attacker.getWidth() >> 1)) - 10, (attacker.getY() + (attacker.getHeight() >> 1)) - 3, (attacker.getY() + attacker.getHeight()) + 10, 2);
        // Smoke starts at the bottom-right corner with 310. The side-1 variant uses the
        // bottom-left corner with 230.
        place(hpBar, attacker.getX() + attacker.getWidth(), attacker.getY() + attacker.getHeight(), 310, 2);
        showAt(queue, backObjects, hpBar, 2);
        hideWhenDone(queue, backObjects, hpBar);
        // Kind is copied from faction before the test, as in createSpecialEffect.
        attacker.setKind(attacker.getFaction());
        if(useAdvanced)
        {
            if(attacker.getKind() == 0)
            {
                playAt(frontObjects, attacker, 9, attacker.getCost(), attacker.getX() - 20, attacker.getY() - 12);
                attachAt(frontObjects, attacker, ballEffect, 9, 1);
                moveTo(frontObjects, attacker, 19, attacker.getLength(), attacker.getCount(), 3, false);
                attachOnArrival(frontObjects, attacker, ballEffect, attacker.getLength(), attacker.getCount(), 19, shotTime, 0);
            } else
            if(attacker.getKind() == 1)
            {
                playAt(frontObjects, attacker, 9, attacker.getPower());
                replayAt(frontObjects, sceneObjects, barrage, 9);
                hideWhenDoneFrom(frontObjects, sceneObjects, barrage, 9);
            }
        } else
        {
            shiftAt(queue, attacker, 10, attacker.getPower());
        }
        // The icon goes back into the queue and then follows three points at steps 2, 4 and 6:
        // -13/-9, -18/-11 and -20/-12 from the anchor.
        queue.addElement(hudIcon);
        hudIcon.setMode(effectStyle);
        moveAt(queue, hudIcon, 2, anchorX - 13, anchorY - 9);
        moveAt(queue, hudIcon, 4, anchorX - 18, anchorY - 11);
        moveAt(queue, hudIcon, 6, anchorX - 20, anchorY - 12);
        hideWhenDone(queue, sceneObjects, hudIcon);
    }

    /**
     * Adds a type-3 popup at the attacker's centre, with the direction opposite to the roll: 0
     * gives 1 and any other value gives 0. With the same roll, play() sends this popup and
     * playHitEffect's popup in opposite directions.
     */
    private void playShieldSound(int direction)
    {
        if(direction == 0)
            effectPlayer.addPopup(attacker.getX() + (attacker.getWidth() >> 1), attacker.getY() + (attacker.getHeight() >> 1), 1, -MathUtil.randomInRange(6, 8), 3);
        else
            effectPlayer.addPopup(attacker.getX() + (attacker.getWidth() >> 1), attacker.getY() + (attacker.getHeight() >> 1), 0, -MathUtil.randomInRange(6, 8), 3);
    }

    /**
     * Used by side-1 skill 3 on the defender. It matches createSpecialEffect except that the
     * kind-0 shot starts at -20,-12.
     */
    private void drawPassiveEffects(BattleActor actor)
    {
        actor.setKind(actor.getFaction());
        if(useAdvanced)
        {
            if(actor.getKind() == 0)
            {
                playAt(frontObjects, actor, 9, actor.getCost(), actor.getX() - 20, actor.getY() - 12);
                attachAt(frontObjects, actor, ballEffect, 9, 1);
                moveTo(frontObjects, actor, 19, actor.getLength(), actor.getCount(), 3, false);
                attachOnArrival(frontObjects, actor, ballEffect, actor.getLength(), actor.getCount(), 19, shotTime, 0);
            } else
            if(actor.getKind() == 1)
            {
                playAt(frontObjects, actor, 9, actor.getPower());
                replayAt(frontObjects, sceneObjects, barrage, 9);
                hideWhenDoneFrom(frontObjects, sceneObjects, barrage, 9);
            }
        } else
        {
            shiftAt(queue, actor, 10, actor.getPower());
        }
    }

    /**
     * Draws the popup for effectType at the actor's centre through popupAt on frontObjects, at the
     * given depth (play passes 12). Unlike playHitEffect it changes nothing on the actor, and type
     * 2 carries no value.
     */
    private void drawEffectByType(BattleActor actor, int depth, int direction)
    {
        switch(effectType)
        {
        case 0:
            popupAt(frontObjects, effectPlayer, depth, effectPower, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1), direction, 0, actor);
            break;

        case 1:
            popupAt(frontObjects, effectPlayer, depth, effectPower, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1), direction, 1, actor);
            break;

        case 2:
            popupAt(frontObjects, effectPlayer, depth, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1), direction, 2);
            break;

        case 4:
            popupAt(frontObjects, effectPlayer, depth, effectPower, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1), direction, 4, actor);
            break;

        case 5:
            popupAt(frontObjects, effectPlayer, depth, effectPower, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1), direction, 5, actor);
            break;

        case 3:
        default:
            break;
        }
    }

    /**
     * Side-0 skill 3 shows the dart beside the attacker and hides it at step 7. The icon is shown
     * but not moved.
     */
    private void drawWeaponSwing()
    {
        int offsetX = (attacker.getWidth() >> 1) + 5;
        int offsetY = (attacker.getHeight() >> 1) - 13;
        // The dart is layered 5 below the attacker's bottom edge. The side-1 variant uses 5 above
        // it.
        dartSprite.setLayer(attacker.getY() + attacker.getHeight() + 5);
        show(queue, sceneObjects, dartSprite, attacker.getX() + offsetX, offsetY + attacker.getY());
        // setKind(1) is applied after show, on the dart object held in the field.
        dartSprite.setKind((byte)1);
        hideAt(queue, sceneObjects, dartSprite, 7);
        queue.addElement(hudIcon);
        hudIcon.setMode(effectStyle);
        hideWhenDone(queue, sceneObjects, hudIcon);
    }

    // Plays the configured effect slots in order; each slot after the first
    // is linked to the previous one.
    private void drawSkillChain(BattleActor actor)
    {
        // Returns when no chain was built or the chain has no effects. Skill types 1 and 5 never
        // get here from play().
        if(chainEffect == null || chainEffect.getEffects().isEmpty())
        {
            return;
        } else
        {
            Entity previous = null;
            // effectTypes[i - 1] is read only when previous is set, which first happens after the
            // first pass, so index 0 is never read as i - 1 = -1.
            byte effectTypes[] = chainEffect.getEffectTypes();
            int i = 0;
            // Counts handled slots. It goes to the animation classes and to the first-slot delay
            // chainCount * 8 + 8. On the first pass the count is 0, so that delay is 8.
            byte chainCount = 0;
            while(i < chainEffect.getEffects().size())
            {
                Entity current;
                byte previousType;
                current = (Entity)chainEffect.getEffects().elementAt(i);
                // The slot's index chooses how the effect is drawn. An index with no case leaves
                // the effect undrawn, but it still becomes previous for the next slot.
                switch(effectSlots[i].getIndex())
                {
                case 9:
                    // The first effect is replayed at the actor's centre. Later ones are shown on
                    // a frame of the previous effect, chosen by that effect's type.
                    if(previous == null)
                        replayAt(frontObjects, backObjects, current, 1, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1));
                    else
                        showOnFrame(frontObjects, backObjects, previous, effectTypes[i - 1], current, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1));
                    hideWhenDone(frontObjects, backObjects, current);
                    // Skill 3 applies the slot's damage to the defender. Other skill types apply
                    // it to the acting actor.
                    if(skillType == 3)
                        chainEffect.playEffect(defender, effectSlots[i].getDamage(), current, 1, 2, frontObjects, effectPlayer, this, 0);
                    else
                        chainEffect.playEffect(actor, effectSlots[i].getDamage(), current, 1, 2, frontObjects, effectPlayer, this, 0);
                    chainCount++;
                    break;

                case 1:
                    NumberDisplay bigNumber = null;
                    // NumberDisplay and ParticleSwarm exist only for positive damage. bigNumber stays
                    // null otherwise, which is why the later use repeats the damage > 0 test.
                    if(effectSlots[i].getDamage() > 0)
                    {
                        bigNumber = new NumberDisplay(graphics, effectSlots[i].getDamage(), defender.getX() + (defender.getWidth() >> 1), defender.getY() + (defender.getHeight() >> 1) - 7, defender.getY() - 10, defender, actor, (byte)2, 1, 3);
                        ParticleSwarm particleSwarm = new ParticleSwarm(queue, sceneObjects, graphics, defender.getX() + (defender.getWidth() >> 1), defender.getY() + defender.getHeight(), defender.getY() - 3, 0, 0, 0, (byte)0);
                        queue.addElement(particleSwarm);
                    }
                    // The effect is drawn 4 right of the centre, or 2 left when the defender is on
                    // side 1, and 19 above the actor's top. Example: x 100, width 40 gives 124 or
                    // 118.
                    int offset = 4;
                    if(defender.getSide() == 1)
                        offset = -2;
                    replayAt(frontObjects, backObjects, current, 2, actor.getX() + (actor.getWidth() >> 1) + offset, actor.getY() - 19);
                    hideWhenDoneFrom(frontObjects, backObjects, current, 2);
                    if(effectSlots[i].getDamage() > 0)
                    {
                        showAfter(queue, backObjects, current, bigNumber, 5, defender.getX() + (defender.getWidth() >> 1), defender.getY() + (defender.getHeight() >> 1) - 7);
                        hideWhenDone(queue, backObjects, bigNumber);
                    }
                    chainCount++;
                    break;

                case 3:
                    // The animation receives the slot's success flag. Skill types 3 and 4 pass the
                    // defender as the base actor, and pickTarget(i, 0) supplies the target.
                    SingleTargetAnim singleTargetAnim = new SingleTargetAnim(effectSlots[i].isSuccess());
                    previousType = 0;
                    if(previous != null)
                        previousType = effectTypes[i - 1];
                    if(skillType == 3 || skillType == 4)
                        singleTargetAnim.draw(frontObjects, backObjects, defender, graphics, current, previous, chainCount, this, effectPlayer, previousType, skillType, pickTarget(i, 0), useAdvanced);
                    else
                        singleTargetAnim.draw(frontObjects, backObjects, actor, graphics, current, previous, chainCount, this, effectPlayer, previousType, skillType, pickTarget(i, 0), useAdvanced);
                    // The chain's playEffect runs after the animation. Among the animation cases
                    // only index 3 does this.
                    if(skillType == 3)
                        chainEffect.playEffect(defender, effectSlots[i].getDamage(), current, 1, 2, frontObjects, effectPlayer, this, 0);
                    else
                        chainEffect.playEffect(actor, effectSlots[i].getDamage(), current, 1, 2, frontObjects, effectPlayer, this, 0);
                    chainCount++;
                    break;

                // Same as index 9 except for the first effect, which gets the chainCount-based
                // delay and mode 0 instead of 1.
                case 7:
                    if(previous == null)
                        replayAt(frontObjects, backObjects, current, chainCount * 8 + 8, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1), (byte)0);
                    else
                        showOnFrame(frontObjects, backObjects, previous, effectTypes[i - 1], current, actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1));
                    hideWhenDone(frontObjects, backObjects, current);
                    if(skillType == 3)
                        chainEffect.playEffect(defender, effectSlots[i].getDamage(), current, 1, 2, frontObjects, effectPlayer, this, 0);
                    else
                        chainEffect.playEffect(actor, effectSlots[i].getDamage(), current, 1, 2, frontObjects, effectPlayer, this, 0);
                    chainCount++;
                    break;

                // The effect is placed at the centre on side 0 and at centre +35/+10 on side 1.
                // Any other side leaves it at 0,0.
                case 10:
                    int posX = 0;
                    int posY = 0;
                    if(actor.getSide() == 0)
                    {
                        posX = actor.getX() + (actor.getWidth() >> 1);
                        posY = actor.getY() + (actor.getHeight() >> 1);
                    } else
                    if(actor.getSide() == 1)
                    {
                        posX = actor.getX() + (actor.getWidth() >> 1) + 35;
                        posY = actor.getY() + (actor.getHeight() >> 1) + 10;
                    }
                    if(previous == null)
                        replayAt(frontObjects, backObjects, current, chainCount * 8 + 8, posX, posY, (byte)0);
                    else
                        showOnFrame(frontObjects, backObjects, previous, effectTypes[i - 1], current, posX, posY);
                    hideWhenDone(frontObjects, backObjects, current);
                    // A damage popup appears only for positive damage. It goes on the defender for
                    // skill 3 and on the actor otherwise, with a random direction.
                    if(effectSlots[i].getDamage() > 0)
                        if(skillType == 3)
                            popupOnFrame(frontObjects, current, (byte)0, effectPlayer, effectSlots[i].getDamage(), defender.getX() + (defender.getWidth() >> 1), defender.getY() + (defender.getHeight() >> 1), MathUtil.randomInRange(0, 1), 0, defender);
                        else
                            popupOnFrame(frontObjects, current, (byte)0, effectPlayer, effectSlots[i].getDamage(), actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1), MathUtil.randomInRange(0, 1), 0, actor);
                    chainCount++;
                    break;

                // The slot's effect must be an IceEffect here, or the cast fails.
                case 8:
                {
                    ((IceEffect)current).setTarget(actor.getY() + (actor.getHeight() >> 1));
                    // The ice starts 70 above the actor's top, 6 left of the centre on side 0 and
                    // 6 right otherwise, and targets the centre height. reset() follows, after all
                    // three positions are set.
                    if(actor.getSide() == 0)
                        ((IceEffect)current).setX((actor.getX() + (actor.getWidth() >> 1)) - 6);
                    else
                        ((IceEffect)current).setX(actor.getX() + (actor.getWidth() >> 1) + 6);
                    ((IceEffect)current).setY(actor.getY() - 70);
                    ((IceEffect)current).reset();
                    if(previous == null)
                    {
                        replayAt(frontObjects, backObjects, current, chainCount * 8 + 8, actor.getX() + (actor.getWidth() >> 1), actor.getY() - 70, (byte)0);
                    } else
                    {
                        // Unlike indexes 7, 9 and 10, a later ice effect is chained with showAfter
                        // instead of showOnFrame.
                        showAfter(frontObjects, backObjects, previous, current, effectTypes[i - 1], actor.getX() + (actor.getWidth() >> 1), actor.getY() - 70);
                    }
                    hideWhenDone(frontObjects, backObjects, current);
                    if(effectSlots[i].getDamage() > 0)
                        if(skillType == 3)
                            popupOnFrame(frontObjects, current, (byte)0, effectPlayer, effectSlots[i].getDamage(), defender.getX() + (defender.getWidth() >> 1), defender.getY() + (defender.getHeight() >> 1), MathUtil.randomInRange(0, 1), 0, defender);
                        else
                            popupOnFrame(frontObjects, current, (byte)0, effectPlayer, effectSlots[i].getDamage(), actor.getX() + (actor.getWidth() >> 1), actor.getY() + (actor.getHeight() >> 1), MathUtil.randomInRange(0, 1), 0, actor);
                    chainCount++;
                    break;
                }
                // LineAnim is the one animation given queue in place of frontObjects.
                case 4:
                    LineAnim lineAnim = new LineAnim(effectSlots[i].isSuccess());
                    previousType = 0;
                    if(previous != null)
                        previousType = effectTypes[i - 1];
                    if(skillType == 3 || skillType == 4)
                        lineAnim.draw(queue, backObjects, defender, graphics, current, previous, chainCount, this, effectPlayer, previousType, skillType, pickTarget(i, 0), useAdvanced);
                    else
                        lineAnim.draw(queue, backObjects, actor, graphics, current, previous, chainCount, this, effectPlayer, previousType, skillType, pickTarget(i, 0), useAdvanced);
                    chainCount++;
                    break;

                case 5:
                    RangeAnim rangeAnim = new RangeAnim(effectSlots[i].isSuccess());
                    previousType = 0;
                    if(previous != null)
                        previousType = effectTypes[i - 1];
                    if(skillType == 3 || skillType == 4)
                        rangeAnim.draw(frontObjects, backObjects, defender, graphics, current, previous, chainCount, this, effectPlayer, previousType, skillType, pickTarget(i, 0), useAdvanced);
                    else
                        rangeAnim.draw(frontObjects, backObjects, actor, graphics, current, previous, chainCount, this, effectPlayer, previousType, skillType, pickTarget(i, 0), useAdvanced);
                    chainCount++;
                    break;

                case 6:
                    GroupTargetAnim groupTargetAnim = new GroupTargetAnim(effectSlots[i].isSuccess());
                    previousType = 0;
                    if(previous != null)
                        previousType = effectTypes[i - 1];
                    if(skillType == 3 || skillType == 4)
                        groupTargetAnim.draw(frontObjects, backObjects, defender, graphics, current, previous, chainCount, this, effectPlayer, previousType, skillType, pickTarget(i, 0), useAdvanced);
                    else
                        groupTargetAnim.draw(frontObjects, backObjects, actor, graphics, current, previous, chainCount, this, effectPlayer, previousType, skillType, pickTarget(i, 0), useAdvanced);
                    chainCount++;
                    break;

                // Multi-arrow uses pickTarget(i, 2), which swaps the sides compared with the other
                // animations. It also gets queue, step 10 and the slot's damage, but no previous
                // effect.
                case 2:
                    (new MultiArrowAnim(effectSlots[i].isSuccess())).draw(frontObjects, backObjects, queue, graphics, actor, (byte)10, this, effectPlayer, skillType, pickTarget(i, 2), useAdvanced, effectSlots[i].getDamage());
                    chainCount++;
                    break;

                case 11:
                    // Same shape as slot 1, except NumberDisplay gets no acting actor and the swarm
                    // gets -80, -20, 70 in place of zeros.
                    NumberDisplay bigNumber1 = null;
                    if(effectSlots[i].getDamage() > 0)
                    {
                        bigNumber1 = new NumberDisplay(graphics, effectSlots[i].getDamage(), defender.getX() + (defender.getWidth() >> 1), defender.getY() + (defender.getHeight() >> 1) - 7, defender.getY() - 10, defender, (byte)1, 2, 3);
                        ParticleSwarm particleSwarm = new ParticleSwarm(queue, sceneObjects, graphics, defender.getX() + (defender.getWidth() >> 1), defender.getY() + defender.getHeight(), defender.getY() - 3, -80, -20, 70, (byte)0);
                        queue.addElement(particleSwarm);
                    }
                    // Same horizontal offset rule as index 1: +4, or -2 when the defender is on
                    // side 1.
                    int num = 4;
                    if(defender.getSide() == 1)
                        num = -2;
                    replayAt(frontObjects, backObjects, current, 2, actor.getX() + (actor.getWidth() >> 1) + num, actor.getY() - 19);
                    hideWhenDoneFrom(frontObjects, backObjects, current, 2);
                    if(effectSlots[i].getDamage() > 0)
                    {
                        showAfter(queue, backObjects, current, bigNumber1, 5, defender.getX() + (defender.getWidth() >> 1), defender.getY() + (defender.getHeight() >> 1) - 7);
                        hideWhenDone(queue, backObjects, bigNumber1);
                    }
                    chainCount++;
                    break;
                }
                // i and previous move on after every slot, including slots whose index matched no
                // case.
                i++;
                previous = current;
            }
        }
    }

    /**
     * Replays the xishou sprite at the centre and the beam 7 above it. Then the icon is taken out
     * of sceneObjects directly, without being queued.
     */
    private void drawXishou()
    {
        replayAt(frontObjects, backObjects, xishouSprite, 2, attacker.getX() + (attacker.getWidth() >> 1), attacker.getY() + (attacker.getHeight() >> 1));
        hideWhenDoneFrom(frontObjects, backObjects, xishouSprite, 2);
        replayAt(frontObjects, backObjects, xishouBeam, 2, attacker.getX() + (attacker.getWidth() >> 1), attacker.getY() + (attacker.getHeight() >> 1) - 7);
        hideWhenDone(frontObjects, backObjects, xishouBeam);
        sceneObjects.removeElement(hudIcon);
    }

    /**
     * Side-1 twin of drawMainAttack, with the trail at +15/+10, a layer of bottom +1, smoke at the
     * bottom-left with 230, and the icon path moving out to +15/+8, +19/+10 and +21/+12.
     */
    private void drawAttackVariant()
    {
        drawTrail((attacker.getX() + (attacker.getWidth() >> 1)) + 15, (attacker.getY() + (attacker.getHeight() >> 1)) + 10, (attacker.getY() + attacker.getHeight()) + 1, 2);
        place(hpBar, attacker.getX(), attacker.getY() + attacker.getHeight(), 230, 2);
        showAt(queue, backObjects, hpBar, 2);
        hideWhenDone(queue, backObjects, hpBar);
        attacker.setKind(attacker.getFaction());
        if(useAdvanced)
        {
            if(attacker.getKind() == 0)
            {
                playAt(frontObjects, attacker, 9, attacker.getCost(), attacker.getX() + 21, attacker.getY() + 12);
                attachAt(frontObjects, attacker, ballEffect, 9, 1);
                moveTo(frontObjects, attacker, 19, attacker.getLength(), attacker.getCount(), 3, false);
                attachOnArrival(frontObjects, attacker, ballEffect, attacker.getLength(), attacker.getCount(), 19, shotTime, 0);
            } else
            if(attacker.getKind() == 1)
            {
                playAt(frontObjects, attacker, 9, attacker.getPower());
                replayAt(frontObjects, sceneObjects, barrage, 9);
                hideWhenDoneFrom(frontObjects, sceneObjects, barrage, 9);
            }
        } else
        {
            shiftAt(queue, attacker, 10, attacker.getPower());
        }
        queue.addElement(hudIcon);
        hudIcon.setMode(effectStyle);
        moveAt(queue, hudIcon, 2, anchorX + 15, anchorY + 8);
        moveAt(queue, hudIcon, 4, anchorX + 19, anchorY + 10);
        moveAt(queue, hudIcon, 6, anchorX + 21, anchorY + 12);
        hideWhenDone(queue, sceneObjects, hudIcon);
    }

    /**
     * Side-0 shield attack. The attacker drifts while the shield and then the icon follow it, for
     * 8 steps.
     */
    private void drawShieldAttack()
    {
        drawTrail(attacker.getX() + (attacker.getWidth() >> 1), attacker.getY() + (attacker.getHeight() >> 1), attacker.getY() + attacker.getHeight() + 10, 2);
        place(hpBar, attacker.getX(), attacker.getY() + attacker.getHeight(), 310, 2);
        showAt(queue, backObjects, hpBar, 2);
        hideWhenDone(queue, backObjects, hpBar);
        // The shield's x offset uses its height. For width 40 and shield height 20 it is 40 - 20 +
        // 12 = 32, and y is half the height minus 16.
        int offsetX = (attacker.getWidth() - shieldSprite.getHeight()) + 12;
        int offsetY = (attacker.getHeight() >> 1) - 16;
        shieldSprite.setLayer(attacker.getY() + attacker.getHeight() + 1);
        // The attacker drifts with 220, 3 and 8. The side-1 variant passes 40, 3 and 10.
        drift(queue, attacker, 220, 3, 8);
        place(sceneObjects, shieldSprite, attacker.getX() + offsetX, attacker.getY() + offsetY);
        follow(queue, shieldSprite, attacker, offsetX, offsetY, 8);
        hideAt(queue, sceneObjects, shieldSprite, 8);
        if(useAdvanced)
        {
            if(attacker.getKind() == 0)
            {
                // For kind 0 the shot steps are collected in a separate Vector and then joined to
                // the queue with chain(), instead of being added to frontObjects.
                Vector vector = new Vector();
                attachAt(vector, attacker, ballEffect, 8, attacker.getCost(), 1);
                moveTo(vector, attacker, 10, attacker.getLength(), attacker.getCount(), 3, true);
                attachOnArrival(vector, attacker, ballEffect, attacker.getLength(), attacker.getCount(), shotTime, 0);
                chain(queue, vector);
            } else
            if(attacker.getKind() == 1)
            {
                playAt(frontObjects, attacker, 10, attacker.getPower());
                replayAt(frontObjects, sceneObjects, barrage, 10);
                hideWhenDoneFrom(frontObjects, sceneObjects, barrage, 10);
            }
        } else
        if(directionFlag == 32)
            placeAt(queue, attacker, 10, attacker.getLength(), attacker.getCount());
        else
            placeAt(queue, attacker, 10, attacker.getX(), attacker.getY());
        queue.addElement(hudIcon);
        hudIcon.setMode(effectStyle);
        // The icon follows the shield at 17,15 for 8 steps, so it moves with the attacker's drift.
        follow(queue, hudIcon, shieldSprite, 17, 15, 8);
        hideWhenDone(queue, sceneObjects, hudIcon);
    }

    /**
     * Side-0 skill 5 shows the aura until it finishes and moves the icon. drawAuraVariant runs the
     * same steps.
     */
    private void drawAura()
    {
        show(frontObjects, sceneObjects, aura);
        hideWhenDone(frontObjects, sceneObjects, aura);
        // The icon is first shifted back by the 20-unit cos/sin offset of animFrame, and drift is
        // then given the same angle and distance over 5 steps.
        place(hudIcon, hudIcon.getX() - Trig.cosScaled(animFrame, 20), hudIcon.getY() - Trig.sinScaled(animFrame, 20));
        drift(queue, hudIcon, animFrame, 20, 5);
        hideAt(queue, sceneObjects, hudIcon, 5);
    }

    /**
     * Side-1 twin of drawShieldAttack, with the trail 8 right of the centre, smoke at 230, and 10
     * steps instead of 8.
     */
    private void drawShieldAttackVariant()
    {
        drawTrail(attacker.getX() + (attacker.getWidth() >> 1) + 8, attacker.getY() + (attacker.getHeight() >> 1), attacker.getY() + attacker.getHeight() + 10, 2);
        place(hpBar, attacker.getX(), attacker.getY() + attacker.getHeight(), 230, 2);
        showAt(queue, backObjects, hpBar, 2);
        hideWhenDone(queue, backObjects, hpBar);
        int offsetY = (attacker.getHeight() >> 1) - 16;
        // The shield is layered 1 above the attacker's top edge, and it is placed 15 left of the
        // attacker's x.
        shieldSprite.setLayer(attacker.getY() - 1);
        drift(queue, attacker, 40, 3, 10);
        place(sceneObjects, shieldSprite, attacker.getX() - 15, attacker.getY() + offsetY);
        follow(queue, shieldSprite, attacker, -15, offsetY, 10);
        hideAt(queue, sceneObjects, shieldSprite, 10);
        if(useAdvanced)
        {
            if(attacker.getKind() == 0)
            {
                Vector vector = new Vector();
                attachAt(vector, attacker, ballEffect, 10, attacker.getCost(), 1);
                moveTo(vector, attacker, 10, attacker.getLength(), attacker.getCount(), 3, true);
                attachOnArrival(vector, attacker, ballEffect, attacker.getLength(), attacker.getCount(), shotTime, 0);
                chain(queue, vector);
            } else
            if(attacker.getKind() == 1)
            {
                playAt(frontObjects, attacker, 10, attacker.getPower());
                replayAt(frontObjects, sceneObjects, barrage, 10);
                hideWhenDoneFrom(frontObjects, sceneObjects, barrage, 10);
            }
        } else
        if(directionFlag == 32)
            placeAt(queue, attacker, 12, attacker.getLength(), attacker.getCount());
        else
            placeAt(queue, attacker, 12, attacker.getX(), attacker.getY());
        queue.addElement(hudIcon);
        hudIcon.setMode(effectStyle);
        // The icon follows the shield at -30,-5 for the 10 steps.
        follow(queue, hudIcon, shieldSprite, -30, -5, 10);
        hideWhenDone(queue, sceneObjects, hudIcon);
    }

    /**
     * Side-1 twin of drawWeaponSwing, with offsets of -24 and -30 and the dart layered 5 above the
     * attacker's bottom edge.
     */
    private void drawWeaponSwingVariant()
    {
        int offsetX = (attacker.getWidth() >> 1) - 24;
        int offsetY = (attacker.getHeight() >> 1) - 30;
        dartSprite.setLayer(attacker.getY() + attacker.getHeight() - 5);
        show(queue, sceneObjects, dartSprite, attacker.getX() + offsetX, offsetY + attacker.getY());
        dartSprite.setKind((byte)1);
        hideAt(queue, sceneObjects, dartSprite, 7);
        queue.addElement(hudIcon);
        hudIcon.setMode(effectStyle);
        // Only this variant sets the icon's layer, at 7 above the attacker's bottom edge.
        hudIcon.setLayer(attacker.getY() + attacker.getHeight() - 7);
        hideWhenDone(queue, sceneObjects, hudIcon);
    }

    /**
     * Side-0 skill 1. The attacker's current position is queued at step 6, and the attacker is
     * then moved 10 right and 6 up, so the queued step uses the position it had before the move.
     */
    private void drawBlock()
    {
        placeAt(frontObjects, attacker, 6, attacker.getX(), attacker.getY());
        place(attacker, attacker.getX() + 10, attacker.getY() - 6);
        place(hudIcon, hudIcon.getX() - Trig.cosScaled(animFrame, 20), hudIcon.getY() - Trig.sinScaled(animFrame, 20));
        drift(queue, hudIcon, animFrame, 20, 5);
        hideAt(queue, sceneObjects, hudIcon, 5);
    }

    /**
     * Same steps as drawBlock. Side 1 uses the same offsets.
     */
    private void drawBlockVariant()
    {
        placeAt(frontObjects, attacker, 6, attacker.getX(), attacker.getY());
        place(attacker, attacker.getX() + 10, attacker.getY() - 6);
        place(hudIcon, hudIcon.getX() - Trig.cosScaled(animFrame, 20), hudIcon.getY() - Trig.sinScaled(animFrame, 20));
        drift(queue, hudIcon, animFrame, 20, 5);
        hideAt(queue, sceneObjects, hudIcon, 5);
    }

    /**
     * Same steps as drawAura.
     */
    private void drawAuraVariant()
    {
        show(frontObjects, sceneObjects, aura);
        hideWhenDone(frontObjects, sceneObjects, aura);
        place(hudIcon, hudIcon.getX() - Trig.cosScaled(animFrame, 20), hudIcon.getY() - Trig.sinScaled(animFrame, 20));
        drift(queue, hudIcon, animFrame, 20, 5);
        hideAt(queue, sceneObjects, hudIcon, 5);
    }

    /**
     * Runs the drawing sequence for the side and skillType stored by the constructor. A side other
     * than 0 or 1, or a skill type outside 0 to 5, draws nothing.
     */
    @Override
    void play()
    {
        // One roll is drawn and shared by every popup in this action, so they all use the same
        // direction, except the shield popup, which reverses it.
        int roll = MathUtil.randomInRange(0, 1);
        if(attacker.getSide() == 0)
            switch(skillType)
            {
            case 0:
                playHitEffect(roll);
                drawMainAttack();
                drawSkillChain(attacker);
                break;

            case 1:
                playHitEffect(roll);
                drawBlock();
                break;

            case 2:
                playHitEffect(roll);
                playShieldSound(roll);
                drawShieldAttack();
                drawSkillChain(attacker);
                break;

            case 3:
                // Skill 3 draws its popup and shot effects on the defender. Only the chain still
                // runs from the attacker.
                drawWeaponSwing();
                createSpecialEffect(defender);
                drawEffectByType(defender, 12, roll);
                drawSkillChain(attacker);
                break;

            case 4:
                // Skill 4 has no hit popup. The xishou beam carries the value instead.
                drawXishou();
                drawSkillChain(attacker);
                break;

            case 5:
                playHitEffect(roll);
                drawAura();
                break;
            }
        else
        if(attacker.getSide() == 1)
            switch(skillType)
            {
            case 0:
                playHitEffect(roll);
                drawAttackVariant();
                drawSkillChain(attacker);
                break;

            case 1:
                playHitEffect(roll);
                drawBlockVariant();
                break;

            case 2:
                playHitEffect(roll);
                playShieldSound(roll);
                drawShieldAttackVariant();
                drawSkillChain(attacker);
                break;

            case 3:
                drawWeaponSwingVariant();
                drawPassiveEffects(defender);
                drawEffectByType(defender, 12, roll);
                drawSkillChain(attacker);
                break;

            case 4:
                drawXishou();
                drawSkillChain(attacker);
                break;

            case 5:
                playHitEffect(roll);
                drawAuraVariant();
                break;
            }
    }
}
