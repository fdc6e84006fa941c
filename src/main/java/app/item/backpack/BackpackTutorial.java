/*
 * Spotlights the map view's path panel with a hint and passes a qualifying tap through to it. A
 * press inside both the panel and the hint removes this step, plays a sound and activates the
 * panel. Every press and release is also handed to the hint.
 */
package app.item.backpack;

import engine.GameCanvas;
import app.tutorial.TutorialHint;
import app.tutorial.step.TutorialStep;
import app.ui.widget.button.AbstractToggle;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;

public class BackpackTutorial implements TutorialStep {
   private AbstractToggle target;
   private TutorialHint hint;
   private boolean done;
   private BackpackScene owner;

   public BackpackTutorial(BackpackScene guarded) {
      this.owner = guarded;
   }

   @Override
   public void start() {
      // With no path panel, no hint is made, nothing is painted and presses are ignored.
      this.target = this.owner.screen.pathPanel;
      if (this.target != null) {
         int spotX = this.target.getX();
         int spotY = this.target.getTop();
         int spotRight = this.target.getSpan();
         int spotBottom = this.target.getY();
         this.hint = new TutorialHint("点击“背包图标”按钮，进入人物背包界面。", spotX, spotY, spotRight, spotBottom, GameCanvas.screenWidth, GameCanvas.screenHeight);
      }

      // Set even when no panel was found, so isDone reports true either way.
      this.done = true;
   }

   @Override
   public void paint(Graphics canvas) {
      if (this.hint != null) {
         this.hint.paint(canvas);
      }

   }

   @Override
   public void pointerPressed(int touchX, int touchY) {
      // Both tests are needed: the touch must hit the real panel and the hint's highlight.
      if (this.target != null && this.target.containsTouch(touchX, touchY) && this.hint != null && this.hint.contains(touchX, touchY)) {
         // The step leaves the sequence before the panel reacts to activate.
         this.owner.removeStep(this);
         SoundEffects.playSound((byte)4, 1);
         this.target.activate();
      }

      // The hint still receives the press after the step has removed itself.
      if (this.hint != null) {
         this.hint.handlePress(touchX, touchY);
      }

   }

   @Override
   public void pointerDragged(int touchX, int touchY) {
   }

   @Override
   public void pointerReleased(int touchX, int touchY) {
      if (this.hint != null) {
         this.hint.handleRelease(touchX, touchY);
      }

   }

   @Override
   public void stop() {
      if (this.hint != null) {
         this.hint.releaseResources();
      }

   }

   @Override
   public boolean isDone() {
      return this.done;
   }
}
