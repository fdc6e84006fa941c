/*
 * Builds and schedules a battle skill animation between an acting actor and its target. The
 * constructor stores the shared lists, then prepares the effect objects that the actor's side and
 * the skill mode call for. play() later picks two random directions and queues the skill popups.
 * It then hands off to one pose method per side and mode, and each pose queues place, frame, move
 * and hide steps at fixed frame numbers on renderList or queue. The poses read the effect fields
 * the constructor filled for the same mode, so the constructor must run before play(), and the
 * mode must not change in between.
 */
package app.battle2;

import game2.FloatTextLayer;
import game2.MathUtil;
import game.effect.Burst;
import game.effect.CriticalShotEffect;
import game.effect.Entity;
import game.effect.BirdFlock;
import game.effect.Mirror;
import game.effect.Plant;
import game.effect.ScoreDisplay;
import game.effect.SimpleSprite;
import game.effect.SmokeEmitter;
import game.effect.SwordEffect;
import app.graphics.FrameArchive;
import java.util.Vector;

/** Skill animation timeline played between an acting actor and its target. */
public class BurstSkillAnimation extends BaseEffect{

	/** floating score sprites, one per skill id (absorb modes) */
	private Entity[] particles;
	/**
	 * Built by initSpecialEffect only when orbit is enabled and the hurter's kind is 1; the poses
	 * replay it at frame 20, 21 or 31 and hide it when it finishes.
	 */
	private Burst orbitBurst;
	/**
	 * BirdFlock built by initSpecialEffect for a kind-0 hurter when orbit is enabled; the poses
	 * attach it at frame 20, 21 or 31, and attachOnArrival attaches it again at the destination.
	 */
	private Entity orbitSprite;
	/** action of the orbit actor saved before the animation */
	private int orbitSpeed;
	/**
	 * Scaled sprite built only by initParticles (mode 4). The absorb poses replay it at frame 16,
	 * centred on the target.
	 */
	private Entity absorb;
	/**
	 * Passed to Burst as its first list; it is not otherwise used in this class.
	 */
	private Vector colorFrontList;
	/**
	 * Passed as the display list for the shield, glow, wind, mirror, orbit burst and loop effects
	 * in the poses that layer them against actors.
	 */
	private Vector spriteList;
	/**
	 * The display list that most popups and effects are shown in and hidden from, such as the
	 * shadow, focus, fire, halo, burst and particles.
	 */
	private Vector fontList;
	/**
	 * Timeline that nearly every step goes onto; the flash poses send most of their steps to the
	 * inherited queue instead.
	 */
	private Vector renderList;
	private BattleActor actor;
	private BattleActor target;
	
	/**
	 * Text layer that every skill popup is drawn with, through popupAt.
	 */
	private FloatTextLayer skill;
	/**
	 * Chooses the popup style in drawSkillAt and drawSkillOffset, and the ScoreDisplay style in
	 * initParticles. Values 3 and anything above 5 produce no popup and no particle.
	 */
	private byte effectType;
	/** skill effect mode 0..5 */
	private byte mode;
	/**
	 * One entry per skill popup and per particle; each value is passed to popupAt as its rank and
	 * to ScoreDisplay as its shown value.
	 */
	private short[] skillIds;
	/**
	 * When true, initSpecialEffect builds the orbit effects and the poses schedule orbit steps
	 * instead of the plain final placement or play of the target.
	 */
	private boolean enableOrbit;
	/**
	 * Only the value 39 is tested, in the shield and guard poses: without orbit it places the
	 * target at getLength/getCount rather than at its own x and y.
	 */
	private byte variant;
	/**
	 * The glow, focus and shadow effects are built for every side and mode. The remaining effect
	 * fields below are filled only by the side and mode branches of the constructor, so any other
	 * branch leaves them null.
	 */
	private Entity glowEffect;
	private Entity focusEffect;
	private SmokeEmitter shadow;
	private Entity fireEffect;
	private Entity haloEffect;
	private CriticalShotEffect burstEffect;
	private SwordEffect windEffect;
	private Entity shieldEffect;
	private Entity flashEffect;
	private Entity loopEffect;
	
