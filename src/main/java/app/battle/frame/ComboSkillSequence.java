/*
 * Builds a chained combat animation as an ordered list of sub-effects in subEffects, appended in
 * the order they are created. Each of the four constructors first stages a different lead strike
 * by the striker on the target and then calls addComboSteps. addComboSteps adds one strike per
 * combo entry, a scatter dash, a follow-up by the acting actor against the striker, and a closing
 * step. The fields posX and posY carry the lead strike's trail point into addComboSteps, so the
 * lead strike must be staged first. Faction numbers pick the animation class the same way in every
 * helper: 0 BattleScene, 1 BattleRenderer, 2 and 3 BattleFrame, 7 to 9 BattleSequence.
 */
package app.battle.frame;

import app.battle2.ActorShadowEffect;
import app.battle2.ActorTrailEffect;
import app.battle2.BattleActor;
import app.battle2.BattleFrame;
import app.battle2.BattleRenderer;
import app.battle2.BattleScene;
import app.battle2.BattleSequence;
import app.battle2.CommandStep;
import app.battle2.ConvertStep;
import app.battle2.ElementAdder;
import app.battle2.FengaSkill;
import app.battle2.FlashEffect;
import app.battle2.FocusEffectView;
import app.battle2.LampEffect;
import app.battle2.PairEffect;
import app.battle2.RemoveEffect;
import app.battle2.SmokeDashEffect;
import app.battle2.SingleActionStep;
import app.battle2.SkillAnimation;
import app.battle2.BurstSkillAnimation;
import app.battle2.SpriteStep;
import app.battle2.StandEffect;
import app.battle2.StateChangeEffect;
import app.battle2.StateSetEffect;
import app.battle2.TextEffect;
import app.graphics.FrameArchive;
import game.effect2.ZData;
import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;
import geometry.Trig;

import java.util.Hashtable;
import java.util.Vector;

public class ComboSkillSequence extends EffectGroup {

    /**
     * Trail point of the lead strike. addPositionedStrike and the two array constructors write it,
     * and addComboSteps reads it as the origin of the scatter point. Any path that adds no trail
     * leaves it at the default (0, 0).
     */
    private int posX;
    private int posY;

    /**
     * Appends the tail shared by every constructor, so it must run after the lead strike has set
     * posX and posY. Its vector parameters arrive in a different order from the constructors'
     * names. The constructors pass their primaryEffects as backEffects here, their
     * secondaryEffects as primaryEffects, and their backEffects as secondaryEffects.
     */
    private void addComboSteps(BattleActor strikeActor, BattleActor targetActor,
                               Vector backEffects, Vector primaryEffects, Hashtable actorsByName,
                               int[] comboTargets, int[] counterTargets,
                               FrameArchive frameArchive, FloatTextLayer floatTextLayer,
                               short[] comboDamages, byte[] strikeByteA, byte[] strikeByteB,
                               Vector secondaryEffects, Camera camera, BattleActor actingActor,
                               byte postMoveA, byte postMoveB, short postMoveRange,
                               boolean actingSameAsTarget) {
        // Adds one strike action per combo entry. comboTargets[i] names the actor that attacks and
        // counterTargets[i] the actor it hits, with comboDamages[i], strikeByteA[i] and
        // strikeByteB[i] as that strike's data. The four parallel arrays must be at least as long
        // as comboTargets, or the indexing throws. An empty comboTargets adds no strikes, and the
        // rest of the tail still runs.
        for (int i = 0; i < comboTargets.length; i++) {
            addStrikeAction(secondaryEffects, backEffects, primaryEffects,
                    (BattleActor) actorsByName.get(String.valueOf(comboTargets[i])),
                    (BattleActor) actorsByName.get(String.valueOf(counterTargets[i])),
                    frameArchive, floatTextLayer,
                    comboDamages[i], strikeByteA[i], strikeByteB[i]);
        }
        // offset 40 units back along the line from the striker to the trail point
        int angle = Trig.angleBetween(strikeActor.getX(), strikeActor.getY(), posX, posY);
        // The angle and the offset are measured from posX/posY, so a lead strike that set no trail
        // leaves the scatter measured from (0, 0). The striker's x and y are read once, when the
        // sequence is built, not when the dash plays.
        int scatterX = posX - Trig.cosScaled(angle, 40);
        int scatterY = posY - Trig.sinScaled(angle, 40);
        subEffects.addElement(new SmokeDashEffect(subEffects, backEffects, members,
                strikeActor, frameArchive, 8, scatterX, scatterY));
        // The label sprite goes on the list passed as primaryEffects, which is the constructor's
        // secondaryEffects. RemoveEffect then takes the striker out of the list passed as
        // secondaryEffects, which is the constructor's backEffects.
        subEffects.addElement(new SpriteStep(subEffects, frameArchive, "伏击", members, primaryEffects));
        subEffects.addElement(new RemoveEffect(subEffects, secondaryEffects, strikeActor));
        // The camera and the focus effect now move to the acting actor for the follow-up. Every
        // helper below receives strikeActor as its target, so the acting actor acts on the
        // striker, not on the original target.
        subEffects.addElement(new CommandStep(subEffects, camera, (Renderable) actingActor));
        subEffects.addElement(new FocusEffectView(subEffects, primaryEffects, actingActor, frameArchive));
        // The acting actor's faction picks the follow-up helper: 0 hit, 1 wave, 2 and 3 thrust, 7
        // to 9 sweep. Any other faction adds no follow-up, and the closing steps below are still
        // added.
        switch (actingActor.getFaction()) {
            case 0:
                // The call passes (secondaryEffects, backEffects, primaryEffects) into parameters
                // named (backEffects, secondaryEffects, primaryEffects), so the first two lists
                // swap again on the way into each helper.
                addHitEffect(secondaryEffects, backEffects, primaryEffects,
                        actingActor, strikeActor, frameArchive, floatTextLayer,
                        postMoveA, postMoveB, postMoveRange, actingSameAsTarget);
                break;
            case 7:
            case 8:
            case 9:
                addSweepEffect(secondaryEffects, backEffects, primaryEffects,
                        actingActor, strikeActor, frameArchive, floatTextLayer,
                        postMoveA, postMoveB, postMoveRange, actingSameAsTarget);
                break;
            case 2:
            case 3:
                addThrustEffect(secondaryEffects, backEffects, primaryEffects,
                        actingActor, strikeActor, frameArchive, floatTextLayer,
                        postMoveA, postMoveB, postMoveRange, actingSameAsTarget);
                break;
            case 1:
                addWaveEffect(secondaryEffects, backEffects, primaryEffects,
                        actingActor, strikeActor, frameArchive, floatTextLayer,
                        postMoveA, postMoveB, postMoveRange, actingSameAsTarget);
                break;
        }
        // ElementAdder gets the striker and the same list that RemoveEffect took it out of earlier
        // in this method.
        subEffects.addElement(new ElementAdder(subEffects, secondaryEffects, strikeActor));
        // The closing step depends on whether the acting actor is also the target. If it is not, a
        // PairEffect moves the striker and the acting actor together. If it is and postMoveB is 3,
        // only the striker gets a single action. Otherwise the acting actor gets the single
        // action, and a ConvertStep with 5 then returns the camera to the striker.
        if (!actingSameAsTarget) {
            subEffects.addElement(new PairEffect(subEffects, backEffects, members,
                    strikeActor, actingActor, frameArchive, 12));
        } else if (postMoveB == 3) {
            subEffects.addElement(new SingleActionStep(subEffects, backEffects, members,
                    strikeActor, frameArchive, 12));
        } else {
            subEffects.addElement(new SingleActionStep(subEffects, backEffects, members,
                    actingActor, frameArchive, 12));
            subEffects.addElement(new ConvertStep(subEffects, camera,
                    (Renderable) strikeActor, 5));
        }
    }

