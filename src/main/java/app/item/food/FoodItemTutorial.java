/*
 * Finds the slot holding a fixed food item in the item view and spotlights it with a hint. A press
 * inside both the slot and the hint goes to the view's handlePress. A release inside both removes
 * the step and goes to handleRelease, so the view sees a full tap. If no slot matches, no hint is
 * made and the current scene is cleared.
 */
package app.item.food;

import app.game2.GameMain;
import app.model.item.Item;
import engine.GameCanvas;
import app.tutorial.TutorialHint;
import app.tutorial.step.TutorialStep;
import app.ui.itemslot.ItemSlot;
import app.ui.layout.BaseView;
import engine.Scene;
import platform.ui.graphics.Graphics;

import java.util.Vector;

public class FoodItemTutorial implements TutorialStep {
   private BaseView food;
   private TutorialHint hint;
   private boolean done;
   private FoodItemScene owner;

   public FoodItemTutorial(FoodItemScene guarded) {
      this.owner = guarded;
   }

   @Override
   public void start() {
      // Slots are scanned in child order; empty slots are skipped and the first match wins.
      Vector slots = this.owner.item.slots.getChildren();

      for(int i = 0; i < slots.size(); ++i) {
         ItemSlot slot = (ItemSlot)slots.elementAt(i);
         Item item = slot.getItem();
         if (item != null && item.getName().equals("松糕")) {
            this.food = slot;
            break;
         }
      }

      if (this.food != null) {
         int spotX = this.food.getX();
         int spotY = this.food.getTop();
         int spotRight = this.food.getSpan();
         int spotBottom = this.food.getY();
         this.hint = new TutorialHint("点击“松糕”物品，进行操作。", spotX, spotY, spotRight, spotBottom, GameCanvas.screenWidth, GameCanvas.screenHeight);
         this.done = true;
      } else {
         // With no match, done stays false and the scene is cleared directly rather than through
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
      // All input is ignored when no slot was found.
      if (this.food != null) {
         if (this.food.containsTouch(touchX, touchY) && this.hint != null && this.hint.contains(touchX, touchY)) {
            this.owner.item.handlePress(touchX, touchY);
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
      if (this.food != null) {
         // Pressing inside and releasing outside gives the view only the press.
         if (this.food.containsTouch(touchX, touchY) && this.hint != null && this.hint.contains(touchX, touchY)) {
            // The step is removed before the view handles the release.
            this.owner.removeStep(this);
            this.owner.item.handleRelease(touchX, touchY);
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
