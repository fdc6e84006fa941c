/*
 * Popup sized to its tiled backdrop that draws a child centred on it, closes itself on a press
 * outside its bounds, and forwards input to the child.
 */
package app.shop.select;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

/**
 * Popup container holding one child over a tiled backdrop. It is stored in MainPanel.overlay.
 */
class ListWindow extends BaseView {
   final MainPanel owner;
   private TiledBackdrop overlay = new TiledBackdrop();
   public BaseView child;

   public ListWindow(MainPanel owner) {
      this.owner = owner;
      this.setBounds(this.anchorX, this.anchorY, this.overlay.getSpan(), this.overlay.getY(), this.align);
   }

   @Override
   public void handlePress(int x, int y) {
      // A press outside releases and clears the owner's overlay, which is where this window is
      // stored; a press inside but off the child is ignored.
      if(!this.containsTouch(x, y)) {
         this.owner.overlay.releaseResources();
         this.owner.overlay = null;
      } else if(this.child.containsTouch(x, y)) {
         this.child.handlePress(x, y);
      }

   }

   public void setChild(BaseView child) {
      this.child = child;
   }

   @Override
   public void paint(Graphics g) {
      this.overlay.setPosition(this.getDrawX(), this.getDrawY(), 3);
      this.overlay.paint(g);
      if(this.child != null) {
         this.child.setPosition(this.overlay.getDrawX(), this.overlay.getDrawY(), 3);
         this.child.paint(g);
      }

   }

   @Override
   public void handleRelease(int x, int y) {
      // Release and drag go to the child unchecked, so setChild must run before any input; every
      // caller shown does this right after construction.
      this.child.handleRelease(x, y);
   }

   @Override
   public void handleDrag(int x, int y) {
      this.child.handleDrag(x, y);
   }

   @Override
   protected void onDestroy() {
      if(this.overlay != null) {
         this.overlay.releaseResources();
      }

      if(this.child != null) {
         this.child.releaseResources();
      }

   }
}
