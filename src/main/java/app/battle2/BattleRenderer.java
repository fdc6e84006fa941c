/*
 * Schedules the animation of one battle action between an attacking and a defending BattleActor.
 * The constructor stores the four layer vectors, the actors and the action codes. It then builds
 * only the sprites that the attacker's side (0 or 1) and the skill code need. play() switches on
 * the same side and actionType to call one side-specific draw method, usually with drawUnitEffect
 * and playEffects. Drawing happens indirectly: each method hands sprites, positions and small
 * integer keys to inherited helpers (placeAt, frameAt, hideAt, replayAt and others) together with
 * the inherited queue or one of the layer vectors. playEffects walks the EffectFactory's effect
 * list alongside effectDataArray and chains each effect to the one before it.
 */
package app.battle2;

import app.effect.skill.GroupTargetAnim;
import app.effect.skill.LineAnim;
import app.effect.skill.MultiArrowAnim;
import app.effect.skill.RangeAnim;
import app.effect.skill.SingleTargetAnim;
import app.graphics.FrameArchive;
import game.effect.BallBurst;
import game.effect.BirdFlock;
import game.effect.Burst;
import game.effect.CriticalShotEffect;
import game.effect.Entity;
import game.effect.Mirror;
import game.effect.ParticleSwarm;
import game.effect.Plant;
import game.effect.ScoreDisplay;
import game.effect.SimpleSprite;
import game.effect.SmokeEmitter;
import game.effect2.EffectFactory;
import game.effect2.IceEffect;
import game.effect2.NumberDisplay;
import game.effect2.ZData;
import game2.FloatTextLayer;
import game2.MathUtil;
import java.util.Vector;

/**
 * A renderer to draw the battle effects
 */
public class BattleRenderer extends BaseEffect {
    /**
     * Several fields are filled only for the skill that needs them. shield is set for skill 2,
     * attackSpriteA for 3, bloodSuckDraw and bloodsuckEffect for 4, and busyIcon for 5. windEff is
     * set only when the attacker is on side 0. play() switches on actionType, which holds the
     * same value the constructor switched on as skill. That pairing is what keeps each draw method
     * away from fields that were never assigned.
     */
    private boolean shieldActive;
    /**
     * Built by initSpecial only in advanced mode and only for a unit of kind 1; the draw methods
     * check the same mode and kind before using it.
     */
    private Burst overlay;
    /**
     * Stays null when the constructor never called initEffects or the effect data array was empty;
     * playEffects returns early in that case.
     */
    private EffectFactory unitAbilityNode;
    /**
     * Built by initSpecial only in advanced mode for a unit of kind 0, and used only under that
     * same mode and kind test.
     */
    private Entity userBackSprite;
    /**
     * Speed captured by initSpecial before it overwrites the unit's speed; the draw methods hand
     * it to attachOnArrival.
     */
    private int savedValue;
    /**
     * Non-null exactly when shieldActive is true, because initChargeSprite sets both together.
     */
    private Entity targetMovingEntity;
    private Entity bloodSuckDraw;
    private Entity busyIcon;
    private Vector frontLayer;
    private Vector midLayer;
    private Vector upperLayer;
    private Vector lowestLayer;
    private BattleActor attackActor;
    private BattleActor defendActor;
    private FloatTextLayer itemText;
    /**
     * Chooses the popup variant in drawUnitEffect, whether a charge sprite exists, and which
     * ScoreDisplay initAbsorb builds.
     */
    private byte attackMode;
    /**
     * Compared against 3 and 4 in playEffects and pickUnit to decide whether effects land on the
     * attacker or the defender.
     */
    private byte actionType;
    /**
     * Damage amount shown by drawUnitEffect popups and by the absorb ScoreDisplay.
     */
    private short power;
    /**
     * When true, the draw methods play the BirdFlock or Burst extras built by initSpecial instead
     * of the plain shiftAt/placeAt fallback.
     */
    private boolean advancedMode;
    /**
     * Only two codes are tested, in drawCounterAttack and drawRecoil, to choose where the defender
     * is placed.
     */
    private byte unitCode;
    /**
     * One emitter shared by every draw method; each method repositions it with place() before
     * showing it.
     */
    private SmokeEmitter smokeTuo;
    private FrameArchive unitStore;

    /**
     * Read in step with the EffectFactory's effect list, so entry i describes effect i; the array
     * needs at least as many entries as the list.
     */
    private ZData[] effectDataArray;

    private Entity windEff;
    private Entity lightFront;
    private CriticalShotEffect lightBack;
    private Entity shield;
    private Entity attackSpriteA;
    private Entity bloodsuckEffect;

