/*
 * Builds the battle effects described by a list of ZData records for one actor. The constructor
 * sizes effectTypes to the record count, then spawnAll walks the records in order. For each
 * record, spawnEffect turns its index into an effect placed relative to the actor's box, plus a
 * type code for that slot. Callers read the list through getEffects and the codes through
 * getEffectTypes; playEffect separately forwards a popup request to a BaseEffect.
 */
package game.effect2;

import app.battle2.BaseEffect;
import app.battle2.BattleActor;
import app.graphics.FrameArchive;
import game.effect.BirdEffect;
import game.effect.Entity;
import game.effect.LevelUpEffect;
import game.effect.WaterAttack;
import game2.FloatTextLayer;
import game2.MathUtil;
import java.util.Vector;

public class EffectFactory {
   /**
    * Created effects, appended in record order. An unrecognised index appends nothing, so a
    * position here can be behind the matching slot number in effectTypes.
    */
   private Vector effects = new Vector();
   /**
    * One code per ZData slot: 2 for the 'xixue', fire-group and 'xilan' effects, 5 for the bone
    * effect, and 0 for the rest, including unknown indexes that leave the default.
    */
   private byte[] effectTypes;

   public EffectFactory(BattleActor actor, FrameArchive archive, byte tier, ZData[] data) {
      this.effectTypes = new byte[data.length];
      this.spawnAll(actor, archive, tier, data);
   }