	/**
	 * Stores the lists and state, then builds the per-mode effects. Modes 0, 2, 3 and 4 build
	 * fire, halo, burst and wind; modes 2 and 3 also build a shield; mode 3 adds the mirror; mode
	 * 4 builds the particles; mode 5 builds only loopEffect; mode 1 builds nothing mode-specific.
	 * Modes 0 and 2 send the target to initSpecialEffect, and mode 3 sends the actor.
	 */
	public BurstSkillAnimation(Vector effectList,Vector colorFrontList,Vector spriteList,Vector fontList,Vector renderList,BattleActor actor,BattleActor target,FrameArchive skillSprite,FloatTextLayer pSkillFont,byte type,byte mode,short[] skillId,boolean orbit,byte variant){
		super(effectList);
		this.colorFrontList = colorFrontList;
		this.spriteList = spriteList;
		this.fontList = fontList;
		this.renderList = renderList;
		this.actor = actor;
		this.target = target;
		this.skill = pSkillFont;
		this.effectType = type;
		this.mode = mode;
		this.skillIds = skillId;
		this.enableOrbit = orbit;
		this.variant = variant;
		this.glowEffect = new SimpleSprite(skillSprite, "bifeng", 2);
		this.focusEffect = new SimpleSprite(skillSprite, "zhuanguang");
		this.shadow = new SmokeEmitter(skillSprite);
		// Coordinate tables handed to the fire and halo sprites. Fire has three rows to match its
		// frame count argument of 3, and halo has four rows to match its 4.
		byte[][] fire = new byte[][]{{0, 0}, {-8, -4},    {-7,-5}}; 
		byte[][] halo = new byte[][]{{0,0},{-6,-6},{-10,-11},{-11,-11}};
		// Only sides 0 and 1 build mode effects. Any other side leaves every mode-specific effect
		// null, and play() draws nothing for it.
		if(actor.getSide()==0){
			// Three coordinate rows paired with a three-entry offset array, shared by the burst
			// constructors of modes 2, 3 and 4 on this side.
			byte[][]bizha={{0,0},{-3,0},{-9,-6}};
			byte[] bizhaOff = {0, 2, 1};
			actor.setSpeed(23);
			actor.setSpeed(18);
			switch(mode){
			case 0: 
				initSpecialEffect(target,skillSprite);
				this.fireEffect = new SimpleSprite(skillSprite, "fire", 3,1,fire);	
				this.haloEffect = new SimpleSprite(skillSprite, "halo", 4,1,halo);
				this.burstEffect=new CriticalShotEffect(skillSprite, "bizha", 3);
				this.windEffect = new SwordEffect(skillSprite, "fengb", 2);
				target.setSpeed(target.getLife());
				target.setSpeed(target.getFrame());
				break;
			case 2:					
				initSpecialEffect(target,skillSprite);
				this.fireEffect = new SimpleSprite(skillSprite, "fire", 3,1,fire);
				this.haloEffect = new SimpleSprite(skillSprite, "halo", 4,1,halo);
				this.burstEffect=new CriticalShotEffect(skillSprite, "bizha",bizhaOff,1,bizha);
				this.shieldEffect=new SimpleSprite(skillSprite, "shield1");
				this.windEffect = new SwordEffect(skillSprite, "fengb", 2);
				break;
			case 3:				
				initSpecialEffect(actor,skillSprite);
				this.fireEffect = new SimpleSprite(skillSprite, "fire", 3,1,fire);
				this.haloEffect = new SimpleSprite(skillSprite, "halo", 4,1,halo);
				this.burstEffect=new CriticalShotEffect(skillSprite, "bizha",bizhaOff,1,bizha);
				this.shieldEffect=new SimpleSprite(skillSprite, "shield1");
				this.windEffect = new SwordEffect(skillSprite, "fengb", 2);
				// The mirror sits at the target centre minus 24 and 30, the same offsets
				// renderFlashPose keeps as dungOffX/dungOffY. Its replay at frame 6 therefore
				// lands where it was built; for a 48 by 60 target that point is the target's own
				// top-left.
				this.flashEffect = new Mirror(skillSprite,(byte)1,target.getX()+(target.getWidth()>>1)-24,target.getY()+(target.getHeight()>>1)-30,(byte)1);
				actor.setSpeed(actor.getLife());
				actor.setSpeed(actor.getFrame());
				break;
			case 4:
				this.fireEffect = new SimpleSprite(skillSprite, "fire", 3,1,fire);
				this.haloEffect = new SimpleSprite(skillSprite, "halo", 4,1,halo);
				this.burstEffect=new CriticalShotEffect(skillSprite, "bizha",bizhaOff,1,bizha);
				this.windEffect = new SwordEffect(skillSprite, "fengb", 2);
				initParticles(skillSprite,target);
				break;
			case 5:
				this.loopEffect = new Plant(target, 0,3);
				break;
			default:
				break;
			}
		}else if(actor.getSide()==1){
			byte[][]bizha={{0,0},{-3,0},{-9,-6}};
			byte[] bizhaOff = {0, 2, 1};
			actor.setSpeed(24);
			actor.setSpeed(13);
			switch(mode){
			case 0: 
				initSpecialEffect(target,skillSprite);
				fireEffect = new SimpleSprite(skillSprite, "fire", 3,1,fire);	
				haloEffect = new SimpleSprite(skillSprite, "halo", 4,1,halo);
				burstEffect=new CriticalShotEffect(skillSprite, "bizha",3);
				// Side 1 sets flag 4 on the burst in modes 0, 2 and 4; side 0 never calls
				// setFlags.
				burstEffect.setFlags((byte)4);
				windEffect = new SwordEffect(skillSprite, "fengb", 2);
				target.setSpeed(target.getLife());
				target.setSpeed(target.getFrame());
				break;
			case 2:
				initSpecialEffect(target,skillSprite);
				fireEffect = new SimpleSprite(skillSprite, "fire", 3,1,fire);
				haloEffect = new SimpleSprite(skillSprite, "halo", 4,1,halo);
				burstEffect=new CriticalShotEffect(skillSprite, "bizha",bizhaOff,1,bizha);
				burstEffect.setFlags((byte)4);
				shieldEffect=new SimpleSprite(skillSprite, "shield0");
				windEffect = new SwordEffect(skillSprite, "fengb", 2);
				break;
			case 3:
				initSpecialEffect(actor,skillSprite);
				fireEffect = new SimpleSprite(skillSprite, "fire", 3,1,fire);
				haloEffect = new SimpleSprite(skillSprite, "halo", 4,1,halo);
				shieldEffect=new SimpleSprite(skillSprite, "shield0");
				windEffect = new SwordEffect(skillSprite, "fengb", 2);
				burstEffect=new CriticalShotEffect(skillSprite, "bizha",3,bizhaOff);
				// Side 1 puts the mirror at the target centre plus 5 and minus 13, which matches
				// dungOffX/dungOffY in renderFlashOffsetPose.
				flashEffect = new Mirror(skillSprite,(byte)0,target.getX()+(target.getWidth()>>1)+5,target.getY()+(target.getHeight()>>1)-13,(byte)1);
				actor.setSpeed(actor.getLife());
				actor.setSpeed(actor.getFrame());
				break;
			case 4:
				fireEffect = new SimpleSprite(skillSprite, "fire", 3,1,fire);
				haloEffect = new SimpleSprite(skillSprite, "halo", 4,1,halo);
				burstEffect=new CriticalShotEffect(skillSprite, "bizha",bizhaOff,1,bizha);
				burstEffect.setFlags((byte)4);
				windEffect = new SwordEffect(skillSprite, "fengb", 2);
				initParticles(skillSprite,target);
				break;
			case 5:
				loopEffect = new Plant(target, 0,3);
				break;
			default:
				break;
			}
		}
	}
	/** skill text on the target */
	private void drawTargetEffect(int slot,int index){
		// A direction of 0 passes 1 to popupAt and any other value passes 0. Both popups sit at
		// the target's x+8, y+20 at the given frame.
		if(index==0){
			popupAt(this.renderList,this.skill,slot,target.getX()+8,target.getY()+20,1,3);
		}else{
			popupAt(this.renderList,this.skill,slot,target.getX()+8,target.getY()+20,0,3);
		}		
	}
	/** skill value at the centre of the given actor */
	private void drawSkillAt(BattleActor actor,int index,short rank,int type){
		// Pops the value up at the actor's centre. Type 2 uses the popupAt overload that takes
		// neither rank nor actor; types 0, 1, 4 and 5 pass both and forward the type number as the
		// style.
		switch(effectType){
		case 0:
			popupAt(this.renderList,this.skill,index,rank,actor.getX()+(actor.getWidth()>>1),actor.getY()+(actor.getHeight()>>1),type,0,actor);
			break;
		case 1:
			popupAt(this.renderList,this.skill,index,rank,actor.getX()+(actor.getWidth()>>1),actor.getY()+(actor.getHeight()>>1),type,1,actor);
			break;
		case 2:
			popupAt(this.renderList,this.skill,index,actor.getX()+(actor.getWidth()>>1),actor.getY()+(actor.getHeight()>>1),type,2);
			break;
		case 4:
			popupAt(this.renderList,this.skill,index,rank,actor.getX()+(actor.getWidth()>>1),actor.getY()+(actor.getHeight()>>1),type,4,actor);
			break;
		case 5:
			popupAt(this.renderList,this.skill,index,rank,actor.getX()+(actor.getWidth()>>1),actor.getY()+(actor.getHeight()>>1),type,5,actor);
			break;
		default:
			break;
		}
	}
	/** skill value at the centre of the given actor, shifted by an offset */
	private void drawSkillOffset(BattleActor actor,int index,short rank,int type,int offX,int offY){
		switch(effectType){
		case 0:
			popupAt(this.renderList,this.skill,index,rank,actor.getX()+(actor.getWidth()>>1)+offX,actor.getY()+(actor.getHeight()>>1)+offY,type,0,actor);
			break;
		case 1:
			popupAt(this.renderList,this.skill,index,rank,actor.getX()+(actor.getWidth()>>1)+offX,actor.getY()+(actor.getHeight()>>1)+offY,type,1,actor);
			break;
		case 2:
			popupAt(this.renderList,this.skill,index,actor.getX()+(actor.getWidth()>>1)+offX,actor.getY()+(actor.getHeight()>>1)+offY,type,2);
			break;
		case 4:
			popupAt(this.renderList,this.skill,index,rank,actor.getX()+(actor.getWidth()>>1)+offX,actor.getY()+(actor.getHeight()>>1)+offY,type,4,actor);
			break;
		case 5:
			popupAt(this.renderList,this.skill,index,rank,actor.getX()+(actor.getWidth()>>1)+offX,actor.getY()+(actor.getHeight()>>1)+offY,type,5,actor);
			break;
		default:
			break;
		}
	}
	/**
	 * Does nothing unless orbit is enabled. A kind-0 hurter gets a BirdFlock offset by half its
	 * width plus 1 and -3 up, and its current speed is saved in orbitSpeed for the poses'
	 * attachOnArrival. A kind-1 hurter gets a Burst. Any other kind gets neither, leaving both
	 * orbit fields null.
	 */
	private void initSpecialEffect(BattleActor hurter,FrameArchive skillSprite){
		if(enableOrbit){
			if(hurter.getKind()==0){
				this.orbitSprite = new BirdFlock(skillSprite, hurter, (hurter.getWidth() >> 1) + 1, -3);
				orbitSpeed=hurter.getSpeed();
				hurter.setSpeed(orbitSpeed);
				hurter.setSpeed(hurter.getCost());
			}else if(hurter.getKind()==1){
				orbitBurst = new Burst(skillSprite, colorFrontList, spriteList,hurter,100,100,100);
			}
		}
	}
	/** score sprites and absorb animation on the hurter */
	private void initParticles(FrameArchive link,BattleActor hurter){
		// One slot per skill id. effectType 0 or 1 builds ScoreDisplay with style bytes 0 and 1,
		// while 4 or 5 uses 1 and 2; every other effectType leaves that slot null.
		particles=new Entity[skillIds.length];
		for(int i=0;i<skillIds.length;i++)
			switch(effectType){
			case 0:
			case 1:
				particles[i]=new ScoreDisplay(link, skillIds[i], hurter.getX()+(hurter.getWidth()>>1), hurter.getY()+(hurter.getHeight()>>1)-7, hurter.getY() - 10, hurter,(byte)0,1);
				break;
			case 4:
			case 5:
				particles[i]=new ScoreDisplay(link, skillIds[i], hurter.getX()+(hurter.getWidth()>>1), hurter.getY()+(hurter.getHeight()>>1)-7, hurter.getY() - 10, hurter,(byte)1,2);
				break;
			default:
				break;
			}
		// Set up at the hurter's centre. renderAbsorbPose and renderAbsorbShiftedPose move it to
		// the target centre when they replay it at frame 16.
		absorb = new SimpleSprite(link, "xishou", 4, 2);
		absorb.setScale(3);
		absorb.setX(hurter.getX() + (hurter.getWidth() >> 1));
		absorb.setY(hurter.getY() + (hurter.getHeight() >> 1));
	}
	
