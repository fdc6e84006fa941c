/*
 * Turns a binary stream of tagged records into a list of script objects, then regroups that list.
 * loadScripts reads a record count and hands each one-byte order type to dispatchScript.
 * dispatchScript picks the create method that knows that record's field layout, and each create
 * method reads its fields in a fixed order and appends at most one script to the shared scripts
 * vector. Per-actor timer and mode values follow the records and are applied to entries of
 * battleActors. Finally the scripts are re-emitted in order, with runs of scripts whose ids do not
 * overlap wrapped into GroupAction objects.
 */
package game2;

import app.lookup.SpriteAnimation;
import app.battle2.BattleActor;
import app.battle.frame.AbsorbSkillSequence;
import app.battle.frame.ArrowSkill;
import app.battle.frame.AttackAction;
import app.battle.frame.AttackTargetAction;
import app.battle.frame.BladeWindSkill;
import app.battle.frame.BreakingSkill;
import app.battle.frame.BuffGroup;
import app.battle.frame.BurstFrameBuilder;
import app.battle.frame.ChainBurstSkill;
import app.battle.frame.ChargeScript;
import app.battle.frame.ComboSkill;
import app.battle.frame.ComboSkillSequence;
import app.battle.frame.CompactSkillEffect;
import app.battle.frame.ConfusionSequence;
import app.battle.frame.DefendAction;
import app.battle.frame.DualHitSkill;
import app.battle.frame.EffectGroup;
import app.battle.frame.EscapeAction;
import app.battle.frame.FrenzySequence;
import app.battle.frame.GroupAction;
import app.battle.frame.ItemUseAction;
import app.battle.frame.MirrorSkillSequence;
import app.battle.frame.MultiTargetSkillEffect;
import app.battle.frame.MultiStrikeSequence;
import app.battle.frame.PairSkill;
import app.battle.frame.PetrifySequence;
import app.battle.frame.PoisonSequence;
import app.battle.frame.ProtectAction;
import app.battle.frame.RecoverySequence;
import app.battle.frame.ReleaseAction;
import app.battle.frame.ReviveAction;
import app.battle.frame.ScriptedSkill;
import app.battle.frame.ShieldSequence;
import app.battle.frame.SkillAction;
import app.battle.frame.SkillAnimation;
import app.battle.frame.SkillCastEffect;
import app.battle.frame.SkillFrameBuilder;
import app.battle.frame.SkillGroup;
import app.battle.frame.SingleTargetSkillEffect;
import app.battle.frame.SleepSequence;
import app.battle.frame.StanceAction;
import app.battle.frame.SummonAction;
import app.battle.frame.StatusEffectScript;
import app.battle.frame.SwordFrameBuilder;
import app.battle.frame.ThiefStrikeSequence;
import app.battle.frame.ThreatStanceSkill;
import game.effect2.ZData;
import app.graphics.FrameArchive;
import data.stream.DataReader;

import java.util.Hashtable;
import java.util.Vector;

public class ScriptLoader {
	
	/**
	 * Keeps the caller's references, not copies, so the scripts vector the caller holds is the one
	 * this loader fills and later rewrites in loadScripts. The other references are passed, in
	 * differing subsets, to the script constructors below.
	 */
	public ScriptLoader(Vector scripts, Hashtable battleActors, Vector attackers,
			Vector defenders, Vector attackHitRates, Camera gameMenuContext,
			FrameArchive gameEffectTemplate, FloatTextLayer skillTextLayer) {
        this.scripts = scripts;
        this.battleActors = battleActors;
        this.attackers = attackers;
        this.defenders = defenders;
        this.attackHitRates = attackHitRates;
        this.gameMenuContext = gameMenuContext;
        this.gameEffectTemplate = gameEffectTemplate;
        this.skillTextLayer = skillTextLayer;
    }
	
	/**
	 * Copies the run's current members into a fresh array before wrapping them, so clearing the
	 * run vector afterwards in loadScripts does not empty the array handed to GroupAction. The
	 * vector must hold only EffectGroup elements, or copyInto throws ArrayStoreException.
	 */
	private GroupAction createAction(Vector vector){
    	EffectGroup groups[] = new EffectGroup[vector.size()];
    	vector.copyInto(groups);
    	return new GroupAction(scripts, groups);
    }
	
	/**
	 * Returns true as soon as hasCommonId reports an overlap with one member's ids, so later
	 * members are not checked. An empty run always gives false, which is why loadScripts never
	 * flushes an empty run.
	 */
	private boolean checkid(Vector vector, EffectGroup effectGroup){
    	boolean shared = false;
    	for(int i = 0; i < vector.size(); i++){
    		EffectGroup other = (EffectGroup) vector.elementAt(i);
    		if(effectGroup.hasCommonId(other.getIds())){
    			shared = true;
    			break;
    		}
    	}
    	return shared;
    }

