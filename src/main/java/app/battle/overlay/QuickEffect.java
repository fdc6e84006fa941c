/*
 * One-shot frame animation from FrameSequenceCache, played by EffectQueue. When its sequence
 * reaches state 2, it starts a random shake on BattleScene once; on the following update it
 * releases and unloads the sequence and removes itself from the list.
 */
package app.battle.overlay;

import app.game.FrameSequence;
import app.game.FrameSequenceCache;
import app.game.RandomUtil;
import platform.ui.graphics.Graphics;

import java.util.Vector;

public class QuickEffect implements Effect {
    private int x;
    private int y;
    private byte delay;
    private FrameSequence animation;
    private String resourcePath;
    private byte layer;
    private Vector effectList;
    private byte played;
    private BattleScene scene;

    public QuickEffect(int x, int y, Vector effectList, String resourcePath, BattleScene scene, int layer) {
        this.delay = 20;
        this.x = x;
        this.y = y;
        this.effectList = effectList;
        this.resourcePath = resourcePath;
        this.animation = FrameSequenceCache.load(resourcePath);
        this.scene = scene;
        this.layer = (byte) layer;
    }

    public void update() {
    	// The removal check runs before advance, so the effect stays painted for the frame in
    	// which it finished and leaves on the next update.
    	if(animation.getState() == 2){
    		animation.release();
    		FrameSequenceCache.unload(resourcePath);
    		effectList.removeElement(this);
    	}
      animation.advance();

        // 动画播完时只触发一次场景抖动
        if (this.played == 0 && this.animation.getState() == 2) {
            this.played = 1;
            // The mode comes from randomBelow(8) + 1, and played keeps a later update from
            // restarting the shake.
            this.scene.setMode(RandomUtil.randomBelow(8) + 1);
            this.scene.setRunning(true);
        }
    }
    
    /**
     * Passes the count straight to setRepeatLimit; BattleHandler passes 1.
     */
    public void setFrame(int var){
		animation.setRepeatLimit(var);
    }

    public void paint(Graphics g) {
        this.animation.drawWithFlags(g, this.x, this.y, 3, this.layer);
    }
}