	/**
	 * Side 0, mode 0. The target shifts at frame 2 and plays at frame 6 shifted 21 right and 12
	 * down. It then either runs the orbit steps from frame 21 or plays back to getLength/getCount
	 * at frame 22. Meanwhile the actor's glow, burst, focus, wind, fire and halo run between
	 * frames 2 and 21.
	 */
	private void renderStandardPose(){
		shiftAt(renderList, target, 2, target.getLife());
		playAt(renderList, target, 6, target.getFrame(), target.getX() + 21, target.getY() + 12);
		if(enableOrbit){
			if(target.getKind()==0){
				playAt(renderList,target,21,target.getCost(),target.getX()+21,target.getY()+12);
				attachAt(renderList,target,orbitSprite,21,1);
				moveTo(renderList, target, 31, target.getLength(), target.getCount(), 3, false);
				// Uses the speed saved by initSpecialEffect when the target reaches
				// getLength/getCount at frame 31.
				attachOnArrival(renderList,target,orbitSprite,target.getLength(), target.getCount(), 31, orbitSpeed,0);
			}else if(target.getKind()==1){
				playAt(renderList,target,21,target.getPower());
				replayAt(renderList,spriteList,orbitBurst,21);
				hideWhenDoneFrom(renderList,spriteList,orbitBurst,21);
			}
		}else{
			playAt(renderList, target, 22, target.getPower(), target.getLength(), target.getCount());
		}
		// The shadow is anchored at the target's bottom-left and removed by hideWhenDone once it
		// finishes, rather than at a fixed frame.
		place(this.shadow,target.getX(),target.getY()+target.getHeight(), 230,2);
		showAt(renderList,fontList,shadow,2);
		hideWhenDone(renderList,fontList,shadow);
		placeAt(renderList, fontList, 	glowEffect, 2, actor.getX()+10+2, actor.getY()+8+20);
		frameAt(renderList,glowEffect,4,1,actor.getX()+29+10, actor.getY()+18+24);
		hideAt(renderList,fontList,	glowEffect,6);
		placeAt(renderList,fontList,	burstEffect,2, actor.getX()+10+17, actor.getY()+8+30);
		frameAt(renderList,	burstEffect,3,2,actor.getX()+28, actor.getY()+18+21);
		frameAt(renderList,	burstEffect,4,1,actor.getX()+28+14, actor.getY()+18+19);
		hideAt(renderList,fontList,	burstEffect,6);
		placeAt(renderList, fontList,	focusEffect, 6, actor.getX()-3,actor.getY()+15);
		hideAt(renderList,fontList,	focusEffect,8);
		placeAt(renderList,fontList,	windEffect,6, 1, actor.getX()+45, actor.getY()+5);
		frameAt(renderList,	windEffect,8, 0, actor.getX()+51, actor.getY()+19);
		frameAt(renderList,	windEffect,10, 1, actor.getX()+65, actor.getY()+55);
		hideAt(renderList,fontList,	windEffect,12);

		// Fire always trails halo by 8 right and 4 down. At frame 6 halo sits at actor x+50 while
		// fire sits at x+58, and both shift 2 right and 2 down at frame 8.
		replayAt(renderList,fontList,	fireEffect,6, actor.getX()+19+31+8, actor.getY()+10+35+4);
		moveAt(renderList,	fireEffect,8, actor.getX()+21+31+8, actor.getY()+12+35+4);
		hideAt(renderList,fontList,	fireEffect,12);

		replayAt(renderList,fontList,	haloEffect,6, actor.getX()+19+31, actor.getY()+10+35);
		moveAt(renderList,	haloEffect,8, actor.getX()+21+31, actor.getY()+12+35);
		hideAt(renderList,fontList,	haloEffect,14);

		// Second wind pass at frame 14 with flag byte 1. Its x path reverses the first pass: 70,
		// 58, 52 against 45, 51, 65.
		placeAt(renderList,fontList,	windEffect,14, 1, actor.getX()+70, actor.getY()+5,(byte)1);
		frameAt(renderList,	windEffect,16, 0, actor.getX()+58, actor.getY()+19);
		frameAt(renderList,	windEffect,18, 1, actor.getX()+52, actor.getY()+55);
		hideAt(renderList,fontList,	windEffect,20);

		replayAt(renderList,fontList,	fireEffect,14, actor.getX()+19+31+8, actor.getY()+10+35+4);
		hideAt(renderList,fontList,	fireEffect,20);
			
		// Replayed without coordinates, so halo reuses its last position, set by the move at frame
		// 8.
		replayAt(renderList,fontList,	haloEffect,14, (byte)1);
		hideAt(renderList,fontList,	haloEffect,21);
	}
	