    /**
     *
     * @param effects Vector: Effect Array
     * @param front Vector: Front Style Array
     * @param mid Vector: Mid Style Array
     * @param upper Vector: Upper Style Array
     * @param lowest Vector: Lowest Style Array
     * @param attackUnit BattleActor: Combat Unit
     * @param defendUnit BattleActor: Defense Unit
     * @param ImageSet FrameArchive: Unit icon Array
     * @param battleText FloatTextLayer: Battle interface
     * @param attackType byte: Attack Mode
     * @param skill byte: Action type
     * @param harmNumber short: Damage value
     * @param state boolean: Game Mode
     * @param unitCode byte: Unit ID
     * @param effectDateArray ZData[]:  Special Unit Effect Data Array
     */
    public BattleRenderer(Vector effects, Vector front, Vector mid, Vector upper, Vector lowest, BattleActor attackUnit, BattleActor defendUnit,
                          FrameArchive ImageSet, FloatTextLayer battleText, byte attackType, byte skill, short harmNumber,
                          boolean state, byte unitCode, ZData[] effectDateArray) {
        // The effects vector goes to the base class; the draw methods later schedule into the
        // inherited queue next to the four layer vectors stored below.
        super(effects);
        frontLayer = front;
        midLayer = mid;
        upperLayer = upper;
        lowestLayer = lowest;
        attackActor = attackUnit;
        defendActor = defendUnit;
        itemText = battleText;
        attackMode = attackType;
        actionType = skill;
        power = harmNumber;
        advancedMode = state;
        this.unitCode = unitCode;
        smokeTuo = new SmokeEmitter(ImageSet);
        unitStore = ImageSet;
        effectDataArray = effectDateArray;

        // Three pairs handed to the CriticalShotEffect constructor in the skill 2 and 4 cases on
        // both sides and the skill 3 case on side 0.
        byte[][] circle = new byte[][] {
                {0, 0},
                {-9, -6},
                {-3, 0}
        };
        // Left-side unit effect configuration
        if (attackUnit.getSide() == 0) {
            // windEff exists only on this side. The draw methods that touch it are
            // drawAttackScene, drawCounterAttack, drawRetreat and drawAbsorbShot, and all four are
            // reached only from the side-0 branch of play().
            windEff  = new SimpleSprite(ImageSet, "bifeng", 2);
            // Built for every skill on this side, because every draw method on both sides places
            // lightFront with key 6 and hides it with key 8.
            lightFront = new SimpleSprite(ImageSet, "zhuanguang");
            attackUnit.setSpeed(23);
            attackUnit.setSpeed(18);
            // Each case here builds exactly what the matching play() case draws. Skill 1 builds
            // nothing here, and play() case 1 reads none of these fields. Adding a case on one
            // side means adding it on the other.
            switch (skill) {
                // Skill 0 animates the defender, so initSpecial gets defendUnit, which matches the
                // kind tests in drawAttackScene.
                case 0:
                    initSpecial(defendUnit, ImageSet);
                    lightBack = new CriticalShotEffect(ImageSet, "bizha", 3);
                    defendUnit.setSpeed(defendUnit.getLife());
                    // Creates a charge sprite only for attack modes 4 and 5; for other modes
                    // drawChargeSprite later does nothing.
                    initChargeSprite(ImageSet);
                    // With an empty data array no EffectFactory is made, and playEffects returns
                    // without drawing.
                    initEffects(defendUnit, ImageSet, (byte) 1, effectDateArray);
                    break;
                case 2:
                    initSpecial(defendUnit, ImageSet);
                    lightBack = new CriticalShotEffect(ImageSet, "bizha", 3, 1, circle);
                    // Skill 2 is the only case that builds shield, and drawCounterAttack is the
                    // only side-0 user of it.
                    shield = new SimpleSprite(ImageSet, "shield1");
                    initChargeSprite(ImageSet);
                    initEffects(defendUnit, ImageSet, (byte) 1, effectDateArray);
                    break;
                case 3:
                    // Skill 3 animates the attacker, so initSpecial gets attackUnit; drawRetreat
                    // tests attackActor's kind before it uses userBackSprite or overlay.
                    initSpecial(attackUnit, ImageSet);
                    lightBack = new CriticalShotEffect(ImageSet, "bizha", 3, 1, circle);
                    // On side 0 only the skill 3 lightBack gets flags 4, whereas side 1 sets flags
                    // 4 for skills 0, 2 and 4 instead.
                    lightBack.setFlags((byte) 4);
                    // The Mirror is placed at the defender's centre shifted by (-24, -30).
                    // drawRetreat rebuilds the same offsets in i and j when it shows the sprite.
                    // Example: a defender at x 100 with width 40 gives 100 + 20 - 24 = 96.
                    attackSpriteA = new Mirror(ImageSet, (byte) 1, defendUnit.getX() + (defendUnit.getWidth() >> 1) - 24, defendUnit.getY() + (defendUnit.getHeight() >> 1) - 30, (byte) 1);
                    attackUnit.setSpeed(attackUnit.getLife());
                    attackUnit.setSpeed(attackUnit.getFrame());
                    initChargeSprite(ImageSet);
                    initEffects(defendUnit, ImageSet, (byte) 1, effectDateArray);
                    break;
                case 4:
                    // No charge sprite or initSpecial for skill 4, because drawAbsorbShot never
                    // calls drawChargeSprite and never reads userBackSprite or overlay.
                    initAbsorb(ImageSet, defendUnit);
                    lightBack = new CriticalShotEffect(ImageSet, "bizha", 3, 1, circle);
                    initEffects(defendUnit, ImageSet, (byte) 1, effectDateArray);
                    break;
                case 5:
                    // Skill 5 builds only the Plant attached to the defender; play() shows it and
                    // hides it when done, and touches no other sprite for this skill.
                    busyIcon = new Plant(defendUnit, 1, 3);
                    break;
            }
            // Right-side unit effects configuration
        } else if (attackUnit.getSide() == 1) {
            // Side 1 builds no windEff, and none of its draw methods (drawBackstab, drawRecoil,
            // drawLeap, drawBackupSwing) read it.
            lightFront = new SimpleSprite(ImageSet, "zhuanguang");
            attackUnit.setSpeed(24);
            attackUnit.setSpeed(13);
            // Uses the same skill codes as the side-0 switch, and each case pairs with the side-1
            // branch of play().
            switch (skill) {
                case 0:
                    initSpecial(defendUnit, ImageSet);
                    lightBack = new CriticalShotEffect(ImageSet, "bizha", 3);
                    lightBack.setFlags((byte) 4);
                    defendUnit.setSpeed(defendUnit.getLife());
                    initChargeSprite(ImageSet);
                    initEffects(defendUnit, ImageSet, (byte) 1, effectDateArray);
                    break;
                case 2:
                    initSpecial(defendUnit, ImageSet);
                    lightBack = new CriticalShotEffect(ImageSet, "bizha", 3, 1, circle);
                    lightBack.setFlags((byte) 4);
                    // Side 1 loads the other shield image; drawRecoil is the only side-1 reader.
                    shield = new SimpleSprite(ImageSet, "shield0");
                    initChargeSprite(ImageSet);
                    initEffects(defendUnit, ImageSet, (byte) 1, effectDateArray);
                    break;
                case 3:
                    initSpecial(attackUnit, ImageSet);
                    // Side 1 skill 3 uses the four-argument overload, with neither the circle
                    // table nor flags 4.
                    lightBack = new CriticalShotEffect(ImageSet, "bizha", 3, 1);
                    // Offsets (+5, -13) from the defender's centre match offsetX and offsetY in
                    // drawLeap. Example: a defender at y 80 with height 60 gives 80 + 30 - 13 =
                    // 97.
                    attackSpriteA = new Mirror(ImageSet, (byte) 0, defendUnit.getX() + (defendUnit.getWidth() >> 1) + 5, defendUnit.getY() + (defendUnit.getHeight() >> 1) - 13, (byte) 1);
                    attackUnit.setSpeed(attackUnit.getLife());
                    attackUnit.setSpeed(attackUnit.getFrame());
                    initChargeSprite(ImageSet);
                    initEffects(defendUnit, ImageSet, (byte) 1, effectDateArray);
                    break;
                case 4:
                    initAbsorb(ImageSet, defendUnit);
                    lightBack = new CriticalShotEffect(ImageSet, "bizha", 3, 1, circle);
                    lightBack.setFlags((byte) 4);
                    initEffects(defendUnit, ImageSet, (byte) 1, effectDateArray);
                    break;
                case 5:
                    busyIcon = new Plant(defendUnit, 1, 3);
                    break;
            }
        }
    }

    /**
     * Picks the unit an effect applies to
     * @param effectType: index into the effect data
     * @param value: 2 to pick the opposite unit
     * @return BattleActor
     */
    private BattleActor pickUnit(int effectType, int value) {
        // the result
        BattleActor battleActor = null;
        // check the type of skill
        if (actionType == 3) {
            // For action 3 the mapping is the reverse of the one for other actions, since that
            // action lands its effects on the attacker. Example: site 0 and value 0 gives
            // attackActor under action 3 and defendActor otherwise. Value 2 swaps either result. A
            // site other than 0 or 1 returns null, and effectType must be a valid index into
            // effectDataArray.
            if (effectDataArray[effectType].getSite() == 0) {
                battleActor = value == 2 ? defendActor : attackActor;
            } else if (effectDataArray[effectType].getSite() == 1) {
                battleActor = value == 2 ? attackActor : defendActor;
            }
        } else if (effectDataArray[effectType].getSite() == 0) {
            battleActor = value == 2 ? attackActor : defendActor;
        } else if (effectDataArray[effectType].getSite() == 1) {
            battleActor = value == 2 ? defendActor : attackActor;
        }
        return battleActor;
    }

    /**
     * Draw the effect at the centre of the defending unit
     * @param effect 0 selects variant 1, anything else variant 0
     */
    private void drawTargetEffect(int effect) {
        // This flips the variant: 0 passes 1, and anything else passes 0. play() gives it the
        // same randomNum it gave drawUnitEffect.
        if (effect == 0) {
            // Both branches pop up at the defender's centre with keys 2 and 3; only the variant
            // argument differs.
            popupAt(lowestLayer, itemText, 2, defendActor.getX() + (defendActor.getWidth() >> 1), defendActor.getY() + (defendActor.getHeight() >> 1), 1, 3);
        } else {
            popupAt(lowestLayer, itemText, 2, defendActor.getX() + (defendActor.getWidth() >> 1), defendActor.getY() + (defendActor.getHeight() >> 1), 0, 3);
        }
    }

    /**
     * Draw the charge sprite when it is active
     * @param x x-coordinate
     * @param y y-coordinate
     * @param mode layer of the sprite
     * @param angle the timing value passed to the layer
     */
    private void drawChargeSprite(int x, int y, int mode, int angle) {
        // shieldActive is set only by initChargeSprite, so this never runs with targetMovingEntity
        // null. Callers pass as mode a y value just below the unit's bottom edge, which becomes
        // the sprite's layer.
        if (shieldActive) {
            targetMovingEntity.setLayer(mode);
            replayAt(lowestLayer, midLayer, targetMovingEntity, angle, x, y);
            // Hidden on the same layer pair it was replayed on, so the sprite is removed once its
            // animation ends.
            hideWhenDone(lowestLayer, midLayer, targetMovingEntity);
        }
    }

