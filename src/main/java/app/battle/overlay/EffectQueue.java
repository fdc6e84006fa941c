/*
 * Queue of battle effects in which only the head element plays: update and paint touch the first
 * element alone. QuickEffect removes itself from this shared Vector when done, which lets the next
 * one start.
 */
package app.battle.overlay;

import app.game.RandomUtil;
import platform.ui.graphics.Graphics;

import java.util.Vector;

public class EffectQueue {
	private Vector effects;
	private byte variantCount;

	public void update(){
		if(!effects.isEmpty()){
			((Effect)effects.firstElement()).update();
		}
	}

	public void spawn(int baseX, int baseY,int frameCount,BattleScene scene) {
		// Variant 0 places quickeffecta 100 px right of and 90 px below the base with layer 0, and
		// variant 1 places quickeffectb at the base with a layer from randomBelow(2). Any other
		// variant adds nothing.
		int variant = RandomUtil.randomBelow(this.variantCount);
		int layer = RandomUtil.randomBelow(2);
		switch (variant) {
			case 0:
				QuickEffect quickEffectA = new QuickEffect(baseX + 100, baseY + 90, effects, "/res/hd/bp/quickeffecta.img", scene, 0);
				quickEffectA.setFrame(frameCount);
				effects.addElement(quickEffectA);
				break;
			case 1:
				QuickEffect quickEffectB = new QuickEffect(baseX, baseY, effects, "/res/hd/bp/quickeffectb.img", scene, layer);
				quickEffectB.setFrame(frameCount);
				effects.addElement(quickEffectB);
				break;
		}
	}

	public void paint(Graphics g){
		if(!effects.isEmpty()){
			((Effect)effects.firstElement()).paint(g);
		}
	}

	public boolean isEmpty(){
		return effects.isEmpty();
	}
}