    /**
     * Faction 0 follow-up. It places a shadow relative to the target, with the offset chosen by
     * the actor's side and postMoveB, then always adds a BattleScene with the post-move data and
     * no pending hits. Side 0 uses x offsets of -30 or -40, and side 1 offsets start past the
     * target's right edge. A side other than 0 or 1, or a postMoveB outside 0 to 5, adds no
     * shadow.
     */
    private void addHitEffect(Vector backEffects, Vector secondaryEffects,
                              Vector primaryEffects, BattleActor battleActor,
                              BattleActor targetActor, FrameArchive frameArchive,
                              FloatTextLayer floatTextLayer, byte postMoveA,
                              byte postMoveB, short postMoveRange, boolean actingSameAsTarget) {
        if (battleActor.getSide() == 0) {
            switch (postMoveB) {
                case 0:
                case 1:
                case 4:
                case 5:
                    // Offsets are relative to the target and do not include its x or y, unlike the
                    // absolute trail point in addPositionedStrike. Worked example: with target
                    // height 80, h>>1 is 40, so postMoveB 0 gives y offset 3 here and postMoveB 2
                    // gives -7.
                    subEffects.addElement(new ActorShadowEffect(subEffects, secondaryEffects, members,
                            battleActor, targetActor, frameArchive, 12, -30,
                            (targetActor.getHeight() >> 1) - 37));
                    break;
                case 2:
                case 3:
                    subEffects.addElement(new ActorShadowEffect(subEffects, secondaryEffects, members,
                            battleActor, targetActor, frameArchive, 12, -40,
                            (targetActor.getHeight() >> 1) - 47));
                    break;
            }
        } else if (battleActor.getSide() == 1) {
            switch (postMoveB) {
                case 0:
                case 1:
                case 4:
                case 5:
                    // Worked example for side 1, with target width 50 and height 80: postMoveB 0
                    // gives (66, 36) and postMoveB 2 gives (86, 46).
                    subEffects.addElement(new ActorShadowEffect(subEffects, secondaryEffects, members,
                            battleActor, targetActor, frameArchive, 12,
                            16 + targetActor.getWidth(), (targetActor.getHeight() >> 1) - 4));
                    break;
                case 2:
                case 3:
                    subEffects.addElement(new ActorShadowEffect(subEffects, secondaryEffects, members,
                            battleActor, targetActor, frameArchive, 12,
                            36 + targetActor.getWidth(), 6 + (targetActor.getHeight() >> 1)));
                    break;
            }
        }
        // Unlike the combo strikes, which always pass false, the follow-up passes
        // actingSameAsTarget through together with postMoveA, postMoveB and postMoveRange.
        subEffects.addElement(new BattleScene(subEffects, backEffects, secondaryEffects, primaryEffects,
                members, battleActor, targetActor, frameArchive, floatTextLayer,
                postMoveA, postMoveB, postMoveRange, actingSameAsTarget, (byte) 43,
                new ZData[0]));
    }