   /**
    * index selects the effect. Most placements start from the actor's horizontal centre, getX plus
    * half of getWidth; for example, x 100 and width 40 give 120.
    */
   private void spawnEffect(int index, BattleActor actor, FrameArchive archive, byte tier, int slot) {
      switch(index) {
      case 1:
         LevelUpEffect drainEffect = new LevelUpEffect(archive, "xixue", 4, 2, true);
         drainEffect.setScale(3);
         drainEffect.setX(actor.getX() + (actor.getWidth() >> 1));
         // Anchored 140 pixels above the actor's top edge.
         drainEffect.setY(actor.getY() - 140);
         this.effects.addElement(drainEffect);
         this.effectTypes[slot] = 2;
         break;
      case 2:
         NullEffect nullEffect = new NullEffect();
         this.effects.addElement(nullEffect);
         this.effectTypes[slot] = 0;
         break;
      case 3:
         // The bone effect gets no position here; its x and y stay at their defaults unless
         // something later calls setX and setY.
         BoneEffect boneEffect = new BoneEffect(archive);
         this.effects.addElement(boneEffect);
         this.effectTypes[slot] = 5;
         break;
      case 4:
         SoilField soilField = null;
         int startX = actor.getX() + (actor.getWidth() >> 1);
         // The field starts 5 pixels below the actor's bottom edge.
         int startY = actor.getY() + actor.getHeight() + 5;
         soilField = new SoilField(archive, startX, startY);
         this.effects.addElement(soilField);
         this.effectTypes[slot] = 0;
         break;
      case 5:
         WaterAttack waterAttack = new WaterAttack(archive, actor, true);
         waterAttack.setScale(3);
         waterAttack.setX(actor.getX() + (actor.getWidth() >> 1));
         waterAttack.setY(actor.getY() + (actor.getHeight() >> 1) + 5);
         this.effects.addElement(waterAttack);
         this.effectTypes[slot] = 0;
         break;
      case 6:
         int offsetX = (actor.getWidth() >> 1) + 1;
         BirdEffect birdEffect = new BirdEffect(archive, actor, offsetX, -3);
         this.effects.addElement(birdEffect);
         this.effectTypes[slot] = 0;
         break;
      case 7:
         SoilEffect soilEffect = null;
         // Side 0 and side 1 get mirrored offsets and direction bytes. For any other side
         // soilEffect stays null, and that null is still appended.
         if (actor.getSide() == 0) {
            int soilX = actor.getX() + (actor.getWidth() >> 1);
            int soilY = actor.getY() + (actor.getHeight() >> 1);
            // The last argument is the level. With 0, SoilEffect's starting speed is 26 and its
            // wait lasts one tick.
            soilEffect = new SoilEffect(archive, (byte)1, soilX, soilY, 0);
            soilEffect.setLayer(actor.getY() + actor.getHeight() + 1);
         } else if (actor.getSide() == 1) {
            int soilX = actor.getX() + (actor.getWidth() >> 1) - 10;
            int soilY = actor.getY() + (actor.getHeight() >> 1);
            soilEffect = new SoilEffect(archive, (byte)0, soilX, soilY, 0);
            soilEffect.setLayer(actor.getY() + actor.getHeight() + 5);
         }

         this.effects.addElement(soilEffect);
         this.effectTypes[slot] = 0;
         break;
      case 8:
         IceEffect iceEffect = null;
         // The actor's vertical centre is where the ice cluster stops descending.
         int targetY = actor.getY() + (actor.getHeight() >> 1);
         iceEffect = new IceEffect(archive, tier, targetY);
         iceEffect.setX(actor.getX() + (actor.getWidth() >> 1));
         iceEffect.setY(actor.getY() - 70);
         // reset lays out the shard grid from x and y, so it has to come after setX and setY.
         iceEffect.reset();
         this.effects.addElement(iceEffect);
         this.effectTypes[slot] = 0;
         break;
      case 9:
         // Side 0 nudges the fire group 13 left and 15 up, side 1 nudges it 5 and 5. Any other
         // side adds no effect but still records code 2.
         if (actor.getSide() == 0) {
            int fgX = actor.getX() + (actor.getWidth() >> 1) - 13;
            int fgY = actor.getY() + (actor.getHeight() >> 1) - 15;
            FireGroup fireGroup = new FireGroup(archive, (byte)1, fgX, fgY);
            this.effects.addElement(fireGroup);
         } else if (actor.getSide() == 1) {
            int fgX = actor.getX() + (actor.getWidth() >> 1) - 5;
            int fgY = actor.getY() + (actor.getHeight() >> 1) - 5;
            FireGroup fireGroup = new FireGroup(archive, (byte)0, fgX, fgY);
            this.effects.addElement(fireGroup);
         }

         this.effectTypes[slot] = 2;
         break;
      case 10:
         if (actor.getSide() == 0) {
            int windX = actor.getX() + (actor.getWidth() >> 1);
            int windY = actor.getY() + (actor.getHeight() >> 1);
            WindGroup windGroup = new WindGroup(archive, windX, windY, tier, (byte)0);
            windGroup.setLayer(actor.getY() + actor.getHeight() + 5);
            this.effects.addElement(windGroup);
         } else if (actor.getSide() == 1) {
            // Side 1 shifts the wind origin 16 right and 10 down from the actor's centre.
            int windX = actor.getX() + (actor.getWidth() >> 1) + 16;
            int windY = actor.getY() + (actor.getHeight() >> 1) + 10;
            WindGroup windGroup = new WindGroup(archive, windX, windY, tier, (byte)1);
            windGroup.setLayer(actor.getY() + actor.getHeight() + 5);
            this.effects.addElement(windGroup);
         }

         this.effectTypes[slot] = 0;
         break;
      case 11:
         LevelUpEffect levelUp = new LevelUpEffect(archive, "xilan", 4, 2, true);
         levelUp.setScale(3);
         levelUp.setX(actor.getX() + (actor.getWidth() >> 1));
         levelUp.setY(actor.getY() - 10);
         this.effects.addElement(levelUp);
         this.effectTypes[slot] = 2;
         break;
      default:
         break;
      }

   }

   /**
    * Slots follow the array order of data, so effectTypes[slot] always describes data[slot].
    */
   private void spawnAll(BattleActor actor, FrameArchive archive, byte tier, ZData[] data) {
      for(int slot = 0; slot < data.length; ++slot) {
         this.spawnEffect(data[slot].getIndex(), actor, archive, tier, slot);
      }

   }

   public Vector getEffects() {
      return this.effects;
   }

   public void playEffect(BattleActor actor, int type, Entity target, int param, int mode, Vector list, FloatTextLayer floatLayer, BaseEffect spawner, int index) {
      // A type of 0 skips the popup. Otherwise the popup is anchored 8 right of and 20 below the
      // actor's top-left corner, with a randomly chosen side value.
      int side = MathUtil.randomInRange(0, 1);
      if (type != 0) {
         spawner.popupOnFrame(list, target, (byte)mode, floatLayer, (short)type, actor.getX() + 8, actor.getY() + 20, side, index, actor);
      }

   }

   public byte[] getEffectTypes() {
      return this.effectTypes;
   }
}
