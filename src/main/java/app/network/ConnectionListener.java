/*
 * Receives socket errors from the client. A general error is logged, plays a sound and switches to
 * the connection error screen. EOF and IO errors clear the owner's connected flag, so isConnected
 * turns false. An error with context is only logged.
 */
package app.network;

import net.valroza.ErrorListener;
import app.game2.GameMain;
import audio.SoundEffects;

class ConnectionListener implements ErrorListener {
    final ServerConnection owner;

    ConnectionListener(ServerConnection owner) {
        this.owner = owner;
    }

    @Override
    public void handleError(Exception e) {
        e.printStackTrace();
        SoundEffects.playSound((byte)0, 1);
        // The new screen keeps this listener as its owner.
        GameMain.switchScene(new ConnectErrorScreen(this));
    }

    @Override
    public void handleErrorWithContext(Exception e, String flag) {
        System.out.println("replyException");
        e.printStackTrace();
    }

    @Override
    public void handleEofError(Exception e) {
        System.out.println("EOFException");
        e.printStackTrace();
        this.owner.connected = false;
    }

    @Override
    public void handleIoError(Exception e) {
        System.out.println("unbeknown");
        e.printStackTrace();
        // The directory socket is gone, e.g. closed when the game connection opened.
        this.owner.connected = false;
    }
}