    /**
     * Stages one combo strike. A lamp effect plays on the attacker, its faction picks the
     * animation class, and a StateChangeEffect records both actors' power. A faction outside the
     * mapping gets no animation, but the lamp and the state change are still added. comboDamage
     * goes into the same argument slot where the follow-up helpers pass postMoveRange.
     */
    private void addStrikeAction(Vector backEffects, Vector secondaryEffects,
                                 Vector primaryEffects, BattleActor battleActor,
                                 BattleActor targetActor, FrameArchive frameArchive,
                                 FloatTextLayer floatTextLayer, short comboDamage,
                                 byte strikeByteA, byte strikeByteB) {
        subEffects.addElement(new LampEffect(subEffects, primaryEffects, battleActor, frameArchive));
        switch (battleActor.getFaction()) {
            case 0:
                subEffects.addElement(new BattleScene(subEffects, backEffects, secondaryEffects, primaryEffects,
                        members, battleActor, targetActor, frameArchive, floatTextLayer,
                        strikeByteA, strikeByteB, comboDamage, false, (byte) 43, new ZData[0]));
                break;
            case 7:
            case 8:
            case 9:
                subEffects.addElement(new BattleSequence(subEffects, backEffects, secondaryEffects, primaryEffects,
                        members, battleActor, targetActor, frameArchive, floatTextLayer,
                        strikeByteA, strikeByteB, comboDamage, false, (byte) 43, new ZData[0]));
                break;
            case 2:
            case 3:
                subEffects.addElement(new BattleFrame(subEffects, backEffects, secondaryEffects, primaryEffects,
                        members, battleActor, targetActor, frameArchive, floatTextLayer,
                        strikeByteA, strikeByteB, comboDamage, false, (byte) 43, new ZData[0]));
                break;
            case 1:
                subEffects.addElement(new BattleRenderer(subEffects, backEffects, secondaryEffects, primaryEffects,
                        members, battleActor, targetActor, frameArchive, floatTextLayer,
                        strikeByteA, strikeByteB, comboDamage, false, (byte) 43, new ZData[0]));
                break;
        }
        // getPower is called on both actors now, when the sequence is built, so the recorded
        // values are those at construction, not at playback.
        subEffects.addElement(new StateChangeEffect(subEffects, battleActor, targetActor,
                battleActor.getPower(), targetActor.getPower()));
    }