	/**
	 * Handles the layout that dispatchScript routes here for order type 33: eight header fields,
	 * then either a frame table when the flag is set, or a class chosen by order type and effect
	 * type. This layout carries no ZData records, so zds stays an empty array in every branch that
	 * passes it.
	 */
	private void createScript1(byte orderType, DataReader in) {
        try {
            boolean type = in.readBoolean();
            byte efectType = in.readByte();
            int enemyId = in.readInt();
            int attackHitRate = in.readInt();
            byte groupId = in.readByte();
            byte attackerId = in.readByte();
            short harm = in.readShort();
            boolean common = in.readBoolean();
            ZData zds[] = new ZData[0];
            // When the leading flag is set, the script is a SkillAnimation built from an explicit
            // frame table, and the method returns without reaching the order-type branches below.
            if (type) {
                // The frame count is a signed byte, so at most 127 frames. A stored value of 128
                // or more reads as negative, the array allocation throws
                // NegativeArraySizeException, and the catch at the end prints it with no script
                // added.
                byte frameLength = in.readByte();
                short ids[] = new short[frameLength];
                int offsetX[] = new int[frameLength];
                int offsetY[] = new int[frameLength];
                byte transparent[] = new byte[frameLength];
                byte frameRate[] = new byte[frameLength];
                boolean append[] = new boolean[frameLength];
                // Each frame record is read in the order id, x offset, y offset, transparency,
                // frame rate, append flag, filling the six parallel arrays at the same index.
                // createScript6, createScript7 and createScript28 read frames in this same order.
                for (int i = 0; i < frameLength; i++) {
                    ids[i] = in.readShort();
                    offsetX[i] = in.readInt();
                    offsetY[i] = in.readInt();
                    transparent[i] = in.readByte();
                    frameRate[i] = in.readByte();
                    append[i] = in.readBoolean();
                }
                scripts.addElement(new SkillAnimation(scripts, battleActors, this.attackers, defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, this.skillTextLayer, harm, enemyId, attackHitRate, groupId, attackerId, orderType, common, ids, offsetX, offsetY, transparent, frameRate, append, zds));
                return;
            } else if (orderType == 31 || orderType == 17 || orderType == 9) {
                // efectType 2 and 3 share SkillCastEffect, 4 and 5 share AttackAction, and 7 to 9
                // share SkillAction. A value outside 0 to 9 matches no case and the record adds
                // nothing, although its bytes have already been read.
                switch (efectType) {
                    case 0:
                        scripts.addElement(new SkillFrameBuilder(scripts, battleActors, this.attackers, defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, this.skillTextLayer, enemyId, attackHitRate, groupId, attackerId, harm, common, true, true, (byte) 31, zds));
                        break;
                    case 1:
                        scripts.addElement(new BreakingSkill(scripts, battleActors, this.attackers, defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, this.skillTextLayer, enemyId, attackHitRate, groupId, attackerId, harm, common, true, true, (byte) 31, zds));

                        break;
                    case 2:
                    case 3:
                        scripts.addElement(new SkillCastEffect(scripts, battleActors, this.attackers, defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, this.skillTextLayer, enemyId, attackHitRate, groupId, attackerId, harm, common, true, true, (byte) 31, zds));
                        break;
                    case 4:
                    case 5:
                        scripts.addElement(new AttackAction(scripts, battleActors, this.attackers, defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, this.skillTextLayer, enemyId, attackHitRate, groupId, attackerId, harm, (byte) 1, common, (byte) 31, zds));
                        break;
                    case 6:
                        scripts.addElement(new AttackTargetAction(scripts, battleActors, this.attackers, defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, this.skillTextLayer, enemyId, attackHitRate, groupId, attackerId, harm, (byte) 1, common, (byte) 31, zds));
                        break;
                    case 7:
                    case 8:
                    case 9:
                        scripts.addElement(new SkillAction(scripts, battleActors, this.attackers, defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, this.skillTextLayer, enemyId, attackHitRate, groupId, attackerId, harm, common, true, true, (byte) 31, zds));
                        break;
                }
            } else if(orderType == 7) {
                // Order type 7 builds a MultiStrikeSequence with no effect-type choice and no
                // fixed order code.
                scripts.addElement(new MultiStrikeSequence(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, this.skillTextLayer, enemyId, attackHitRate, groupId, attackerId, harm, common, zds));
            } else if(orderType == 33) {
                scripts.addElement(new PairSkill(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, this.skillTextLayer, enemyId, attackHitRate, groupId, attackerId, harm, common, true, true, (byte) 33));
            }
        } catch (Exception e) {
            // A read or constructor failure is only printed. The bytes consumed before the failure
            // stay consumed, no script is added, and loadScripts carries on reading the next order
            // type from wherever the stream now stands.
            System.out.println("package battle createScript1 error " + e.toString());
        }
    }

	/**
	 * Handles order type 14. Three ints come first, then a byte that selects which of four field
	 * layouts follows, and each branch builds a StatusEffectScript through a different constructor
	 * overload.
	 */
	private void createStatusEffect(DataReader in) {
        try {
            int id = in.readInt();
            int damage = in.readInt();
            int enemyId = in.readInt();
            byte keepTime = in.readByte();
            // These six selector values share one layout: group and attacker bytes, harm, the
            // common flag, then a byte count and that many ZData records, each ZData constructor
            // consuming its own bytes. The same six values take the ZData tail in
            // createComboSkillSequence and are sent to createScript28 by dispatchScript.
            if (keepTime == 31 || keepTime == 7 || keepTime == 9 || keepTime == 17 || keepTime == 47 || keepTime == 49) {
                byte groupId = in.readByte();
                byte attackerId = in.readByte();
                short harm = in.readShort();
                boolean common = in.readBoolean();
                // A count of 0 gives an empty ZData array and the script is still added. The
                // println only logs the count.
                byte len = in.readByte();
                System.out.println("护卫 createScript3   " + len);
                ZData zds[] = new ZData[len];
                for (int i = 0; i < zds.length; i++) {
                    zds[i] = new ZData(in);
                }
                scripts.addElement(new StatusEffectScript(scripts, battleActors, this.attackers, defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, this.skillTextLayer, id, damage, enemyId, groupId, attackerId, harm, keepTime, common, zds));
            }else if (keepTime == 8) {
                byte barrier[] = in.readShortBytes();
                byte durabilityLimit = in.readByte();
                short effectTypes[] = in.readShortArray();
                boolean prompt = in.readBoolean();
                scripts.addElement(new StatusEffectScript(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, this.skillTextLayer, id, damage, enemyId, barrier, durabilityLimit, effectTypes, keepTime, prompt));
            } else if(keepTime == 34) {
                byte hpRate = in.readByte();
                byte spRate = in.readByte();
                short effectIds[] = in.readShortArray();
                boolean prompt = in.readBoolean();
                scripts.addElement(new StatusEffectScript(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, this.skillTextLayer, id, damage, enemyId, hpRate, spRate, effectIds, keepTime, prompt));
            } else if (keepTime == 33) {
                byte shache = in.readByte();
                byte tu = in.readByte();
                short enemySkillsId = in.readShort();
                boolean huibi = in.readBoolean();
                scripts.addElement(new StatusEffectScript(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, this.skillTextLayer, id, damage, enemyId, shache, tu, enemySkillsId, keepTime, huibi));
            }
        } catch (Exception e) {
            System.out.println("package battle createStatusEffect error " + e.toString());
        }

    }

	/**
	 * Handles order types 12 and 32, which share one layout: an int id, a byte count, and that
	 * many five-field entries. Only the class built differs between the two types.
	 */
	private void createScript2(byte type, DataReader in) {
        try {
            int id = in.readInt();
            byte length = in.readByte();
            int enemyId[] = new int[length];
            byte a[] = new byte[length];
            byte b[] = new byte[length];
            short active[] = new short[length];
            boolean jyty[] = new boolean[length];
            // Each entry is read as int enemy id, byte, byte, short, boolean into the parallel
            // arrays at index i. A count of 0 leaves every array empty and still builds the
            // script.
            for (int i = 0; i < length; i++) {
                enemyId[i] = in.readInt();
                a[i] = in.readByte();
                b[i] = in.readByte();
                active[i] = in.readShort();
                jyty[i] = in.readBoolean();
            }
            // 12 gives ComboSkill, and 32 gives ArrowSkill with extra fixed arguments 1, true and
            // true. dispatchScript routes no other type here, so one of these two branches runs
            // for each record that reads without error.
            if (type == 12) {
                scripts.addElement(new ComboSkill(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, id, enemyId, a, b, active, jyty));
            } else if (type == 32) {
                scripts.addElement(new ArrowSkill(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, id, enemyId, a, b, active, (byte) 1, jyty,true, true));
            }
        } catch (Exception e) {
            System.out.println("package battle createScript2 error " + e.toString());
        }
    }
	
