/*
 * Single-step scene showing the item introduction text; completion goes to UseItemGuard.
 */
package app.item.intro;

import app.item.UseItemGuard;
import app.tutorial.step.StepSequence;

public class ItemIntroScene extends StepSequence {
   public ItemIntroScene() {
      this.addStep(new ItemIntroTutorial(this));
   }

   @Override
   protected void onFinished() {
      UseItemGuard.end(this);
   }
}
