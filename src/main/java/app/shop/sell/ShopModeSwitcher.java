/*
 * Swaps the shop scene's content between the buy window and the sell screen, and handles leaving
 * the shop. Each switch shows the loading overlay, releases the old content and builds the new one
 * over the header's area. Switching to the view already shown does nothing. Buying and exiting
 * also send byte 63 through the loader.
 */
package app.shop.sell;

import app.shop.ShopMenuActions;
import audio.SoundEffects;
import engine.Scene;
import app.game2.GameMain;

import java.io.IOException;

class ShopModeSwitcher implements ShopMenuActions {
   private boolean initialized;
   final ShopScene screen;
   ShopModeSwitcher(ShopScene screen) {
      super();
      this.screen = screen;
   }
   @Override
   public void buy() {
      // The first call comes from the screen's constructor and plays no sound.
      if(!initialized) {
         initialized = true;
      } else {
         SoundEffects.playSound((byte) 4, 1);
      }
      // The instanceof check also passes when content is null, as on the first call from the
      // scene's constructor.
      if(!(screen.content instanceof ShopWindow)) {
         try {
            GameMain.loader.sendByte((byte) 63);
         } catch(IOException e) {
            e.printStackTrace();
         }

         // The overlay is shown before the content is replaced, and ShopScene.update drops it
         // once the new content is visible.
         screen.showOverlay();
         if(screen.content != null) {
            screen.content.releaseResources();
            screen.content = null;
         }

         // The new content takes the header's x, top and span plus its getY value, with anchor 20.
         screen.content = new ShopWindow(screen, screen.header.getX(), screen.header.getTop(), screen.header.getSpan(), screen.header.getY(), 20);
      }

   }
   @Override
   public void sell() {
      // Unlike buy, sell always plays the sound, even when called from the constructor with tab 1.
      SoundEffects.playSound((byte) 4, 1);
      if(!(screen.content instanceof ShopScreen)) {
         screen.showOverlay();
         if(screen.content != null) {
            screen.content.releaseResources();
            screen.content = null;
         }

         screen.content = new ShopScreen(screen, screen.header.getX(), screen.header.getTop(), screen.header.getSpan(), screen.header.getY(), 20);
      }

   }
   @Override
   public void exit() {
      try {
         SoundEffects.playSound((byte) 3, 1);
         // The scene is cleared before the byte is sent, and an exception from either call is only
         // logged.
         GameMain.switchScene((Scene) null);
         GameMain.loader.sendByte((byte) 63);
      } catch(Exception e) {
         e.printStackTrace();
      }

   }
}