    /**
     * Stages the lead strike for the two single-value constructors. They pass firstSkillValue as
     * strikeDamage, firstSkillByte and secondSkillByte as strikeByteA and strikeByteB, and
     * strikeType as strikeByteC. They also pass their primaryEffects as this method's
     * secondaryEffects and their secondaryEffects as this method's primaryEffects. posX and posY
     * are written only in branches that also add a trail.
     */
    private void addPositionedStrike(Vector backEffects, Vector secondaryEffects,
                                     Vector primaryEffects, BattleActor battleActor,
                                     BattleActor targetActor, FrameArchive frameArchive,
                                     FloatTextLayer floatTextLayer, short strikeDamage,
                                     byte strikeByteA, byte strikeByteB, byte strikeByteC,
                                     ZData[] pendingHits) {
        if (battleActor.getSide() == 0) {
            // Strike types 31, 17, 7, 9, 47 and 49 go to the faction switch. Type 33 uses
            // FengaSkill. Any other type adds nothing and leaves posX/posY at (0, 0) for
            // addComboSteps. A side other than 0 or 1 also adds nothing.
            if (strikeByteC != 31 && strikeByteC != 17 && strikeByteC != 7
                    && strikeByteC != 9 && strikeByteC != 47 && strikeByteC != 49) {
                // The FengaSkill branch takes no pending-hit array, so pendingHits is not used on
                // this path.
                if (strikeByteC == 33) {
                    posX = targetActor.getX() - 30;
                    // Worked example: a target at (100, 200) with height 60 gives a trail point of
                    // (70, 198).
                    posY = targetActor.getY() + (targetActor.getHeight() >> 1) - 32;
                    subEffects.addElement(new ActorTrailEffect(subEffects, secondaryEffects, members,
                            battleActor, frameArchive, 12, posX, posY));
                    subEffects.addElement(new FengaSkill(subEffects, backEffects, secondaryEffects, primaryEffects,
                            members, battleActor, targetActor, frameArchive, floatTextLayer,
                            strikeByteA, strikeByteB, strikeDamage, false, (byte) 43));
                }
            } else {
                // The side 0 faction branches differ in x only by nothing and in y by their
                // offset. Faction 0 uses -37, faction 1 uses -42, and the rest use -32. For a
                // target at (100, 200) with height 60, faction 0 gives (70, 193) and faction 1
                // gives (70, 188). An unlisted faction adds neither trail nor animation and leaves
                // posX/posY unchanged.
                switch (battleActor.getFaction()) {
                    case 0:
                        posX = targetActor.getX() - 30;
                        posY = targetActor.getY() + (targetActor.getHeight() >> 1) - 37;
                        subEffects.addElement(new ActorTrailEffect(subEffects, secondaryEffects, members,
                                battleActor, frameArchive, 12, posX, posY));
                        subEffects.addElement(new BattleScene(subEffects, backEffects, secondaryEffects, primaryEffects,
                                members, battleActor, targetActor, frameArchive, floatTextLayer,
                                strikeByteA, strikeByteB, strikeDamage, false, (byte) 43, pendingHits));
                        break;
                    case 7:
                    case 8:
                    case 9:
                        posX = targetActor.getX() - 30;
                        posY = targetActor.getY() + (targetActor.getHeight() >> 1) - 32;
                        subEffects.addElement(new ActorTrailEffect(subEffects, secondaryEffects, members,
                                battleActor, frameArchive, 12, posX, posY));
                        subEffects.addElement(new BattleSequence(subEffects, backEffects, secondaryEffects, primaryEffects,
                                members, battleActor, targetActor, frameArchive, floatTextLayer,
                                strikeByteA, strikeByteB, strikeDamage, false, (byte) 43, pendingHits));
                        break;
                    case 2:
                    case 3:
                        posX = targetActor.getX() - 30;
                        posY = targetActor.getY() + (targetActor.getHeight() >> 1) - 32;
                        subEffects.addElement(new ActorTrailEffect(subEffects, secondaryEffects, members,
                                battleActor, frameArchive, 12, posX, posY));
                        subEffects.addElement(new BattleFrame(subEffects, backEffects, secondaryEffects, primaryEffects,
                                members, battleActor, targetActor, frameArchive, floatTextLayer,
                                strikeByteA, strikeByteB, strikeDamage, false, (byte) 43, pendingHits));
                        break;
                    case 1:
                        posX = targetActor.getX() - 30;
                        posY = targetActor.getY() + (targetActor.getHeight() >> 1) - 42;
                        subEffects.addElement(new ActorTrailEffect(subEffects, secondaryEffects, members,
                                battleActor, frameArchive, 12, posX, posY));
                        subEffects.addElement(new BattleRenderer(subEffects, backEffects, secondaryEffects, primaryEffects,
                                members, battleActor, targetActor, frameArchive, floatTextLayer,
                                strikeByteA, strikeByteB, strikeDamage, false, (byte) 43, pendingHits));
                        break;
                }
            }
        } else if (battleActor.getSide() == 1) {
            // Side 1 filters strike types by exactly the same rules as side 0 above.
            if (strikeByteC != 31 && strikeByteC != 17 && strikeByteC != 7
                    && strikeByteC != 9 && strikeByteC != 47 && strikeByteC != 49) {
                if (strikeByteC == 33) {
                    // Every side 1 branch uses the same point: 16 past the target's right edge and
                    // 4 above mid-height. A target at (100, 200) that is 40 wide and 60 high gives
                    // (156, 226).
                    posX = 16 + targetActor.getX() + targetActor.getWidth();
                    posY = targetActor.getY() + (targetActor.getHeight() >> 1) - 4;
                    subEffects.addElement(new ActorTrailEffect(subEffects, secondaryEffects, members,
                            battleActor, frameArchive, 12, posX, posY));
                    subEffects.addElement(new FengaSkill(subEffects, backEffects, secondaryEffects, primaryEffects,
                            members, battleActor, targetActor, frameArchive, floatTextLayer,
                            strikeByteA, strikeByteB, strikeDamage, false, (byte) 43));
                }
            } else {
                // On side 1 the faction only changes the animation class. The trail point is
                // identical in every case.
                switch (battleActor.getFaction()) {
                    case 0:
                        posX = 16 + targetActor.getX() + targetActor.getWidth();
                        posY = targetActor.getY() + (targetActor.getHeight() >> 1) - 4;
                        subEffects.addElement(new ActorTrailEffect(subEffects, secondaryEffects, members,
                                battleActor, frameArchive, 12, posX, posY));
                        subEffects.addElement(new BattleScene(subEffects, backEffects, secondaryEffects, primaryEffects,
                                members, battleActor, targetActor, frameArchive, floatTextLayer,
                                strikeByteA, strikeByteB, strikeDamage, false, (byte) 43, pendingHits));
                        break;
                    case 7:
                    case 8:
                    case 9:
                        posX = 16 + targetActor.getX() + targetActor.getWidth();
                        posY = targetActor.getY() + (targetActor.getHeight() >> 1) - 4;
                        subEffects.addElement(new ActorTrailEffect(subEffects, secondaryEffects, members,
                                battleActor, frameArchive, 12, posX, posY));
                        subEffects.addElement(new BattleSequence(subEffects, backEffects, secondaryEffects, primaryEffects,
                                members, battleActor, targetActor, frameArchive, floatTextLayer,
                                strikeByteA, strikeByteB, strikeDamage, false, (byte) 43, pendingHits));
                        break;
                    case 2:
                    case 3:
                        posX = 16 + targetActor.getX() + targetActor.getWidth();
                        posY = targetActor.getY() + (targetActor.getHeight() >> 1) - 4;
                        subEffects.addElement(new ActorTrailEffect(subEffects, secondaryEffects, members,
                                battleActor, frameArchive, 12, posX, posY));
                        subEffects.addElement(new BattleFrame(subEffects, backEffects, secondaryEffects, primaryEffects,
                                members, battleActor, targetActor, frameArchive, floatTextLayer,
                                strikeByteA, strikeByteB, strikeDamage, false, (byte) 43, pendingHits));
                        break;
                    case 1:
                        posX = 16 + targetActor.getX() + targetActor.getWidth();
                        posY = targetActor.getY() + (targetActor.getHeight() >> 1) - 4;
                        subEffects.addElement(new ActorTrailEffect(subEffects, secondaryEffects, members,
                                battleActor, frameArchive, 12, posX, posY));
                        subEffects.addElement(new BattleRenderer(subEffects, backEffects, secondaryEffects, primaryEffects,
                                members, battleActor, targetActor, frameArchive, floatTextLayer,
                                strikeByteA, strikeByteB, strikeDamage, false, (byte) 43, pendingHits));
                        break;
                }
            }
        }
    }

