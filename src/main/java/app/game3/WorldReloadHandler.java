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

    /**
     * The board is snapshotted into an image before overlays and caches are cleared, and the
     * snapshot goes to the pushed BattleState.
     */
    @Override
    public void handle(ByteArrayInputStream body) {
        game.resetState();
        game.mapLayer.getActors().clear();
        // Image size is cells times 48, e.g. 20 columns by 15 rows gives 960 by 720.
        Image img = Image.createImage(game.board.columns * 48, game.board.rows * 48);
        game.board.render(img.getGraphics(), 0, 0);
        game.board.overlays.removeAllElements();
        SceneController.minimap.reset();
        ImageCache.unloadAll();
        FrameSequenceCache.unload("/res/log/log.img");
        GameMain.switchScene(new BattleState(new DataReader(body), img));

        // Party members are halted, with waypoints and movement cleared, so no walk carries into
        // the new state.
        if (GameScreen.player.party != null) {
            for (byte i = 0; i < GameScreen.player.party.getMemberCount(); i = (byte) (i + 1)) {
                GameScreen.player.party.getMemberAt(i).stop();
                GameScreen.player.party.getMemberAt(i).waypoints.removeAllElements();
                GameScreen.player.party.getMemberAt(i).setMoving(false);
                GameScreen.player.party.getMemberAt(i).moveX = 0;
                GameScreen.player.party.getMemberAt(i).moveY = 0;
            }
        }
    }
}