    /**
     * Play the present effect during the skill
     * @param last: the unit the effects are played on
     */
    private void playEffects(BattleActor last) {
        // Ensure that the battle type of effects are loaded
        if (unitAbilityNode == null || unitAbilityNode.getEffects().isEmpty()) {
            // Returns when no factory was built (skills 1 and 5, an empty data array, or an
            // attacker on neither side) or when the factory holds no effects.
            return;
        }
        // Null only while the first effect is handled; later effects chain to it through
        // showOnFrame or showAfter with the link type from verT.
        Entity prevEffect = null;
        // The chaining types between consecutive effects
        byte[] verT = unitAbilityNode.getEffectTypes();
        // Initialize the layer
        if (attackActor.getSide() == 0) {
            // The key 7 and the value 9 or 14 depend only on the attacker's side; an attacker on
            // neither side gets no call.
            playAt(lowestLayer, attackActor, 7, 9);
        } else if (attackActor.getSide() == 1) {
            playAt(lowestLayer, attackActor, 7, 14);
        }
        // The total number of effects images
        byte total = 0;
        // Iterate through the different number of effect images
        for (int i = 0; i < unitAbilityNode.getEffects().size(); i++) {
            // 获得 Obtain the effect picture
            Entity effect = (Entity) unitAbilityNode.getEffects().elementAt(i);
            // Check which kind of effect is going to be
            if (effectDataArray[i].getIndex() == 9) {
                if (prevEffect == null) {
                    // The first effect in the chain starts fresh at the defender's centre with key
                    // 2; later ones hang off the previous effect instead.
                    replayAt(lowestLayer, upperLayer, effect, 2, defendActor.getX() + (defendActor.getWidth() >> 1), defendActor.getY() + (defendActor.getHeight() >> 1), (byte) 0);
                } else {
                    showOnFrame(lowestLayer, upperLayer, prevEffect, verT[i - 1], effect, defendActor.getX() + (defendActor.getWidth() >> 1), defendActor.getY() + (defendActor.getHeight() >> 1));
                }
                hideWhenDone(lowestLayer, upperLayer, effect);
                // For action 3 the damage spawns on the attacker. This matches play(), which
                // draws the unit effect on attackActor for that action.
                if (actionType == 3) {
                    unitAbilityNode.playEffect(attackActor, effectDataArray[i].getDamage(), effect, 1, 2, lowestLayer, itemText, this, 0);
                } else {
                    unitAbilityNode.playEffect(defendActor, effectDataArray[i].getDamage(), effect, 1, 2, lowestLayer, itemText, this, 0);
                }
                total++;
            } else if (effectDataArray[i].getIndex() == 1) {
                // The number display and particles are created only for positive damage; at zero
                // or below scoreDisplay stays null, and the later showAfter is guarded by the same
                // test.
                NumberDisplay scoreDisplay = null;
                if (effectDataArray[i].getDamage() > 0) {
                    scoreDisplay = new NumberDisplay(unitStore, effectDataArray[i].getDamage(), //
                            attackActor.getX() + (attackActor.getWidth() >> 1), attackActor.getY() + (attackActor.getHeight() >> 1) - 7, //
                            attackActor.getY() - 10, attackActor, defendActor, (byte) 2, 1, 3);
                    ParticleSwarm particleSwarm = new ParticleSwarm(queue, midLayer, unitStore,
                            attackActor.getX() + (attackActor.getWidth() >> 1), attackActor.getY() + attackActor.getHeight(), attackActor.getY() - 3, 0, 0, 0, (byte) 0);
                    // The particle swarm is appended straight to queue rather than scheduled
                    // through a helper.
                    queue.addElement(particleSwarm);
                }
                // Offset of the skill sprite
                int offset = attackActor.getSide() == 1 ? -2 : 4;
                // Add the effects
                if (prevEffect == null)
                    replayAt(queue, upperLayer, effect, 3, defendActor.getX() + (defendActor.getWidth() >> 1) + offset, defendActor.getY() - 19);
                else {
                    showOnFrame(queue, upperLayer, prevEffect, verT[i - 1], effect, defendActor.getX() + (defendActor.getWidth() >> 1) + offset, defendActor.getY() - 19);
                }
                // This branch schedules into queue rather than lowestLayer, like the index 4 and
                // 11 branches.
                hideWhenDone(queue, upperLayer, effect);

                if (effectDataArray[i].getDamage() > 0) {
                    // The damage number is placed 7 pixels above the attacker's centre with key 5,
                    // after the effect itself.
                    showAfter(queue, upperLayer, effect, scoreDisplay, 5, attackActor.getX() + (attackActor.getWidth() >> 1), attackActor.getY() + (attackActor.getHeight() >> 1) - 7);
                    hideWhenDone(queue, upperLayer, scoreDisplay);
                }
                total++;
            } else if (effectDataArray[i].getIndex() == 3) {
                // The success flag from the data entry is handed to the animation. Its target
                // actor is the attacker for actions 3 and 4, while playEffect below uses the
                // attacker only for action 3.
                SingleTargetAnim singleTarget = new SingleTargetAnim(effectDataArray[i].isSuccess());
                // Link type 0 is used for the first effect, which has no predecessor in verT.
                byte b = 0;
                if (prevEffect != null) {
                    b = verT[i - 1];
                }
                if (actionType == 3 || actionType == 4) {
                    singleTarget.draw(lowestLayer, upperLayer, attackActor, unitStore, effect, prevEffect, total,
                            this, itemText, b, actionType, pickUnit(i, 0), advancedMode);
                } else {
                    singleTarget.draw(lowestLayer, upperLayer, defendActor, unitStore, effect, prevEffect, total,
                            this, itemText, b, actionType, pickUnit(i, 0), advancedMode);
                }
                if (actionType == 3) {
                    // Add the effects
                    unitAbilityNode.playEffect(attackActor, effectDataArray[i].getDamage(),
                            effect, 1, 2, lowestLayer, itemText, this, 0);
                } else {
                    // Add the effects to the position of the defender
                    unitAbilityNode.playEffect(defendActor, effectDataArray[i].getDamage(),
                            effect, 1, 2, lowestLayer, itemText, this, 0);
                }
                total++;
            } else if (effectDataArray[i].getIndex() == 7) {
                if (prevEffect == null) {
                    // Starts later for each matched effect before it: with total 0 it starts at 8,
                    // with total 1 at 16.
                    replayAt(lowestLayer, upperLayer, effect, total * 8 + 8,
                            defendActor.getX() + (defendActor.getWidth() >> 1), defendActor.getY() + (defendActor.getHeight() >> 1), (byte) 0);
                } else {
                    showOnFrame(lowestLayer, upperLayer, prevEffect, verT[i - 1], effect,
                            defendActor.getX() + (defendActor.getWidth() >> 1), defendActor.getY() + (defendActor.getHeight() >> 1));
                }
                hideWhenDone(lowestLayer, upperLayer, effect);
                if (actionType == 3) {
                    // Add effects
                    unitAbilityNode.playEffect(attackActor, effectDataArray[i].getDamage(),
                            effect, 1, 2, lowestLayer, itemText, this, 0);
                } else {
                    // Add the effects to the position of the defender
                    unitAbilityNode.playEffect(defendActor, effectDataArray[i].getDamage(),
                            effect, 1, 2, lowestLayer, itemText, this, 0);
                }
                total++;
            } else if (effectDataArray[i].getIndex() == 10) {
                // Stays at (0, 0) when the defender is on neither side.
                int x = 0;
                int y = 0;
                // Position coordinates of the units
                if (defendActor.getSide() == 0) {
                    x = defendActor.getX() + (defendActor.getWidth() >> 1);
                    y = defendActor.getY() + (defendActor.getHeight() >> 1);
                } else if (defendActor.getSide() == 1) {
                    // A side-1 defender gets the effect shifted 35 right and 10 down from its
                    // centre.
                    x = defendActor.getX() + (defendActor.getWidth() >> 1) + 35;
                    y = defendActor.getY() + (defendActor.getHeight() >> 1) + 10;
                }
                // Add it
                if (prevEffect == null) {
                    replayAt(lowestLayer, upperLayer, effect, total * 8 + 8, x, y, (byte) 0);
                } else {
                    showOnFrame(lowestLayer, upperLayer, prevEffect, verT[i - 1], effect, x, y);
                }
                hideWhenDone(lowestLayer, upperLayer, effect);

                if (effectDataArray[i].getDamage() > 0) {
                    if (actionType == 3) {
                        // Popup only for positive damage, on the attacker for action 3, otherwise
                        // on the defender, with a random variant 0 or 1.
                        popupOnFrame(lowestLayer, effect, (byte) 0, itemText, effectDataArray[i].getDamage(),
                                attackActor.getX() + (attackActor.getWidth() >> 1), attackActor.getY() + (attackActor.getHeight() >> 1),
                                MathUtil.randomInRange(0, 1), 0, attackActor);
                    } else {
                        popupOnFrame(lowestLayer, effect, (byte) 0, itemText, effectDataArray[i].getDamage(),
                                defendActor.getX() + (defendActor.getWidth() >> 1), defendActor.getY() + (defendActor.getHeight() >> 1),
                                MathUtil.randomInRange(0, 1), 0, defendActor);
                    }
                }
                total++;
            } else if (effectDataArray[i].getIndex() == 8) {
                ((IceEffect) effect).setTarget(defendActor.getY() + (defendActor.getHeight() >> 1));
                // The X is nudged 6 pixels left for a side-0 defender and 6 right otherwise.
                if (defendActor.getSide() == 0) {
                    ((IceEffect) effect).setX(defendActor.getX() + (defendActor.getWidth() >> 1) - 6);
                } else {
                    ((IceEffect) effect).setX(defendActor.getX() + (defendActor.getWidth() >> 1) + 6);
                }
                ((IceEffect) effect).setY(last.getY() - 70);
                ((IceEffect) effect).reset();
                if (prevEffect == null) {
                    replayAt(lowestLayer, upperLayer, effect, total * 8 + 8, defendActor.getX() + (defendActor.getWidth() >> 1), defendActor.getY() - 70, (byte) 0);
                } else {
                    // Unlike the other branches, chaining here uses showAfter with the link type
                    // passed after the new effect.
                    showAfter(lowestLayer, upperLayer, prevEffect, effect, verT[i - 1], defendActor.getX() + (defendActor.getWidth() >> 1), defendActor.getY() - 70);
                }
                hideWhenDone(lowestLayer, upperLayer, effect);

                if (effectDataArray[i].getDamage() > 0) {
                    if (actionType == 3) {
                        popupOnFrame(lowestLayer, effect, (byte) 0, itemText, effectDataArray[i].getDamage(),
                                attackActor.getX() + (attackActor.getWidth() >> 1), attackActor.getY() + (attackActor.getHeight() >> 1),
                                MathUtil.randomInRange(0, 1), 0, attackActor);
                    } else {
                        popupOnFrame(lowestLayer, effect, (byte) 0, itemText, effectDataArray[i].getDamage(),
                                defendActor.getX() + (defendActor.getWidth() >> 1), defendActor.getY() + (defendActor.getHeight() >> 1),
                                MathUtil.randomInRange(0, 1), 0, defendActor);
                    }
                }
                total++;
            } else if (effectDataArray[i].getIndex() == 4) {
                // Drawn into queue rather than lowestLayer; the target choice by actionType
                // matches the index 3 branch.
                LineAnim fleshBubble = new LineAnim(effectDataArray[i].isSuccess());
                byte b = 0;
                if (prevEffect != null) {
                    b = verT[i - 1];
                }
                if (actionType == 3 || actionType == 4) {
                    fleshBubble.draw(queue, upperLayer, attackActor, unitStore, effect, prevEffect, total, this,
                            itemText, b, actionType, pickUnit(i, 0), advancedMode);
                } else {
                    fleshBubble.draw(queue, upperLayer, defendActor, unitStore, effect, prevEffect, total,
                            this, itemText, b, actionType, pickUnit(i, 0), advancedMode);
                }
                total++;
            } else if (effectDataArray[i].getIndex() == 5) {
                // The same target rule as the index 3 branch, drawn into lowestLayer and
                // upperLayer.
                RangeAnim rangeAnim = new RangeAnim(effectDataArray[i].isSuccess());
                byte b = 0;
                if (prevEffect != null) {
                    b = verT[i - 1];
                }
                if (actionType == 3 || actionType == 4) {
                    rangeAnim.draw(lowestLayer, upperLayer, attackActor, unitStore, effect, prevEffect, total,
                            this, itemText, b, actionType, pickUnit(i, 0), advancedMode);
                } else {
                    rangeAnim.draw(lowestLayer, upperLayer, defendActor, unitStore, effect, prevEffect, total,
                            this, itemText, b, actionType, pickUnit(i, 0), advancedMode);
                }
                total++;
            } else if (effectDataArray[i].getIndex() == 6) {
                // The same target rule as the index 3 and 5 branches, drawn into lowestLayer and
                // upperLayer.
                GroupTargetAnim groupTarget = new GroupTargetAnim(effectDataArray[i].isSuccess());
                byte b = 0;
                if (prevEffect != null) {
                    b = verT[i - 1];
                }
                if (actionType == 3 || actionType == 4) {
                    groupTarget.draw(lowestLayer, upperLayer, attackActor, unitStore, effect, prevEffect, total,
                            this, itemText, b, actionType, pickUnit(i, 0), advancedMode);
                } else {
                    groupTarget.draw(lowestLayer, upperLayer, defendActor, unitStore, effect, prevEffect, total,
                            this, itemText, b, actionType, pickUnit(i, 0), advancedMode);
                }
                total++;
            } else if (effectDataArray[i].getIndex() == 2) {
                // The only branch that ignores prevEffect and the link types. It asks pickUnit for
                // the swapped unit (value 2) and passes the entry's damage directly.
                MultiArrowAnim multiArrowAnim = new MultiArrowAnim(effectDataArray[i].isSuccess());
                multiArrowAnim.draw(lowestLayer, upperLayer, queue, unitStore, defendActor, (byte) 10, this, itemText
                        , actionType, pickUnit(i, 2), advancedMode, effectDataArray[i].getDamage());
                total++;
            } else if (effectDataArray[i].getIndex() == 11) {
                // Like the index 1 branch but with the shorter NumberDisplay overload and non-zero
                // particle arguments (-80, -20, 70).
                NumberDisplay scoreDisplay = null;
                if (effectDataArray[i].getDamage() > 0) {
                    scoreDisplay = new NumberDisplay(unitStore, effectDataArray[i].getDamage(),
                            attackActor.getX() + (attackActor.getWidth() >> 1), attackActor.getY() + (attackActor.getHeight() >> 1) - 7,
                            attackActor.getY() - 10, attackActor, (byte) 1, 2, 3);
                    ParticleSwarm particleSwarm = new ParticleSwarm(queue, midLayer, unitStore,
                            attackActor.getX() + (attackActor.getWidth() >> 1), attackActor.getY() + (attackActor.getHeight()),
                            attackActor.getY() - 3, -80, -20, 70, (byte) 0);
                    queue.addElement(particleSwarm);
                }
                // Offset the skill sprite
                int offset = attackActor.getSide() == 1 ? -2 : 4;
                // Add the sprite
                if (prevEffect == null) {
                    replayAt(queue, upperLayer, effect, 3, defendActor.getX() + (defendActor.getWidth() >> 1) + offset, defendActor.getY() - 19);
                } else {
                    showOnFrame(queue, upperLayer, prevEffect, verT[i - 1], effect, defendActor.getX() + (defendActor.getWidth() >> 1) + offset, defendActor.getY() - 19);
                }
                hideWhenDone(queue, upperLayer, effect);

                if (effectDataArray[i].getDamage() > 0) {
                    showAfter(queue, upperLayer, effect, scoreDisplay, 5, attackActor.getX() + (attackActor.getWidth() >> 1), attackActor.getY() + (attackActor.getHeight() >> 1) - 7);
                    hideWhenDone(queue, upperLayer, scoreDisplay);
                }
                total++;
            }
            // 更新参数以进行下一次的迭代
            prevEffect = effect;
        }
    }

