/*
 * Handles message id 130: it resets scene input, hides the action panel, resets auto battle and
 * disables the world, then switches to a MapDataTask built from the body. The task parses the
 * packet in its constructor, so a parse failure is printed and no scene switch happens.
 */
package app.game3;

import java.io.ByteArrayInputStream;

import data.stream.DataReader;
import net.valroza.PacketHandler;
import app.game2.GameMain;

class MapLoadHandler implements PacketHandler {
    final GameScreen game;

    MapLoadHandler(GameScreen g) {
        game = g;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(130);
    }

    @Override
    public void handle(ByteArrayInputStream body) {
        try {
            game.sceneController.resetInput();
            game.sceneController.hideActionPanel();
            game.sceneController.getAutoBattle().reset();
            GameScreen.world.setEnabled(false);
            DataReader dr = new DataReader(body);
            GameMain.switchScene(new MapDataTask(this, dr));
            dr.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
