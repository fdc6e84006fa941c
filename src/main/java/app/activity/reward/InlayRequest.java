package app.activity.reward;

import data.stream.DataReader;
import app.game3.GameScreen;

/**
 * Eighteen ints read in order. Their count and order must match the sender.
 */
class InlayRequest {
   final InlayQueue owner;
   public int value1;
   public int value2;
   public int value3;
   public int value4;
   public int value5;
   public int value6;
   public int value7;
   public int value8;
   public int value9;
   public int value10;
   public int value11;
   public int value12;
   public int value13;
   public int value14;
   public int value15;
   public int value16;
   public int value17;
   public int value18;

   /**
    * Construction applies the new level (value 10) and the new 体力 and 魔力 (values 11 and 12) to
    * GameScreen.world at once.
    */
   InlayRequest(InlayQueue owner, DataReader reader) {
      this.owner = owner;

      try {
         this.value1 = reader.readInt();
         this.value2 = reader.readInt();
         this.value3 = reader.readInt();
         this.value4 = reader.readInt();
         this.value5 = reader.readInt();
         this.value6 = reader.readInt();
         this.value7 = reader.readInt();
         this.value8 = reader.readInt();
         this.value9 = reader.readInt();
         this.value10 = reader.readInt();
         this.value11 = reader.readInt();
         this.value12 = reader.readInt();
         this.value13 = reader.readInt();
         this.value14 = reader.readInt();
         this.value15 = reader.readInt();
         this.value16 = reader.readInt();
         this.value17 = reader.readInt();
         this.value18 = reader.readInt();
         // apply the new level, and the new hp and mp both as current and as maximum
         GameScreen.world.level = this.value10;
         GameScreen.world.hp = (short)this.value11;
         GameScreen.world.mp = (short)this.value12;
         GameScreen.world.maxHp = (short)this.value11;
         GameScreen.world.maxMp = (short)this.value12;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
