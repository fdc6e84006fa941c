/*
 * Spotlights the use button in the panel's status menu with a hint. A press inside both the button
 * and the hint is forwarded to the panel's onDrag. A release inside both removes the step and is
 * forwarded to onPress. Every press and release also goes to the hint. If the button is missing,
 * the scene is cleared and no hint is made.
 */
package app.item.use;

import app.game2.GameMain;
import engine.GameCanvas;
import app.tutorial.TutorialHint;
import app.tutorial.step.TutorialStep;
import app.ui.widget.button.AbstractToggle;
import engine.Scene;
import platform.ui.graphics.Graphics;

public class UseButtonTutorial implements TutorialStep {
   private AbstractToggle target;
   private TutorialHint hint;
   private boolean done;
   private UseItemScene owner;

   public UseButtonTutorial(UseItemScene guarded) {
      this.owner = guarded;
   }

   @Override
   public void start() {
      // Read once at start; the button must already exist in the menu at this point.
      this.target = this.owner.item.statusPanel.menu.useAction;
      if (this.target != null) {
         int spotX = this.target.getX();
         int spotY = this.target.getTop();
         int spotRight = this.target.getSpan();
         int spotBottom = this.target.getY();
         this.hint = new TutorialHint("点击“使用”按钮，使用物品物品。", spotX, spotY, spotRight, spotBottom, GameCanvas.screenWidth, GameCanvas.screenHeight);
         this.done = true;
      } else {
         // With no button, done stays false and the scene is cleared directly rather than through
         // UseItemGuard.end.
         GameMain.switchScene((Scene)null);
      }

   }

   @Override
   public void paint(Graphics canvas) {
      if (this.hint != null) {
         this.hint.paint(canvas);
      }

   }

   @Override
   public void pointerPressed(int touchX, int touchY) {
      // All input is ignored when no button was found.
      if (this.target != null) {
         if (this.target.containsTouch(touchX, touchY) && this.hint != null && this.hint.contains(touchX, touchY)) {
            this.owner.item.onDrag(touchX, touchY);
         }

         if (this.hint != null) {
            this.hint.handlePress(touchX, touchY);
         }
      }

   }

   @Override
   public void pointerDragged(int touchX, int touchY) {
   }

   @Override
   public void pointerReleased(int touchX, int touchY) {
      if (this.target != null) {
         if (this.target.containsTouch(touchX, touchY) && this.hint != null && this.hint.contains(touchX, touchY)) {
            // The step is removed before the panel handles the release, so this step is out of the
            // sequence by then.
            this.owner.removeStep(this);
            this.owner.item.onPress(touchX, touchY);
         }

         if (this.hint != null) {
            this.hint.handleRelease(touchX, touchY);
         }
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
