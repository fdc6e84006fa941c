/*
 * An icon button in the status tabs that switches which panel the tabs show, playing a sound on
 * each switch. Its size comes from the 40 by 40 icon.
 */
package app.status;

import app.ui.layout.ImageWidget;
import app.ui.widget.button.AbstractToggle;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;

class RefreshButton extends AbstractToggle {
   final StatusTabsPanel owner;
   private ImageWidget icon = new ImageWidget(loadBitmap("icon_refresh.png", 6), 40, 40);

   public RefreshButton(StatusTabsPanel tabs) {
      this.owner = tabs;
      this.setBounds(this.anchorX, this.anchorY, this.icon.getSpan(), this.icon.getY(), this.align);
   }

   @Override
   public void paint(Graphics g) {
      if (this.isSelected()) {
         // While selected, the icon is drawn 1 pixel further right and down.
         this.icon.setPosition(this.getX() + 1, this.getTop() + 1, 20);
      } else {
         this.icon.setPosition(this.getX(), this.getTop(), 20);
      }

      this.icon.paint(g);
   }

   // Switches between the stats panel and the item panel
   @Override
   public void activate() {
      SoundEffects.playSound((byte)4, 1);
      // Any active panel other than statsPanel becomes statsPanel, so two taps always return to
      // the starting panel.
      this.owner.activePanel = this.owner.activePanel == this.owner.statsPanel ? this.owner.itemPanel : this.owner.statsPanel;
   }
}
