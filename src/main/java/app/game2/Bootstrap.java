package app.game2;

import app.storage.DataStore;
import app.ui.shop.ImageCache;
import audio.SoundEffects;
import engine.Scene;
import game.chat.ChatHistory;
import scene.LevelScene;
import sound.MusicPlayer;
import sound.SoundManager;

/**
 * First scene. It loads shared resources when built, then replaces the scene stack with
 * LevelScene.
 */
class Bootstrap extends Scene {
   boolean exitPrompted;

   public Bootstrap() {
      ImageCache.loadAll();
      ChatHistory.initAll();
      new SoundEffects();
      // A stored 1 turns music and sound on, any other value turns them off (as the options
      // overlay saves and reads it), and without the file neither is changed.
      if(DataStore.fileExists("ConfigMusic")) {
         if(DataStore.readByte("ConfigMusic", (byte)0, 1) == 1) {
            MusicPlayer.enable();
            SoundManager.enable();
         } else {
            MusicPlayer.disable();
            SoundManager.disable();
         }
      }

   }

   @Override
   public void update() {
      // The flag makes sure the stack is reset only once.
      if(!this.exitPrompted) {
         this.exitPrompted = true;
         GameMain.resetStack(new LevelScene());
      }

   }
}
