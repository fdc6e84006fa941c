/*
 * Builds the step sequence for one skill cast by a single actor on a single target. Both actors
 * are looked up by the decimal string of their id, and the two ids are recorded in ids. Each step
 * is appended to the shared subEffects vector, and most take the members list and the caster. The
 * two constructors differ in their caption rules, in whether a screen flash is added and in
 * whether style 7 is accepted. The trail's end point depends on which side the caster is on.
 */
package app.battle.frame;

import app.battle2.ActorTrailEffect;
import app.battle2.BattleActor;
import app.battle2.BattleFrame;
import app.battle2.CommandStep;
import app.battle2.ScreenFlashEffect;
import app.battle2.SingleActionStep;
import app.battle2.TextEffect;
import app.graphics.FrameArchive;
import game.effect2.ZData;
import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;

import java.util.Hashtable;
import java.util.Vector;

public class SkillCastEffect extends EffectGroup {

	/**
	 * Appends, in this order: an optional camera step, one caption, a screen flash, then a trail,
	 * a battle frame and usually an action step. Byte actionType must be 0 to 5 to get the last
	 * three; any other value, including 7, adds none of them.
	 */
	public SkillCastEffect(Vector group, Hashtable battleActors,
			Vector actions, Vector effects, Vector texts,
			Camera camera, FrameArchive archive,
			FloatTextLayer floatTextLayer, int actorId, int targetId,
			byte skillType, byte actionType, short scriptId, boolean continued, boolean focusCamera, 
			boolean showName, byte assetType, String skillName, int flashColor, ZData[] zData) {
		super(group);
		// The table must be keyed by String.valueOf of the id. A missing caster gives null, and
		// actor.getSide() below then throws a NullPointerException after the earlier steps have
		// already been appended.
		BattleActor actor = (BattleActor) battleActors.get(String.valueOf(actorId));
		BattleActor target = (BattleActor) battleActors.get(String.valueOf(targetId));

		this.ids.addElement(new Integer(actorId));
		this.ids.addElement(new Integer(targetId));

		// The camera step follows the caster and is only added when focusCamera is set.
		if (focusCamera)
			this.subEffects.addElement(new CommandStep(this.subEffects,
					camera, (Renderable) actor));

		// Exactly one caption is always added. When skillType is 4 or 5 and showName is set,
		// the fixed literal replaces skillName. In every other case skillName is shown as
		// given.
		if ((skillType == 4) || (skillType == 5)) {
			if (showName)
				this.subEffects.addElement(new TextEffect(this.subEffects,
						archive, "\u7834\u9b54", this.members, texts, actor));
			else
				this.subEffects.addElement(new TextEffect(this.subEffects,
						archive, skillName, this.members,
						texts, actor));

		} else {
			// This branch covers every skillType except 4 and 5. That includes 6, which the other
			// constructor captions with its own fixed literal instead of skillName.
			this.subEffects.addElement(new TextEffect(this.subEffects,
					archive, skillName, this.members,
					texts, actor));

		}

		// Only this constructor adds the flash. It is appended after the caption, and flashColor is
		// passed through unchanged.
		this.subEffects.addElement(new ScreenFlashEffect(this.subEffects, flashColor));

		// the trail ends beside the target, on the side facing the caster
		if (actor.getSide() == 0)

		{
			// Side 0 measures from the target's left edge. For a target at x=100, y=50 with height
			// 60, styles 2 and 3 end the trail at (60, 38), and styles 0, 1, 4 and 5 at (70, 48).
			// A side other than 0 or 1 adds no trail, frame or action step.
			switch (actionType) {
			case 2:
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, effects, this.members,
						actor, archive, 12, 
						target.getX() - 40,
						target.getY() + (target.getHeight() >> 1) - 42));

				// BattleFrame receives every cast parameter, including actionType and continued,
				// so it sees the same style that chose this branch.
				this.subEffects.addElement(new BattleFrame(this.subEffects,
						actions, effects, texts,
						this.members, actor, target,
						archive, floatTextLayer, skillType,
						actionType, scriptId, continued, assetType, zData));

				this.subEffects.addElement(new SingleActionStep(this.subEffects,
						effects, this.members, actor, archive, 12));

				break;
			case 3:
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, effects, this.members,
						actor, archive, 12, 
						target.getX() - 40,
						target.getY() + (target.getHeight() >> 1) - 42));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						actions, effects, texts,
						this.members, actor, target,
						archive, floatTextLayer, skillType,
						actionType, scriptId, continued, assetType, zData));

				// For style 3 the closing action step is dropped whenever continued is true.
				// The other styles always add it.
				if (!continued)
					this.subEffects.addElement(new SingleActionStep(
							this.subEffects, effects, this.members,
							actor, archive, 12));
				// Without this break, style 3 would fall into the shared case below and append a
				// second trail, frame and action step.
				break;
			case 0:
			case 1:
			case 4:
			case 5:
				// Both coordinates here are 10 greater than for styles 2 and 3 on this side.
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, effects, this.members,
						actor, archive, 12,
						target.getX() - 30, 
						target.getY() + (target.getHeight() >> 1) - 32));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						actions, effects, texts,
						this.members, actor, target,
						archive, floatTextLayer, skillType,
						actionType, scriptId, continued, assetType, zData));

				this.subEffects.addElement(new SingleActionStep(this.subEffects,
						effects, this.members, actor, archive, 12));
				break;
			}

		}
		else if (actor.getSide() == 1) {
			// Side 1 measures from the target's right edge. For x=100, width 40, y=50 and height
			// 60, styles 2 and 3 end at (166, 86), and styles 0, 1, 4 and 5 end at (156, 76).
			switch (actionType) {
			case 2:
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, effects, this.members,
						actor, archive, 12,
						target.getX() + target.getWidth() + 26,
						target.getY() + (target.getHeight() >> 1) + 6));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						actions, effects, texts,
						this.members, actor, target,
						archive, floatTextLayer, skillType,
						actionType, scriptId, continued, assetType, zData));

				this.subEffects.addElement(new SingleActionStep(this.subEffects,
						effects, this.members, actor, archive, 12));

				break;
			case 3:
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, effects, this.members,
						actor, archive, 12,
						target.getX() + target.getWidth() + 26,
						target.getY() + (target.getHeight() >> 1) + 6));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						actions, effects, texts,
						this.members, actor, target,
						archive, floatTextLayer, skillType,
						actionType, scriptId, continued, assetType, zData));

				// The rule is the same as on side 0: with continued true, style 3 leaves out the
				// action step on this side too.
				if (!continued)
					this.subEffects.addElement(new SingleActionStep(
							this.subEffects, effects, this.members,
							actor, archive, 12));
				break;
			case 0:
			case 1:
			case 4:
			case 5:
				// Both coordinates here are 10 smaller than for styles 2 and 3. This mirrors the
				// side 0 branch, where they are 10 greater.
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, effects, this.members,
						actor, archive, 12,
						target.getX() + target.getWidth() + 16, 
						target.getY() + (target.getHeight() >> 1) - 4));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						actions, effects, texts,
						this.members, actor, target,
						archive, floatTextLayer, skillType,
						actionType, scriptId, continued, assetType, zData));

				this.subEffects.addElement(new SingleActionStep(this.subEffects,
						effects, this.members, actor, archive, 12));
				break;
			}
		}
	}

	/**
	 * Unlike the constructor above, this one adds no screen flash. It only shows a caption for
	 * skillType values 4, 5 and 6. It also accepts style 7 in both side branches.
	 */
	public SkillCastEffect(Vector group, Hashtable battleActors,
			Vector actions, Vector effects, Vector texts,
			Camera camera, FrameArchive archive,
			FloatTextLayer floatTextLayer, int actorId, int targetId,
			byte skillType, byte actionType, short scriptId, boolean continued, boolean focusCamera, 
			boolean showName, byte assetType, ZData[] zData) {

		super(group);

		// These are the same lookups as in the first constructor, and a missing caster fails the
		// same way. Only skillName and flashColor are absent from this signature.
		BattleActor actor = (BattleActor) battleActors.get(String.valueOf(actorId));
		BattleActor target = (BattleActor) battleActors.get(String.valueOf(targetId));

		this.ids.addElement(new Integer(actorId));
		this.ids.addElement(new Integer(targetId));


		// When the camera step is added, it sits first in subEffects, ahead of any caption.
		if (focusCamera)
			this.subEffects.addElement(new CommandStep(this.subEffects,
					camera, (Renderable) actor));

		// Values 4 and 5 add the fixed caption only when showName is set. Value 6 always adds
		// a different fixed caption. Any other value adds no caption. Case 6 is last and has no
		// break, so a case added after it needs one first.
		switch (skillType) {

		// Cases 4 and 5 have identical bodies. Without showName they add nothing, whereas the
		// first constructor falls back to skillName in that case.
		case 4:
			if (showName)
				this.subEffects.addElement(new TextEffect(this.subEffects,
						archive, "\u7834\u9b54", this.members, texts, actor));
			
			break;

		case 5:
			if (showName)
				this.subEffects.addElement(new TextEffect(this.subEffects,
						archive, "\u7834\u9b54", this.members, texts, actor));
			
			break;

		case 6:
			this.subEffects.addElement(new TextEffect(this.subEffects,
					archive, "\u5077\u7a83", this.members, texts, actor));

		}


		// the trail ends beside the target, on the side facing the caster
		if (actor.getSide() == 0)

		{
			// This switch matches the first constructor's side 0 switch case for case, plus case
			// 7. Case 7 uses the same trail end as styles 0, 1, 4 and 5 and always adds the action
			// step.
			switch (actionType) {
			case 2:
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, effects, this.members,
						actor, archive, 12, 
						target.getX() - 40,
						target.getY() + (target.getHeight() >> 1) - 42));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						actions, effects, texts,
						this.members, actor, target,
						archive, floatTextLayer, skillType,
						actionType, scriptId, continued, assetType, zData));

				this.subEffects.addElement(new SingleActionStep(this.subEffects,
						effects, this.members, actor, archive, 12));

				break;
			case 3:
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, effects, this.members,
						actor, archive, 12, 
						target.getX() - 40,
						target.getY() + (target.getHeight() >> 1) - 42));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						actions, effects, texts,
						this.members, actor, target,
						archive, floatTextLayer, skillType,
						actionType, scriptId, continued, assetType, zData));

				// As in the first constructor, continued matters only for style 3.
				if (!continued)
					this.subEffects.addElement(new SingleActionStep(
							this.subEffects, effects, this.members,
							actor, archive, 12));
				break;
			case 0:
			case 1:
			case 4:
			case 5:
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, effects, this.members,
						actor, archive, 12,
						target.getX() - 30, 
						target.getY() + (target.getHeight() >> 1) - 32));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						actions, effects, texts,
						this.members, actor, target,
						archive, floatTextLayer, skillType,
						actionType, scriptId, continued, assetType, zData));

				this.subEffects.addElement(new SingleActionStep(this.subEffects,
						effects, this.members, actor, archive, 12));
				break;
			// Case 7 is the last label and has no break, so a case added after it needs a break
			// placed here first.
			case 7:
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, effects, this.members,
						actor, archive, 12,
						target.getX() - 30, 
						target.getY() + (target.getHeight() >> 1) - 32));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						actions, effects, texts,
						this.members, actor, target,
						archive, floatTextLayer, skillType,
						actionType, scriptId, continued, assetType, zData));

				this.subEffects.addElement(new SingleActionStep(this.subEffects,
						effects, this.members, actor, archive, 12));
			}

		}
		else if (actor.getSide() == 1) {
			// These are the first constructor's side 1 offsets. Case 7 reuses the +16 and -4 trail
			// end of styles 0, 1, 4 and 5.
			switch (actionType) {
			case 2:
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, effects, this.members,
						actor, archive, 12, 
						target.getX() + target.getWidth() + 26, 
						target.getY() + (target.getHeight() >> 1) + 6));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						actions, effects, texts,
						this.members, actor, target,
						archive, floatTextLayer, skillType,
						actionType, scriptId, continued, assetType, zData));

				this.subEffects.addElement(new SingleActionStep(this.subEffects,
						effects, this.members, actor, archive, 12));

				break;
			case 3:
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, effects, this.members,
						actor, archive, 12,
						target.getX() + target.getWidth() + 26,
						target.getY() + (target.getHeight() >> 1) + 6));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						actions, effects, texts,
						this.members, actor, target,
						archive, floatTextLayer, skillType,
						actionType, scriptId, continued, assetType, zData));

				if (!continued)
					this.subEffects.addElement(new SingleActionStep(
							this.subEffects, effects, this.members,
							actor, archive, 12));
				break;
			case 0:
			case 1:
			case 4:
			case 5:
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, effects, this.members,
						actor, archive, 12,
						target.getX() + target.getWidth() + 16, 
						target.getY() + (target.getHeight() >> 1) - 4));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						actions, effects, texts,
						this.members, actor, target,
						archive, floatTextLayer, skillType,
						actionType, scriptId, continued, assetType, zData));

				this.subEffects.addElement(new SingleActionStep(this.subEffects,
						effects, this.members, actor, archive, 12));
				break;
			// Case 7 again ends the switch without a break, so the same caution as on side 0
			// applies.
			case 7:
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, effects, this.members,
						actor, archive, 12,
						target.getX() + target.getWidth() + 16, 
						target.getY() + (target.getHeight() >> 1) - 4));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						actions, effects, texts,
						this.members, actor, target,
						archive, floatTextLayer, skillType,
						actionType, scriptId, continued, assetType, zData));

				// This step gets the same caster, archive and 12 as the trail that opens this
				// case.
				this.subEffects.addElement(new SingleActionStep(this.subEffects,
						effects, this.members, actor, archive, 12));
			}
		}
	}
}
