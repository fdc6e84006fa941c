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

/**
 * Builds the sub-effect list for one skill cast from one actor onto another. Each step is appended
 * to subEffects in the order written here. Each step also gets subEffects, this.members and the
 * passed-in vectors.
 */
public class SkillCastEffect extends EffectGroup {

	/**
	 * Appends, in this order: an optional camera step, one caption, a screen flash, then a trail,
	 * a battle frame and usually an action step. Byte paramByte2 must be 0 to 5 to get the last
	 * three; any other value, including 7, adds none of them.
	 */
	public SkillCastEffect(Vector paramVector1, Hashtable paramHashtable,
			Vector paramVector2, Vector paramVector3, Vector paramVector4,
			Camera paramCamera, FrameArchive paramFrameArchive,
			FloatTextLayer paramFloatTextLayer, int paramInt1, int paramInt2,
			byte paramByte1, byte paramByte2, short paramShort, boolean paramBoolean1, boolean paramBoolean2, 
			boolean paramBoolean3, byte paramByte3, String paramString, int paramInt3, ZData[] paramArrayOfZData) {
		super(paramVector1);
		// Actors are keyed by the decimal string of their id. Both ids must be in the table,
		// because getSide, getX and getHeight are called on these actors with no null check.
		BattleActor localBattleActor1 = (BattleActor) paramHashtable.get(String.valueOf(paramInt1));
		BattleActor localBattleActor2 = (BattleActor) paramHashtable.get(String.valueOf(paramInt2));

		// Caster id first, then target id.
		this.ids.addElement(new Integer(paramInt1));
		this.ids.addElement(new Integer(paramInt2));

		// The camera step follows the caster and is only added when paramBoolean2 is set.
		if (paramBoolean2)
			this.subEffects.addElement(new CommandStep(this.subEffects,
					paramCamera, (Renderable) localBattleActor1));

		// Exactly one caption is always added. When paramByte1 is 4 or 5 and paramBoolean3 is set,
		// the fixed literal replaces paramString. In every other case paramString is shown as
		// given.
		if ((paramByte1 == 4) || (paramByte1 == 5)) {
			if (paramBoolean3)
				this.subEffects.addElement(new TextEffect(this.subEffects,
						paramFrameArchive, "\u7834\u9b54", this.members, paramVector4, localBattleActor1));
			else
				this.subEffects.addElement(new TextEffect(this.subEffects,
						paramFrameArchive, paramString, this.members,
						paramVector4, localBattleActor1));

		} else {
			this.subEffects.addElement(new TextEffect(this.subEffects,
					paramFrameArchive, paramString, this.members,
					paramVector4, localBattleActor1));

		}

		// Only this constructor adds the flash. It is appended after the caption, and paramInt3 is
		// passed through unchanged.
		this.subEffects.addElement(new ScreenFlashEffect(this.subEffects, paramInt3));

		// the trail ends beside the target, on the side facing the caster
		if (localBattleActor1.getSide() == 0)

		{
			// There is no default case, so an unlisted style adds nothing after the flash. A
			// caster side other than 0 or 1 also skips both switches.
			switch (paramByte2) {
			case 2:
				// Example for target x=100, y=50, height=60: the trail ends at (60, 38), because
				// 50 + 30 - 42 = 38. The shift halves the height and rounds down, so a height of
				// 61 also adds 30.
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, paramVector3, this.members,
						localBattleActor1, paramFrameArchive, 12, 
						localBattleActor2.getX() - 40,
						localBattleActor2.getY() + (localBattleActor2.getHeight() >> 1) - 42));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						paramVector2, paramVector3, paramVector4,
						this.members, localBattleActor1, localBattleActor2,
						paramFrameArchive, paramFloatTextLayer, paramByte1,
						paramByte2, paramShort, paramBoolean1, paramByte3, paramArrayOfZData));

				this.subEffects.addElement(new SingleActionStep(this.subEffects,
						paramVector3, this.members, localBattleActor1, paramFrameArchive, 12));

				break;
			case 3:
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, paramVector3, this.members,
						localBattleActor1, paramFrameArchive, 12, 
						localBattleActor2.getX() - 40,
						localBattleActor2.getY() + (localBattleActor2.getHeight() >> 1) - 42));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						paramVector2, paramVector3, paramVector4,
						this.members, localBattleActor1, localBattleActor2,
						paramFrameArchive, paramFloatTextLayer, paramByte1,
						paramByte2, paramShort, paramBoolean1, paramByte3, paramArrayOfZData));

				// For style 3 the closing action step is dropped whenever paramBoolean1 is true.
				// The other styles always add it.
				if (!paramBoolean1)
					this.subEffects.addElement(new SingleActionStep(
							this.subEffects, paramVector3, this.members,
							localBattleActor1, paramFrameArchive, 12));
				break;
			case 0:
			case 1:
			case 4:
			case 5:
				// Same target, x=100, y=50, height=60: the trail ends at (70, 48), because 50 + 30
				// - 32 = 48.
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, paramVector3, this.members,
						localBattleActor1, paramFrameArchive, 12,
						localBattleActor2.getX() - 30, 
						localBattleActor2.getY() + (localBattleActor2.getHeight() >> 1) - 32));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						paramVector2, paramVector3, paramVector4,
						this.members, localBattleActor1, localBattleActor2,
						paramFrameArchive, paramFloatTextLayer, paramByte1,
						paramByte2, paramShort, paramBoolean1, paramByte3, paramArrayOfZData));

				this.subEffects.addElement(new SingleActionStep(this.subEffects,
						paramVector3, this.members, localBattleActor1, paramFrameArchive, 12));
				break;
			}

		}
		else if (localBattleActor1.getSide() == 1) {
			switch (paramByte2) {
			case 2:
				// With target x=100, width=40, y=50, height=60, the trail ends at (166, 86): 100 +
				// 40 + 26 and 50 + 30 + 6.
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, paramVector3, this.members,
						localBattleActor1, paramFrameArchive, 12,
						localBattleActor2.getX() + localBattleActor2.getWidth() + 26,
						localBattleActor2.getY() + (localBattleActor2.getHeight() >> 1) + 6));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						paramVector2, paramVector3, paramVector4,
						this.members, localBattleActor1, localBattleActor2,
						paramFrameArchive, paramFloatTextLayer, paramByte1,
						paramByte2, paramShort, paramBoolean1, paramByte3, paramArrayOfZData));

				this.subEffects.addElement(new SingleActionStep(this.subEffects,
						paramVector3, this.members, localBattleActor1, paramFrameArchive, 12));

				break;
			case 3:
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, paramVector3, this.members,
						localBattleActor1, paramFrameArchive, 12,
						localBattleActor2.getX() + localBattleActor2.getWidth() + 26,
						localBattleActor2.getY() + (localBattleActor2.getHeight() >> 1) + 6));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						paramVector2, paramVector3, paramVector4,
						this.members, localBattleActor1, localBattleActor2,
						paramFrameArchive, paramFloatTextLayer, paramByte1,
						paramByte2, paramShort, paramBoolean1, paramByte3, paramArrayOfZData));

				if (!paramBoolean1)
					this.subEffects.addElement(new SingleActionStep(
							this.subEffects, paramVector3, this.members,
							localBattleActor1, paramFrameArchive, 12));
				break;
			case 0:
			case 1:
			case 4:
			case 5:
				// With the same target, the trail ends at (156, 76): 100 + 40 + 16 and 50 + 30 -
				// 4.
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, paramVector3, this.members,
						localBattleActor1, paramFrameArchive, 12,
						localBattleActor2.getX() + localBattleActor2.getWidth() + 16, 
						localBattleActor2.getY() + (localBattleActor2.getHeight() >> 1) - 4));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						paramVector2, paramVector3, paramVector4,
						this.members, localBattleActor1, localBattleActor2,
						paramFrameArchive, paramFloatTextLayer, paramByte1,
						paramByte2, paramShort, paramBoolean1, paramByte3, paramArrayOfZData));

				this.subEffects.addElement(new SingleActionStep(this.subEffects,
						paramVector3, this.members, localBattleActor1, paramFrameArchive, 12));
				break;
			}
		}
	}

	/**
	 * Unlike the constructor above, this one adds no screen flash. It only shows a caption for
	 * paramByte1 values 4, 5 and 6. It also accepts style 7 in both side branches.
	 */
	public SkillCastEffect(Vector paramVector1, Hashtable paramHashtable,
			Vector paramVector2, Vector paramVector3, Vector paramVector4,
			Camera paramCamera, FrameArchive paramFrameArchive,
			FloatTextLayer paramFloatTextLayer, int paramInt1, int paramInt2,
			byte paramByte1, byte paramByte2, short paramShort, boolean paramBoolean1, boolean paramBoolean2, 
			boolean paramBoolean3, byte paramByte3, ZData[] paramArrayOfZData) {

		super(paramVector1);

		BattleActor localBattleActor1 = (BattleActor) paramHashtable.get(String.valueOf(paramInt1));
		BattleActor localBattleActor2 = (BattleActor) paramHashtable.get(String.valueOf(paramInt2));

		this.ids.addElement(new Integer(paramInt1));
		this.ids.addElement(new Integer(paramInt2));


		if (paramBoolean2)
			this.subEffects.addElement(new CommandStep(this.subEffects,
					paramCamera, (Renderable) localBattleActor1));

		// Values 4 and 5 add the fixed caption only when paramBoolean3 is set. Value 6 always adds
		// a different fixed caption. Any other value adds no caption. Case 6 is last and has no
		// break, so a case added after it needs one first.
		switch (paramByte1) {

		case 4:
			if (paramBoolean3)
				this.subEffects.addElement(new TextEffect(this.subEffects,
						paramFrameArchive, "\u7834\u9b54", this.members, paramVector4, localBattleActor1));
			
			break;

		case 5:
			if (paramBoolean3)
				this.subEffects.addElement(new TextEffect(this.subEffects,
						paramFrameArchive, "\u7834\u9b54", this.members, paramVector4, localBattleActor1));
			
			break;

		case 6:
			this.subEffects.addElement(new TextEffect(this.subEffects,
					paramFrameArchive, "\u5077\u7a83", this.members, paramVector4, localBattleActor1));

		}


		// the trail ends beside the target, on the side facing the caster
		if (localBattleActor1.getSide() == 0)

		{
			switch (paramByte2) {
			case 2:
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, paramVector3, this.members,
						localBattleActor1, paramFrameArchive, 12, 
						localBattleActor2.getX() - 40,
						localBattleActor2.getY() + (localBattleActor2.getHeight() >> 1) - 42));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						paramVector2, paramVector3, paramVector4,
						this.members, localBattleActor1, localBattleActor2,
						paramFrameArchive, paramFloatTextLayer, paramByte1,
						paramByte2, paramShort, paramBoolean1, paramByte3, paramArrayOfZData));

				this.subEffects.addElement(new SingleActionStep(this.subEffects,
						paramVector3, this.members, localBattleActor1, paramFrameArchive, 12));

				break;
			case 3:
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, paramVector3, this.members,
						localBattleActor1, paramFrameArchive, 12, 
						localBattleActor2.getX() - 40,
						localBattleActor2.getY() + (localBattleActor2.getHeight() >> 1) - 42));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						paramVector2, paramVector3, paramVector4,
						this.members, localBattleActor1, localBattleActor2,
						paramFrameArchive, paramFloatTextLayer, paramByte1,
						paramByte2, paramShort, paramBoolean1, paramByte3, paramArrayOfZData));

				if (!paramBoolean1)
					this.subEffects.addElement(new SingleActionStep(
							this.subEffects, paramVector3, this.members,
							localBattleActor1, paramFrameArchive, 12));
				break;
			case 0:
			case 1:
			case 4:
			case 5:
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, paramVector3, this.members,
						localBattleActor1, paramFrameArchive, 12,
						localBattleActor2.getX() - 30, 
						localBattleActor2.getY() + (localBattleActor2.getHeight() >> 1) - 32));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						paramVector2, paramVector3, paramVector4,
						this.members, localBattleActor1, localBattleActor2,
						paramFrameArchive, paramFloatTextLayer, paramByte1,
						paramByte2, paramShort, paramBoolean1, paramByte3, paramArrayOfZData));

				this.subEffects.addElement(new SingleActionStep(this.subEffects,
						paramVector3, this.members, localBattleActor1, paramFrameArchive, 12));
				break;
			// Style 7 uses the same end point as styles 0, 1, 4 and 5. Here, x=100, y=50,
			// height=60 gives (70, 48). It is the last case and has no break.
			case 7:
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, paramVector3, this.members,
						localBattleActor1, paramFrameArchive, 12,
						localBattleActor2.getX() - 30, 
						localBattleActor2.getY() + (localBattleActor2.getHeight() >> 1) - 32));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						paramVector2, paramVector3, paramVector4,
						this.members, localBattleActor1, localBattleActor2,
						paramFrameArchive, paramFloatTextLayer, paramByte1,
						paramByte2, paramShort, paramBoolean1, paramByte3, paramArrayOfZData));

				this.subEffects.addElement(new SingleActionStep(this.subEffects,
						paramVector3, this.members, localBattleActor1, paramFrameArchive, 12));
			}

		}
		else if (localBattleActor1.getSide() == 1) {
			switch (paramByte2) {
			case 2:
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, paramVector3, this.members,
						localBattleActor1, paramFrameArchive, 12, 
						localBattleActor2.getX() + localBattleActor2.getWidth() + 26, 
						localBattleActor2.getY() + (localBattleActor2.getHeight() >> 1) + 6));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						paramVector2, paramVector3, paramVector4,
						this.members, localBattleActor1, localBattleActor2,
						paramFrameArchive, paramFloatTextLayer, paramByte1,
						paramByte2, paramShort, paramBoolean1, paramByte3, paramArrayOfZData));

				this.subEffects.addElement(new SingleActionStep(this.subEffects,
						paramVector3, this.members, localBattleActor1, paramFrameArchive, 12));

				break;
			case 3:
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, paramVector3, this.members,
						localBattleActor1, paramFrameArchive, 12,
						localBattleActor2.getX() + localBattleActor2.getWidth() + 26,
						localBattleActor2.getY() + (localBattleActor2.getHeight() >> 1) + 6));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						paramVector2, paramVector3, paramVector4,
						this.members, localBattleActor1, localBattleActor2,
						paramFrameArchive, paramFloatTextLayer, paramByte1,
						paramByte2, paramShort, paramBoolean1, paramByte3, paramArrayOfZData));

				if (!paramBoolean1)
					this.subEffects.addElement(new SingleActionStep(
							this.subEffects, paramVector3, this.members,
							localBattleActor1, paramFrameArchive, 12));
				break;
			case 0:
			case 1:
			case 4:
			case 5:
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, paramVector3, this.members,
						localBattleActor1, paramFrameArchive, 12,
						localBattleActor2.getX() + localBattleActor2.getWidth() + 16, 
						localBattleActor2.getY() + (localBattleActor2.getHeight() >> 1) - 4));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						paramVector2, paramVector3, paramVector4,
						this.members, localBattleActor1, localBattleActor2,
						paramFrameArchive, paramFloatTextLayer, paramByte1,
						paramByte2, paramShort, paramBoolean1, paramByte3, paramArrayOfZData));

				this.subEffects.addElement(new SingleActionStep(this.subEffects,
						paramVector3, this.members, localBattleActor1, paramFrameArchive, 12));
				break;
			// Style 7 reuses the offsets of styles 0, 1, 4 and 5: x=100, width=40, y=50, height=60
			// gives (156, 76). It is the last case and has no break.
			case 7:
				this.subEffects.addElement(new ActorTrailEffect(
						this.subEffects, paramVector3, this.members,
						localBattleActor1, paramFrameArchive, 12,
						localBattleActor2.getX() + localBattleActor2.getWidth() + 16, 
						localBattleActor2.getY() + (localBattleActor2.getHeight() >> 1) - 4));

				this.subEffects.addElement(new BattleFrame(this.subEffects,
						paramVector2, paramVector3, paramVector4,
						this.members, localBattleActor1, localBattleActor2,
						paramFrameArchive, paramFloatTextLayer, paramByte1,
						paramByte2, paramShort, paramBoolean1, paramByte3, paramArrayOfZData));

				this.subEffects.addElement(new SingleActionStep(this.subEffects,
						paramVector3, this.members, localBattleActor1, paramFrameArchive, 12));
			}
		}
	}
}
