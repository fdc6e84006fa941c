/*
 * Scene that shows one quest in a screen-centred StoryPanel, with an accept or a complete button
 * chosen by quest type. Touch events are passed to the panel, and paint may start tutorial steps
 * for quest "1_0". Closing sends a one-byte message and removes the scene. A quest type that
 * builds no panel closes the dialog on its first paint.
 */
package app.quest;

import app.data.quest.QuestData;
import app.game2.GameMain;
import app.tutorial.GameSettings;
import app.tutorial.guide.TutorialRunner;
import app.tutorial.guide.button.ButtonStep;
import app.tutorial.guide.dialog.DialogStep;
import engine.GameCanvas;
import engine.Scene;
import platform.ui.graphics.Graphics;
import java.io.IOException;

public class QuestDialog extends Scene {
   StoryPanel panel;
   private QuestData quest;
   int npcId;
   public AcceptButton acceptButton;
   public CompleteButton completeButton;

   public QuestDialog(QuestData quest, int npcId) {
      this.quest = quest;
      this.npcId = npcId;
      this.buildPanel(quest);
   }

   /**
    * Type 1 gets an accept button and type 3 a complete button, each paired with a
    * DismissListener. Any other type leaves panel null.
    */
   private void buildPanel(QuestData quest) {
      switch(quest.getType()) {
      case 1:
         this.acceptButton = new AcceptButton(this, quest);
         this.panel = new StoryPanel();
         this.panel.setListener(new DismissListener(this));
         this.panel.bindData(quest);
         this.panel.addOverlay(this.acceptButton);
         break;
      case 2:
      default:
         break;
      case 3:
         this.completeButton = new CompleteButton(this, quest);
         this.panel = new StoryPanel();
         this.panel.setListener(new DismissListener(this));
         this.panel.addOverlay(this.completeButton);
         // For quests with choice rewards, the panel is made visible before bindData runs.
         if (quest.choiceRewards != null && quest.choiceRewards.length > 0) {
            this.panel.setVisible(true);
         }

         this.panel.bindData(quest);
      }

   }

   private void closeIfNoPanel() {
      if (this.panel == null) {
         this.close();
      }

   }

   final void close() {
      try {
         // This byte is sent before the scene is removed. If sending throws an IOException, it is
         // printed and the scene is still removed.
         GameMain.loader.sendByte((byte)-13);
      } catch (IOException e) {
         e.printStackTrace();
      }

      GameMain.removeScene(this);
   }

   @Override
   public void onDrag(int x, int y) {
      // Only drags that land on the panel are forwarded, and they go to the panel's press handler.
      if (this.panel != null && this.panel.containsTouch(x, y)) {
         this.panel.handlePress(x, y);
      }

   }

   @Override
   public void onPress(int x, int y) {
      // Forwarded to the panel's release handler, without a bounds check.
      if (this.panel != null) {
         this.panel.handleRelease(x, y);
      }

   }

   @Override
   public void onRelease(int x, int y) {
      // Forwarded to the panel's drag handler, without a bounds check.
      if (this.panel != null) {
         this.panel.handleDrag(x, y);
      }

   }

   @Override
   public void paint(Graphics g) {
      if (this.panel != null) {
         // The panel is re-centred every frame at half the screen width and height with anchor 3,
         // so it tracks changes in screen size.
         this.panel.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
         this.panel.paint(g);
         // While tutorial step 0 is enabled, runner step 2 starts a dialog step and runner step 8
         // a button step, only for quest "1_0". This check runs on every paint.
         if (GameSettings.isTutorialOn() && GameSettings.isStepEnabled((byte)0)) {
            switch(TutorialRunner.currentStep) {
            case 2:
               if (this.quest.getKey().equals("1_0")) {
                  TutorialRunner.start(new DialogStep(this));
               }
               break;
            case 8:
               if (this.quest.getKey().equals("1_0")) {
                  TutorialRunner.start(new ButtonStep(this));
               }
            }
         }
      }

      // When buildPanel produced no panel, this closes the dialog after the current frame.
      this.closeIfNoPanel();
   }

   @Override
   public void hide() {
      if (this.panel != null) {
         this.panel.releaseResources();
      }

   }
}
