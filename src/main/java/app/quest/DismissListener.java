/*
 * Action handed to a StoryPanel that closes the owning QuestDialog when run.
 */
package app.quest;

import game.command.Action;

class DismissListener implements Action {
   final QuestDialog owner;

   DismissListener(QuestDialog owner) {
      this.owner = owner;
   }

   @Override
   public void execute() {
      this.owner.close();
   }
}