    /**
     * Follow-up for factions 7 to 9, with the same structure as addHitEffect. On side 0 the y
     * offsets are 5 higher, at -32 and -42 instead of -37 and -47. On side 1, postMoveB 2 and 3
     * use (21 + width, h>>1). It ends with a BattleSequence.
     */
    private void addSweepEffect(Vector backEffects, Vector secondaryEffects,
                                Vector primaryEffects, BattleActor battleActor,
                                BattleActor targetActor, FrameArchive frameArchive,
                                FloatTextLayer floatTextLayer, byte postMoveA,
                                byte postMoveB, short postMoveRange, boolean actingSameAsTarget) {
        if (battleActor.getSide() == 0) {
            switch (postMoveB) {
                case 0:
                case 1:
                case 4:
                case 5:
                    subEffects.addElement(new ActorShadowEffect(subEffects, secondaryEffects, members,
                            battleActor, targetActor, frameArchive, 12, -30,
                            (targetActor.getHeight() >> 1) - 32));
                    break;
                case 2:
                case 3:
                    subEffects.addElement(new ActorShadowEffect(subEffects, secondaryEffects, members,
                            battleActor, targetActor, frameArchive, 12, -40,
                            (targetActor.getHeight() >> 1) - 42));
                    break;
            }
        } else if (battleActor.getSide() == 1) {
            switch (postMoveB) {
                case 0:
                case 1:
                case 4:
                case 5:
                    subEffects.addElement(new ActorShadowEffect(subEffects, secondaryEffects, members,
                            battleActor, targetActor, frameArchive, 12,
                            16 + targetActor.getWidth(), (targetActor.getHeight() >> 1) - 4));
                    break;
                case 2:
                case 3:
                    subEffects.addElement(new ActorShadowEffect(subEffects, secondaryEffects, members,
                            battleActor, targetActor, frameArchive, 12,
                            21 + targetActor.getWidth(), targetActor.getHeight() >> 1));
                    break;
            }
        }
        subEffects.addElement(new BattleSequence(subEffects, backEffects, secondaryEffects, primaryEffects,
                members, battleActor, targetActor, frameArchive, floatTextLayer,
                postMoveA, postMoveB, postMoveRange, actingSameAsTarget, (byte) 43,
                new ZData[0]));
    }

    /**
     * Follow-up for factions 2 and 3. Side 0 offsets match addSweepEffect. On side 1, postMoveB 2
     * and 3 use (26 + width, 6 + h>>1). It ends with a BattleFrame.
     */
    private void addThrustEffect(Vector backEffects, Vector secondaryEffects,
                                 Vector primaryEffects, BattleActor battleActor,
                                 BattleActor targetActor, FrameArchive frameArchive,
                                 FloatTextLayer floatTextLayer, byte postMoveA,
                                 byte postMoveB, short postMoveRange, boolean actingSameAsTarget) {
        if (battleActor.getSide() == 0) {
            switch (postMoveB) {
                case 0:
                case 1:
                case 4:
                case 5:
                    subEffects.addElement(new ActorShadowEffect(subEffects, secondaryEffects, members,
                            battleActor, targetActor, frameArchive, 12, -30,
                            (targetActor.getHeight() >> 1) - 32));
                    break;
                case 2:
                case 3:
                    subEffects.addElement(new ActorShadowEffect(subEffects, secondaryEffects, members,
                            battleActor, targetActor, frameArchive, 12, -40,
                            (targetActor.getHeight() >> 1) - 42));
                    break;
            }
        } else if (battleActor.getSide() == 1) {
            switch (postMoveB) {
                case 0:
                case 1:
                case 4:
                case 5:
                    subEffects.addElement(new ActorShadowEffect(subEffects, secondaryEffects, members,
                            battleActor, targetActor, frameArchive, 12,
                            16 + targetActor.getWidth(), (targetActor.getHeight() >> 1) - 4));
                    break;
                case 2:
                case 3:
                    subEffects.addElement(new ActorShadowEffect(subEffects, secondaryEffects, members,
                            battleActor, targetActor, frameArchive, 12,
                            26 + targetActor.getWidth(), 6 + (targetActor.getHeight() >> 1)));
                    break;
            }
        }
        subEffects.addElement(new BattleFrame(subEffects, backEffects, secondaryEffects, primaryEffects,
                members, battleActor, targetActor, frameArchive, floatTextLayer,
                postMoveA, postMoveB, postMoveRange, actingSameAsTarget, (byte) 43,
                new ZData[0]));
    }

