/*
 * Holds game-wide static settings and tears down the session. resetAll deletes a stored file,
 * clears the login, auto-walk and button flags, and disconnects and drops the network loader. It
 * then releases and nulls each shared panel, the world, caches and handlers in turn, clears timers
 * and caches, and forces a garbage collection. Each release sits behind a null check, so a second
 * call, or a call before setup, skips whatever is already gone. Code that reads those statics
 * afterwards, such as Announcer, needs them rebuilt first. timeLimit is restored to 3600, while
 * score, paused and difficulty keep their values.
 */
package app.game;

import app.entity.SceneController;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.status.record.RecordCache;
import app.storage.DataStore;
import app.team.TeamScreen;
import app.data3.TimerManager;
import app.ui.friends.FriendCache;
import app.ui.shop.ImageCache;
import engine.Scene;
import app.data.SpriteCache;
import game.autowalk.AutoWalkManager;
import game.chat.ChatHistory;
import app.ui.shop.GameUtil;
import game.ui.GameClient;
import game.task.TaskPanel;
import model.ItemEntry;
import ui.ButtonPanel;

public class GameResetter {
   public static byte difficulty;
   public static final ItemEntry[] defaultItems = new ItemEntry[]{new ItemEntry("", 14999)};
   public static int timeLimit = 3600;
   public static int score = 0;
   public static boolean paused = false;

   public static void resetPlayer() {
      GameMain.switchScene((Scene)null);
   }

   /**
    * Only kind 0 shows anything; for every other kind the call does nothing.
    */
   public static void playEvent(String message, int kind, boolean flag) {
      switch(kind) {
      case 0:
         GameUtil.showMessage(message, 0);
      default:
      }
   }

   public static void resetAll() {
      DataStore.deleteFile("");
      TaskPanel.touchEnabled = true;
      MessageHandler.vipActive = false;
      ButtonPanel.compact = true;
      ButtonPanel.release();
      AutoWalkManager.setAutoWalkActive(false);
      AutoWalkManager.setAutoWalkReady(false);
      GameClient.loggedIn = false;
      GameClient.setAccount(null);
      FriendCache.clear();
      // The connection is closed first, then the handlers are cleared, and only then is the loader
      // dropped.
      if (GameMain.loader != null) {
         GameMain.loader.disconnect();
         GameMain.loader.clearHandlers();
         GameMain.loader = null;
      }

      if (TeamScreen.chatPanel != null) {
         TeamScreen.chatPanel.releaseResources();
         TeamScreen.chatPanel = null;
      }

      if (TeamScreen.statusBar != null) {
         TeamScreen.statusBar.releaseResources();
         TeamScreen.statusBar = null;
      }

      if (GameScreen.world != null) {
         GameScreen.world.releaseAll();
         GameScreen.world = null;
      }

      if (GameScreen.miniMapPanel != null) {
         GameScreen.miniMapPanel.releaseMap();
         GameScreen.miniMapPanel = null;
      }

      if (SceneController.minimap != null) {
         SceneController.minimap.releaseResources();
         SceneController.minimap = null;
      }

      if (SceneController.eventDispatcher != null) {
         SceneController.eventDispatcher.clear();
         SceneController.eventDispatcher = null;
      }

      if (SpriteCache.instance != null) {
         SpriteCache.instance.clear();
         SpriteCache.instance = null;
      }

      if (SceneController.actorsById != null) {
         SceneController.actorsById.clear();
         SceneController.actorsById = null;
      }

      // Unlike the other shared objects, the message handler is dropped without a release call.
      if (GameScreen.messageHandler != null) {
         GameScreen.messageHandler = null;
      }

      if (GameScreen.effectHolder != null) {
         GameScreen.effectHolder.releaseResources();
         GameScreen.effectHolder = null;
      }

      TimerManager.resetTimer();
      RecordCache.clear();
      ImageCache.unloadAll();
      ChatHistory.clearAll();
      timeLimit = 3600;
      System.gc();
   }
}
