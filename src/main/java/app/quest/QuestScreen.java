/*
 * Loading scene shown while a QuestRequest waits for quest details. Once the request reports a
 * response, update replaces this scene with a QuestDialog using NPC id 0.
 */
package app.quest;

import app.data.quest.QuestData;
import app.status.record.Record;
import app.game2.GameMain;
import app.loading.LoadingAnimation;
import engine.Scene;
import platform.ui.graphics.Graphics;

public class QuestScreen extends Scene {
   private QuestRequest request;
   private LoadingAnimation view;

   public QuestScreen(Record record) {
      this.view = new LoadingAnimation();
      this.request = new QuestRequest(this, record);
   }

   private void openDialog(QuestData quest) {
      // This scene is removed before the dialog is switched in.
      GameMain.removeScene(this);
      QuestDialog dialog = new QuestDialog(quest, 0);
      GameMain.switchScene(dialog);
   }

   // Replaces the loading screen with the quest dialog once the server has answered
   @Override
   public void update() {
      // Clearing view first means the swap happens at most once, even if update runs again before
      // the removal takes effect.
      if (this.view != null && this.request.responded) {
         this.view = null;
         this.openDialog(this.request.quest);
      }

   }

   @Override
   public void paint(Graphics g) {
      this.view.paint(g);
   }
}