    /**
     * Set up the effect during special event
     * @param defendUnit: actor
     * @param ImageSet: FrameArchive
     */
    private void initSpecial(BattleActor defendUnit, FrameArchive ImageSet) {
        // Does nothing outside advanced mode or for kinds other than 0 and 1; the draw methods
        // check the same mode and kind before they touch userBackSprite or overlay.
        if (advancedMode) {
            if (defendUnit.getKind() == 0) {
                userBackSprite = new BirdFlock(ImageSet, defendUnit, (defendUnit.getWidth() >> 1) + 1, -3);
                // The speed before the change is kept so the draw methods can pass it to
                // attachOnArrival.
                savedValue = defendUnit.getSpeed();
                defendUnit.setSpeed(savedValue);
                defendUnit.setSpeed(defendUnit.getCost());
            } else if (defendUnit.getKind() == 1) {
                // The Burst keeps the front and mid layers and the unit; the three 100 arguments
                // are passed as given.
                overlay = new Burst(ImageSet, frontLayer, midLayer, defendUnit, 100, 100, 100);
            }
        }
    }

    /**
     * Set up the effect during special event
     * @param defendUnit: actor
     * @param ImageSet: FrameArchive
     * @param i: index
     * @param effectDateArray: ZData array
     */
    private void initEffects(BattleActor defendUnit, FrameArchive ImageSet, byte i, ZData[] effectDateArray) {
        // A null array would throw NullPointerException here; an empty one leaves unitAbilityNode
        // null.
        if (effectDateArray.length != 0) {
            // new effects
            unitAbilityNode = new EffectFactory(defendUnit, ImageSet, i, effectDateArray);
        }
    }

