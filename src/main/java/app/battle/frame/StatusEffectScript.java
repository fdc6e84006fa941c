package app.battle.frame;

import app.battle2.ActorTrailEffect;
import app.battle2.BattleActor;
import app.battle2.CommandStep;
import app.battle2.SkillEffect;
import app.graphics.FrameArchive;
import game.effect2.ZData;
import game2.Camera;
import game2.FloatTextLayer;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Order 14, a guarded strike: the guard runs in beside the unit it protects, takes the strike
 * that order (31, 7, 9, 17, 47, 49, 8, 34 or 33) would deal, and both sides step home. The three
 * ids are read as attacker, protected unit and guard. Each form builds the strike with the group
 * its order uses on its own, aimed at the guard.
 */
public class StatusEffectScript extends EffectGroup {
	private BattleActor attacker;
	private BattleActor guard;

	public StatusEffectScript(Vector owner, Hashtable actors, Vector sprites, Vector main, Vector floors, Camera camera,
			FrameArchive archive, FloatTextLayer text, int from, int to, int guardId, byte effectID, byte type,
			short damage, byte order, boolean hitBack, ZData[] zdata) {
		super(owner);
		this.guardIn(actors, main, camera, archive, from, to, guardId);
		// The attacker's faction picks the strike group, as the effect type does for an unguarded
		// strike.
		EffectGroup strike;
		switch (this.attacker.getFaction()) {
		case 1:
			strike = new BreakingSkill(this.subEffects, actors, sprites, main, floors, camera, archive, text, from, guardId, effectID, type, damage, hitBack, false, true, order, zdata);
			break;
		case 2:
		case 3:
			strike = new SkillCastEffect(this.subEffects, actors, sprites, main, floors, camera, archive, text, from, guardId, effectID, type, damage, hitBack, false, true, order, zdata);
			break;
		case 4:
		case 5:
			strike = new AttackAction(this.subEffects, actors, sprites, main, floors, camera, archive, text, from, guardId, effectID, type, damage, (byte) 1, hitBack, order, zdata);
			break;
		case 6:
			strike = new AttackTargetAction(this.subEffects, actors, sprites, main, floors, camera, archive, text, from, guardId, effectID, type, damage, (byte) 1, hitBack, order, zdata);
			break;
		case 7:
		case 8:
		case 9:
			strike = new SkillAction(this.subEffects, actors, sprites, main, floors, camera, archive, text, from, guardId, effectID, type, damage, hitBack, false, true, order, zdata);
			break;
		default:
			strike = new SkillFrameBuilder(this.subEffects, actors, sprites, main, floors, camera, archive, text, from, guardId, effectID, type, damage, hitBack, false, true, order, zdata);
		}
		this.strike(strike, main, archive, order);
	}

	public StatusEffectScript(Vector owner, Hashtable actors, Vector sprites, Vector main, Vector floors, Camera camera,
			FrameArchive archive, FloatTextLayer text, int from, int to, int guardId, byte[] effects, byte id,
			short[] damages, byte order, boolean hitBack) {
		super(owner);
		this.guardIn(actors, main, camera, archive, from, to, guardId);
		this.strike(new SwordFrameBuilder(this.subEffects, actors, sprites, main, floors, camera, archive, text, from, guardId, effects, id, damages, hitBack), main, archive, order);
	}

	public StatusEffectScript(Vector owner, Hashtable actors, Vector sprites, Vector main, Vector floors, Camera camera,
			FrameArchive archive, FloatTextLayer text, int from, int to, int guardId, byte effectID, byte type,
			short[] damages, byte order, boolean hitBack) {
		super(owner);
		this.guardIn(actors, main, camera, archive, from, to, guardId);
		this.strike(new BurstFrameBuilder(this.subEffects, actors, sprites, main, floors, camera, archive, text, from, guardId, effectID, type, damages, hitBack, false, true, order), main, archive, order);
	}

	public StatusEffectScript(Vector owner, Hashtable actors, Vector sprites, Vector main, Vector floors, Camera camera,
			FrameArchive archive, FloatTextLayer text, int from, int to, int guardId, byte hitType, byte resultType,
			short damage, byte order, boolean hitBack) {
		super(owner);
		this.guardIn(actors, main, camera, archive, from, to, guardId);
		this.strike(new PairSkill(this.subEffects, actors, sprites, main, floors, camera, archive, text, from, guardId, hitType, resultType, damage, hitBack, false, true, order), main, archive, order);
	}

	/** Records the ids, points the camera at the guard and runs it to the protected unit's side. */
	private void guardIn(Hashtable actors, Vector main, Camera camera, FrameArchive archive, int from, int to, int guardId) {
		this.attacker = (BattleActor) actors.get(String.valueOf(from));
		this.guard = (BattleActor) actors.get(String.valueOf(guardId));
		BattleActor guarded = (BattleActor) actors.get(String.valueOf(to));
		this.ids.addElement(new Integer(from));
		this.ids.addElement(new Integer(to));
		this.ids.addElement(new Integer(guardId));
		this.subEffects.addElement(new CommandStep(this.subEffects, camera, this.guard));
		// The guard stops 20 px in front of the protected unit, towards the attacker.
		int x = guarded.getX() + (guarded.getSide() == 0 ? -20 : 20);
		this.subEffects.addElement(new ActorTrailEffect(this.subEffects, main, this.members, this.guard, archive, 12, x, guarded.getY()));
	}

	/** Runs the strike group, then the attacker and the guard step home. */
	private void strike(EffectGroup strike, Vector main, FrameArchive archive, byte order) {
		this.subEffects.addElement(strike);
		this.subEffects.addElement(new SkillEffect(this.subEffects, main, this.members, this.attacker, this.guard, archive, order));
	}
}