	/**
	 * Handles order type 8. Unlike createScript1, there is no effect-type byte, the group id is a
	 * byte array and the ids are a short array. The leading flag alone chooses between a
	 * frame-table SkillAnimation and a SwordFrameBuilder.
	 */
	private void createScript6(DataReader in) {
		try {
			boolean type = in.readBoolean();
            int enemyId = in.readInt();
            int attackHitRate = in.readInt();
            // Read with readShortBytes, so the group field here is an array, and the
            // SkillAnimation and SwordFrameBuilder overloads used below take an array in that
            // position.
            byte groupIds[] = in.readShortBytes();
            byte attackerId = in.readByte();
			short ids[] = in.readShortArray();
			boolean common = in.readBoolean();
			if(type){
				byte frameLength = in.readByte();
                short frameIds[] = new short[frameLength];
                int offsetX[] = new int[frameLength];
                int offsetY[] = new int[frameLength];
                byte transparent[] = new byte[frameLength];
                byte frameRate[] = new byte[frameLength];
                boolean append[] = new boolean[frameLength];
                for (int i = 0; i < frameLength; i++) {
                    frameIds[i] = in.readShort();
                    offsetX[i] = in.readInt();
                    offsetY[i] = in.readInt();
                    transparent[i] = in.readByte();
                    frameRate[i] = in.readByte();
                    append[i] = in.readBoolean();
                }
                scripts.addElement(new SkillAnimation(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, this.skillTextLayer, ids, enemyId, attackHitRate, groupIds, attackerId, common,frameIds, offsetX, offsetY, transparent, frameRate, append));
			}else{
				// Without a frame table the record ends after the common flag, so nothing more is
				// read before SwordFrameBuilder is built.
				scripts.addElement(new SwordFrameBuilder(scripts, battleActors,this.attackers,defenders,this.attackHitRates,this.gameMenuContext,this.gameEffectTemplate,skillTextLayer,enemyId,attackHitRate,groupIds,attackerId,ids,common));
			}
		} catch (Exception e) {
			System.out.println("package battle createScript6 error "+e.toString());
		}
	}
	
	/**
	 * Handles order types 28, 29, 36 and 37, which all carry just two ints. The order type picks
	 * both the class and a mode byte: 29 gives AbsorbSkillSequence with 1 and 37 the same class
	 * with 2, while 28 gives MirrorSkillSequence with 1 and 36 the same class with 2.
	 */
	private void createScript4(byte orderType, DataReader in) {
        try {
            int orderId = in.readInt();
            int enemyId = in.readInt();
            if (orderType == 29) {
                scripts.addElement(new AbsorbSkillSequence(scripts, battleActors, this.defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, orderId, enemyId, (byte) 1));
            } else if (orderType == 28) {
                scripts.addElement(new MirrorSkillSequence(scripts, battleActors, this.defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, orderId, enemyId, (byte) 1));
            } else if (orderType == 37) {
                scripts.addElement(new AbsorbSkillSequence(scripts, battleActors, this.defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, orderId, enemyId, (byte) 2));
            } else if (orderType == 36) {
                scripts.addElement(new MirrorSkillSequence(scripts, battleActors, this.defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, orderId, enemyId, (byte) 2));
            }
        } catch (Exception e) {
            System.out.println("package battle createScript4 error " + e.toString());
        }
    }
	
	/**
	 * Handles order type 34. The layout matches createScript6 except that the group id is a single
	 * byte.
	 */
	private void createScript7(DataReader in) {
		try {
           boolean type = in.readBoolean();
           int enemyId = in.readInt();
           int attackHitRate = in.readInt();
           byte groupId = in.readByte();
           byte attackerId = in.readByte();
			short ids[] = in.readShortArray();
			boolean common = in.readBoolean();
			if(type){
				byte frameLength = in.readByte();
                short frameIds[] = new short[frameLength];
                int offsetX[] = new int[frameLength];
                int offsetY[] = new int[frameLength];
                byte transparent[] = new byte[frameLength];
                byte frameRate[] = new byte[frameLength];
                boolean append[] = new boolean[frameLength];
                for (int i = 0; i < frameLength; i++) {
                    frameIds[i] = in.readShort();
                    offsetX[i] = in.readInt();
                    offsetY[i] = in.readInt();
                    transparent[i] = in.readByte();
                    frameRate[i] = in.readByte();
                    append[i] = in.readBoolean();
                }
                scripts.addElement(new SkillAnimation(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, this.skillTextLayer, ids, enemyId, attackHitRate, groupId, attackerId, common,frameIds, offsetX, offsetY, transparent, frameRate, append));
			}else{
				// Without a frame table the record ends after the common flag, and
				// BurstFrameBuilder gets the fixed order code 34.
				scripts.addElement(new BurstFrameBuilder(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, attackHitRate, groupId, attackerId, ids, common, true, true, (byte) 34));
			}
		} catch (Exception e) {
			System.out.println("package battle createScript7 error "+e.toString());
		}
	}
	
	/**
	 * Handles order type -1: one int, with the order type passed through to EscapeAction.
	 */
	private void createEscapeAction(byte orderType, DataReader in) {
        try {
            int enemyId = in.readInt();
            scripts.addElement(new EscapeAction(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, enemyId, orderType));
        } catch (Exception e) {
            System.out.println("package battle createEscapeAction error " + e.toString());
        }
    }
	
	/**
	 * Handles order type 35: an int enemy id, a byte count, then that many entries of int id, byte
	 * level, byte group, short attacker id and boolean. All entries are collected into one
	 * ChargeScript whatever the count, including 0.
	 */
	private void createChargeScript(DataReader in) {
        try {
            int enemyId = in.readInt();
            byte length = in.readByte();
            int id[] = new int[length];
            byte skillLevel[] = new byte[length];
            byte group[] = new byte[length];
            short attackerId[] = new short[length];
            boolean common[] = new boolean[length];
            for (int i = 0; i < length; i++) {
                id[i] = in.readInt();
                skillLevel[i] = in.readByte();
                group[i] = in.readByte();
                attackerId[i] = in.readShort();
                common[i] = in.readBoolean();
            }
            scripts.addElement(new ChargeScript(scripts, battleActors,this.attackers, defenders,this.attackHitRates,this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, id, enemyId, skillLevel, group, attackerId, common));
        } catch (Exception e) {
            System.out.println("package battle createChargeScript error " + e.toString());
        }

    }
	