    /**
     * Initialize the charge sprite
     * @param ImageSet: FrameArchive
     */
    private void initChargeSprite(FrameArchive ImageSet) {
        // Only attack modes 4 and 5 get a BallBurst; all other modes leave shieldActive false and
        // targetMovingEntity null.
        switch (attackMode) {
            case 4:
            case 5:
                targetMovingEntity = new BallBurst(ImageSet);
                shieldActive = true;
                break;
        }
    }

    /**
     * Initialize the suck effect
     * @param ImageSet: FrameArchive
     * @param defendUnit: actor
     */
    private void initAbsorb(FrameArchive ImageSet, BattleActor defendUnit) {
        // Release the suck effect
        bloodSuckDraw = new SimpleSprite(ImageSet, "xishou", 4, 2);
        // Centred on the defender once here; drawAbsorbShot and drawBackupSwing replay it at the
        // same centre.
        bloodSuckDraw.setScale(3);
        bloodSuckDraw.setX(defendUnit.getX() + (defendUnit.getWidth() >> 1));
        bloodSuckDraw.setY(defendUnit.getY() + (defendUnit.getHeight() >> 1));
        // Modes 0/1 and 4/5 differ only in the last two ScoreDisplay arguments; other modes build
        // no ScoreDisplay here.
        switch (attackMode) {
            case 0:
            case 1:
                // Set up the damage value
                bloodsuckEffect = new ScoreDisplay(ImageSet, power,
                        defendUnit.getX() + (defendUnit.getWidth() >> 1), defendUnit.getY() + (defendUnit.getHeight() >> 1) - 7, //
                        defendUnit.getY() - 10, defendUnit, (byte) 0, 1);
                break;
            case 4:
            case 5:
                bloodsuckEffect = new ScoreDisplay(ImageSet, power,
                        defendUnit.getX() + (defendUnit.getWidth() >> 1), defendUnit.getY() + (defendUnit.getHeight() >> 1) - 7, //
                        defendUnit.getY() - 10, defendUnit, (byte) 1, 2);
                break;
        }
    }

    /**
     * Set up the effect during the motion
     */
    private void drawAttackScene() {
        // Example charge position: a defender at (100, 80) sized 40 by 60 gives (135, 120), with
        // layer 141 and key 2.
        drawChargeSprite(defendActor.getX() + (defendActor.getWidth() >> 1) + 15, defendActor.getY() + (defendActor.getHeight() >> 1) + 10, defendActor.getY() + defendActor.getHeight() + 1, 2);
        shiftAt(lowestLayer, defendActor, 2, defendActor.getLife());
        // The advanced path animates the defender with the kind-specific sprite from initSpecial;
        // otherwise a single shiftAt at key 9 replaces it.
        if (advancedMode) {
            if (defendActor.getKind() == 0) {
                playAt(lowestLayer, defendActor, 9, defendActor.getCost());
                attachAt(lowestLayer, defendActor, userBackSprite, 9, 1);
                // The kind 0 path moves the defender to its getLength()/getCount() point at key 19
                // and reattaches the BirdFlock on arrival using savedValue.
                moveTo(lowestLayer, defendActor, 19, defendActor.getLength(), defendActor.getCount(), 3, false);
                attachOnArrival(lowestLayer, defendActor, userBackSprite, defendActor.getLength(), defendActor.getCount(), 19, savedValue, 0);
            } else if (defendActor.getKind() == 1) {
                playAt(lowestLayer, defendActor, 9, defendActor.getPower());
                replayAt(lowestLayer, midLayer, overlay, 9);
                hideWhenDoneFrom(lowestLayer, midLayer, overlay, 9);
            }
        } else {
            shiftAt(lowestLayer, defendActor, 9, defendActor.getPower());
        }
        // New smoke
        place(smokeTuo, defendActor.getX(), defendActor.getY() + defendActor.getHeight(), 230, 2);
        showAt(lowestLayer, upperLayer, smokeTuo, 2);
        hideWhenDone(lowestLayer, upperLayer, smokeTuo);
        // windEff is placed at key 2, changes frame at 4 and is hidden at 6. lightBack runs
        // through three positions at 2, 4 and 6 and is hidden at 8; lightFront appears at 6.
        placeAt(lowestLayer, upperLayer, windEff, 2, attackActor.getX() + 10 + 2, attackActor.getY() + 8 + 20);
        frameAt(lowestLayer, windEff, 4, 1, attackActor.getX() + 29 + 10, attackActor.getY() + 18 + 24);
        hideAt(lowestLayer, upperLayer, windEff, 6);
        placeAt(lowestLayer, upperLayer, lightBack, 2, attackActor.getX() + 10 + 17, attackActor.getY() + 8 + 30);
        frameAt(lowestLayer, lightBack, 4, 1, attackActor.getX() + 28 + 14, attackActor.getY() + 18 + 19);
        frameAt(lowestLayer, lightBack, 6, 2, attackActor.getX() + 55, attackActor.getY() + 50);
        hideAt(lowestLayer, upperLayer, lightBack, 8);
        placeAt(lowestLayer, upperLayer, lightFront, 6, attackActor.getX() - 3, attackActor.getY() + 15);
        hideAt(lowestLayer, upperLayer, lightFront, 8);
    }

