/*
 * Handles message id 116 by tearing down the map view and switching to a battle layer. It resets
 * screen state, clears scene actors, renders the board's tiles into a new image and clears dirty
 * cells, then resets the minimap and unloads cached images and one frame sequence. After that it
 * hands the body reader and the image to a BattleState. Finally every party member is stopped,
 * with queued moves cleared and moveX and moveY set to 0.
 */
package app.game3;

import java.io.ByteArrayInputStream;

import app.entity.SceneController;
import app.game.FrameSequenceCache;
import app.game2.GameMain;
import game.net.BattleState;
import app.ui.shop.ImageCache;
import data.stream.DataReader;
import net.valroza.PacketHandler;
import platform.ui.graphics.Image;

public class WorldReloadHandler implements PacketHandler {
    final GameScreen game;

    public WorldReloadHandler(GameScreen g) {
        game = g;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(116);
    }

    @Override
    public void handle(ByteArrayInputStream body) {
        game.resetState();
        game.sceneController.getActors().clear();
        // The board's width and height are multiplied by 48, e.g. 20 by 15 gives a 960 by 720
        // image.
        Image img = Image.createImage(game.board.width * 48, game.board.height * 48);
        game.board.paintTiles(img.getGraphics(), 0, 0);
        game.board.dirtyCells.removeAllElements();
        SceneController.minimap.reset();
        ImageCache.unloadAll();
        FrameSequenceCache.unload("/res/log/log.img");
        // The tiles are painted into the image before the switch, so BattleState receives an
        // already drawn snapshot.
        GameMain.switchLayer(new BattleState(new DataReader(body), img));

        if (GameScreen.world.party != null) {
            for (byte i = 0; i < GameScreen.world.party.getMemberCount(); i = (byte) (i + 1)) {
                GameScreen.world.party.getMemberAt(i).stopMoving();
                GameScreen.world.party.getMemberAt(i).moves.removeAllElements();
                GameScreen.world.party.getMemberAt(i).setMoving(false);
                GameScreen.world.party.getMemberAt(i).moveX = 0;
                GameScreen.world.party.getMemberAt(i).moveY = 0;
            }
        }
    }
}
