/*
 * Receives socket errors for the client connection and turns them into a disconnect dialog or a
 * failure message. Constructing it creates the SocketClient and publishes it in GameMain.loader.
 */
package app.game2;

import app.game.GameResetter;
import audio.SoundEffects;
import engine.Scene;
import game.ui.GameClient;
import net.valroza.ErrorListener;
import net.valroza.SocketClient;
import ui.ButtonPanel;

public class ConnectionListener implements ErrorListener {
   Scene scene;

   public ConnectionListener() {
      GameMain.loader = new SocketClient(this);
   }

   @Override
   public void handleEofError(Exception e) {
      // A set ignoreDisconnect flag swallows one disconnect report and is cleared by it.
      if(!GameClient.ignoreDisconnect) {
         if(!ButtonPanel.compact) {
            SoundEffects.playSound((byte)0, 1);
            // The saved scene stops repeated EOF errors from stacking dialogs until
            // DisconnectConfirm clears it.
            if(this.scene == null) {
               this.scene = new DisconnectScene(this);
               GameMain.switchScene(this.scene);
            }
         }
      } else {
         GameClient.ignoreDisconnect = false;
      }
   }

   @Override
   public void handleError(Exception e) {
      GameResetter.playEvent("创建失败!", 0, true);
   }

   @Override
   public void handleErrorWithContext(Exception e, String context) {
   }

   @Override
   public void handleIoError(Exception e) {
      if(!GameClient.ignoreDisconnect) {
         if(!ButtonPanel.compact) {
            SoundEffects.playSound((byte)0, 1);
            // Unlike the EOF path, each IO error pushes a new dialog layer.
            GameMain.switchLayer(new DisconnectScene(this));
         }
      } else {
         GameClient.ignoreDisconnect = false;
      }
   }
}
