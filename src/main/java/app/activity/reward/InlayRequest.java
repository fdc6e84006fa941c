/*
 * Record of one level-up: nine old values and then nine new ones, read as ints in that fixed order
 * from the reader. The queue keeps it to feed a LevelUpDialog.
 */
package app.activity.reward;

import data.stream.DataReader;
import app.game3.GameScreen;

class InlayRequest {
   final InlayQueue owner;
   public int oldLevel;
   public int oldHp;
   public int oldMp;
   public int oldStrength;
   public int oldConstitution;
   public int oldSpirit;
   public int oldWisdom;
   public int oldAgility;
   public int oldLuck;
   public int newLevel;
   public int newHp;
   public int newMp;
   public int newStrength;
   public int newConstitution;
   public int newSpirit;
   public int newWisdom;
   public int newAgility;
   public int newLuck;

   /**
    * Construction applies the new level (newLevel) and the new 体力 and 魔力 (newHp and newMp) to
    * GameScreen.world at once.
    */
   InlayRequest(InlayQueue owner, DataReader reader) {
      this.owner = owner;

      try {
         // Order must match the sender: level, hp, mp, strength, constitution, spirit, wisdom,
         // agility, luck, with the old set first. An exception midway leaves the later fields at 0
         // and the world untouched, since the world is written only after every read.
         this.oldLevel = reader.readInt();
         this.oldHp = reader.readInt();
         this.oldMp = reader.readInt();
         this.oldStrength = reader.readInt();
         this.oldConstitution = reader.readInt();
         this.oldSpirit = reader.readInt();
         this.oldWisdom = reader.readInt();
         this.oldAgility = reader.readInt();
         this.oldLuck = reader.readInt();
         this.newLevel = reader.readInt();
         this.newHp = reader.readInt();
         this.newMp = reader.readInt();
         this.newStrength = reader.readInt();
         this.newConstitution = reader.readInt();
         this.newSpirit = reader.readInt();
         this.newWisdom = reader.readInt();
         this.newAgility = reader.readInt();
         this.newLuck = reader.readInt();
         // apply the new level, and the new hp and mp both as current and as maximum
         GameScreen.world.level = this.newLevel;
         // Casting to short keeps only the low 16 bits, so an hp of 40000 becomes -25536.
         GameScreen.world.hp = (short)this.newHp;
         GameScreen.world.mp = (short)this.newMp;
         GameScreen.world.maxHp = (short)this.newHp;
         GameScreen.world.maxMp = (short)this.newMp;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