    /**
     * Follow-up for faction 1, ending with a BattleRenderer. Side 0 sits higher than the other
     * helpers: with target height 80, postMoveB 0 gives (-30, -2) and postMoveB 2 gives (-48,
     * -12). Side 1 offsets match addHitEffect.
     */
    private void addWaveEffect(Vector backEffects, Vector secondaryEffects,
                               Vector primaryEffects, BattleActor battleActor,
                               BattleActor targetActor, FrameArchive frameArchive,
                               FloatTextLayer floatTextLayer, byte postMoveA,
                               byte postMoveB, short postMoveRange, boolean actingSameAsTarget) {
        if (battleActor.getSide() == 0) {
            switch (postMoveB) {
                case 0:
                case 1:
                case 4:
                case 5:
                    subEffects.addElement(new ActorShadowEffect(subEffects, secondaryEffects, members,
                            battleActor, targetActor, frameArchive, 12, -30,
                            (targetActor.getHeight() >> 1) - 42));
                    break;
                case 2:
                case 3:
                    subEffects.addElement(new ActorShadowEffect(subEffects, secondaryEffects, members,
                            battleActor, targetActor, frameArchive, 12, -48,
                            (targetActor.getHeight() >> 1) - 52));
                    break;
            }
        } else if (battleActor.getSide() == 1) {
            switch (postMoveB) {
                case 0:
                case 1:
                case 4:
                case 5:
                    subEffects.addElement(new ActorShadowEffect(subEffects, secondaryEffects, members,
                            battleActor, targetActor, frameArchive, 12,
                            16 + targetActor.getWidth(), (targetActor.getHeight() >> 1) - 4));
                    break;
                case 2:
                case 3:
                    subEffects.addElement(new ActorShadowEffect(subEffects, secondaryEffects, members,
                            battleActor, targetActor, frameArchive, 12,
                            36 + targetActor.getWidth(), 6 + (targetActor.getHeight() >> 1)));
                    break;
            }
        }
        subEffects.addElement(new BattleRenderer(subEffects, backEffects, secondaryEffects, primaryEffects,
                members, battleActor, targetActor, frameArchive, floatTextLayer,
                postMoveA, postMoveB, postMoveRange, actingSameAsTarget, (byte) 43,
                new ZData[0]));
    }

    /**
     * Single-value lead strike with no pending hits, so it passes an empty ZData array to
     * addPositionedStrike. The ids are recorded as striker, target, acting actor.
     */
    public ComboSkillSequence(Vector effects, Hashtable actorsByName,
                              Vector backEffects, Vector primaryEffects,
                              Vector secondaryEffects, Camera camera,
                              FrameArchive frameArchive, FloatTextLayer floatTextLayer,
                              int strikerId, int targetId, int actingId,
                              byte firstSkillByte, byte secondSkillByte,
                              short firstSkillValue, byte strikeType,
                              int[] comboTargets, int[] counterTargets,
                              byte[] strikeByteA, byte[] strikeByteB,
                              short[] comboDamages, byte postMoveA,
                              byte postMoveB, short postMoveRange,
                              boolean actingSameAsTarget) {
        super(effects);

        // If an id has no entry, its actor is null. The first getter called on it, such as getSide
        // in addPositionedStrike, then throws NullPointerException.
        BattleActor strikeActor = (BattleActor) actorsByName.get(String.valueOf(strikerId));
        BattleActor targetActor = (BattleActor) actorsByName.get(String.valueOf(targetId));
        BattleActor actingActor = (BattleActor) actorsByName.get(String.valueOf(actingId));
        ids.addElement(new Integer(strikerId));
        ids.addElement(new Integer(targetId));
        ids.addElement(new Integer(actingId));

        subEffects.addElement(new CommandStep(subEffects, camera, (Renderable) strikeActor));
        // Strike type 7 adds a label and a focus effect before the strike. 7 is also one of the
        // types that addPositionedStrike sends to the faction switch.
        if (strikeType == 7) {
            subEffects.addElement(new TextEffect(subEffects, frameArchive, "凝神一击",
                    members, secondaryEffects, strikeActor));
            subEffects.addElement(new FocusEffectView(subEffects, secondaryEffects, strikeActor, frameArchive));
        }
        // The lists are passed as (back, primary, secondary) into parameters named (back,
        // secondary, primary), so primaryEffects and secondaryEffects swap inside
        // addPositionedStrike.
        addPositionedStrike(backEffects, primaryEffects, secondaryEffects, strikeActor, targetActor,
                frameArchive, floatTextLayer, firstSkillValue, firstSkillByte, secondSkillByte,
                strikeType, new ZData[0]);
        // The powers are read while building, after the lead strike is queued but before any of it
        // plays.
        subEffects.addElement(new StateChangeEffect(subEffects, strikeActor, targetActor,
                strikeActor.getPower(), targetActor.getPower()));
        // addComboSteps receives primaryEffects, secondaryEffects and backEffects in its
        // backEffects, primaryEffects and secondaryEffects slots.
        addComboSteps(strikeActor, targetActor, primaryEffects, secondaryEffects, actorsByName,
                comboTargets, counterTargets, frameArchive, floatTextLayer,
                comboDamages, strikeByteA, strikeByteB, backEffects, camera, actingActor,
                postMoveA, postMoveB, postMoveRange, actingSameAsTarget);
    }

