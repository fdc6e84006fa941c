package app.quest;

import app.event.Action;

/**
 * Added to the panel so that dismissing it closes the whole dialog, which also sends command -13.
 */
class DismissListener implements Action {
   final QuestDialog owner;

   DismissListener(QuestDialog owner) {
      this.owner = owner;
   }

   @Override
   public void perform() {
      this.owner.close();
   }
}
