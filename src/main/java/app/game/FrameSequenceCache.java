/*
 * Loads frame arrays from resources once per name and hands out a new FrameSequence over them on
 * every load call. The static table is created by the constructor, so one instance must be built
 * before load or unload is called. Building another instance drops all cached entries.
 */
package app.game;

import app.game2.GameMain;
import data.stream.DataReader;
import java.io.IOException;
import java.util.Hashtable;

public class FrameSequenceCache {
   private static Hashtable cache;
   private static Object lock;

   public FrameSequenceCache() {
      cache = new Hashtable();
      lock = new Object();
   }

   public static synchronized FrameSequence load(String name) {
      AnimFrame[] frames = (AnimFrame[])cache.get(name);
      if (frames == null) {
         DataReader reader = new DataReader(GameMain.openResource(name));

         try {
            frames = new AnimFrame[reader.readInt()];

            for(int i = 0; i < frames.length; ++i) {
               frames[i] = new AnimFrame(reader);
            }

            reader.close();
            System.gc();
         } catch (IOException e) {
            e.printStackTrace();
            // On a read failure nothing is cached and null is returned, so the next load of this
            // name retries the resource.
            return null;
         }

         cache.put(name, frames);
      }

      return new FrameSequence(frames);
   }

   public static synchronized void unload(String name) {
      // Sequences already handed out keep the shared images that are disposed here.
      AnimFrame[] frames = (AnimFrame[])cache.get(name);
      if (frames != null) {
         for(int i = 0; i < frames.length; ++i) {
            frames[i].dispose();
            System.gc();
         }
      }

      System.gc();
      cache.remove(name);
   }
}
