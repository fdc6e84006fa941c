package app.battle2;

import app.graphics.FrameArchive;
import game.effect.Entity;
import game.effect2.EffectFactory;
import game.effect2.ZData;
import game2.FloatTextLayer;
import game2.MathUtil;

import java.util.Vector;

/**
 * Hit scene for attackers of factions 2 and 3, built like BattleScene without its per-action
 * sprites: the attacker strikes, the hit number and the defender's reaction follow, then each
 * effect def plays on the defender with its damage number.
 */
public class BattleFrame extends BaseEffect {
   private Vector bottomLayer;
   private Vector drawList;
   private BattleActor attacker;
   private BattleActor defender;
   private FloatTextLayer animator;
   private byte styleId;
   private short spriteId;
   private ZData[] effectDefs;
   private EffectFactory effectGroup;

   public BattleFrame(Vector effects, Vector topLayer, Vector middleLayer, Vector bottomLayer, Vector drawList,
         BattleActor attacker, BattleActor defender, FrameArchive gfxContext, FloatTextLayer animator, byte styleId,
         byte actionType, short spriteId, boolean hasPortrait, byte formation, ZData[] effectDefs) {
      super(effects);
      this.bottomLayer = bottomLayer;
      this.drawList = drawList;
      this.attacker = attacker;
      this.defender = defender;
      this.animator = animator;
      this.styleId = styleId;
      this.spriteId = spriteId;
      this.effectDefs = effectDefs;
      // The same strike ids per side as BattleScene; setRange needs them built first.
      if (attacker.getSide() == 0) {
         attacker.setSpeed(19);
         attacker.setSpeed(18);
      } else if (attacker.getSide() == 1) {
         attacker.setSpeed(20);
         attacker.setSpeed(13);
      }
      defender.setSpeed(defender.getLife());
      if (effectDefs.length != 0) {
         this.effectGroup = new EffectFactory(defender, gfxContext, (byte) 1, effectDefs);
      }
   }

   @Override
   void play() {
      if (this.attacker.getSide() == 0) {
         this.attacker.setRange(19);
         shiftAt(this.queue, this.attacker, 6, 18);
      } else if (this.attacker.getSide() == 1) {
         this.attacker.setRange(20);
         shiftAt(this.queue, this.attacker, 6, 13);
      } else {
         return;
      }
      int x = this.defender.getX() + (this.defender.getWidth() >> 1);
      int y = this.defender.getY() + (this.defender.getHeight() >> 1);
      int roll = MathUtil.randomInRange(0, 1);
      // Style 2 shows a plain number, style 3 none; the others pass the value with their style.
      if (this.styleId == 2) {
         popupAt(this.drawList, this.animator, 2, x, y, roll, 2);
      } else if (this.styleId != 3 && this.styleId <= 5) {
         popupAt(this.drawList, this.animator, 2, this.spriteId, x, y, roll, this.styleId, this.defender);
      }
      shiftAt(this.drawList, this.defender, 2, this.defender.getLife());
      playAt(this.drawList, this.defender, 9, this.defender.getPower());
      if (this.effectGroup == null) {
         return;
      }
      // Each def's effect starts 8 frames after the one before, on the defender's centre.
      for (int i = 0; i < this.effectGroup.getEffects().size(); i++) {
         Entity current = (Entity) this.effectGroup.getEffects().elementAt(i);
         replayAt(this.drawList, this.bottomLayer, current, i * 8 + 8, x, y, (byte) 0);
         hideWhenDoneFrom(this.drawList, this.bottomLayer, current, i * 8 + 8);
         this.effectGroup.playEffect(this.defender, this.effectDefs[i].getDamage(), current, 1, 2, this.drawList,
               this.animator, this, 0);
      }
   }
}