	/**
	 * Side 0, mode 2. The shield sits 15 left of the target, with its top heightOff below the
	 * target's top; for a 60-high target heightOff is 30-16 = 14. The shield follows the target
	 * from frame 2, and the burst in turn follows the shield.
	 */
	private void renderShieldPose(){
		int heightOff =(target.getHeight()>>1)-16;
		// The shield's layer is one less than the target's y, and glowEffect's is one more than
		// the actor's y, to set their draw order against those actors.
		shieldEffect.setLayer(target.getY() - 1);
		driftAt(renderList,target,2,40,3,8,false);
		placeAt(renderList,spriteList,shieldEffect,2, target.getX()-15, target.getY()+heightOff);
		followAt(renderList,shieldEffect,target,2, -15, heightOff,8);
		hideAt(renderList,spriteList,shieldEffect,21);
		// The orbit steps start at frame 20 here instead of 21, with the return move arriving at
		// 29. Without orbit the target is simply placed at frame 21.
		if(enableOrbit){
			if(target.getKind()==0){
				attachAt(renderList,target,orbitSprite,20,target.getCost(),1);
				moveTo(renderList, target, 29, target.getLength(), target.getCount(), 3, false);
				attachOnArrival(renderList,target,orbitSprite,target.getLength(), target.getCount(), 29, orbitSpeed,0);
			}else if(target.getKind()==1){
				playAt(renderList,target,20,target.getPower());
				replayAt(renderList,spriteList,orbitBurst,20);
				hideWhenDoneFrom(renderList,spriteList,orbitBurst,20);
			}
		}else if(variant==39){
			placeAt(renderList,target,21,target.getLength(),target.getCount());
		}else{
			placeAt(renderList,target,21,target.getX(),target.getY());
		}
		// The burst is shown at frame 2 and rides the shield at offset 1,3 until frame 10.
		showAt(renderList, fontList, burstEffect, 2);
		followAt(renderList,burstEffect,shieldEffect,2, 1, 3,8);
		hideAt(renderList,fontList,burstEffect,10);
		place(shadow,target.getX(),target.getY()+target.getHeight(), 230,2);
		showAt(renderList,fontList,shadow,2);
		hideWhenDone(renderList,fontList,shadow);

		glowEffect.setLayer(actor.getY() + 1);
		placeAt(renderList, spriteList, 	glowEffect, 2,actor.getX()+10+2, actor.getY()+8+20);
		frameAt(renderList,glowEffect,4,1,actor.getX()+28+4, actor.getY()+18+18);
		hideAt(renderList,spriteList,	glowEffect,6);
		placeAt(renderList, fontList, 	focusEffect, 6,actor.getX()-3,actor.getY()+15);
		hideAt(renderList,fontList,	focusEffect,8);
		// The actor effects repeat renderStandardPose's timing, with the x positions pulled in by
		// 14 for wind and fire, among other small shifts.
		placeAt(renderList,fontList,	windEffect,6, 1, actor.getX()+31, actor.getY()+7);
		frameAt(renderList,	windEffect,8, 0, actor.getX()+37, actor.getY()+21);
		frameAt(renderList,	windEffect,10, 1, actor.getX()+51, actor.getY()+57);
		hideAt(renderList,fontList,	windEffect,12);

		replayAt(renderList,fontList,	fireEffect,6, actor.getX()+19+17+8, actor.getY()+10+33+4);
		moveAt(renderList,	fireEffect,8, actor.getX()+21+17+8, actor.getY()+12+33+4);
		hideAt(renderList,fontList,	fireEffect,12);

		replayAt(renderList,fontList,	haloEffect,6, actor.getX()+19+17, actor.getY()+10+33);
		moveAt(renderList,	haloEffect,8, actor.getX()+21+17, actor.getY()+12+33);
		hideAt(renderList,fontList,	haloEffect,14);

		placeAt(renderList,fontList,	windEffect,14, 1, actor.getX()+56, actor.getY()+7,(byte)1);
		frameAt(renderList,	windEffect,16, 0, actor.getX()+44, actor.getY()+21);
		frameAt(renderList,	windEffect,18, 1, actor.getX()+38, actor.getY()+57);
		hideAt(renderList,fontList,	windEffect,20);

		replayAt(renderList,fontList,	fireEffect,14, actor.getX()+19+17+8, actor.getY()+10+33+4);
		hideAt(renderList,fontList,	fireEffect,20);

		replayAt(renderList,fontList,	haloEffect,14, (byte)1);
		hideAt(renderList,fontList,	haloEffect,21);
	}
	
