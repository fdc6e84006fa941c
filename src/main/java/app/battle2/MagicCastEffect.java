/*
 * Sets up a projectile cast from attacker to defender as two child effects run as a chain. The
 * constructor creates an ArrowEffect and works out the arrival point from the defender's box, the
 * attack type and the attacker's side. It measures the angle from the cast's start point to that
 * arrival point. It then fills children with a CastingEffect that moves the arrow to the point,
 * and a BattleSceneView that gets the same arrow, point and angle plus the remaining battle
 * arguments. play() hands the children to chain with layers and passes itself to removeAt with 13.
 */
package app.battle2;

import app.graphics.FrameArchive;
import game.effect.ArrowEffect;
import game.effect.Entity;
import game2.Camera;
import game2.FloatTextLayer;
import game.effect2.ZData;
import geometry.Trig;
import java.util.Vector;

public class MagicCastEffect extends BaseEffect {
	private Vector children;
	private Vector layers;

	public MagicCastEffect(Vector list, 
    		Vector sceneObjects,
    		Vector backObjects,
    		Vector frontObjects,
    		Vector layers, 
    		Camera camera, 
    		BattleActor attacker,
    		BattleActor defender, 
    		FrameArchive archive, 
    		FloatTextLayer renderer,
    		byte sign, 
    		byte type, 
    		short power,
    		byte effectStyle,
    		boolean useAdvanced,
    		boolean mirrored) {
		super(list);
		
		//赋值
		this.layers = layers;
		
		int offsetX, offsetY;  //target point, chosen by the attack type
		
	    // The arrow is created before the side check because the side-0 cases read its width and
	    // height.
	    Entity sprite = new ArrowEffect(archive, (byte)0);

	    if(attacker.getSide() == 0){
	    		switch(type){
	    		case 0:
	    			// Types 0, 1, 4 and 5 aim the arrow's far end at the defender's middle height,
	    			// using the sprite's height for x and its width for y. A defender at (200, 80)
	    			// of height 40, with a 10x30 arrow, gives (170, 90).
	    			offsetX = defender.getX() - sprite.getHeight();
	    			offsetY = defender.getY() - sprite.getWidth() + (defender.getHeight() >> 1);
	    			break;
	    		case 1:
	    			offsetX = defender.getX() - sprite.getHeight();
	    			offsetY = defender.getY() - sprite.getWidth() + (defender.getHeight() >> 1);
	    			break;
	    		case 2:
	    			// Types 2 and 3 use fixed offsets instead. For the same defender, type 2 gives
	    			// (155, 79) and type 3 gives (155, 75).
	    			offsetX = defender.getX() - 45;
	    			offsetY = defender.getY() + (defender.getHeight() >> 1) - 21;
	    			break;
	    		case 3:
	    			offsetX = defender.getX() - 45;
	    			offsetY = defender.getY() + (defender.getHeight() >> 1) - 25;
	    			break;
	    		case 4:
	    			offsetX = defender.getX() - sprite.getHeight();
	    			offsetY = defender.getY() - sprite.getWidth() + (defender.getHeight() >> 1);
	    			break;
	    		case 5:
	    			offsetX = defender.getX() - sprite.getHeight();
	    			offsetY = defender.getY() - sprite.getWidth() + (defender.getHeight() >> 1);
	    			break;
	    		default:
	    			// Unknown types aim at (0, 0).
	    			offsetX = 0;
	    			offsetY = 0;
	    			break;
	    		}
			
			int angle = 0;
			// The angle starts at the CastingEffect side-0 start point (x+5, y+16 or y+18 by
			// faction). For any other faction the angle stays 0.
			if(attacker.getFaction() == 4){
				angle = Trig.angleBetween(attacker.getX() + 5, attacker.getY() + 16, offsetX, offsetY);
			}else if(attacker.getFaction() == 5){
				angle = Trig.angleBetween(attacker.getX() + 5, attacker.getY() + 18, offsetX, offsetY);
			}
			
	        this.children = new Vector();
	        // CastingEffect takes z, x, y, so offsetX arrives as z, offsetY as x and 30 as y. Its
	        // final moveTo receives them back in the order offsetX, offsetY, 30.
	        this.children.addElement(new CastingEffect(children, backObjects, attacker, sprite, offsetX, offsetY, 30));
	        this.children.addElement(new BattleSceneView(children, 
	        		sceneObjects, backObjects, frontObjects,
		    		layers, camera, attacker, defender, archive, renderer, sprite,
		    		offsetX, offsetY, angle, sign, 
		    		type, power, effectStyle, useAdvanced, mirrored, (byte)32, new ZData[0]));
			
		}else if(attacker.getSide() == 1){
			    // Only side 1 sets flags 4 on the arrow.
			    sprite.setFlags((byte)(4));
			    switch(type){
	    		case 0:
	    			// Side 1 aims at the defender's right edge at middle height. A defender at
	    			// (40, 80) sized 30x40 gives (70, 100).
	    			offsetX = defender.getX() + defender.getWidth();
	    			offsetY = defender.getY() + (defender.getHeight() >> 1);
	    			break;
	    		case 1:
	    			offsetX = defender.getX() + defender.getWidth();
	    			offsetY = defender.getY() + (defender.getHeight() >> 1);
	    			break;
	    		case 2:
	    			// The additions net to width + 12 for x, and to height/2 - 1 (type 2) or
	    			// height/2 + 7 (type 3) for y. For the same defender, type 2 gives (82, 99)
	    			// and type 3 gives (82, 107).
	    			offsetX = defender.getX() + defender.getWidth() - 17 + 12 + 17;
	    			offsetY = defender.getY() + (defender.getHeight() >> 1) - 16 + 15;
	    			break;
	    		case 3:
		    		offsetX = defender.getX() + defender.getWidth() - 17 + 12 + 17;
	    			offsetY = defender.getY() + (defender.getHeight() >> 1) - 16 + 23;
	    			break;
	    		case 4:
	    			offsetX = defender.getX() + defender.getWidth();
	    			offsetY = defender.getY() + (defender.getHeight() >> 1);
	    			break;
	    		case 5:
	    			offsetX = defender.getX() + defender.getWidth();
	    			offsetY = defender.getY() + (defender.getHeight() >> 1);
	    			break;
	    		default:
	    			offsetX = 0;
	    			offsetY = 0;
	    			break;
	    		}
				// The angle starts at (x-25, y+8), the CastingEffect side-1 start point.
				int angle = Trig.angleBetween(attacker.getX() - 25, attacker.getY() + 8, offsetX, offsetY);
				this.children = new Vector();
				this.children.addElement(new CastingEffect(children, backObjects, attacker, sprite, offsetX, offsetY, 30));
		        this.children.addElement(new BattleSceneView(children, 
		        		sceneObjects, backObjects, frontObjects, 
		        		layers, camera, attacker, defender, archive, renderer, sprite, 
		        		offsetX, offsetY, angle, sign, 
		        		type, power, effectStyle, useAdvanced, mirrored, (byte)32, new ZData[0]));
		}
	}

	@Override
	void play() {
		this.chain(this.layers, this.children);
		// 13 matches the value CastingEffect passes to its final moveTo.
		this.removeAt(queue, this, 13);
	}

}
