/*
 * Wraps the backpack hint step for a map view and reports completion to UseItemGuard so the next
 * guarded step may begin.
 */
package app.item.backpack;

import app.item.UseItemGuard;
import app.tutorial.step.StepSequence;
import game.ui.map.MapView;

public class BackpackScene extends StepSequence {
   public MapView screen;

   public BackpackScene(MapView screen) {
      this.screen = screen;
      this.addStep(new BackpackTutorial(this));
   }

   @Override
   protected void onFinished() {
      UseItemGuard.end(this);
   }
}