	/**
	 * Side 0, mode 3. Here the actor moves, not the target: it shifts at 6 and plays at 15, and
	 * any orbit steps run on the actor from frame 31 to 41. The mirror is replayed over the target
	 * at frame 6, switches frame at 15 and is hidden at 23. The wind, fire and halo points are
	 * fixed steps from the mirror's spot. Most steps go to queue, while the orbit, shadow and
	 * burst go to renderList.
	 */
	private void renderFlashPose(){
		// These are offsets from the target's top-left to the point where flashEffect is placed.
		// The wind, fire and halo points windX to fireY are fixed steps from it. For a 48 by 60 target
		// both offsets are 0, so windX is the target x minus 7.
		int dungOffX=(target.getWidth()>>1)-24;
		int dungOffY=(target.getHeight()>>1)-30;
		int windX=target.getX()+dungOffX - 7;
		int windY=target.getY()+dungOffY - 25;
		int secondWindX=target.getX()+dungOffX + 9;
		int secondWindY=target.getY()+dungOffY - 25;
		int haloX=target.getX()+dungOffX - 5;
		int haloY=target.getY()+dungOffY + 10;
		int fireX=target.getX()+dungOffX - 5 + 8;
		int fireY=target.getY()+dungOffY + 10 + 4;
		shiftAt(queue, actor, 6,actor.getLife());
		playAt(queue, actor, 15, actor.getFrame());
		if(enableOrbit){
			if(actor.getKind()==0){
				playAt(renderList,actor,31,target.getCost());
				attachAt(renderList,actor,orbitSprite,31,1);
				moveTo(renderList, actor, 41, actor.getLength(), actor.getCount(), 3, false);
				attachOnArrival(renderList,actor,orbitSprite,actor.getLength(), actor.getCount(), 41, orbitSpeed,0);
			}else if(actor.getKind()==1){
				playAt(renderList,actor,31, actor.getPower());
				replayAt(renderList,spriteList,orbitBurst,31);
				hideWhenDoneFrom(renderList,spriteList,orbitBurst,31);
			}
		}
		// Layered 5 above the target's bottom edge; renderFlashOffsetPose uses 5 below it instead.
		flashEffect.setLayer(target.getY() + target.getHeight() - 5);
		replayAt(queue, spriteList, flashEffect, 6, target.getX()+ dungOffX, target.getY()+ dungOffY);
		frameAt(queue, flashEffect, 15, 1);
		hideAt(queue, spriteList, flashEffect, 23);
		// The shadow is anchored near the actor's bottom-right and appears at frame 11, after the
		// actor has begun to shift.
		place(this.shadow,actor.getX()+actor.getWidth()-10,actor.getY()+actor.getHeight()-10, 330,4);
		showAt(renderList,fontList,shadow,11);
		hideWhenDone(renderList,fontList,shadow);
		// The burst sits against the actor's right edge and steps 8 left per frame switch:
		// width-22, then width-30 at frame 10, then width-38 at frame 12.
		placeAt(renderList,fontList,burstEffect,8, actor.getX()+actor.getWidth() - 22, actor.getY()+9);
		frameAt(renderList,burstEffect,10, 1, actor.getX()+actor.getWidth() - 30, actor.getY()+2);
		frameAt(renderList,burstEffect,12, 2, actor.getX()+actor.getWidth() - 38, actor.getY()-4);
		hideAt(renderList,fontList,burstEffect,14);
		glowEffect.setLayer(actor.getY() + 1);
		placeAt(queue, spriteList, glowEffect, 2, actor.getX()+10+2, actor.getY()+8+20);
		frameAt(queue,glowEffect,4,1,actor.getX()+28+4, actor.getY()+18+18);
		hideAt(queue,spriteList,glowEffect,6);
		placeAt(queue, fontList, focusEffect, 6, actor.getX()-3,actor.getY()+15);
		hideAt(queue, fontList, focusEffect, 8);
		placeAt(queue, fontList, windEffect, 6, 1, windX, windY);
		frameAt(queue,windEffect,8, 0, windX+6, windY+14);
		frameAt(queue,windEffect,10, 1, windX+20, windY+50);
		hideAt(queue,fontList,windEffect,12);
		replayAt(queue,fontList,fireEffect,6, fireX, fireY);
		moveAt(queue,fireEffect,8, fireX+2, fireY+2);
		hideAt(queue,fontList,fireEffect,12);

		replayAt(queue,fontList,haloEffect,6, haloX, haloY);
		moveAt(queue,haloEffect,8, haloX+2, haloY+2);
		hideAt(queue,fontList,haloEffect,14);

		// Second wind pass with flag 1, drifting left from secondWindX (12, then 18), while the
		// first pass drifts right (6, then 20).
		placeAt(queue, fontList, windEffect, 14, 1, secondWindX, secondWindY,(byte)1);
		frameAt(queue,windEffect,16, 0, secondWindX-12, secondWindY+14);
		frameAt(queue,windEffect,18, 1, secondWindX-18, secondWindY+50);
		hideAt(queue,fontList,windEffect,20);

		replayAt(queue,fontList,fireEffect,14, fireX, fireY);
		hideAt(queue,fontList,fireEffect,20);

		replayAt(queue,fontList,haloEffect,14, (byte)1);
		hideAt(queue,fontList,haloEffect,21);
	}
	
	/**
	 * Side 0, mode 4. The target does not move. Every actor effect uses renderShieldPose's
	 * coordinates shifted 8 left and 8 up. The absorb sprite appears on the target at frame 16,
	 * and the particles rise from the target centre, staggered 8 frames apart.
	 */
	private void renderAbsorbPose(){
		// The burst is replayed once beside the actor's right edge at frame 2 and hidden when its
		// frames finish.
		replayAt(renderList,fontList,burstEffect,2, actor.getX()+actor.getWidth()+16, actor.getY()+33);
		hideWhenDoneFrom(renderList,fontList,burstEffect,2);
		glowEffect.setLayer(actor.getY() + 1);
		placeAt(renderList, spriteList, glowEffect, 2, actor.getX()+10+2, actor.getY()+8+20);
		frameAt(renderList,glowEffect,4,1,actor.getX()+28+4, actor.getY()+18+18);
		hideAt(renderList,spriteList,glowEffect,6);
		placeAt(renderList,fontList,focusEffect,6,actor.getX()-3,actor.getY()+15);
		hideAt(renderList,fontList,focusEffect,8);
		placeAt(renderList,fontList,windEffect,6, 1, actor.getX()+31-8, actor.getY()+7-8);
		frameAt(renderList,windEffect,8, 0, actor.getX()+37-8, actor.getY()+21-8);
		frameAt(renderList,windEffect,10, 1, actor.getX()+51-8, actor.getY()+57-8);
		hideAt(renderList,fontList,windEffect,12);

		replayAt(renderList,fontList,fireEffect,6, actor.getX()+19+17+8-8, actor.getY()+10+33+4-8);
		moveAt(renderList,fireEffect,8, actor.getX()+21+17+8-8, actor.getY()+12+33+4-8);
		hideAt(renderList,fontList,fireEffect,12);

		replayAt(renderList,fontList,haloEffect,6, actor.getX()+19+17-8, actor.getY()+10+33-8);
		moveAt(renderList,haloEffect,8, actor.getX()+21+17-8, actor.getY()+12+33-8);
		hideAt(renderList,fontList,haloEffect,14);

		placeAt(renderList,fontList,windEffect,14, 1, actor.getX()+56-8, actor.getY()+7-8, (byte)1);
		frameAt(renderList,windEffect,16, 0, actor.getX()+44-8, actor.getY()+21-8);
		frameAt(renderList,windEffect,18, 1, actor.getX()+38-8, actor.getY()+57-8);
		hideAt(renderList,fontList,windEffect,20);

		replayAt(renderList,fontList,fireEffect,14, actor.getX()+19+17+8-8, actor.getY()+10+33+4-8);
		hideAt(renderList,fontList,fireEffect,20);

		replayAt(renderList,fontList,haloEffect,14, (byte)1);
		hideAt(renderList,fontList,haloEffect,21);
		replayAt(renderList,fontList,absorb,16,target.getX()+(target.getWidth()>>1),target.getY()+(target.getHeight()>>1));
		hideWhenDoneFrom(renderList,fontList,absorb,16);
		// particles is built only by initParticles, which only mode 4 calls, so this loop needs
		// the mode-4 constructor branch. With three ids the particles start at frames 6, 14 and
		// 22.
		for(int i=0;i<particles.length;i++){
			replayAt(renderList,fontList,particles[i],i*8+6,target.getX()+(target.getWidth()>>1),target.getY()+(target.getHeight()>>1)-7);
			hideWhenDoneFrom(renderList,fontList,particles[i],i*8+6);
		}
	}
	