    /**
     * Draw the effect of the unit during when there is skill attack
     * @param j: the unit
     * @param x: the layer
     * @param y: the random variant
     */
    private void drawUnitEffect(BattleActor j, int x, int y) {
        // Attack mode 3 and any other unlisted mode produce no popup. Every listed case forwards
        // its own mode number as the variant kind. play() passes 2 or 8 as x and the random 0 or 1
        // as y.
        switch (attackMode) {
            case 0:
                popupAt(lowestLayer, itemText, x, power, j.getX() + (j.getWidth() >> 1), j.getY() + (j.getHeight() >> 1), y, 0, j);
                break;
            case 1:
                popupAt(lowestLayer, itemText, x, power, j.getX() + (j.getWidth() >> 1), j.getY() + (j.getHeight() >> 1), y, 1, j);
                break;
            case 2:
                // Mode 2 uses the shorter overload, with neither the damage value nor the actor.
                popupAt(lowestLayer, itemText, x, j.getX() + (j.getWidth() >> 1), j.getY() + (j.getHeight() >> 1), y, 2);
                break;
            case 4:
                popupAt(lowestLayer, itemText, x, power, j.getX() + (j.getWidth() >> 1), j.getY() + (j.getHeight() >> 1), y, 4, j);
                break;
            case 5:
                popupAt(lowestLayer, itemText, x, power, j.getX() + (j.getWidth() >> 1), j.getY() + (j.getHeight() >> 1), y, 5, j);
                break;
        }
    }

    /**
     * Set up the effect of the counter attack
     */
    private void drawCounterAttack() {
        // Vertical offset of the shield from the defender's top. Example: a height of 48 gives 24
        // - 16 = 8.
        int i = (defendActor.getHeight() >> 1) - 16;
        drawChargeSprite(defendActor.getX() + (defendActor.getWidth() >> 1) + 8, defendActor.getY() + (defendActor.getHeight() >> 1), defendActor.getY() + defendActor.getHeight() + 10, 2);
        // Needs shield, which only skill 2 builds; its layer sits one above the defender's y.
        shield.setLayer(defendActor.getY() - 1);
        driftAt(lowestLayer, defendActor, 2, 40, 3, 8, false);
        placeAt(lowestLayer, midLayer, shield, 2, defendActor.getX() - 15, defendActor.getY() + i);
        // followAt keeps the shield at (-15, i) relative to the drifting defender until key 8, and
        // it is hidden at 10.
        followAt(lowestLayer, shield, defendActor, 2, -15, i, 8);
        hideAt(lowestLayer, midLayer, shield, 10);
        if (advancedMode) {
            if (defendActor.getKind() == 0) {
                // The kind 0 steps are collected in a separate vector and then chained onto
                // lowestLayer as one block.
                Vector temp = new Vector();
                attachAt(temp, defendActor, userBackSprite, 10, defendActor.getCost(), 1);
                moveTo(temp, defendActor, 10, defendActor.getLength(), defendActor.getCount(), 3, true);
                attachOnArrival(temp, defendActor, userBackSprite, defendActor.getLength(), defendActor.getCount(), savedValue, 0);
                chain(lowestLayer, temp);
            } else if (defendActor.getKind() == 1) {
                playAt(lowestLayer, defendActor, 10, defendActor.getPower());
                replayAt(lowestLayer, midLayer, overlay, 10);
                hideWhenDoneFrom(lowestLayer, midLayer, overlay, 10);
            }
        } else {
            // For these two unit codes the defender is placed at its getLength()/getCount() point;
            // every other code returns it to its own x and y.
            if (unitCode == 0x23 || unitCode == 0x2A) {
                placeAt(lowestLayer, defendActor, 12, defendActor.getLength(), defendActor.getCount());
            } else {
                placeAt(lowestLayer, defendActor, 12, defendActor.getX(), defendActor.getY());
            }
        }
        showAt(lowestLayer, upperLayer, lightBack, 2);
        // lightBack follows the shield at offset (1, 3), so it moves with the drifting defender.
        followAt(lowestLayer, lightBack, shield, 2, 1, 3, 8);
        hideAt(lowestLayer, upperLayer, lightBack, 10);
        // New smoke
        place(smokeTuo, defendActor.getX(), defendActor.getY() + defendActor.getHeight(), 230, 2);
        showAt(lowestLayer, upperLayer, smokeTuo, 2);
        hideWhenDone(lowestLayer, upperLayer, smokeTuo);
        // windEff goes on the mid layer here, with its layer just below the attacker's y.
        windEff.setLayer(attackActor.getY() + 1);
        placeAt(lowestLayer, midLayer, windEff, 2, attackActor.getX() + 10 + 2, attackActor.getY() + 8 + 20);
        frameAt(lowestLayer, windEff, 4, 1, attackActor.getX() + 28 + 4, attackActor.getY() + 18 + 18);
        hideAt(lowestLayer, midLayer, windEff, 6);
        placeAt(lowestLayer, upperLayer, lightFront, 6, attackActor.getX() - 3, attackActor.getY() + 15);
        hideAt(lowestLayer, upperLayer, lightFront, 8);
    }

    /**
     * Set up the back effect
     */
    private void drawRetreat() {
        // These offsets repeat the ones the side-0 skill 3 constructor used for the Mirror, so the
        // sprite reappears where it was built.
        int i = (defendActor.getWidth() >> 1) - 24;
        int j = (defendActor.getHeight() >> 1) - 30;
        // Here the charge sprite sits on the attacker, since this action animates the attacker;
        // its key is 8.
        drawChargeSprite(attackActor.getX() + (attackActor.getWidth() >> 1) - 10, attackActor.getY() + (attackActor.getHeight() >> 1), attackActor.getY() + attackActor.getHeight() + 10, 8);
        // The attacker's own motion is scheduled in queue, with shiftAt at 8 and playAt at 16.
        shiftAt(queue, attackActor, 8, attackActor.getLife());
        playAt(queue, attackActor, 16, attackActor.getFrame());
        if (advancedMode) {
            if (attackActor.getKind() == 0) {
                playAt(lowestLayer, attackActor, 17, defendActor.getCost());
                attachAt(lowestLayer, attackActor, userBackSprite, 17, 1);
                // The kind 0 path moves the attacker to its getLength()/getCount() point at key 27
                // and reattaches the BirdFlock there.
                moveTo(lowestLayer, attackActor, 27, attackActor.getLength(), attackActor.getCount(), 3, false);
                attachOnArrival(lowestLayer, attackActor, userBackSprite, attackActor.getLength(), attackActor.getCount(), 27, savedValue, 0);
            } else if (attackActor.getKind() == 1) {
                playAt(lowestLayer, attackActor, 17, attackActor.getPower());
                replayAt(lowestLayer, midLayer, overlay, 17);
                hideWhenDoneFrom(lowestLayer, midLayer, overlay, 17);
            }
        }
        // Layer 5 above the defender's bottom edge; drawLeap uses 5 below it.
        attackSpriteA.setLayer(defendActor.getY() + defendActor.getHeight() - 5);
        show(queue, midLayer, attackSpriteA, defendActor.getX() + i, defendActor.getY() + j);
        frameAt(queue, attackSpriteA, 8, 1);
        hideAt(queue, midLayer, attackSpriteA, 16);
        windEff.setLayer(attackActor.getY() + 1);
        placeAt(lowestLayer, midLayer, windEff, 2, attackActor.getX() + 10 + 2, attackActor.getY() + 8 + 20);
        frameAt(lowestLayer, windEff, 4, 1, attackActor.getX() + 28 + 4, attackActor.getY() + 18 + 18);
        hideAt(lowestLayer, midLayer, windEff, 6);
        placeAt(lowestLayer, upperLayer, lightFront, 6, attackActor.getX() - 3, attackActor.getY() + 15);
        hideAt(lowestLayer, upperLayer, lightFront, 8);
        // New smoke
        place(smokeTuo, attackActor.getX() + attackActor.getWidth() - 10, attackActor.getY() + attackActor.getHeight() - 10, 330, 4);
        showAt(lowestLayer, midLayer, smokeTuo, 2);
        hideWhenDone(lowestLayer, midLayer, smokeTuo);
        // lightBack moves leftward from the attacker's right edge at keys 8, 10 and 12 and is
        // hidden at 14.
        placeAt(lowestLayer, upperLayer, lightBack, 8, attackActor.getX() + attackActor.getWidth() - 9, attackActor.getY() + 12);
        frameAt(lowestLayer, lightBack, 10, 1, attackActor.getX() + attackActor.getWidth() - 27, attackActor.getY() + 5);
        frameAt(lowestLayer, lightBack, 12, 2, attackActor.getX() + attackActor.getWidth() - 38, attackActor.getY() - 4);
        hideAt(lowestLayer, upperLayer, lightBack, 14);
    }

