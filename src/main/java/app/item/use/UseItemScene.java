/*
 * Wraps the use-button hint step for a panel and reports completion to UseItemGuard.
 */
package app.item.use;

import app.item.UseItemGuard;
import app.shop.select.MainPanel;
import app.tutorial.step.StepSequence;

public class UseItemScene extends StepSequence {
   public MainPanel item;

   public UseItemScene(MainPanel item) {
      this.item = item;
      this.addStep(new UseButtonTutorial(this));
   }

   @Override
   protected void onFinished() {
      UseItemGuard.end(this);
   }
}