	/**
	 * Handles order types 18 to 21. A byte passed on as ids comes first, then an int enemy id, a
	 * byte count, and entries laid out like createChargeScript's but with the leading int stored
	 * as attackHitRate. The count decides between the single-value and array constructors of the
	 * class the order type names.
	 */
	private void createScript9(byte orderType, DataReader in) {
        try {
            // This byte precedes the enemy id in the stream, although it is passed near the end of
            // every constructor call below.
            byte ids = in.readByte();
            int enemyId = in.readInt();
            byte length = in.readByte();
            int attackHitRate[] = new int[length];
            byte skillLevel[] = new byte[length];
            byte group[] = new byte[length];
            short attackerId[] = new short[length];
            boolean common[] = new boolean[length];
            for (int i = 0; i < length; i++) {
                attackHitRate[i] = in.readInt();
                skillLevel[i] = in.readByte();
                group[i] = in.readByte();
                attackerId[i] = in.readShort();
                common[i] = in.readBoolean();
            }
            // With exactly one entry, element 0 of each array is passed as a scalar. For example,
            // order 19 with one entry builds BladeWindSkill with attackHitRate[0], skillLevel[0],
            // group[0] and attackerId[0]. The trailing true, true arguments appear on
            // ChainBurstSkill here but on BladeWindSkill and DualHitSkill in the array branch, so
            // they follow the constructor overloads rather than the order type.
            if (length == 1) {
                switch (orderType) {
                    case 18:
                        scripts.addElement(new ChainBurstSkill(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, attackHitRate[0], skillLevel[0], group[0], attackerId[0], ids, common[0], true, true));
                        break;
                    case 19:
                        scripts.addElement(new BladeWindSkill(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, attackHitRate[0], skillLevel[0], group[0], attackerId[0], ids, common[0]));
                        break;
                    case 20:
                        scripts.addElement(new DualHitSkill(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, attackHitRate[0], skillLevel[0], group[0], attackerId[0], ids, common[0]));
                        break;
                    case 21:
                        scripts.addElement(new ScriptedSkill(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, attackHitRate[0], skillLevel[0], group[0], attackerId[0], ids, common[0]));
                        break;
                }
            } else {
                // Every count other than 1, including 0, takes the array form, so a zero-entry
                // record still builds a script with empty arrays.
                switch (orderType) {
                    case 18:
                        scripts.addElement(new ChainBurstSkill(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, attackHitRate, skillLevel, group, attackerId, ids, common));
                        break;
                    case 19:
                        scripts.addElement(new BladeWindSkill(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, attackHitRate, skillLevel, group, attackerId, ids, common, true, true));
                        break;
                    case 20:
                        scripts.addElement(new DualHitSkill(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, attackHitRate, skillLevel, group, attackerId, ids, common, true, true));
                        break;
                    case 21:
                        scripts.addElement(new ScriptedSkill(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, attackHitRate, skillLevel, group, attackerId, ids, common));
                        break;

                }
            }
        } catch (Exception e) {
            System.out.println("package battle createScript9 error " + e.toString());
        }
    }
	
	/**
	 * Handles order type 10: one int. ThreatStanceSkill is given neither the attackers nor the
	 * defenders list.
	 */
	private void createThreatStance(DataReader in) {
        try {
            int enemyId = in.readInt();
            scripts.addElement(new ThreatStanceSkill(scripts, battleActors, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, enemyId));
        } catch (Exception e) {
            System.out.println("package battle createThreatStance error " + e.toString());
        }
    }
	
	/**
	 * Order types 22 to 25 and 27. Order 26 has a different layout and goes to
	 * createRecoverySequence.
	 */
	private void createScript12(byte orderType, DataReader in) {
        try {
            int enemyId = in.readInt();
            // As in the other list records, the count is a signed byte, and each entry is an int
            // followed by a boolean.
            byte entryCount = in.readByte();
            int turnTime[] = new int[entryCount];
            boolean common[] = new boolean[entryCount];
            for (int j = 0; j < entryCount; j++) {
                turnTime[j] = in.readInt();
                common[j] = in.readBoolean();
            }
            // One entry goes to the scalar constructors and any other count to the array ones. The
            // fixed true flags differ between the two forms: PetrifySequence takes one versus
            // three, and ShieldSequence none versus two. ShieldSequence is also the only one here
            // built without skillTextLayer.
            if (entryCount == 1) {
                switch (orderType) {
                    case 22:
                        scripts.addElement(new PoisonSequence(scripts, battleActors,this.defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, turnTime[0], common[0]));
                        break;
                    case 23:
                        scripts.addElement(new SleepSequence(scripts, battleActors,this.defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, turnTime[0], common[0]));
                        break;
                    case 24:
                        scripts.addElement(new PetrifySequence(scripts, battleActors,this.defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, turnTime[0], common[0], true));
                        break;
                    case 25:
                        scripts.addElement(new ConfusionSequence(scripts, battleActors,this.defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, turnTime[0], common[0]));
                        break;
                    case 27:
                        scripts.addElement(new ShieldSequence(scripts, battleActors,this.defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, enemyId, turnTime[0], common[0]));
                        break;
                }
            } else {
                switch (orderType) {
                    case 22:
                        scripts.addElement(new PoisonSequence(scripts, battleActors,this.defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, turnTime, common));
                        break;
                    case 23:
                        scripts.addElement(new SleepSequence(scripts, battleActors,this.defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, turnTime, common));
                        break;
                    case 24:
                        scripts.addElement(new PetrifySequence(scripts, battleActors,this.defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, turnTime, common, true, true, true));
                        break;
                    case 25:
                        scripts.addElement(new ConfusionSequence(scripts, battleActors,this.defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, turnTime, common));
                        break;
                    case 27:
                        scripts.addElement(new ShieldSequence(scripts, battleActors,this.defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, enemyId, turnTime, common, true, true));
                        break;
                }
            }
        } catch (Exception e) {
            System.out.println("package battle createScript12 error " + e.toString());
        }

    }
	/**
	 * Order type 26. Each entry is the turn (int) followed by the hp (short), which is the reverse
	 * of createReviveAction's hp-then-turn order.
	 */
	private void createRecoverySequence(DataReader in) {
		int i = 0;
        try {
            // The record starts with a type byte and an int before the count, and type is passed
            // to RecoverySequence last, after the turn and hp values. One entry picks the scalar
            // constructor and any other count the array one.
            byte type = in.readByte();
            int seadId = in.readInt();
            byte length = in.readByte();
            int turn[] = new int[length];
            short hp[] = new short[length];
            for (i = 0; i < length; i++) {
                turn[i] = in.readInt();
                hp[i] = in.readShort();
            }
            if (length == 1) {
                scripts.addElement(new RecoverySequence(scripts, battleActors, this.defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, seadId, turn[0], hp[0], type));
            } else {
                scripts.addElement(new RecoverySequence(scripts, battleActors,this.defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, seadId, turn, hp, type));
            }
        } catch (Exception e) {
            System.out.println("package battle createRecoverySequence error " + e.toString());
        }
    }

