/*
 * Reads a count byte and then, for each entry, an effect id byte; EffectFactory builds the effect,
 * the effect reads its own fields, and the finished array goes to the owner.
 */
package app.status;

import app.item.effect.ItemEffect;
import data.stream.DataReader;
import game.util.EffectFactory;

class ItemListLoader
{
   final MessageWindow owner;
   
   public ItemListLoader(MessageWindow owner, DataReader reader)
   {
      this.owner = owner;
      try
      {
         byte entryCount = reader.readByte();
         ItemEffect[] entries = new ItemEffect[entryCount];
         for (int index = 0; index < entryCount; index++)
         {
            byte effectId = reader.readByte();
            entries[index] = EffectFactory.create(effectId);
            entries[index].readFrom(reader);
         }
         // Reached only when every entry has decoded; any exception before this leaves the owner's
         // entries unchanged.
         owner.setEntries(entries);
      }
      catch (Exception exception)
      {
         exception.printStackTrace();
      }
   }
}
