/*
 * Bank scene that holds a header, a bottom tab bar and one current panel, which BankListenerImpl
 * switches. A loading overlay is drawn on top and blocks all input. showLoading creates it, and
 * update removes it once the current panel reports visible. The panels and requests read the mode
 * given here back through getMode.
 */
package app.bank.ui;

import app.bank.StorageMenu;
import app.loading.LoadingAnimation;
import app.ui.bottombar.BottomBar;
import app.ui.contract.Widget;
import engine.Scene;
import game.ui.screen.Overlay;
import platform.ui.graphics.Graphics;

public class BankScreen extends Scene {
   /**
    * This is the store or extract panel. The listener releases and replaces it when the tab
    * changes.
    */
   Widget currentPanel;
   private int mode;
   Overlay header;
   private BankListenerImpl callback;
   private BottomBar menuBar;
   private LoadingAnimation loadingOverlay;

   public BankScreen(int mode) {
      this(mode, 0);
   }

   /**
    * startTab picks the starting tab: 0 opens the store panel, 1 the extract panel, other values open
    * none.
    */
   public BankScreen(int mode, int startTab) {
      this.mode = mode;
      this.header = new Overlay();
      this.callback = new BankListenerImpl(this);
      StorageMenu menu = new StorageMenu();
      this.menuBar = new BottomBar(menu);
      // The listener is set before the tab is selected, so the starting panel is built right away.
      menu.setListener(this.callback);
      menu.selectTab(startTab);
      switch(startTab) {
         case 0:
            this.callback.onStore();
            break;
         case 1:
            this.callback.onExtract();
      }

      // Replaces any overlay made by the initial callback; input stays blocked until update
      // clears it.
      this.loadingOverlay = new LoadingAnimation();
   }

   /**
    * onExit calls this after removing the scene. Each widget is released once and then nulled.
    */
   final void disposeWidgets() {
      if(this.header != null) {
         this.header.releaseResources();
         this.header = null;
      }

      if(this.menuBar != null) {
         this.menuBar.releaseResources();
         this.menuBar = null;
      }

      if(this.currentPanel != null) {
         this.currentPanel.releaseResources();
         this.currentPanel = null;
      }

   }

   /**
    * The overlay is cleared here only when the current panel reports visible, for example after
    * BankPanel's data has loaded. It is never created here.
    */
   public void update() {
      if(this.loadingOverlay != null && this.currentPanel.isVisible()) {
         this.loadingOverlay = null;
      }

   }

   /**
    * Each input handler returns early while the overlay exists. A drag goes to the bar if the
    * point is inside it, and to the panel otherwise, through their handlePress.
    */
   public void onDrag(int x, int y) {
      if(this.loadingOverlay == null) {
         if(this.menuBar.containsTouch(x, y)) {
            this.menuBar.handlePress(x, y);
         } else {
            this.currentPanel.handlePress(x, y);
         }
      }

   }

   public void paint(Graphics g) {
      this.header.paint(g);
      // The bar is placed from the header on every frame, 14 px above the header's bottom, so it
      // follows the header if it moves.
      this.menuBar.setPosition(this.header.getDrawX(), this.header.getBottom() + -14, 33);
      this.menuBar.paint(g);
      this.currentPanel.paint(g);
      if(this.loadingOverlay != null) {
         // The overlay advances one animation step on each paint while it exists.
         this.loadingOverlay.onTick();
         this.loadingOverlay.paint(g);
      }

   }

   /**
    * The panel gets the release before the bar.
    */
   public void onPress(int x, int y) {
      if(this.loadingOverlay == null) {
         this.currentPanel.handleRelease(x, y);
         this.menuBar.handleRelease(x, y);
      }

   }

   public void onRelease(int x, int y) {
      if(this.loadingOverlay == null) {
         this.currentPanel.handleDrag(x, y);
      }

   }

   /**
    * An existing overlay is kept rather than restarted.
    */
   public void showLoading() {
      if(this.loadingOverlay == null) {
         this.loadingOverlay = new LoadingAnimation();
      }

   }

   public int getMode() {
      return this.mode;
   }
}
