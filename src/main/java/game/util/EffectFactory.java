/*
 * Turns a one-byte effect id into a new, empty instance of the matching item effect class through
 * a single switch, one case per class.
 */
package game.util;

import app.item.effect.AttributeBonusEffect;
import app.item.effect.AttributeEffect;
import app.item.effect.AttributeListEffect;
import app.item.effect.BindTypeEffect;
import app.item.effect.CookingEffect;
import app.item.effect.DescriptionEffect;
import app.item.effect.DropGroupEffect;
import app.item.effect.DurabilityEffect;
import app.item.effect.EnergyRestoreEffect;
import app.item.effect.EquipmentEffect;
import app.item.effect.ItemInfoEffect;
import app.item.effect.LevelEffect;
import app.item.effect.LevelRequirementEffect;
import app.item.effect.MedicineEffect;
import app.item.effect.PropertyGroupEffect;
import app.item.effect.RecipeEffect;
import app.item.effect.ResourceRestoreEffect;
import app.item.effect.SocketEffect;
import app.item.effect.SoulEffect;
import app.item.effect.SpecialEffect;
import app.item.effect.WeightEffect;
import app.item.effect.ItemEffect;

/**
 * Makes the item effect for an effect id read from an item description; the effect then reads
 * its own fields. Each id is the getType of its class. Unknown ids give null.
 */
public class EffectFactory {

   /**
    * Each call builds a new object, so effects read for different items never share fields; a new
    * effect class needs its own case here, under the number its getType returns, or its id will
    * fall through to null.
    */
   public static ItemEffect create(byte id) {
      switch(id) {
      // Ids start at 1; for example, id 5 gives a LevelRequirementEffect.
      case 1:
         return new ItemInfoEffect();
      case 2:
         return new EquipmentEffect();
      case 3:
         return new AttributeBonusEffect();
      case 4:
         return new DurabilityEffect();
      case 5:
         return new LevelRequirementEffect();
      case 6:
         return new SocketEffect();
      case 7:
         return new SpecialEffect();
      case 8:
         return new SoulEffect();
      case 9:
         return new PropertyGroupEffect();
      case 10:
         return new DescriptionEffect();
      case 11:
         return new MedicineEffect();
      case 12:
         return new LevelEffect();
      case 13:
         return new ResourceRestoreEffect();
      case 14:
         return new RecipeEffect();
      case 15:
         return new CookingEffect();
      case 16:
         return new EnergyRestoreEffect();
      case 17:
         return new DropGroupEffect();
      case 18:
         return new AttributeEffect();
      case 19:
         return new AttributeListEffect();
      case 20:
         return new BindTypeEffect();
      case 21:
         return new WeightEffect();
      // Reached by id 0, by ids 22 to 127 and by every negative byte, so a caller that goes on to
      // read fields must check for null first.
      default:
         return null;
      }
   }
}
