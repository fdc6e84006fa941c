/*
 * Scene that shows server-sent level-up records one dialog at a time. enqueue builds an
 * InlayRequest from each record, which applies the new stats to the world at once, and either
 * shows it now or appends it. advance releases the current dialog and shows the next one, or, when
 * none remain, removes the scene and clears MessageHandler.inlayQueue. Both methods are
 * synchronized on this object, so current and queue change together.
 */
package app.activity.reward;

import app.feature.FeatureUnlocks;
import audio.SoundEffects;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;
import app.game.MessageHandler;
import java.util.Vector;
import engine.GameCanvas;
import engine.Scene;
import data.stream.DataReader;
import app.game3.GameScreen;

public class InlayQueue extends Scene {
   /**
    * Dialog on screen; null between dialogs and after hide.
    */
   private LevelUpDialog current;
   private Vector queue = new Vector();

   final synchronized void advance() {
      if(this.current != null) {
         this.current.releaseResources();
      }

      this.current = null;
      if(!this.queue.isEmpty()) {
         SoundEffects.playSound((byte)12, 1);
         InlayRequest request = (InlayRequest)this.queue.firstElement();
         this.current = new LevelUpDialog(this, request, GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
         // The head was taken by firstElement, so this removes exactly that request.
         this.queue.remove(request);
         // Each later dialog reports unlocks from its request's oldLevel, while the final call
         // uses the world's level.
         FeatureUnlocks.showUnlock(request.oldLevel);
      } else {
         GameMain.removeScene(this);
         MessageHandler.inlayQueue = null;
         FeatureUnlocks.showUnlock(GameScreen.world.getLevel());
      }

   }

   @Override
   public void onDrag(int x, int y) {
      if(this.current != null) {
         this.current.handlePress(x, y);
      }

   }

   public synchronized void enqueue(DataReader reader) {
      if(this.current == null) {
         SoundEffects.playSound((byte)12, 1);
         this.current = new LevelUpDialog(this, new InlayRequest(this, reader), GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
      } else {
         // The request is still built here, so the world already carries this record's level
         // before its dialog appears.
         this.queue.addElement(new InlayRequest(this, reader));
      }

   }

   @Override
   public void paint(Graphics g) {
      if(this.current != null) {
         this.current.paint(g);
      }

   }

   @Override
   public void onPress(int x, int y) {
      if(this.current != null) {
         this.current.handleRelease(x, y);
      }

   }

   @Override
   public void onRelease(int x, int y) {
      if(this.current != null) {
         this.current.handleDrag(x, y);
      }

   }

   @Override
   public void hide() {
      if(this.current != null) {
         this.current.releaseResources();
         this.current = null;
      }

      this.queue.removeAllElements();
      MessageHandler.inlayQueue = null;
   }
}
