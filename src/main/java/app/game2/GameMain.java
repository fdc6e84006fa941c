/*
 * Top-level scene manager that starts with Bootstrap, keeps the MessageBar as the canvas overlay
 * above every scene, holds the shared SocketClient, and wraps asset and private-file access. Its
 * static blocks fill in GameCanvas font metrics and design size when the class loads.
 */
package app.game2;

import android.graphics.Bitmap;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import platform.ui.graphics.Font;
import platform.ui.graphics.Image;
import engine.GameCanvas;
import engine.SceneManager;
import net.valroza.SocketClient;
import sound.MusicPlayer;
import sound.SoundManager;
import ysj.main.DisplayConfig;
import ysj.main.GameActivity;

public class GameMain extends SceneManager {
   protected static boolean[] keyDown;
   public static SocketClient loader;
   /**
    * Built during static initialization before the second static block runs, so its constructor
    * sees GameCanvas as it stood before the font settings below.
    */
   public static final MessageBar messageBar = new MessageBar();

   static {
      keyDown = new boolean[1];
   }

   public GameMain() {
      super(new Bootstrap());
      GameCanvas.setOverlay(messageBar);
   }

   public static InputStream openAsset(String name) {
      InputStream stream;

      try {
         stream = GameActivity.openAsset(name);
      } catch (IOException e) {
         e.printStackTrace();
         // An IOException is logged and reported as a null stream, so callers must check for null.
         stream = null;
      }

      return stream;
   }

   public static void closeAsset(String name) {}

   public static InputStream openFile(String name) {
      FileInputStream stream;

      try {
         stream = GameActivity.context.openFileInput(name);
      } catch (IOException e) {
         e.printStackTrace();
         stream = null;
      }

      return stream;
   }

   public static InputStream openResource(String name) {
      InputStream stream;

      try {
         stream = GameActivity.openAsset(name);
      } catch (IOException e) {
         e.printStackTrace();
         stream = null;
      }

      return stream;
   }

   public static Image createBitmap(int width, int height) {
      return Image.createImage(width, height, Bitmap.Config.ARGB_8888);
   }

   public static boolean isKeyDown(int key) {
      boolean down;
      // Codes past the array end read as up; with a length-1 array only key 0 can be down.
      if(key > keyDown.length - 1) {
         down = false;
      } else {
         down = keyDown[key];
      }

      return down;
   }

   public static void releaseKey(int key) {}

   @Override
   public void onStart() {
      MusicPlayer.pause();
      // Sound effects are turned off only if pausing left the music paused.
      if(MusicPlayer.isPaused()) {
         SoundManager.disable();
      }

   }

   static {
      GameCanvas.font = new Font(null, 20);
      GameCanvas.glyphWidth = (byte)GameCanvas.font.charWidth('一');
      GameCanvas.lineHeight = (byte)GameCanvas.font.getHeight();
      GameCanvas.frameBudget = 24;
      GameCanvas.textBundle = new FrameDrawer();
      // Scale factors become thousandths, so scaleX 0.75 gives a designWidth of 750.
      GameCanvas.designWidth = (short)(int)(DisplayConfig.scaleX * 1000.0F);
      GameCanvas.designHeight = (short)(int)(DisplayConfig.scaleY * 1000.0F);
   }
}