    /**
     * Same steps as the constructor above, but pendingHits is forwarded to addPositionedStrike.
     * There only the faction branches pass it on, and the strike type 33 branch drops it.
     */
    public ComboSkillSequence(Vector effects, Hashtable actorsByName,
                              Vector backEffects, Vector primaryEffects,
                              Vector secondaryEffects, Camera camera,
                              FrameArchive frameArchive, FloatTextLayer floatTextLayer,
                              int strikerId, int targetId, int actingId,
                              byte firstSkillByte, byte secondSkillByte,
                              short firstSkillValue, byte strikeType,
                              int[] comboTargets, int[] counterTargets,
                              byte[] strikeByteA, byte[] strikeByteB,
                              short[] comboDamages, byte postMoveA,
                              byte postMoveB, short postMoveRange,
                              boolean actingSameAsTarget,
                              ZData[] pendingHits) {
        super(effects);

        BattleActor strikeActor = (BattleActor) actorsByName.get(String.valueOf(strikerId));
        BattleActor targetActor = (BattleActor) actorsByName.get(String.valueOf(targetId));
        BattleActor actingActor = (BattleActor) actorsByName.get(String.valueOf(actingId));
        ids.addElement(new Integer(strikerId));
        ids.addElement(new Integer(targetId));
        ids.addElement(new Integer(actingId));

        subEffects.addElement(new CommandStep(subEffects, camera, (Renderable) strikeActor));
        if (strikeType == 7) {
            subEffects.addElement(new TextEffect(subEffects, frameArchive, "凝神一击",
                    members, secondaryEffects, strikeActor));
            subEffects.addElement(new FocusEffectView(subEffects, secondaryEffects, strikeActor, frameArchive));
        }
        // pendingHits goes straight through, so a caller that has none should pass an empty array
        // as the other constructor does.
        addPositionedStrike(backEffects, primaryEffects, secondaryEffects, strikeActor, targetActor,
                frameArchive, floatTextLayer, firstSkillValue, firstSkillByte, secondSkillByte,
                strikeType, pendingHits);
        subEffects.addElement(new StateChangeEffect(subEffects, strikeActor, targetActor,
                strikeActor.getPower(), targetActor.getPower()));
        addComboSteps(strikeActor, targetActor, primaryEffects, secondaryEffects, actorsByName,
                comboTargets, counterTargets, frameArchive, floatTextLayer,
                comboDamages, strikeByteA, strikeByteB, backEffects, camera, actingActor,
                postMoveA, postMoveB, postMoveRange, actingSameAsTarget);
    }