	/**
	 * Side 1, mode 0, mirroring renderStandardPose. The target plays at frame 6 shifted 20 left
	 * and 12 up instead of right and down. The shadow is anchored at the target's bottom-right.
	 * The actor's effects run up and to the left of it.
	 */
	private void renderRetreatPose(){
		shiftAt(renderList, target,2, target.getLife());
		playAt(renderList, target,6, target.getFrame(),target.getX()-20,	target.getY()-12);
		if(enableOrbit){
			if(target.getKind()==0){
				playAt(renderList,target,21,target.getCost(),target.getX()-20,target.getY()-12);
				attachAt(renderList,target,orbitSprite,21,1);
				moveTo(renderList, target, 31, target.getLength(), target.getCount(), 3, false);
				attachOnArrival(renderList,target,orbitSprite,target.getLength(), target.getCount(), 31, orbitSpeed,0);
			}else if(target.getKind()==1){
				playAt(renderList,target,21,target.getPower());
				replayAt(renderList,spriteList,orbitBurst,21);
				hideWhenDoneFrom(renderList,spriteList,orbitBurst,21);
			}
		}else{
			playAt(renderList, target, 22, target.getPower(), target.getLength(), target.getCount());
		}

		place(shadow,target.getX()+target.getWidth(),target.getY()+target.getHeight(), 310,2);
		showAt(renderList,fontList,shadow,2);
		hideWhenDone(renderList,fontList,shadow);

		// Burst frames step up and left: x-26,y-6, then x-29,y-10 at frame 3, then x-47,y-20 at
		// frame 4, hidden at 8.
		placeAt(renderList,fontList,burstEffect,2, actor.getX()-26, actor.getY()-6);
		frameAt(renderList,burstEffect,3, 2, actor.getX()-29, actor.getY()-10);
		frameAt(renderList,burstEffect,4, 1, actor.getX()-18-29, actor.getY()-5-15);
		hideAt(renderList,fontList,burstEffect,8);

		placeAt(renderList,fontList,focusEffect,6, actor.getX()+0, actor.getY()+17);
		hideAt(renderList,fontList,focusEffect,8);
		// The wind's layer is set one past the target's bottom edge, and the wind is shown through
		// spriteList. The first pass carries flag 1, and the second pass at frame 14 uses flag 0,
		// the reverse of side 0.
		windEffect.setLayer(target.getY() + target.getHeight() + 1);
		placeAt(renderList, spriteList,windEffect,6, 1, actor.getX()-35,	actor.getY()-55,(byte)1);
		frameAt(renderList,windEffect,8, 0, actor.getX()-45, actor.getY()-45);
		frameAt(renderList,windEffect,10, 1, actor.getX()-50, actor.getY()-15);
		hideAt(renderList,spriteList,windEffect,12);

		replayAt(renderList,fontList,fireEffect,6, actor.getX()-47+8, actor.getY()-15+4);
		moveAt(renderList,fireEffect,8, actor.getX()-49+8,	actor.getY()-17+4);
		hideAt(renderList,fontList,fireEffect,12);

		replayAt(renderList,fontList,haloEffect,6, actor.getX()-47, actor.getY()-15,(byte)1);
		moveAt(renderList,haloEffect,8, actor.getX()-49, actor.getY()-17);
		hideAt(renderList,fontList,haloEffect,14);

		placeAt(renderList,fontList,windEffect,14, 1, actor.getX()-58, actor.getY()-55, (byte)0);
		frameAt(renderList,windEffect,16, 0, actor.getX()-54, actor.getY()-45);
		frameAt(renderList,windEffect,18, 1, actor.getX()-41, actor.getY()-15);
		hideAt(renderList,fontList,windEffect,20);

		replayAt(renderList,fontList,fireEffect,14, actor.getX()-49+8, actor.getY()-17+4);
		hideAt(renderList,fontList,fireEffect,20);

		// Flag 0 here, where side 0 replays halo with flag 1.
		replayAt(renderList,fontList,haloEffect,14,(byte)0);
		hideAt(renderList,fontList,haloEffect,21);
	}
	
	/**
	 * Side 1, mode 2. The shield is placed off the target's right side: offX is the target width
	 * minus the shield width plus 12. For a 48-wide target and a 20-wide shield that is 40. offY
	 * puts the shield's top at half the target height minus 14.
	 */
	private void renderGuardPose(){
		int offX=target.getWidth()-shieldEffect.getWidth()+12, offY=(target.getHeight()>>1)-14;
		shieldEffect.setLayer(target.getY() - 1);
		// Same drift step as renderShieldPose, with 220 in place of 40.
		driftAt(renderList,target,2,220,3,8,false);
		placeAt(renderList,spriteList,shieldEffect,2, target.getX()+offX, target.getY()+offY);
		followAt(renderList,shieldEffect,target,2, offX, offY,8);
		hideAt(renderList,spriteList,shieldEffect,21);
		if(enableOrbit){
			if(target.getKind()==0){
				attachAt(renderList,target,orbitSprite,20,target.getCost(),1);
				moveTo(renderList, target,29, target.getLength(), target.getCount(), 3, false);
				attachOnArrival(renderList,target,orbitSprite,target.getLength(), target.getCount(), 29, orbitSpeed,0);
			}else if(target.getKind()==1){
				playAt(renderList,target,20,target.getPower());
				replayAt(renderList,spriteList,orbitBurst,20);
				hideWhenDoneFrom(renderList,spriteList,orbitBurst,20);
			}
		}else if(variant==39){
			placeAt(renderList,target,21,target.getLength(),target.getCount());
		}else{
			placeAt(renderList,target,21,target.getX(),target.getY());
		}
		// The burst rides the shield at offset 1,5 from frame 2 until frame 10.
		showAt(renderList,fontList,burstEffect,2);
		followAt(renderList,burstEffect,shieldEffect,2, 1, 5,8);
		hideAt(renderList,fontList,burstEffect,10);
		place(shadow,target.getX()+target.getWidth(),target.getY()+target.getHeight(), 310,2);
		showAt(renderList,fontList,shadow,2);
		hideWhenDone(renderList,fontList,shadow);
		placeAt(renderList,fontList,focusEffect,6, actor.getX(), actor.getY()+17);
		hideAt(renderList,fontList,focusEffect,8);
		windEffect.setLayer(target.getY() + target.getHeight() + 1);
		placeAt(renderList, spriteList,windEffect,6, 1, actor.getX()-37,	actor.getY()-55,(byte)1);
		frameAt(renderList,windEffect,8, 0, actor.getX()-50, actor.getY()-45);
		frameAt(renderList,windEffect,10, 1, actor.getX()-52, actor.getY()-15);
		hideAt(renderList,spriteList,windEffect,12);

		replayAt(renderList,fontList,fireEffect,6, actor.getX()-49+8, actor.getY()-20+4);
		moveAt(renderList,fireEffect,8, actor.getX()-51+8,	actor.getY()-22+4);
		hideAt(renderList,fontList,fireEffect,12);

		replayAt(renderList,fontList,haloEffect,6, actor.getX()-47, actor.getY()-20,(byte)1);
		moveAt(renderList,haloEffect,8, actor.getX()-49, actor.getY()-22);
		hideAt(renderList,fontList,haloEffect,14);

		placeAt(renderList,fontList,windEffect,14, 1, actor.getX()-57, actor.getY()-55, (byte)0);
		frameAt(renderList,windEffect,16, 0, actor.getX()-52, actor.getY()-45);
		frameAt(renderList,windEffect,18, 1, actor.getX()-42, actor.getY()-15);
		hideAt(renderList,fontList,windEffect,20);

		replayAt(renderList,fontList,fireEffect,14, actor.getX()-51+8, actor.getY()-22+4);
		hideAt(renderList,fontList,fireEffect,20);

		replayAt(renderList,fontList,haloEffect,14,(byte)0);
		hideAt(renderList,fontList,haloEffect,21);
	}
	
