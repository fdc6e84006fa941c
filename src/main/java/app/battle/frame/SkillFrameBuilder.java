/*
 * Builds the step sequence for one skill used by one battle actor on another. Its two constructors
 * share the actor lookup, the id recording and the trail placement. Steps are appended to the
 * inherited subEffects list in this order: an optional command step, a text label, a screen flash
 * in the first constructor only, a trail ending near the target, a BattleScene step that receives
 * the skill data, and usually a closing single action step. The label and the trail's end point
 * depend on effectID, the attacker's side and type.
 */
package app.battle.frame;

import app.battle2.ActorTrailEffect;
import app.battle2.BattleActor;
import app.battle2.BattleScene;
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

public class SkillFrameBuilder extends EffectGroup {

	/**
	 * On top of the shared arguments, this form takes a skill name and a flash color. Unlike the
	 * shorter form, it adds a label on every call.
	 */
	public SkillFrameBuilder(Vector activities, Hashtable actors, Vector sprites, Vector main, Vector floors,
			Camera cam, FrameArchive arch, FloatTextLayer text,
			int from, int to, byte effectID, byte type, short damage, boolean hitBack, boolean command, boolean firrnutig, byte firnutigID,
			String name, int color, ZData[] zdata) {
		super(activities);		
		// Actors are keyed by the decimal string of their id, so id 7 is looked up as "7". A
		// missing entry yields null, and the constructor then throws a NullPointerException no
		// later than act.getSide() or the first read of a target coordinate.
		BattleActor act = (BattleActor) actors.get(String.valueOf(from));
		BattleActor target = (BattleActor) actors.get(String.valueOf(to));
		// The attacker id is always stored before the target id.
		ids.addElement(new Integer(from));
		ids.addElement(new Integer(to));
		
		if (command) {
			subEffects.addElement(new CommandStep(subEffects,cam,(Renderable) act));
		}
		// Only effectID 4 or 5 with firrnutig set replaces name with a fixed label. Every other
		// case passes name to TextEffect as given, so the caller chooses what is shown.
		if(effectID==4||effectID==5){
			if(firrnutig){
				subEffects.addElement(new TextEffect(subEffects,arch,"破魔",members,floors,act));
			}else{
				subEffects.addElement(new TextEffect(subEffects,arch,name,members,floors,act));
			}
		}else{
			subEffects.addElement(new TextEffect(subEffects,arch,name,members,floors,act));
		}
		// color goes unchanged to the screen flash, and this constructor adds the flash on every
		// call.
		subEffects.addElement(new ScreenFlashEffect(subEffects,color));
		// the trail ends beside the target, on the side facing the attacker
		if (act.getSide() == 0) {
			// Types 2 and 3 end the trail 10 less in both x and y than types 0, 1, 4 and 5. Any
			// other type, or a side other than 0 or 1, adds no trail, no BattleScene and no
			// closing step.
			switch (type) {
			case 0:
			case 1:
			case 4:
			case 5:
				// For a target at (100, 50) with height 40, height>>1 gives 20, so the trail ends
				// at (70, 33).
				subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()-30,target.getY()+(target.getHeight()>>1)-37));
				subEffects.addElement(new BattleScene(subEffects,sprites,main,floors,members,act,target,arch,text,effectID,type,damage,hitBack,firnutigID,zdata));
				subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
				break;
			case 2:
				subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()-30-10,
						target.getY()+(target.getHeight()>>1)-37-10));
				subEffects.addElement(new BattleScene(subEffects,sprites,main,floors,members,act,target,arch,text,effectID,type,damage,hitBack,firnutigID,zdata));
				subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
				break;
			case 3:
				subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()-30-10,
						target.getY()+(target.getHeight()>>1)-37-10));
				subEffects.addElement(new BattleScene(subEffects,sprites,main,floors,members,act,target,arch,text,effectID,type,damage,hitBack,firnutigID,zdata));
				// With type 3 and hitBack set, the sequence ends at BattleScene. Every other
				// listed type gets the closing step.
				if (!hitBack){
					subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
				}
			}
		} else {
			if (act.getSide() == 1) {
				switch (type) {
				case 0:
				case 1:
				case 4:
				case 5:
					// Side 1 measures from the target's right edge. With x 100, width 32, y 50 and
					// height 40, the trail ends at (148, 66), and types 2 and 3 end at (168, 76).
					subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()+target.getWidth()+16,target.getY()+(target.getHeight()>>1)-4));
					subEffects.addElement(new BattleScene(subEffects,sprites,main,floors,members,act,target,arch,text,effectID,type,damage,hitBack,firnutigID,zdata));
					subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
					break;
				case 2:
					subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()+target.getWidth()+36,target.getY()+(target.getHeight()>>1)+6));
					subEffects.addElement(new BattleScene(subEffects,sprites,main,floors,members,act,target,arch,text,effectID,type,damage,hitBack,firnutigID,zdata));
					subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
					break;
				case 3:
					subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()+target.getWidth()+36,target.getY()+(target.getHeight()>>1)+6));
					subEffects.addElement(new BattleScene(subEffects,sprites,main,floors,members,act,target,arch,text,effectID,type,damage,hitBack,firnutigID,zdata));
					if (!hitBack){
						subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
					}					
				}
			}
		}
	}
	
	/**
	 * This shorter form has no name and no color. It adds no screen flash, and it adds a label
	 * only in the two cases below, so otherwise the sequence goes from the optional command step
	 * straight to the trail.
	 */
	public SkillFrameBuilder(Vector activities, Hashtable actors, Vector sprites, Vector main, Vector floors,
			Camera cam, FrameArchive arch, FloatTextLayer text,
			int from, int to, byte effectID, byte type, short damage, boolean hitBack, boolean command, boolean firrnutig, byte firnutigID,
			 ZData[] zdata) {
		super(activities);		
		BattleActor act = (BattleActor) actors.get(String.valueOf(from));
		BattleActor target = (BattleActor) actors.get(String.valueOf(to));
		ids.addElement(new Integer(from));
		ids.addElement(new Integer(to));
		
		if (command) {
			subEffects.addElement(new CommandStep(subEffects,cam,(Renderable) act));
		}
		// effectID 4 or 5 without firrnutig adds no label at all here.
		if(effectID==4||effectID==5){
			if(firrnutig){
				subEffects.addElement(new TextEffect(subEffects,arch,"破魔",members,floors,act));
			}
		}else if(effectID==6){
			subEffects.addElement(new TextEffect(subEffects,arch,"偷窃",members,floors,act));
		}
		// the trail ends beside the target, on the side facing the attacker
		if (act.getSide() == 0) {
			// From here on the steps and offsets match the first constructor, including the
			// offsets of 30 and 37 for side 0 and the hitBack check for type 3.
			switch (type) {
			case 0:
			case 1:
			case 4:
			case 5:
				subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()-30,target.getY()+(target.getHeight()>>1)-37));
				subEffects.addElement(new BattleScene(subEffects,sprites,main,floors,members,act,target,arch,text,effectID,type,damage,hitBack,firnutigID,zdata));
				subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
				break;
			case 2:
				subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()-30-10,
						target.getY()+(target.getHeight()>>1)-37-10));
				subEffects.addElement(new BattleScene(subEffects,sprites,main,floors,members,act,target,arch,text,effectID,type,damage,hitBack,firnutigID,zdata));
				subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
				break;
			case 3:
				subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()-30-10,
						target.getY()+(target.getHeight()>>1)-37-10));
				subEffects.addElement(new BattleScene(subEffects,sprites,main,floors,members,act,target,arch,text,effectID,type,damage,hitBack,firnutigID,zdata));
				if (!hitBack){
					subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
				}
			}
		} else {
			if (act.getSide() == 1) {
				switch (type) {
				case 0:
				case 1:
				case 4:
				case 5:
					subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()+target.getWidth()+16,target.getY()+(target.getHeight()>>1)-4));
					subEffects.addElement(new BattleScene(subEffects,sprites,main,floors,members,act,target,arch,text,effectID,type,damage,hitBack,firnutigID,zdata));
					subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
					break;
				case 2:
					subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()+target.getWidth()+36,target.getY()+(target.getHeight()>>1)+6));
					subEffects.addElement(new BattleScene(subEffects,sprites,main,floors,members,act,target,arch,text,effectID,type,damage,hitBack,firnutigID,zdata));
					subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
					break;
				case 3:
					subEffects.addElement(new ActorTrailEffect(subEffects,main,members,act,arch,12,target.getX()+target.getWidth()+36,target.getY()+(target.getHeight()>>1)+6));
					subEffects.addElement(new BattleScene(subEffects,sprites,main,floors,members,act,target,arch,text,effectID,type,damage,hitBack,firnutigID,zdata));
					if (!hitBack){
						subEffects.addElement(new SingleActionStep(subEffects,main,members,act,arch,12));
					}					
				}
			}
		}
	}
	
}