    /**
     * Draw the suck effect
     */
    private void drawAbsorbShot() {
        // Skill 4 has no charge sprite or shield, so this method only plays sprites prebuilt by
        // the constructor and initAbsorb.
        windEff.setLayer(attackActor.getY() + attackActor.getHeight() + 1);
        placeAt(lowestLayer, midLayer, windEff, 2, attackActor.getX() + 10 + 2, attackActor.getY() + 8 + 20);
        frameAt(lowestLayer, windEff, 4, 1, attackActor.getX() + 29 + 10, attackActor.getY() + 18 + 24);
        hideAt(lowestLayer, midLayer, windEff, 6);
        // lightBack and bloodSuckDraw replay from key 2 and are hidden once finished;
        // bloodSuckDraw sits at the defender's centre.
        replayAt(lowestLayer, upperLayer, lightBack, 2, attackActor.getX() + 39, attackActor.getY() + 38);
        hideWhenDoneFrom(lowestLayer, upperLayer, lightBack, 2);
        replayAt(lowestLayer, upperLayer, bloodSuckDraw, 2, defendActor.getX() + (defendActor.getWidth() >> 1), defendActor.getY() + (defendActor.getHeight() >> 1));
        hideWhenDoneFrom(lowestLayer, upperLayer, bloodSuckDraw, 2);
        // The damage number is placed 7 pixels above the defender's centre, the same point
        // initAbsorb gave the ScoreDisplay.
        replayAt(lowestLayer, upperLayer, bloodsuckEffect, 2, defendActor.getX() + (defendActor.getWidth() >> 1), defendActor.getY() + (defendActor.getHeight() >> 1) - 7);
        hideWhenDone(lowestLayer, upperLayer, bloodsuckEffect);
        placeAt(lowestLayer, upperLayer, lightFront, 6, attackActor.getX() - 3, attackActor.getY() + 15);
        hideAt(lowestLayer, upperLayer, lightFront, 8);
    }

    /**
     * Set up the effects of special event
     */
    private void drawBackstab() {
        // Side-1 counterpart of drawAttackScene; the charge sprite sits 10 left of and 3 above the
        // defender's centre.
        drawChargeSprite(defendActor.getX() + (defendActor.getWidth() >> 1) - 10, defendActor.getY() + (defendActor.getHeight() >> 1) - 3, defendActor.getY() + defendActor.getHeight() + 10, 2);
        shiftAt(lowestLayer, defendActor, 2, defendActor.getLife());
        if (advancedMode) {
            if (defendActor.getKind() == 0) {
                playAt(lowestLayer, defendActor, 9, defendActor.getCost());
                attachAt(lowestLayer, defendActor, userBackSprite, 9, 1);
                moveTo(lowestLayer, defendActor, 19, defendActor.getLength(), defendActor.getCount(), 3, false);
                attachOnArrival(lowestLayer, defendActor, userBackSprite, defendActor.getLength(), defendActor.getCount(), 19, savedValue, 0);
            } else if (defendActor.getKind() == 1) {
                playAt(lowestLayer, defendActor, 9, defendActor.getPower());
                replayAt(lowestLayer, midLayer, overlay, 9);
                hideWhenDoneFrom(lowestLayer, midLayer, overlay, 9);
            }
        } else {
            shiftAt(lowestLayer, defendActor, 9, defendActor.getPower());
        }
        // New smoke
        place(smokeTuo, defendActor.getX() + defendActor.getWidth(), defendActor.getY() + defendActor.getHeight(), 310, 2);
        showAt(lowestLayer, upperLayer, smokeTuo, 2);
        hideWhenDone(lowestLayer, upperLayer, smokeTuo);
        // lightBack runs leftward of the attacker. Example: an attacker at x 200 gives 174 at key
        // 2, 153 at key 4 and 151 at key 6.
        placeAt(lowestLayer, upperLayer, lightBack, 2, attackActor.getX() - 10 - 16, attackActor.getY() + 1 - 7);
        frameAt(lowestLayer, lightBack, 4, 1, attackActor.getX() - 18 - 29, attackActor.getY() - 5 - 15);
        frameAt(lowestLayer, lightBack, 6, 2, attackActor.getX() - 49, attackActor.getY() - 20);
        hideAt(lowestLayer, upperLayer, lightBack, 8);
        placeAt(lowestLayer, upperLayer, lightFront, 6, attackActor.getX() + 0, attackActor.getY() + 17);
        hideAt(lowestLayer, upperLayer, lightFront, 8);
    }

    /**
     * Set up the recoil attack
     */
    private void drawRecoil() {
        // Example: a defender width of 40 and a shield height of 20 give an offset of 40 - 20 + 12
        // = 32.
        int offsetX = defendActor.getWidth() - shield.getHeight() + 12;
        int offsetY = (defendActor.getHeight() >> 1) - 14;
        shield.setLayer(defendActor.getY() + defendActor.getHeight() + 1);
        // The drift value here is 220, where drawCounterAttack uses 40.
        driftAt(lowestLayer, defendActor, 2, 220, 3, 8, false);
        placeAt(lowestLayer, midLayer, shield, 2, defendActor.getX() + offsetX, defendActor.getY() + offsetY);
        followAt(lowestLayer, shield, defendActor, 2, offsetX, offsetY, 8);
        hideAt(lowestLayer, midLayer, shield, 10);
        if (advancedMode) {
            if (defendActor.getKind() == 0) {
                // The same separate-vector chaining as in drawCounterAttack, built here for a
                // side-1 attacker.
                Vector temp = new Vector();
                attachAt(temp, defendActor, userBackSprite, 10, defendActor.getCost(), 1);
                moveTo(temp, defendActor, 10, defendActor.getLength(), defendActor.getCount(), 3, true);
                attachOnArrival(temp, defendActor, userBackSprite, defendActor.getLength(), defendActor.getCount(), savedValue, 0);
                chain(lowestLayer, temp);
            } else if (defendActor.getKind() == 1) {
                playAt(lowestLayer, defendActor, 10, defendActor.getPower());
                replayAt(lowestLayer, midLayer, overlay, 10);
                hideWhenDoneFrom(lowestLayer, midLayer, overlay, 10);
            }
        } else {
            if (unitCode == 0x23 || unitCode == 0x2A) {
                placeAt(lowestLayer, defendActor, 12, defendActor.getLength(), defendActor.getCount());
            } else {
                placeAt(lowestLayer, defendActor, 12, defendActor.getX(), defendActor.getY());
            }
        }
        showAt(lowestLayer, upperLayer, lightBack, 2);
        // lightBack follows the shield at (1, 5), slightly lower than the (1, 3) used in
        // drawCounterAttack.
        followAt(lowestLayer, lightBack, shield, 2, 1, 5, 8);
        hideAt(lowestLayer, upperLayer, lightBack, 10);
        // New smoke
        place(smokeTuo, defendActor.getX() + defendActor.getWidth(), defendActor.getY() + defendActor.getHeight(), 310, 2);
        showAt(lowestLayer, upperLayer, smokeTuo, 2);
        hideWhenDone(lowestLayer, upperLayer, smokeTuo);
        placeAt(lowestLayer, upperLayer, lightFront, 6, attackActor.getX() + 0, attackActor.getY() + 17);
        hideAt(lowestLayer, upperLayer, lightFront, 8);
    }

