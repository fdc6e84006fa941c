/*
 * Builds the step sequence for one fixed sword skill used by one battle actor on another. Unlike
 * the other builders, it always appends a command step, a fixed text label and a stand effect for
 * the attacker, with no flags to skip them. The id argument chooses where the trail ends and is
 * also passed to SkillAnimation, together with the byte zdata, the damage values and def.
 */
package app.battle.frame;

import app.battle2.ActorTrailEffect;
import app.battle2.BattleActor;
import app.battle2.CommandStep;
import app.battle2.SingleActionStep;
import app.battle2.SkillAnimation;
import app.battle2.StandEffect;
import app.battle2.TextEffect;
import app.graphics.FrameArchive;
import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;

import java.util.Hashtable;
import java.util.Vector;

public class SwordFrameBuilder extends EffectGroup {

	public SwordFrameBuilder(Vector activities, Hashtable actors, Vector sprites, Vector main, Vector floors,
			Camera cam, FrameArchive arch, FloatTextLayer text,
			int from, int to, byte[] zdata, byte id, short[] dmgs, boolean def) {
		super(activities);
		// Actors are keyed by the decimal string of their id. A missing entry yields null, which
		// ends in a NullPointerException no later than act.getSide() or the first read of a target
		// coordinate.
		BattleActor act = (BattleActor) actors.get(String.valueOf(from));
		BattleActor target = (BattleActor) actors.get(String.valueOf(to));
		ids.addElement(new Integer(from));
		ids.addElement(new Integer(to));
		
		subEffects.addElement(new CommandStep(subEffects,cam,(Renderable) act));
		subEffects.addElement(new TextEffect(subEffects,arch,"剑刃之舞",members,floors,act));
		subEffects.addElement(new StandEffect(subEffects,main,floors,act,arch));
		// the trail ends beside the target, on the side facing the attacker
		if (act.getSide() == 0) {
			// Ids 2 and 3 end the trail 18 less in x and 10 less in y than ids 0, 1, 4 and 5. Any
			// other id adds no trail, no animation and no closing step.
			switch (id) {
			case 0:
			case 1:
			case 4:
			case 5:
				// For a target at (100, 50) with height 40, the trail ends at (70, 28).
				subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()-30,
						target.getY()+(target.getHeight()>>1)-42));
				subEffects.addElement(new SkillAnimation(subEffects,sprites,main,floors,members,act,target,arch,text,zdata,id,dmgs,def));
				subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
				break;
			case 2:
				subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()-30-18,
						target.getY()+(target.getHeight()>>1)-47-5));
				subEffects.addElement(new SkillAnimation(subEffects,sprites,main,floors,members,act,target,arch,text,zdata,id,dmgs,def));
				subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
				break;
			case 3:
				subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()-30-18,
						target.getY()+(target.getHeight()>>1)-47-5));
				subEffects.addElement(new SkillAnimation(subEffects,sprites,main,floors,members,act,target,arch,text,zdata,id,dmgs,def));
				// With id 3 and def set, the sequence ends at the animation.
				if (!def){
					subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
				}
			}
		} else {
			// A side other than 0 or 1 adds nothing after the stand effect.
			if (act.getSide() == 1) {
				switch (id) {
				case 0:
				case 1:
				case 4:
				case 5:
					// Here side 1 leaves a gap of 22 from the target's right edge, not 16. With x
					// 100, width 32, y 50 and height 40, the trail ends at (154, 66).
					subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()+target.getWidth()+22,target.getY()+(target.getHeight()>>1)-4));
					subEffects.addElement(new SkillAnimation(subEffects,sprites,main,floors,members,act,target,arch,text,zdata,id,dmgs,def));
					subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
					break;
				case 2:
					// For the same target, ids 2 and 3 end at (168, 76).
					subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()+target.getWidth()+36,target.getY()+(target.getHeight()>>1)+6));
					subEffects.addElement(new SkillAnimation(subEffects,sprites,main,floors,members,act,target,arch,text,zdata,id,dmgs,def));
					subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
					break;
				case 3:
					subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()+target.getWidth()+36,target.getY()+(target.getHeight()>>1)+6));
					subEffects.addElement(new SkillAnimation(subEffects,sprites,main,floors,members,act,target,arch,text,zdata,id,dmgs,def));
					if (!def){
						subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
					}					
				}
			}
		}
	}

}