	/**
	 * Handles order types -7, -5, -2, 0 and 15 with a single int. The order type is handed to
	 * StanceAction, so one class covers all five.
	 */
	private void createStanceAction(byte orderType, DataReader in) {
        try {
            int orderTmpId = in.readInt();
            scripts.addElement(new StanceAction(scripts, battleActors, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, orderTmpId, orderType));
            } catch (Exception e) {
            System.out.println("package battle createStanceAction error " + e.toString());
        }
    }
	
	/**
	 * Handles order type -6: an int, a short and a prompt flag. ItemUseAction is built without the
	 * attackHitRates list.
	 */
	private void createItemUseAction(DataReader in) {
        try {
            int orderId = in.readInt();
            short storeHpId = in.readShort();
            boolean prompt = in.readBoolean();
            scripts.addElement(new ItemUseAction(scripts, battleActors,this.attackers, defenders, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, orderId, storeHpId, prompt));
        } catch (Exception e) {
            System.out.println("package battle createItemUseAction error " + e.toString());
        }
    }
	
	/**
	 * Handles order type 30, a fixed record read as int, int, byte, short, short, short, short,
	 * byte, boolean, byte. The constructor takes the values in that same order, so a new field
	 * needs the read and the argument added at matching positions.
	 */
	private void createThiefStrike(DataReader in) {
        try {
            int enemyId = in.readInt();
            int trickSkillId = in.readInt();
            byte hpId = in.readByte();
            short spId = in.readShort();
            short slv = in.readShort();
            short pslv = in.readShort();
            short attackTime = in.readShort();
            byte rid = in.readByte();
            boolean effectClearExcept = in.readBoolean();
            byte type = in.readByte();
            scripts.addElement(new ThiefStrikeSequence(scripts, battleActors,this.attackers, defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, trickSkillId, hpId, spId, slv, pslv,attackTime, rid, effectClearExcept, type));
        } catch (Exception e) {
            System.out.println("package battle createThiefStrike error " + e.toString());
        }
    }
	
	/**
	 * Handles order type 16: two ints then two bytes, passed in the order read.
	 */
	private void createFrenzySequence(DataReader in) {
        try {
            int enemyId = in.readInt();
            int spId = in.readInt();
            byte slv = in.readByte();
            byte hint = in.readByte();
            scripts.addElement(new FrenzySequence(scripts, battleActors, this.defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, spId, slv, hint));
        } catch (Exception e) {
            System.out.println("package battle createFrenzySequence error " + e.toString());
        }
    }
	
	/**
	 * Handles order type 38, a fixed twelve-field record with no counts. The fields reach
	 * SingleTargetSkillEffect in the order they are read, so inserting a field means changing both
	 * the reads and the argument list together.
	 */
	private void createSingleTargetSkillEffect(DataReader in) {
        try {
            int enemyId = in.readInt();
            int attackType = in.readInt();
            int orderId = in.readInt();
            byte hp = in.readByte();
            byte sx = in.readByte();
            short sp = in.readShort();
            boolean avoidStrategy = in.readBoolean();
            byte plv = in.readByte();
            byte slv = in.readByte();
            short storeHpId = in.readShort();
            byte enemyNumber = in.readByte();
            boolean isOnce = in.readBoolean();
            scripts.addElement(new SingleTargetSkillEffect(scripts, battleActors, this.attackers, defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, attackType, orderId, hp, sx, sp, avoidStrategy, plv, slv, storeHpId, enemyNumber, isOnce));
        } catch (Exception e) {
            System.out.println("package battle createSingleTargetSkillEffect error " + e.toString());
        }
    }
	
	/**
	 * Handles order type 39: five header fields with a short array among them, a byte count of
	 * per-target entries, then one trailing type byte that comes after the entries.
	 */
	private void createMultiTargetSkillEffect(DataReader in) {
        try {
            int enemyId = in.readInt();
            int orderId = in.readInt();
            byte skillType = in.readByte();
            byte slv = in.readByte();
            short storeHpId[] = in.readShortArray();
            boolean avoidStrategy = in.readBoolean();
            byte spNum = in.readByte();
            int aid[] = new int[spNum];
            byte plv[] = new byte[spNum];
            byte sx[] = new byte[spNum];
            short sp[] = new short[spNum];
            boolean attackType[] = new boolean[spNum];
            // Each entry is read as int, byte, byte, short, boolean into aid, plv, sx, sp and
            // attackType at the same index. A count of 0 leaves all five arrays empty.
            for (int i = 0; i < spNum; i++) {
                aid[i] = in.readInt();
                plv[i] = in.readByte();
                sx[i] = in.readByte();
                sp[i] = in.readShort();
                attackType[i] = in.readBoolean();
            }
            // Read only after the whole entry loop, so a wrong count shifts this byte and
            // everything after it.
            byte type = in.readByte();
            // The argument order differs from the read order: aid goes right after orderId, ahead
            // of skillType, and type is passed before attackType. Keep both sides in step when
            // changing either.
            scripts.addElement(new MultiTargetSkillEffect(scripts, battleActors,this.attackers, defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, orderId, aid, skillType, slv, storeHpId, avoidStrategy, plv, sx, sp, type, attackType));
        } catch (Exception e) {
            System.out.println("package battle createMultiTargetSkillEffect error " + e.toString());
        }

    }
	
	/**
	 * Handles order type 40, a slimmer form of createMultiTargetSkillEffect. Entries hold only
	 * int, byte and short, and the type byte is again read after them.
	 */
	private void createCompactSkillEffect(DataReader in) {
        try {
            int enemyId = in.readInt();
            int orderId = in.readInt();
            byte spNum = in.readByte();
            int aid[] = new int[spNum];
            byte plv[] = new byte[spNum];
            short sp[] = new short[spNum];
            for (int i = 0; i < spNum; i++) {
                aid[i] = in.readInt();
                plv[i] = in.readByte();
                sp[i] = in.readShort();
            }
            byte type = in.readByte();
            scripts.addElement(new CompactSkillEffect(scripts, battleActors,this.attackers, defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, orderId, aid, plv, sp, type));
        } catch (Exception e) {
            System.out.println("package battle createCompactSkillEffect error " + e.toString());

        }
    }

