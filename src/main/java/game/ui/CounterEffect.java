package game.ui;

import app.entity.Troop;
import app.game2.GameMain;
import app.game3.FadingSprite;
import app.game3.GameScreen;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

/**
 * 进入游戏返回: reply 12 to LoginButton. Byte 0 is followed by the role's id, column, row and
 * facing, then its map (mode, id, width, height, tile set, two speeds); the field screen opens with
 * them. Any other byte means the role could not enter.
 */
class CounterEffect implements PacketHandler {
    final LoginButton button;

    CounterEffect(LoginButton button) {
        this.button = button;
    }

    public String getMessageId() {
        return String.valueOf(12);
    }

    public void handle(ByteArrayInputStream data) {
        // Pops the menu screen pushed when the login was sent.
        GameUtil.popScreen();
        GameMain.loader.unregisterHandler(getMessageId());
        try {
            DataReader reader = new DataReader(data);
            if (reader.readByte() != 0) {
                GameUtil.showMessage("进入游戏失败", 1);
                return;
            }
            Troop role = this.button.panel.screen.role;
            role.id = reader.readInt();
            role.tileX = reader.readByte() & 0xFF;
            role.tileY = reader.readByte() & 0xFF;
            role.direction = reader.readByte();
            role.mapType = reader.readByte();
            role.currentMapId = reader.readInt();
            role.mapWidth = reader.readByte() & 0xFF;
            role.mapHeight = reader.readByte() & 0xFF;
            role.tileSetId = reader.readByte();
            role.speedB = (short) (reader.readByte() & 0xFF);
            role.speedA = (short) (reader.readByte() & 0xFF);
            reader.close();
            GameClient.loggedIn = true;
            GameClient.loading = true;
            GameMain.resetStack(new GameScreen(role, new FadingSprite()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
