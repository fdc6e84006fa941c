/*
 * Base for battle effect groups: subclasses fill ids with participant ids and queue subEffects in
 * playing order. Each frame, advanceFrame ticks every member and then only the head of subEffects.
 * Once both lists are empty, the group removes itself from its owner vector.
 */
package app.battle.frame;

import java.util.Vector;
import game2.Updatable;

public class EffectGroup implements Updatable {
   Vector ids;
   Vector members;
   public byte state;
   Vector owner;
   boolean active = true;
   Vector subEffects;
   
   public EffectGroup(Vector owner) {
      this.owner = owner;
      this.subEffects = new Vector();
      this.members = new Vector();
      this.ids = new Vector();
   }
   
   public Vector getIds() {
      return this.ids;
   }
   
   public void setOwner(Vector owner) {
      this.owner = owner;
   }

   /**
    * Returns true on the first id value found in both lists, comparing int values. An empty
    * argument gives false.
    */
   public boolean hasCommonId(Vector otherIds) {
      Integer id;
      boolean found = false;
      for(int i = 0; i < otherIds.size(); ++i) {
         id = (Integer)otherIds.elementAt(i);
         for(int j = 0; j < this.ids.size(); ++j) {
        	 Integer ownId = (Integer)this.ids.elementAt(j);
        	 if(id.intValue() == ownId.intValue()) {
        		 return true;
             }
         }
      }
      return found;
   }
   
   @Override
   public void advanceFrame() {
      int count = this.members.size();
      // Members are copied first, so one that changes the list during its own tick does not upset
      // the loop.
      Updatable[] current = new Updatable[count];
      this.members.copyInto(current);
      for(int i = 0; i < count; ++i) {
         current[i].advanceFrame();
      }
      // only the first queued sub effect runs; the group removes itself once everything is done
      if(!this.subEffects.isEmpty()) {
    	  ((Updatable)this.subEffects.elementAt(0)).advanceFrame();
      } else if(this.members.isEmpty()) {
    	  this.owner.removeElement(this);
      }
   }
}