    /**
     * Lead strike with an array of values and no strikeType, so this constructor sets the trail
     * point itself. Side 0 uses target x - 30 and mid-height - 42. Side 1 uses the right edge + 16
     * and mid-height - 4. On any other side neither the trail nor BurstSkillAnimation is added, and
     * addComboSteps scatters from (0, 0).
     */
    public ComboSkillSequence(Vector effects, Hashtable actorsByName,
                              Vector backEffects, Vector primaryEffects,
                              Vector secondaryEffects, Camera camera,
                              FrameArchive frameArchive, FloatTextLayer floatTextLayer,
                              int strikerId, int targetId, int actingId,
                              byte firstSkillByte, byte secondSkillByte,
                              short[] firstSkillValues, int[] comboTargets,
                              int[] counterTargets, byte[] strikeByteA,
                              byte[] strikeByteB, short[] comboDamages,
                              byte postMoveA, byte postMoveB,
                              short postMoveRange, boolean actingSameAsTarget) {
        super(effects);

        BattleActor strikeActor = (BattleActor) actorsByName.get(String.valueOf(strikerId));
        BattleActor targetActor = (BattleActor) actorsByName.get(String.valueOf(targetId));
        BattleActor actingActor = (BattleActor) actorsByName.get(String.valueOf(actingId));
        ids.addElement(new Integer(strikerId));
        ids.addElement(new Integer(targetId));
        ids.addElement(new Integer(actingId));

        subEffects.addElement(new CommandStep(subEffects, camera, (Renderable) strikeActor));
        // A flash effect takes the place of a label, and the trail is added to primaryEffects as
        // given. The striker's own side picks the trail point, while the target supplies its
        // coordinates.
        subEffects.addElement(new FlashEffect(subEffects, primaryEffects, strikeActor, frameArchive));
        if (strikeActor.getSide() == 0) {
            posX = targetActor.getX() - 30;
            posY = targetActor.getY() + (targetActor.getHeight() >> 1) - 42;
            subEffects.addElement(new ActorTrailEffect(subEffects, primaryEffects, members,
                    strikeActor, frameArchive, 12, posX, posY));
            subEffects.addElement(new BurstSkillAnimation(subEffects, backEffects, primaryEffects,
                    secondaryEffects, members, strikeActor, targetActor, frameArchive,
                    floatTextLayer, firstSkillByte, secondSkillByte, firstSkillValues,
                    false, (byte) 43));
        } else if (strikeActor.getSide() == 1) {
            posX = targetActor.getX() + targetActor.getWidth() + 16;
            posY = targetActor.getY() + (targetActor.getHeight() >> 1) - 4;
            subEffects.addElement(new ActorTrailEffect(subEffects, primaryEffects, members,
                    strikeActor, frameArchive, 12, posX, posY));
            subEffects.addElement(new BurstSkillAnimation(subEffects, backEffects, primaryEffects,
                    secondaryEffects, members, strikeActor, targetActor, frameArchive,
                    floatTextLayer, firstSkillByte, secondSkillByte, firstSkillValues,
                    false, (byte) 43));
        }
        // A StateSetEffect with 20 takes the place of the StateChangeEffect and records only the
        // striker's power, read at build time.
        subEffects.addElement(new StateSetEffect(subEffects, strikeActor,
                strikeActor.getPower(), 20));
        addComboSteps(strikeActor, targetActor, primaryEffects, secondaryEffects, actorsByName,
                comboTargets, counterTargets, frameArchive, floatTextLayer,
                comboDamages, strikeByteA, strikeByteB, backEffects, camera, actingActor,
                postMoveA, postMoveB, postMoveRange, actingSameAsTarget);
    }

    public ComboSkillSequence(Vector effects, Hashtable actorsByName,
                              Vector backEffects, Vector primaryEffects,
                              Vector secondaryEffects, Camera camera,
                              FrameArchive frameArchive, FloatTextLayer floatTextLayer,
                              int strikerId, int targetId, int actingId,
                              byte[] partCounts, byte firstSkillByte,
                              short[] firstSkillValues, int[] comboTargets,
                              int[] counterTargets, byte[] strikeByteA,
                              byte[] strikeByteB, short[] comboDamages,
                              byte postMoveA, byte postMoveB,
                              short postMoveRange, boolean actingSameAsTarget) {
        super(effects);

        BattleActor strikeActor = (BattleActor) actorsByName.get(String.valueOf(strikerId));
        BattleActor targetActor = (BattleActor) actorsByName.get(String.valueOf(targetId));
        BattleActor actingActor = (BattleActor) actorsByName.get(String.valueOf(actingId));
        ids.addElement(new Integer(strikerId));
        ids.addElement(new Integer(targetId));
        ids.addElement(new Integer(actingId));

        subEffects.addElement(new CommandStep(subEffects, camera, (Renderable) strikeActor));
        // The label and the stand effect play on the striker before the trail. StandEffect
        // receives both primaryEffects and secondaryEffects.
        subEffects.addElement(new TextEffect(subEffects, frameArchive, "剑刃之舞",
                members, secondaryEffects, strikeActor));
        subEffects.addElement(new StandEffect(subEffects, primaryEffects, secondaryEffects,
                strikeActor, frameArchive));
        // Side 1 here sits 22 past the right edge rather than 16, so a target at x 100 that is 40
        // wide gives posX 162. Unlike the array constructor above, the trail and the animation
        // below are added for any side, so a side other than 0 or 1 draws the trail at (0, 0).
        if (strikeActor.getSide() == 0) {
            posX = targetActor.getX() - 30;
            posY = targetActor.getY() + (targetActor.getHeight() >> 1) - 42;
        } else if (strikeActor.getSide() == 1) {
            posX = targetActor.getX() + targetActor.getWidth() + 22;
            posY = targetActor.getY() + (targetActor.getHeight() >> 1) - 4;
        }
        subEffects.addElement(new ActorTrailEffect(subEffects, primaryEffects, members,
                strikeActor, frameArchive, 12, posX, posY));
        // SkillAnimation takes partCounts and a single skill byte, with no second byte and no 43
        // argument.
        subEffects.addElement(new SkillAnimation(subEffects, backEffects, primaryEffects,
                secondaryEffects, members, strikeActor, targetActor, frameArchive,
                floatTextLayer, partCounts, firstSkillByte, firstSkillValues, false));
        // As in the array constructor above, only the striker's power is recorded, with 20, and no
        // target power is read.
        subEffects.addElement(new StateSetEffect(subEffects, strikeActor,
                strikeActor.getPower(), 20));
        addComboSteps(strikeActor, targetActor, primaryEffects, secondaryEffects, actorsByName,
                comboTargets, counterTargets, frameArchive, floatTextLayer,
                comboDamages, strikeByteA, strikeByteB, backEffects, camera, actingActor,
                postMoveA, postMoveB, postMoveRange, actingSameAsTarget);
    }
}