    /**
     * Handles order type 41: two ints and a byte count of int ids. A count of 0 builds a BuffGroup
     * with an empty array.
     */
    private void createBuffGroup(DataReader in) {
        try {
            int enemyId = in.readInt();
            int orderId = in.readInt();
            byte spNum = in.readByte();
            int aid[] = new int[spNum];
            for (int i = 0; i < spNum; i++) {
                aid[i] = in.readInt();
            }
            scripts.addElement(new BuffGroup(scripts, battleActors, this.defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, orderId, aid));
        } catch (Exception e) {
            System.out.println("package battle createBuffGroup error " + e.toString());
        }

    }

    /**
     * Order type 42. This is like createMultiTargetSkillEffect, but storeHpId is a single short
     * and the entries have no attackType flag.
     */
    private void createSkillGroup(DataReader in) {
        try {
            int enemyId = in.readInt();
            int orderId = in.readInt();
            byte skillType = in.readByte();
            byte slv = in.readByte();
            short storeHpId = in.readShort();
            byte spNum = in.readByte();
            int aid[] = new int[spNum];
            byte plv[] = new byte[spNum];
            byte sx[] = new byte[spNum];
            short sp[] = new short[spNum];
            for (int i = 0; i < spNum; i++) {
                aid[i] = in.readInt();
                plv[i] = in.readByte();
                sx[i] = in.readByte();
                sp[i] = in.readShort();
            }
            // The trailing type byte follows the entries here too. The constructor call puts aid
            // before skillType, which is not the read order.
            byte type = in.readByte();
            scripts.addElement(new SkillGroup(scripts, battleActors,this.attackers, defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, enemyId, orderId, aid, skillType, slv, storeHpId, plv, sx, sp, type));
        } catch (Exception e) {
            System.out.println("package battle createSkillGroup error " + e.toString());

        }
    }

    /**
     * Handles order type -3: one int, with only the scripts vector and battleActors passed on.
     */
    private void createReleaseAction(DataReader in) {
        try {
            int enemyId = in.readInt();
            scripts.addElement(new ReleaseAction(scripts, battleActors, enemyId));
        } catch (Exception e) {
            System.out.println("package battle createReleaseAction error " + e.toString());
        }
    }

    /**
     * Handles order type 43. Frame entries are read as x offset, y offset, transparency, frame
     * rate and then the effect id last, with no append flag, unlike the frame tables of
     * createScript1, createScript6, createScript7 and createScript28. After the table come group,
     * attacker, harm, common and a type byte that picks the tail layout.
     */
    private void createComboSkillSequence(DataReader in) {
        try {
            int id = in.readInt();
            int damage = in.readInt();
            int enemyId = in.readInt();
            byte length = in.readByte();
            short effectIds[] = new short[length];
            int offsetX[] = new int[length];
            int offsetY[] = new int[length];
            byte transparent[] = new byte[length];
            byte frameRate[] = new byte[length];
            for (int i = 0; i < length; i++) {
                offsetX[i] = in.readInt();
                offsetY[i] = in.readInt();
                transparent[i] = in.readByte();
                frameRate[i] = in.readByte();
                effectIds[i] = in.readShort();
            }
            // These five fields follow the frame table for every type, before any type-specific
            // tail.
            byte groupId = in.readByte();
            byte attackerId = in.readByte();
            short harm = in.readShort();
            boolean common = in.readBoolean();
            byte type = in.readByte();
            // 31, 17, 47, 49, 7 and 9 fall through to the ZData layout below. Every other type is
            // handled inside this block.
            if (type != 31 && type != 17 && type != 47 && type != 49 && type != 7 && type != 9) {
                if (type == 8) {
                    byte barrier[] = in.readShortBytes();
                    byte durabilityLimit = in.readByte();
                    short effectTypes[] = in.readShortArray();
                    scripts.addElement(new ComboSkillSequence(scripts, battleActors, this.attackers, defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, id, damage, enemyId, barrier, durabilityLimit, effectTypes, offsetX, offsetY, transparent, frameRate, effectIds, groupId, attackerId, harm, common));
                    return;
                }
                if (type == 34) {
                    byte hpRate = in.readByte();
                    byte spRate = in.readByte();
                    short effectTypes[] = in.readShortArray();
                    scripts.addElement(new ComboSkillSequence(scripts, battleActors, this.attackers, defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, id, damage, enemyId, hpRate, spRate, effectTypes, offsetX, offsetY, transparent, frameRate, effectIds, groupId, attackerId, harm, common));
                    return;
                }
                // Type 33 has no return of its own. It falls to the shared return just below after
                // adding its script, so no ZData is read for it.
                if (type == 33) {
                    byte subGroupId = in.readByte();
                    byte subAttackerId = in.readByte();
                    short subHarm = in.readShort();
                    byte subType = in.readByte();
                    scripts.addElement(new ComboSkillSequence(scripts, battleActors, this.attackers, defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, id, damage, enemyId, subGroupId, subAttackerId, subHarm, subType, offsetX, offsetY, transparent, frameRate, effectIds, groupId, attackerId, harm, common));
                }
                // Any type other than 8, 34 or 33 reads nothing more here and adds no script.
                return;
            }
            // The ZData tail repeats the four sub fields of the type 33 tail, then adds a byte
            // count and that many ZData records, each ZData constructor consuming its own bytes.
            byte subGroupId = in.readByte();
            byte subAttackerId = in.readByte();
            short subHarm = in.readShort();
            byte subType = in.readByte();
            byte skillNum = in.readByte();
            ZData zds[] = new ZData[skillNum];
            for (int i = 0; i < skillNum; i++) {
                zds[i] = new ZData(in);
            }
            scripts.addElement(new ComboSkillSequence(scripts, battleActors, this.attackers, defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, skillTextLayer, id, damage, enemyId, subGroupId, subAttackerId, subHarm, subType, offsetX, offsetY, transparent, frameRate, effectIds, groupId, attackerId, harm, common, zds));
        } catch (Exception e) {
            System.out.println("package battle createComboSkillSequence error " + e.toString());
        }
    }
	
	/**
	 * Handles order type 2: an int and a hint flag. A failure prints the message and also the
	 * stack trace.
	 */
	private void createProtectAction(DataReader in) {
        try {
            int enemyId = in.readInt();
            boolean hint = in.readBoolean();
            scripts.addElement(new ProtectAction(scripts, battleActors,this.attackers, defenders, this.gameMenuContext, this.gameEffectTemplate, enemyId, hint));
        } catch (Exception e) {
            System.out.println("package battle createProtectAction error " + e.toString());
            e.printStackTrace();
        }
    }
	
