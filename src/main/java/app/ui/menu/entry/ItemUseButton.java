/*
 * A map marker that shows an animated icon chosen from an item type code and, when used, acts on
 * the game's creatures or actors and sends the chosen id through GameMain.loader. The first
 * constructor binds one id and one target for submit. The second constructor collects pending
 * Renderables, which useItems turns into either a single selection or a SelectionScreen.
 * isReadyToSubmit checks that the one selected creature has a dialog, and submit applies the
 * type-specific selection before sending message byte 92.
 */
package app.ui.menu.entry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import aa.b.a.dialog.Dialog;
import app.entity.Creature;
import app.entity.select.SelectionScreen;
import app.game.GameResetter;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.game3.MapView;
import app.ui.widget.button.AbstractToggle;
import data.stream.DataWriter;
import sprite2.Renderable;
import ui.field.Actor;
import platform.ui.graphics.Graphics;

public class ItemUseButton extends AbstractToggle {
   /**
    * Items gathered by the second constructor and addPendingItem; null when the first constructor
    * is used.
    */
   private Vector pending;
   /**
    * Copy of pending made by useItems; it is what isReadyToSubmit inspects and what
    * SelectionScreen receives.
    */
   private Vector selection;
   private MapView bag;
   /**
    * Set by the first constructor, overwritten from the first selected Creature by useItems and
    * isReadyToSubmit; submit sends it.
    */
   private int itemId;
   private byte type;
   private AnimatedIcon view;
   /**
    * Set only by the first constructor; the second leaves it null, so submit's type 4, 10, 13 and
    * 15 branches skip their select call.
    */
   private Renderable target;

   /**
    * Packs value with DataWriter.writeInt for sendBytes; if writing throws, the exception is
    * swallowed and whatever bytes were written are returned.
    */
   private byte[] encodeInt(int value) {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataWriter dos = new DataWriter(baos);

      try {
          dos.writeInt(value);
      } catch (Exception ignored) {
      }

      return baos.toByteArray();
   }

   /**
    * Clears the player of the first kind-7 Actor on the map that has one; the break limits this to
    * at most one actor per call.
    */
   private void releaseSelectedItem() {
      Enumeration el = this.bag.getObjects().elements();

      while(el.hasMoreElements()) {
         Renderable obj = (Renderable)el.nextElement();
         if (obj.getKind() == 7 && ((Actor)obj).getPlayer() != null) {
            ((Actor)obj).setPlayer((Dialog)null);
             break;
         }
      }

   }

   /**
    * This constructor leaves pending and selection null, so the pending-list methods do nothing
    * and isReadyToSubmit returns false.
    */
   public ItemUseButton(MapView bag, int type, int id, Renderable target, int x, int y, int orientation) {
      this.type = (byte)type;
      this.itemId = id;
      this.bag = bag;
      this.target = target;
      // Type 10, 13 or 15 gives kind 1; type 4 or 7 gives kind 0; 8 gives kind 2; -10 gives kind
      // 3; 6 gives kind 4; any other type leaves view null.
      if (type != 10 && type != 13 && type != 15) {
         if (type != 4 && type != 7) {
            if (type == 8) {
               this.view = new AnimatedIcon(2);
            } else if (type == -10) {
               this.view = new AnimatedIcon(3);
            } else if (type == 6) {
               this.view = new AnimatedIcon(4);
            }
         } else {
            this.view = new AnimatedIcon(0);
         }
      } else {
         this.view = new AnimatedIcon(1);
      }

      // Fixed 10 by 10 bounds at x, y; the second constructor sets no bounds.
      this.setBounds(x, y, 10, 10, 20);
   }

   public ItemUseButton(MapView bag, int type, Renderable item, int x, int y, int orientation) {
      this.type = (byte)type;
      this.bag = bag;
      this.pending = new Vector();
      this.selection = new Vector();
      // itemId stays 0 here until useItems or isReadyToSubmit reads it from a Creature.
      this.pending.addElement(item);
      if (type != 10 && type != 13 && type != 15) {
         if (type != 4 && type != 7) {
            if (type == 8) {
               this.view = new AnimatedIcon(2);
            } else if (type == -10) {
               this.view = new AnimatedIcon(3);
            } else if (type == 6) {
               this.view = new AnimatedIcon(4);
            }
         } else {
            this.view = new AnimatedIcon(0);
         }
      } else {
         this.view = new AnimatedIcon(1);
      }

   }

   public void addPendingItem(Renderable item) {
      if (this.pending != null) {
         this.pending.addElement(item);
      }

   }

