/*
 * Lets guarded tutorial scenes run one at a time, in order. blocks keeps a finished flag for each
 * started step, and count is how many have started. begin opens a scene only when the previous one
 * is flagged finished. The flags are saved and loaded under a per-save-slot name.
 */
package app.item;

import app.game2.GameMain;
import app.storage.DataStore;
import app.tutorial.GameSettings;
import engine.Scene;

public class UseItemGuard {
   /**
    * Ten flags, 1 meaning finished; init or load must set this before begin or end is called.
    */
   private static byte[] blocks;
   private static Scene current;
   public static byte count = 0;

   public static void init() {
      blocks = new byte[10];
   }

   public static void begin(Scene guarded) {
      // a new step may only start once the previous one is marked finished
      if (count == 0 || blocks[count - 1] == 1) {
         current = guarded;
         GameMain.switchScene(current);
         count++;
      }

   }

   public static void save() {
      if (blocks != null) {
         DataStore.writeBytes(String.valueOf(new StringBuffer().append(GameSettings.getSaveSlot()).append("_UseItemBlock").toString()), blocks, 1);
      }

   }

   public static void end(Scene guarded) {
      // Only the scene begun last can end itself; end from any other scene does nothing.
      if (current == guarded) {
         GameMain.switchScene((Scene)null);
         current = null;
         blocks[count - 1] = 1;
      }

   }

   public static void load() {
      if (DataStore.fileExists(String.valueOf(new StringBuffer().append(GameSettings.getSaveSlot()).append("_UseItemBlock").toString()))) {
         blocks = DataStore.readBytes(String.valueOf(new StringBuffer().append(GameSettings.getSaveSlot()).append("_UseItemBlock").toString()), blocks, 1);
      }

   }

   /**
    * After clear, save writes nothing until blocks is set again.
    */
   public static void clear() {
      blocks = null;
      current = null;
   }
}