	/**
	 * Handles order type -12: an int and a byte.
	 */
	private void createDefendAction(DataReader in) {
		try{
			int enemyId=in.readInt();
			byte ying=in.readByte();
			scripts.addElement(new DefendAction(scripts,battleActors,this.attackHitRates,this.gameMenuContext,this.gameEffectTemplate,enemyId,ying));
		}catch(Exception e){
			System.out.println("package battle createDefendAction error "+e.toString());
			e.printStackTrace();
		}
	}
	
	/**
	 * Handles order type 44: enemy id, the seadId int, a byte count, then int hp and int turn per
	 * entry. One entry picks the scalar constructor and other counts the array one, and both
	 * constructors take hp before seadId and turn after it.
	 */
	private void createReviveAction(DataReader in) {
		int i=0;
        try {
            int enemyId = in.readInt();
            int seadId = in.readInt();
            byte length = in.readByte();
            int hp[] = new int[length];
            int turn[] = new int[length];
            for (i = 0; i < length; i++) {
                hp[i] = in.readInt();
                turn[i] = in.readInt();
            }
            if (length == 1) {
                scripts.addElement(new ReviveAction(scripts, battleActors,this.defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, enemyId, hp[0], seadId, turn[0]));
            } else {
                scripts.addElement(new ReviveAction(scripts, battleActors,this.defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, enemyId, hp, seadId, turn));
            }
        } catch (Exception e) {
        	e.printStackTrace();
            System.out.println("package battle createReviveAction error " + e.toString());
        }
    }