	/**
	 * Side 1, mode 3, the counterpart of renderFlashPose, anchored at the target centre plus 5 and
	 * minus 13. For a 48 by 60 target, dungOffX is 29 and dungOffY is 17, so windX is the target
	 * x+42 and windY is the target y-3.
	 */
	private void renderFlashOffsetPose(){
		int dungOffX=(target.getWidth()>>1)+5;
		int dungOffY=(target.getHeight()>>1)-13;
		int windX=target.getX()+dungOffX + 13;
		int windY=target.getY()+dungOffY - 20;
		int secondWindX=target.getX()+dungOffX -1;
		int secondWindY=target.getY()+dungOffY - 20;
		int haloX=target.getX()+dungOffX + 5;
		int haloY=target.getY()+dungOffY + 11;
		int fireX=target.getX()+dungOffX + 5 +6;
		int fireY=target.getY()+dungOffY + 11 +4;
		shiftAt(queue, actor, 6,actor.getLife());
		playAt(queue, actor, 15, actor.getFrame());
		if(enableOrbit){
			if(actor.getKind()==0){
				// As in renderFlashPose, the kind-0 orbit play uses the target's cost value while
				// moving the actor.
				playAt(renderList,actor,31,target.getCost());
				attachAt(renderList,actor,orbitSprite,31,1);
				moveTo(renderList, actor, 41, actor.getLength(), actor.getCount(), 3, false);
				attachOnArrival(renderList,actor,orbitSprite,actor.getLength(), actor.getCount(), 41, orbitSpeed,0);
			}else if(actor.getKind()==1){
				playAt(renderList,actor,31, actor.getPower());
				replayAt(renderList,spriteList,orbitBurst,31);
				hideWhenDoneFrom(renderList,spriteList,orbitBurst,31);
			}
		}
		// Layered 5 past the target's bottom edge; the wind below is layered 6 past it.
		flashEffect.setLayer(target.getY() + target.getHeight() + 5);
		replayAt(queue, spriteList, flashEffect, 6, target.getX()+ dungOffX, target.getY()+ dungOffY);
		frameAt(queue, flashEffect, 15, 1);
		hideAt(queue, spriteList, flashEffect, 23);
		// The shadow is anchored at the actor's bottom-left, with 230 where renderFlashPose uses
		// 330. It appears at frame 11.
		place(shadow,actor.getX(),actor.getY()+actor.getHeight(), 230,4);
		showAt(renderList,fontList,shadow,11);
		hideWhenDone(renderList,fontList,shadow);	
		// The burst steps right from the actor: x+13, then x+22 at frame 10, then x+29 at frame
		// 12.
		placeAt(queue,fontList,burstEffect,8, actor.getX()+13, actor.getY()+15+5);
		frameAt(queue,burstEffect,10, 1, actor.getX()+9+13, actor.getY()+13+11);
		frameAt(queue,burstEffect,12, 2, actor.getX()+16+13, actor.getY()+9+11);
		hideAt(queue,fontList,burstEffect,14);
		placeAt(renderList, fontList, focusEffect, 6, actor.getX(), actor.getY()+17);
		hideAt(renderList, fontList, focusEffect, 8);
		windEffect.setLayer(target.getY() + target.getHeight() + 6);
		// The first wind pass starts right of the mirror with flag 1 and drifts left by 13 and 15.
		// The second pass at frame 14 starts 14 further left with flag 0 and drifts right by 5 and
		// 15.
		placeAt(queue, spriteList, windEffect, 6, 1, windX, windY,(byte)1);
		frameAt(queue,windEffect,8, 0, windX-13, windY+10);
		frameAt(queue,windEffect,10, 1, windX-15, windY+40);
		hideAt(queue,spriteList,windEffect,12);

		replayAt(queue,fontList,fireEffect,6, fireX, fireY);				
		moveAt(queue,fireEffect,8, fireX-2, fireY-2);
		hideAt(queue,fontList,fireEffect,12);

		replayAt(queue,fontList,haloEffect,6, haloX, haloY,(byte)1);
		moveAt(queue,haloEffect,8, haloX-2, haloY-2);
		hideAt(queue,fontList,haloEffect,14);

		placeAt(queue, spriteList, windEffect, 14, 1, secondWindX, secondWindY,(byte)0);
		frameAt(queue,windEffect,16, 0, secondWindX+5, secondWindY+10);
		frameAt(queue,windEffect,18, 1, secondWindX+15, secondWindY+40);
		hideAt(queue,spriteList,windEffect,20);

		replayAt(queue,fontList,fireEffect,14, fireX, fireY);				
		hideAt(queue,fontList,fireEffect,20);

		replayAt(queue,fontList,haloEffect,14,(byte)0);
		hideAt(queue,fontList,haloEffect,21);
	}
	
