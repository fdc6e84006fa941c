/*
 * Handles message id 27 much as MapInitHandler handles 76. It clears pending data and the input
 * lock, removes any open dialog and drops the pending message. It then sets queuedLoad, stores the
 * body's reader in queuedStream and calls switchScene with null three times. Unlike id 76 it
 * assigns no banners and uses the queued fields instead of pendingStream and hasPendingLoad. Any
 * exception is only printed.
 */
package app.game3;

import java.io.ByteArrayInputStream;

import app.game2.GameMain;
import data.stream.DataReader;
import engine.Scene;
import net.valroza.PacketHandler;

public class ResetHandler implements PacketHandler {
    final GameScreen game;

    public ResetHandler(GameScreen g) {
        game = g;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(27);
    }

    @Override
    public void handle(ByteArrayInputStream body) {
        if (game.pendingData != null) {
            game.pendingData = null;
            game.inputLocked = false;
        }
        if (game.dialog != null) {
            GameMain.removeScene(game.dialog);
            game.dialog = null;
        }
        if (game.pendingMessage != null) {
            game.pendingMessage = null;
        }

        try {
            game.queuedLoad = true;
            DataReader dr = new DataReader(body);
            game.queuedStream = dr;
            GameMain.switchScene((Scene) null);
            GameMain.switchScene((Scene) null);
            GameMain.switchScene((Scene) null);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