	/**
	 * Handles order type -23: an int and two shorts. A failure prints only the stack trace, with
	 * no message line.
	 */
	private void createSummonAction(DataReader in) {
		try {
			int enemyId = in.readInt();
			short firstValue = in.readShort();
			short secondValue = in.readShort();
			scripts.addElement(new SummonAction(scripts, battleActors, this.defenders, this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, enemyId, firstValue, secondValue));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Handles order types 7, 9, 17, 31, 47 and 49. The header matches createScript1's, but a byte
	 * count and that many ZData records come right after the common flag and before the optional
	 * frame table, so zds is filled here and passed to whichever class is built.
	 */
	private void createScript28(byte orderType, DataReader in) {
		try {
			boolean type = in.readBoolean();
            byte efectType = in.readByte();
            int enemyId = in.readInt();
            int attackHitRate = in.readInt();
			byte groupId =in.readByte();			
			byte attackerId = in.readByte();
			short harm = in.readShort();
			boolean common = in.readBoolean();
			// A signed byte count, so 0 to 127 records. A negative value makes the array
			// allocation throw, and nothing is added.
			byte skillNum=in.readByte();
			System.out.println("createScript28 skillnum "+skillNum);
			ZData zds[]=new ZData[skillNum];
			for (int i = 0; i < zds.length; i++) {
				zds[i]=new ZData( in);
			}
			// The frame table, when flagged, is read only after all ZData records have been
			// consumed.
			if(type){
				byte frameLength = in.readByte();
                short ids[] = new short[frameLength];
                int offsetX[] = new int[frameLength];
                int offsetY[] = new int[frameLength];
                byte transparent[] = new byte[frameLength];
                byte frameRate[] = new byte[frameLength];
                boolean append[] = new boolean[frameLength];
                for (int i = 0; i < frameLength; i++) {
                    ids[i] = in.readShort();
                    offsetX[i] = in.readInt();
                    offsetY[i] = in.readInt();
                    transparent[i] = in.readByte();
                    frameRate[i] = in.readByte();
                    append[i] = in.readBoolean();
                }
				scripts.addElement(new SkillAnimation(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, this.skillTextLayer,harm, enemyId, attackHitRate, groupId, attackerId, orderType, common,ids, offsetX, offsetY, transparent, frameRate, append,zds));
			}else if(orderType==31||orderType==17||orderType==9||orderType==47||orderType==49){
				switch (efectType) {
	            case 0:
	                scripts.addElement(new SkillFrameBuilder(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate,this.skillTextLayer, enemyId, attackHitRate, groupId, attackerId, harm, common,true, true, (byte) 31,zds));

	                break;
	            case 1:
	                scripts.addElement(new BreakingSkill(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate,this.skillTextLayer, enemyId, attackHitRate, groupId, attackerId, harm, common, true, true, (byte) 31,zds));
	                break;
	            case 2:
	            case 3:
	            	 scripts.addElement(new SkillCastEffect(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate, this.skillTextLayer, enemyId, attackHitRate, groupId, attackerId, harm,common,true, true, (byte) 31,zds));
	                break;
	            case 4:
	            case 5:
	                scripts.addElement(new AttackAction(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate,this.skillTextLayer, enemyId, attackHitRate, groupId, attackerId, harm,(byte) 1, common,(byte) 31,zds));
	                break;
	            case 6:
	                scripts.addElement(new AttackTargetAction(scripts, battleActors,this.attackers, defenders,this.attackHitRates, this.gameMenuContext, this.gameEffectTemplate,this.skillTextLayer, enemyId, attackHitRate, groupId, attackerId, harm,(byte) 1, common,(byte) 31,zds));
	                break;
	            case 7:
	            case 8:
	            case 9:
	                scripts.addElement(new SkillAction(scripts, battleActors, this.attackers, defenders,this.attackHitRates,this.gameMenuContext, this.gameEffectTemplate, this.skillTextLayer, enemyId, attackHitRate, groupId, attackerId, harm, common, true, true, (byte) 31,zds));
	                break;
	   }
			}else if(orderType==7){
				    // Order type 7 builds a MultiStrikeSequence with the ZData records read above.
				    scripts.addElement(new MultiStrikeSequence(scripts,battleActors,
				    		this.attackers, defenders,
				    		this.attackHitRates,
				    		this.gameMenuContext,
				            this.gameEffectTemplate, this.skillTextLayer, enemyId, 
				            attackHitRate, groupId, attackerId, 
				            harm, common, zds));
			}else if(orderType==33){
				scripts.addElement(new PairSkill(scripts,battleActors,
			    		this.attackers, defenders,
			    		this.attackHitRates,
			    		this.gameMenuContext,
			            this.gameEffectTemplate, this.skillTextLayer, enemyId, 
			            attackHitRate, groupId, attackerId, 
			            harm, common, true, true, (byte) 33));
			}
		} catch (Exception e) {
			System.out.println("package battle createScript1 error "+e.toString());
		}
	}

	/**
	 * Reads nothing itself: the caller has already consumed the order-type byte, and the chosen
	 * create method consumes the rest of the record. The log line prints every type before
	 * dispatch.
	 */
	public void dispatchScript(byte orderType, DataReader in) {
		System.out.println("addScript...orderTypexxxxxxxxx......" + orderType);
        // A type with no case here consumes no bytes, so loadScripts would read the first payload
        // byte of that record as the next order type. Every type the stream can hold needs a case,
        // and a new layout needs both a case and a create method that reads exactly its fields.
        switch (orderType) {
            case -23:
                this.createSummonAction(in);
                break;
            case -12:
                this.createDefendAction(in);
                break;
            case -7:
            case -5:
            case -2:
            case 0:
            case 15:
                this.createStanceAction(orderType, in);
                break;
            case -6:
                this.createItemUseAction(in);
                break;
            case -3:
                this.createReleaseAction(in);
                break;
            case -1:
                this.createEscapeAction(orderType, in);
                break;
            case 2:
                this.createProtectAction(in);
                break;
            case 7:
            case 9:
            case 17:
            case 31:
            case 47:
            case 49:
                this.createScript28(orderType, in);
                break;
            case 8:
                this.createScript6(in);
                break;
            case 10:
                this.createThreatStance(in);
                break;
            case 12:
            case 32:
                this.createScript2(orderType, in);
                break;
            case 14:
                this.createStatusEffect(in);
                break;
            case 16:
                this.createFrenzySequence(in);
                break;
            case 18:
            case 19:
            case 20:
            case 21:
                this.createScript9(orderType, in);
                break;
            case 22:
            case 23:
            case 24:
            case 25:
            case 27:
                this.createScript12(orderType, in);
                break;
            case 26:
                this.createRecoverySequence(in);
                break;
            case 28:
            case 29:
            case 36:
            case 37:
                this.createScript4(orderType, in);
                break;
            case 30:
                this.createThiefStrike(in);
                break;
            case 33:
                this.createScript1(orderType, in);
                break;
            case 34:
                this.createScript7(in);
                break;
            case 35:
                this.createChargeScript(in);
                break;
            case 38:
                this.createSingleTargetSkillEffect(in);
                break;
            case 39:
                this.createMultiTargetSkillEffect(in);
                break;
            case 40:
                this.createCompactSkillEffect(in);
                break;
            case 41:
                this.createBuffGroup(in);
                break;
            case 42:
                this.createSkillGroup(in);
                break;
            case 43:
                this.createComboSkillSequence(in);
                break;
            case 44:
                this.createReviveAction(in);
                break;
        }
    }
	/**
	 * Expects a byte count of records, each a type byte plus its payload, then a byte count of
	 * actor entries of three ints each. Scripts are appended to whatever the scripts vector
	 * already holds, and the regrouping covers all of its contents, not only this call's records.
	 */
	public void loadScripts(DataReader in) {
		try{
			// Both counts are signed bytes, so at most 127 records and 127 actor entries. A
			// negative count skips its loop entirely.
			byte num = in.readByte();
			byte orderType=0;
			for (int i = 0; i < num; i++) {
				orderType=in.readByte();
				dispatchScript(orderType, in);
				
			}
			byte actorCount = in.readByte();
			BattleActor attacker = null;
			for (int i = 0; i < actorCount; i++) {
				// Each actor entry is an int id looked up as its decimal string key, followed by a
				// timer int and a mode int. An id missing from battleActors gives null, setTimer
				// throws, and the outer catch skips the remaining entries, the regrouping, the
				// cache clear and the reader close.
				attacker = (BattleActor) battleActors.get(String.valueOf(in.readInt()));
				attacker.setTimer(in.readInt());
				attacker.setMode(in.readInt());
			}
			
			// Consecutive scripts without shared ids are merged into one group action
			Vector group = new Vector();
			// The scripts are moved into a temporary vector and the shared one emptied, so the
			// loop below can rebuild scripts in the same order from the saved copy.
			Vector effectGroups = new Vector();
			for(int i = 0; i < scripts.size(); i++)
			{
				effectGroups.addElement(scripts.elementAt(i));
			}
			scripts.removeAllElements();
			for(int i = 0; i < effectGroups.size(); i++)
			{
				// Every element is cast to EffectGroup, so any script class added above must be
				// one. Otherwise a ClassCastException ends the regrouping through the outer catch.
				EffectGroup script= (EffectGroup) effectGroups.elementAt(i);
				// When the new script overlaps the run, the run is flushed, a lone member as
				// itself and two or more wrapped in a GroupAction. The overlapping script is then
				// emitted on its own rather than starting the next run. Example with ids A{1},
				// B{2}, C{2}, D{3}: A and B form a run, C overlaps B, and the output is
				// GroupAction(A, B), C, D.
				if (checkid(group, script)) {
					if (group.size() == 1) {
						scripts.addElement(group.firstElement());
						scripts.addElement(script);
					} else {
						scripts.addElement(createAction(group));
						scripts.addElement(script);
					}
					group.removeAllElements();
				} 
				else 
				{
					// A non-overlapping script joins the run. The run is flushed here only when
					// this is the last script, and the break then ends the loop.
					group.addElement(script);
					if (i == effectGroups.size() - 1) 
					{
						if (group.size() == 1) 
						{
							scripts.addElement(group.firstElement());
						} else 
						{
							scripts.addElement(createAction(group));
						}	
						break;
					}
				}
			}
			// Runs only if nothing in this try block threw. It clears the static SpriteAnimation
			// cache and calls closeReader on the shared FrameArchive once every record has been
			// built and regrouped.
			SpriteAnimation.cache.clear();
			gameEffectTemplate.closeReader();
		}catch(Exception e){
			System.out.println("package battle createScript error "+e.toString());
			e.printStackTrace();
		}
	}
	
    /**
     * Output list shared with the caller. Create methods append to it, each script receives it in
     * its constructor, and loadScripts empties and refills it in grouped order.
     */
    private Vector scripts;
    /**
     * Actors keyed by the decimal string of their int id, as looked up in loadScripts. It is
     * passed to every script constructor in the create methods.
     */
    private Hashtable battleActors;
    /**
     * Passed through to the scripts that take them. Nothing in this class reads or changes the
     * attackers, defenders, attackHitRates or skillTextLayer values.
     */
    private Vector attackers;
    private Vector defenders;
    private FloatTextLayer skillTextLayer;
    private Vector attackHitRates;
    private Camera gameMenuContext;
    /**
     * The archive whose reader loadScripts closes at the end of a load that throws nothing.
     */
    private FrameArchive gameEffectTemplate;
}