    /**
     * Set up the motion of landing
     */
    private void drawLeap() {
        // These offsets repeat the ones the side-1 skill 3 constructor used for the Mirror.
        int offsetX = (defendActor.getWidth() >> 1) + 5;
        int offsetY = (defendActor.getHeight() >> 1) - 13;
        // Charge sprite 10 right of and 10 below the attacker's centre, with key 8, as in
        // drawRetreat.
        drawChargeSprite(attackActor.getX() + (attackActor.getWidth() >> 1) + 10, attackActor.getY() + (attackActor.getHeight() >> 1) + 10, attackActor.getY() + attackActor.getHeight() + 10, 8);
        shiftAt(queue, attackActor, 8, attackActor.getLife());
        playAt(queue, attackActor, 16, attackActor.getFrame());
        if (advancedMode) {
            if (attackActor.getKind() == 0) {
                playAt(lowestLayer, attackActor, 17, defendActor.getCost());
                attachAt(lowestLayer, attackActor, userBackSprite, 17, 1);
                moveTo(lowestLayer, attackActor, 27, attackActor.getLength(), attackActor.getCount(), 3, false);
                attachOnArrival(lowestLayer, attackActor, userBackSprite, attackActor.getLength(), attackActor.getCount(), 27, savedValue, 0);
            } else if (attackActor.getKind() == 1) {
                playAt(lowestLayer, attackActor, 17, attackActor.getPower());
                replayAt(lowestLayer, midLayer, overlay, 17);
                hideWhenDoneFrom(lowestLayer, midLayer, overlay, 17);
            }
        }
        // Layer 5 below the defender's bottom edge.
        attackSpriteA.setLayer(defendActor.getY() + defendActor.getHeight() + 5);
        show(queue, midLayer, attackSpriteA, defendActor.getX() + offsetX, defendActor.getY() + offsetY);
        frameAt(queue, attackSpriteA, 8, 1);
        hideAt(queue, midLayer, attackSpriteA, 16);
        placeAt(lowestLayer, upperLayer, lightFront, 6, attackActor.getX() + 0, attackActor.getY() + 17);
        hideAt(lowestLayer, upperLayer, lightFront, 8);
        // New smoke
        place(smokeTuo, attackActor.getX(), attackActor.getY() + attackActor.getHeight(), 230, 4);
        showAt(lowestLayer, midLayer, smokeTuo, 2);
        hideWhenDone(lowestLayer, midLayer, smokeTuo);
        // lightBack moves right and down from the attacker's left edge at keys 8, 10 and 12.
        placeAt(lowestLayer, upperLayer, lightBack, 8, attackActor.getX(), attackActor.getY() + 15);
        frameAt(lowestLayer, lightBack, 10, 1, attackActor.getX() + 9, attackActor.getY() + 13);
        frameAt(lowestLayer, lightBack, 12, 2, attackActor.getX() + 16, attackActor.getY() + 20);
        hideAt(lowestLayer, upperLayer, lightBack, 14);
    }

    /**
     * Set up the repeat attack effect
     */
    private void drawBackupSwing() {
        // Side-1 counterpart of drawAbsorbShot without windEff; lightBack replays 35 left of and
        // 10 above the attacker.
        replayAt(lowestLayer, upperLayer, lightBack, 2, attackActor.getX() - 35, attackActor.getY() - 10);
        hideWhenDoneFrom(lowestLayer, upperLayer, lightBack, 2);
        // The same defender-centred absorb sprite and damage number as drawAbsorbShot.
        replayAt(lowestLayer, upperLayer, bloodSuckDraw, 2, defendActor.getX() + (defendActor.getWidth() >> 1), defendActor.getY() + (defendActor.getHeight() >> 1));
        hideWhenDoneFrom(lowestLayer, upperLayer, bloodSuckDraw, 2);
        replayAt(lowestLayer, upperLayer, bloodsuckEffect, 2, defendActor.getX() + (defendActor.getWidth() >> 1), defendActor.getY() + (defendActor.getHeight() >> 1) - 7);
        hideWhenDone(lowestLayer, upperLayer, bloodsuckEffect);
        placeAt(lowestLayer, upperLayer, lightFront, 6, attackActor.getX() + 0, attackActor.getY() + 17);
        hideAt(lowestLayer, upperLayer, lightFront, 8);
    }

    /**
     * Set up the ability sequence of the unit
     */
    @Override
    void play() {
        // Drawn once so that drawUnitEffect and drawTargetEffect get the same value;
        // drawTargetEffect inverts it, so the two pick opposite variants.
        int randomNum = MathUtil.randomInRange(0, 1);
        // The left side unit effect
        if (attackActor.getSide() == 0) {
            // The values 23 and 18 here (24 and 13 on side 1) repeat the ones the constructor
            // passed to setSpeed for this side.
            attackActor.setRange(23);
            shiftAt(queue, attackActor, 6, 18);
            switch (actionType) {
                case 0:
                    drawUnitEffect(defendActor, 2, randomNum);
                    drawAttackScene();
                    // playEffects always gets the defender; only its index 8 branch reads that
                    // argument.
                    playEffects(defendActor);
                    break;
                case 1:
                    drawUnitEffect(defendActor, 2, randomNum);
                    // Skill 1 builds no sprites, so this case only moves the two actors; the team
                    // value is the vertical gap plus 1.
                    attackActor.setTeam(defendActor.getY() - attackActor.getY() + 1);
                    placeAt(lowestLayer, defendActor, 2, defendActor.getX() + 10, defendActor.getY() - 6);
                    placeAt(lowestLayer, defendActor, 8, defendActor.getX(), defendActor.getY());
                    stateAt(lowestLayer, attackActor, 8, 0);
                    break;
                case 2:
                    drawUnitEffect(defendActor, 2, randomNum);
                    drawTargetEffect(randomNum);
                    drawCounterAttack();
                    playEffects(defendActor);
                    break;
                case 3:
                    // Skill 3 shows the unit popup on the attacker with key 8, matching the
                    // attacker-side effects in playEffects.
                    drawUnitEffect(attackActor, 8, randomNum);
                    drawRetreat();
                    playEffects(defendActor);
                    break;
                case 4:
                    // No drawUnitEffect here; the damage appears through the bloodsuckEffect
                    // display instead.
                    drawAbsorbShot();
                    playEffects(defendActor);
                    break;
                case 5:
                    drawUnitEffect(defendActor, 2, randomNum);
                    // Same gap formula as case 1 but plus 10, then the Plant is shown until it
                    // finishes.
                    attackActor.setTeam(defendActor.getY() - attackActor.getY() + 10);
                    show(lowestLayer, midLayer, busyIcon);
                    hideWhenDone(lowestLayer, midLayer, busyIcon);
                    stateAt(lowestLayer, attackActor, 8, 0);
                    break;
            }
            // The right side effect of the skill
        } else if (attackActor.getSide() == 1) {
            attackActor.setRange(24);
            shiftAt(queue, attackActor, 6, 13);
            switch (actionType) {
                case 0:
                    drawUnitEffect(defendActor, 2, randomNum);
                    drawBackstab();
                    playEffects(defendActor);
                    break;
                case 1:
                    drawUnitEffect(defendActor, 2, randomNum);
                    // Unlike side 0, skill 1 here sets no team value and schedules no stateAt.
                    placeAt(lowestLayer, defendActor, 2, defendActor.getX() + 10, defendActor.getY() - 6);
                    placeAt(lowestLayer, defendActor, 8, defendActor.getX(), defendActor.getY());
                    break;
                case 2:
                    drawUnitEffect(defendActor, 2, randomNum);
                    drawTargetEffect(randomNum);
                    drawRecoil();
                    playEffects(defendActor);
                    break;
                case 3:
                    drawUnitEffect(attackActor, 8, randomNum);
                    drawLeap();
                    playEffects(defendActor);
                    break;
                case 4:
                    drawBackupSwing();
                    playEffects(defendActor);
                    break;
                case 5:
                    drawUnitEffect(defendActor, 2, randomNum);
                    attackActor.setTeam(defendActor.getY() - attackActor.getY() + 10);
                    show(lowestLayer, midLayer, busyIcon);
                    hideWhenDone(lowestLayer, midLayer, busyIcon);
                    stateAt(lowestLayer, attackActor, 8, 0);
                    break;
            }
        }
    }
}
