/*
 * Wraps the food hint step for an item view and reports completion to UseItemGuard.
 */
package app.item.food;

import app.craft.ui.ItemView;
import app.item.UseItemGuard;
import app.tutorial.step.StepSequence;

public class FoodItemScene extends StepSequence {
   public ItemView item;

   public FoodItemScene(ItemView item) {
      this.item = item;
      this.addStep(new FoodItemTutorial(this));
   }

   @Override
   protected void onFinished() {
      UseItemGuard.end(this);
   }
}