	/**
	 * Side 1, mode 4. The actor effects use renderGuardPose's coordinates shifted 13 right and 13
	 * down. The absorb sprite plays on the target at frame 16. The particles start every 4 frames
	 * from frame 4, so three ids start at frames 4, 8 and 12.
	 */
	private void renderAbsorbShiftedPose(){
		replayAt(renderList,fontList,burstEffect,2, actor.getX() - 30, actor.getY() - 3);
		hideWhenDoneFrom(renderList,fontList,burstEffect,2);
		placeAt(renderList,fontList,focusEffect,6, actor.getX(), actor.getY()+17);
		hideAt(renderList,fontList,focusEffect,8);
		windEffect.setLayer(target.getY() + target.getHeight() + 1);
		placeAt(renderList, spriteList, windEffect, 6, 1, actor.getX()-37+13,	actor.getY()-55+13,(byte)1);
		frameAt(renderList,windEffect,8, 0, actor.getX()-50+13, actor.getY()-45+13);
		frameAt(renderList,windEffect,10, 1, actor.getX()-52+13, actor.getY()-15+13);
		hideAt(renderList,spriteList,windEffect,12);

		replayAt(renderList,fontList,fireEffect,6, actor.getX()-49+8+13, actor.getY()-20+4+13);
		moveAt(renderList,fireEffect,8, actor.getX()-51+8+13,	actor.getY()-22+4+13);
		hideAt(renderList,fontList,fireEffect,12);

		replayAt(renderList,fontList,haloEffect,6, actor.getX()-47+13, actor.getY()-20+13,(byte)1);
		moveAt(renderList,haloEffect,8, actor.getX()-49+13, actor.getY()-22+13);
		hideAt(renderList,fontList,haloEffect,14);

		placeAt(renderList,fontList,windEffect,14, 1, actor.getX()-57+13, actor.getY()-55+13, (byte)0);
		frameAt(renderList,windEffect,16, 0, actor.getX()-52+13, actor.getY()-45+13);
		frameAt(renderList,windEffect,18, 1, actor.getX()-42+13, actor.getY()-15+13);
		hideAt(renderList,fontList,windEffect,20);

		replayAt(renderList,fontList,fireEffect,14, actor.getX()-51+8+13, actor.getY()-22+4+13);
		hideAt(renderList,fontList,fireEffect,20);

		replayAt(renderList,fontList,haloEffect,14,(byte)0);
		hideAt(renderList,fontList,haloEffect,21);

		replayAt(renderList,fontList,absorb,16,target.getX()+(target.getWidth()>>1),target.getY()+(target.getHeight()>>1));
		hideWhenDoneFrom(renderList,fontList,absorb,16);
		// As in renderAbsorbPose, particles exists only after the mode-4 constructor branch has
		// run.
		for(int i=0;i<particles.length;i++){
			replayAt(renderList,fontList,particles[i],i*4+4,target.getX()+(target.getWidth()>>1),target.getY()+(target.getHeight()>>1)-7);
			hideWhenDoneFrom(renderList,fontList,particles[i],i*4+4);
		}
	}
	
	@Override
	void play() {
		int i=0;
		// Two picks, each from MathUtil.randomInRange(0, 1). The skill loops index this array with
		// the skill index, and drawTargetEffect reads each pick as 0 or not 0.
		int[] directions=new int[2];
		for(int idx=0;idx<directions.length;idx++)
			directions[idx]=MathUtil.randomInRange(0, 1);
		if(actor.getSide()==0){
			actor.setRange(23);
			shiftAt(queue, actor, 6, 18);
			switch(mode){
			case 0:
				// Skill popups are staggered 8 frames apart on the target: two ids start at frames
				// 6 and 14.
				for(;i<skillIds.length;i++)
					drawSkillAt(target,i*8+6,skillIds[i],directions[i]);
				renderStandardPose();
				break;
			case 1:
				drawSkillAt(target,6,skillIds[0],directions[0]);
				// Mode 1 shows a single popup. It sets the actor's team from the vertical gap to
				// the target plus 1, places the target 10 right and 6 up at frame 2 and back at
				// frame 8, and sets the actor's state to 0 at frame 8. No effect objects are
				// involved.
				actor.setTeam(target.getY() - actor.getY() + 1);
				placeAt(renderList,target,2, target.getX() + 10, target.getY() - 6);
				placeAt(renderList,target,8, target.getX(), target.getY());
				stateAt(renderList,actor,8,0);
				break;
			case 2:
				for(int idx=0;idx<skillIds.length;idx++)
					drawSkillAt(target,idx*8+6,skillIds[idx],directions[idx]);
				// i is still 0 here, because mode 2 counts its skill loop with idx. This loop
				// therefore walks both directions, at frames 6 and 14.
				for(;i<directions.length;i++)
					drawTargetEffect(i*8+6,directions[i]);
				renderShieldPose();
				break;
			case 3:
				for(int idx=0;idx<skillIds.length;idx++)
					drawSkillOffset(actor,idx*8+6,skillIds[idx],directions[idx],-20,-12);
				renderFlashPose();
				break;
			case 4:
				// Mode 4 queues no skill popups; the particles carry the ids instead.
				renderAbsorbPose();
				break;
			case 5:
				// Mode 5 shows one popup and the Plant loop effect straight away, with no frame
				// number. The loop is hidden when it finishes. The team value uses the vertical
				// gap plus 10.
				drawSkillAt(target,6,skillIds[0],directions[0]);
				actor.setTeam(target.getY() - actor.getY() + 10);
				show(renderList,spriteList,loopEffect);
				hideWhenDone(renderList,spriteList,loopEffect);
				stateAt(renderList,actor,8,0);
				break;
			default:
				break;
			}
		}else if(actor.getSide()==1){
			actor.setRange(24);
			shiftAt(queue, actor, 6, 13);
			switch(mode){
			case 0:
				for(;i<skillIds.length;i++)
					drawSkillAt(target,i*8+6,skillIds[i],directions[i]);
				renderRetreatPose();
				break;
			case 1:
				// Side 1 mode 1 repeats the target placement but neither sets the actor's team nor
				// queues a state change.
				drawSkillAt(target,6,skillIds[0],directions[0]);
				placeAt(renderList,target,2, target.getX() + 10, target.getY() - 6);
				placeAt(renderList,target,8, target.getX(), target.getY());
				break;
			case 2:
				for(int idx=0;idx<skillIds.length;idx++)
					drawSkillAt(target,idx*8+6,skillIds[idx],directions[idx]);
				for(;i<directions.length;i++)
					drawTargetEffect(i*8+6,directions[i]);
				renderGuardPose();
				break;
			case 3:
				for(int idx=0;idx<skillIds.length;idx++)
					drawSkillOffset(actor,idx*8+6,skillIds[idx],directions[idx],21,12);
				renderFlashOffsetPose();
				break;
			case 4:
				renderAbsorbShiftedPose();
				break;
			case 5:
				drawSkillAt(target,6,skillIds[0],directions[0]);
				// Same steps as side 0 mode 5.
				actor.setTeam(target.getY() - actor.getY() + 10);
				show(renderList,spriteList,loopEffect);
				hideWhenDone(renderList,spriteList,loopEffect);
				stateAt(renderList,actor,8,0);
				break;
			default:
				break;
			}
		}
	}
}
