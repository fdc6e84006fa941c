/*
 * Builds the step sequence for one burst attack by one battle actor on another. It looks up both
 * actors, records their ids, and appends steps to the inherited subEffects list in a fixed order:
 * an optional command step, an optional fixed text label, a flash on the attacker, a trail ending
 * near the target, the burst animation, and usually a closing single action step.
 */
package app.battle.frame;

import app.battle2.ActorTrailEffect;
import app.battle2.BattleActor;
import app.battle2.FlashEffect;
import app.battle2.SingleActionStep;
import app.battle2.BurstSkillAnimation;
import app.battle2.TextEffect;
import app.graphics.FrameArchive;
import game2.Camera;
import game2.FloatTextLayer;
import game2.Renderable;
import app.battle2.CommandStep;

import java.util.Hashtable;
import java.util.Vector;

public class BurstFrameBuilder extends EffectGroup{
	
	public BurstFrameBuilder(Vector activities, Hashtable actors, Vector sprites, Vector main, Vector floors,
			Camera cam, FrameArchive arch, FloatTextLayer text,
			int from, int to, byte effectID, byte type, short[] dmgs, boolean def, boolean command, boolean burstSuffix, byte burstID) {
		super(activities);
		// Actors are keyed by the decimal string of their id, so id 7 is looked up as "7". An id
		// with no entry yields null, and the constructor then throws a NullPointerException no
		// later than act.getSide() or the first read of a target coordinate.
		BattleActor act = (BattleActor) actors.get(String.valueOf(from));
		BattleActor target = (BattleActor) actors.get(String.valueOf(to));
		// The attacker id is always stored before the target id.
		ids.addElement(new Integer(from));
		ids.addElement(new Integer(to));
		
		if (command) {
			subEffects.addElement(new CommandStep(subEffects,cam,(Renderable) act));
		}
		if(burstSuffix){
			subEffects.addElement(new TextEffect(subEffects,arch,"爆裂斩",members,floors,act));
		}
		// Every burst gets this flash, and it is appended before any trail.
		subEffects.addElement(new FlashEffect(subEffects,main,act,arch));
		// the trail ends beside the target, on the side facing the attacker
		if (act.getSide() == 0) {
			// Types 2 and 3 end the trail 18 less in x and 10 less in y than types 0, 1, 4 and 5.
			// Any other type adds no trail, no animation and no closing step.
			switch (type) {
			case 0:
			case 1:
			case 4:
			case 5:
				// For a target at (100, 50) with height 40, height>>1 gives 20, so the trail ends
				// at (70, 28).
				subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()-30,
						target.getY()+(target.getHeight()>>1)-42));
				subEffects.addElement(new BurstSkillAnimation(subEffects,sprites,main,floors,members,act,target,arch,text,effectID,type,dmgs,def,burstID));
				subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
				break;
			case 2:
				subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()-30-18,
						target.getY()+(target.getHeight()>>1)-47-5));
				subEffects.addElement(new BurstSkillAnimation(subEffects,sprites,main,floors,members,act,target,arch,text,effectID,type,dmgs,def,burstID));
				subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
				break;
			case 3:
				subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()-30-18,
						target.getY()+(target.getHeight()>>1)-47-5));
				subEffects.addElement(new BurstSkillAnimation(subEffects,sprites,main,floors,members,act,target,arch,text,effectID,type,dmgs,def,burstID));
				// With type 3 and def set, the sequence ends at the animation. Every other listed
				// type always gets the closing step.
				if (!def){
					subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
				}
			}
		} else {
			// A side other than 0 or 1 adds nothing after the flash.
			if (act.getSide() == 1) {
				switch (type) {
				case 0:
				case 1:
				case 4:
				case 5:
					// Side 1 measures from the target's right edge. With x 100, width 32, y 50 and
					// height 40, the trail ends at (148, 66), and types 2 and 3 end at (168, 76).
					subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()+target.getWidth()+16,target.getY()+(target.getHeight()>>1)-4));
					subEffects.addElement(new BurstSkillAnimation(subEffects,sprites,main,floors,members,act,target,arch,text,effectID,type,dmgs,def,burstID));
					subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
					break;
				case 2:
					subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()+target.getWidth()+36,target.getY()+(target.getHeight()>>1)+6));
					subEffects.addElement(new BurstSkillAnimation(subEffects,sprites,main,floors,members,act,target,arch,text,effectID,type,dmgs,def,burstID));
					subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
					break;
				case 3:
					subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()+target.getWidth()+36,target.getY()+(target.getHeight()>>1)+6));
					subEffects.addElement(new BurstSkillAnimation(subEffects,sprites,main,floors,members,act,target,arch,text,effectID,type,dmgs,def,burstID));
					if (!def){
						subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
					}					
				}
			}
		}
	}
	
}
