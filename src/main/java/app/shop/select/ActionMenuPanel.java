/*
 * Builds and drives the row of action buttons shown for an item. The constructor chooses buttons
 * from the item's flag bits, paint lays them out in 120-pixel columns centred on the panel, and a
 * press/release pair activates one button. A press only marks the hit button as selected.
 * Activation waits for a release that is still inside that same button, so sliding off it cancels
 * the action.
 */
package app.shop.select;

import app.ui.layout.BaseView;
import app.ui.widget.button.AbstractToggle;
import app.model.item.Item;
import java.util.Vector;
import platform.ui.graphics.Graphics;

public class ActionMenuPanel extends BaseView {
   final StatusPanel owner;
   private final int itemWidth;
   /**
    * Order matters: InfoAction is first, the flag-chosen buttons follow, and DiscardAction is
    * last, which is the slot addEntry inserts in front of.
    */
   private Vector entries;
   private AbstractToggle selected;
   Item player;
   /**
    * Set only when flag bit 2 adds a use button; otherwise it stays null.
    */
   public UseAction useAction;

   public ActionMenuPanel(StatusPanel statusPanel, Item entry) {
      this.owner = statusPanel;
      this.itemWidth = 120;
      this.setBounds(this.anchorX, this.anchorY, statusPanel.owner.frame.getSpan(), 64, this.align);
      this.player = entry;
      this.entries = new Vector();
      this.entries.addElement(new InfoAction(this));
      // Each bit adds its button independently. For example, flag 10 (8|2) gives Info, Insert,
      // Use, Discard in that order.
      if ((entry.getFlag() & 8) == 8) {
         this.entries.addElement(new InsertAction(this));
      }

      if ((entry.getFlag() & 16) == 16) {
         this.entries.addElement(new UnlockAction(this));
      }

      if ((entry.getFlag() & 2) == 2) {
         this.useAction = new UseAction(this, entry);
         this.entries.addElement(this.useAction);
      }

      if ((entry.getFlag() & 1) == 1) {
         this.entries.addElement(new EquipAction(this, entry));
      }

      this.entries.addElement(new DiscardAction(this));
   }

   @Override
   public void handlePress(int x, int y) {
      int entryCount = this.entries.size();

      for(int i = 0; i < entryCount; ++i) {
         AbstractToggle entry = (AbstractToggle)this.entries.elementAt(i);
         // Only the first button hit is selected; the loop stops there.
         if (entry.containsTouch(x, y)) {
            entry.setSelected(true);
            this.selected = entry;
            break;
         }
      }

   }

   public void addEntry(AbstractToggle entry) {
      // Inserts before the last element so the discard button stays rightmost. On an empty list
      // Math.max keeps the index at 0 instead of -1.
      this.entries.insertElementAt(entry, Math.max(0, this.entries.size() - 1));
   }

   @Override
   public void paint(Graphics g) {
      int entryCount = this.entries.size();

      for(int i = 0; i < entryCount; ++i) {
         AbstractToggle entry = (AbstractToggle)this.entries.elementAt(i);
         // Centres the row: with 3 entries and drawX 200, x = 200 - 180 + 60 + i*120 gives 80, 200
         // and 320 for the three button centres.
         entry.setPosition(this.getDrawX() - (entryCount * 120 >> 1) + 60 + i * 120, this.getDrawY(), 3);
         entry.paint(g);
      }

   }

   @Override
   public void handleRelease(int x, int y) {
      if (this.selected != null) {
         if (this.selected.isSelected() && this.selected.containsTouch(x, y)) {
            this.selected.activate();
         }

         // Selection is cleared on every release, whether or not the button activated, but the
         // selected reference itself is kept.
         this.selected.setSelected(false);
      }

   }
}
