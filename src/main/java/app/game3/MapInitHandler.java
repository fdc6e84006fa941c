/*
 * Handles message id 76. It clears the state LoginAckHandler leaves behind (pending data and input
 * lock), removes any open dialog and drops the pending message. It then gives the world and roster
 * members a fresh Banner, stores the body's reader as pendingStream with hasPendingLoad set, and
 * calls switchScene with null three times. Any exception is only printed.
 */
package app.game3;

import java.io.ByteArrayInputStream;

import app.game2.GameMain;
import app.entity.effect.Banner;
import data.stream.DataReader;
import engine.Scene;
import net.valroza.PacketHandler;

public class MapInitHandler implements PacketHandler {
    final GameScreen game;

    public MapInitHandler(GameScreen g) {
        game = g;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(76);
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
            DataReader dr = new DataReader(body);
            GameScreen.world.setBanner(new Banner());

            if (GameScreen.world.roster != null) {
                // The loop starts at 1, so roster member 0 gets no new banner here.
                for (int i = 1; i < GameScreen.world.roster.getMemberCount(); i++) {
                    GameScreen.world.roster.getMemberAt(i).setBanner(new Banner());
                }
            }

            game.pendingStream = dr;
            game.hasPendingLoad = true;
            GameMain.switchScene((Scene) null);
            GameMain.switchScene((Scene) null);
            GameMain.switchScene((Scene) null);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
