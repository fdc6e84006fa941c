/*
 * Reads one effect record from a DataReader and logs each field to standard output. The fields are
 * a byte index, a short damage value, a boolean success flag and a byte site.
 */
package game.effect2;

import data.stream.DataReader;
import java.io.IOException;

public class ZData {
   private short damage;
   private boolean success;
   private byte site;
   private short index;

   public ZData(DataReader reader) {
      try {
         // Fields are read in the order the stream holds them. If a read throws, the error is
         // printed and any field not yet read keeps 0 or false.
         this.index = reader.readByte();
         System.out.println("zdata index " + this.index);
         this.damage = reader.readShort();
         System.out.println("zdata damage " + this.damage);
         this.success = reader.readBoolean();
         System.out.println("zdata issuccess " + this.success);
         this.site = reader.readByte();
         System.out.println("zdata site " + this.site);
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   public short getIndex() {
      return this.index;
   }

   public short getDamage() {
      return this.damage;
   }

   public boolean isSuccess() {
      return this.success;
   }

   public byte getSite() {
      return this.site;
   }
}