   @Override
   public void paint(Graphics g) {
      // Same type grouping as the constructors; only types 4 and 7 offset the icon, by 2 left and
      // 3 up.
      if (this.type != 10 && this.type != 13 && this.type != 15) {
         if (this.type != 4 && this.type != 7) {
            if (this.type == 8) {
               this.view.setPosition(this.getDrawX(), this.getDrawY(), 3);
            } else if (this.type == -10) {
               this.view.setPosition(this.getDrawX(), this.getDrawY(), 3);
            } else if (this.type == 6) {
               this.view.setPosition(this.getDrawX(), this.getDrawY(), 3);
            }
         } else {
            this.view.setPosition(this.getDrawX() - 2, this.getDrawY() - 3, 3);
         }
      } else {
         this.view.setPosition(this.getDrawX(), this.getDrawY(), 3);
      }

      this.view.paint(g);
      // Advancing after painting gives one animation tick per paint, so the animation speed
      // follows how often this marker is painted.
      this.view.advanceFrame();
   }

   @Override
   public void activate() {
   }

   public void clearPending() {
      if (this.pending != null) {
         this.pending.removeAllElements();
      }

   }

   public boolean hasCaijin() {
      return this.bag.getObjects().containsKey("caijin") || this.bag.getObjects().containsKey("caijinzhi");
   }

   public boolean isReadyToSubmit() {
      boolean result;
      // True only for exactly one selected item whose id is a key, as a decimal string, in the
      // game's actor table and whose actor has a dialog; as a side effect itemId becomes that
      // item's id.
      if (this.selection == null) {
         result = false;
      } else if (this.selection.isEmpty()) {
         result = false;
      } else if (this.selection.size() > 1) {
         result = false;
      } else {
         this.itemId = ((Creature)this.selection.firstElement()).id;
         result = this.bag.game.getActors().containsKey(String.valueOf(this.itemId)) && ((Creature)this.bag.game.getActors().get(String.valueOf(this.itemId))).getDialog() != null;
      }

      return result;
   }

   public void submit() throws IOException {
      // Stored before the type branches so selectedId is what the final send carries.
      this.bag.selectedId = this.itemId;
      if (this.type == 4) {
         if (this.target != null) {
            this.bag.game.selectEntity(this.target);
         }
      } else if (this.type != 10 && this.type != 13 && this.type != 15) {
         if (this.type != 8 && this.type != 6) {
            if (this.type == 7) {
               // Type 7 with a target that has no player: another actor's player is cleared first,
               // then an item event is built from the target's fields. This path returns before
               // the send, so nothing goes through the loader, and parseInt throws
               // NumberFormatException if the name is not a decimal number.
               if (((Actor)this.target).getPlayer() == null) {
                  this.releaseSelectedItem();
                  Actor actor = (Actor)this.target;
                  this.bag.game.addItemEvent(Integer.parseInt(this.target.getName()), actor.getLabel(), actor.getDisplayName(), actor.getDuration(), actor.getTimer(), actor.getState(), actor.getSize());
                  return;
               }

               ((Actor)this.target).setPlayer((Dialog)null);
               this.bag.game.selectEntity(this.target);
            }
         }
      } else if (this.target != null) {
         // Types 8 and 6, and other types not listed, skip straight to the send with no selection
         // step.
         this.bag.game.selectPlayerNode(this.target);
      }

      GameResetter.playEvent("", 2, false);
      GameMain.loader.sendBytes((byte)92, this.encodeInt(this.bag.selectedId));
   }

   /**
    * Several pending items are copied to selection and a SelectionScreen opens; a single item is
    * used at once. Pending is not cleared here.
    */
   public void useItems() {
      try {
         if (this.pending != null && !this.pending.isEmpty()) {
            if (this.pending.size() > 1) {
               this.selection.removeAllElements();

               for(int i = 0; i < this.pending.size(); ++i) {
                  this.selection.addElement(this.pending.elementAt(i));
               }

               GameMain.switchScene(new SelectionScreen(this.selection));
               return;
            }

            if (this.pending.size() == 1) {
               // Each pending item must be a Creature, or this cast throws ClassCastException.
               this.itemId = ((Creature)this.pending.firstElement()).id;
               this.selection.removeAllElements();
               this.selection.addElement(this.pending.firstElement());
               // Actors are keyed by the id's decimal string, so id 42 looks up "42"; a locked
               // creature, or one that already has a dialog, is left untouched and nothing is
               // sent.
               if (this.bag.game.getActors().containsKey(String.valueOf(this.itemId))) {
                  Creature creature = (Creature)this.bag.game.getActors().get(String.valueOf(this.itemId));
                  if (!creature.locked && creature.getDialog() == null) {
                     this.bag.game.selectActor(creature);
                     creature.setFrozen(true);
                     creature.setBusy(true);
                     creature.rebuildSprite();
                     // The world is unlocked before message byte 28 carries the creature's id.
                     GameScreen.world.locked = false;
                     GameMain.loader.sendBytes((byte)28, this.encodeInt(this.itemId));
                  }
               }
            }
         }
      } catch (IOException e) {
         // Only sendBytes can raise the IOException here; it is printed, and the method returns
         // normally.
         e.printStackTrace();
      }

   }

   /**
    * Returns the constructor's id, or the id last set by useItems or isReadyToSubmit.
    */
   public int getItemId() {
      return this.itemId;
   }
}
