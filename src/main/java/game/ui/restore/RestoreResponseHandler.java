/*
 * Handles the server's reply to a restore request. It calls GameUtil.popScreen to pair with
 * ConfirmButton's pushMenuScreen, reads the target name and the HP and MP gained, and shows
 * floating effects and chat lines for them. It then reads one more string and sends the byte -83.
 * It unregisters itself afterwards, so each confirm press registers and removes its own handler.
 */
package game.ui.restore;

import app.game2.GameMain;
import app.game3.GameScreen;
import app.team.TeamScreen;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import game.chat.ChatMessage;
import game.sprite.UnlockEffect;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

public class RestoreResponseHandler implements PacketHandler {
    final RestorePanel owner;

    public RestoreResponseHandler(RestorePanel panel) {
        owner = panel;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(165);
    }

    @Override
    public void handle(ByteArrayInputStream stream) {
        try {
            GameUtil.popScreen();
            DataReader reader = new DataReader(stream);
            String victim = reader.readUTF();
            short gotHp = reader.readShort();
            short gotMp = reader.readShort();
            new StringBuffer().append(victim + " ");
            UnlockEffect hpEffect = null;
            // A negative amount skips its effect, chat line and display refresh. Zero still posts
            // the chat line and refreshes the display, but shows no floating effect.
            if (gotHp >= 0) {
                if (gotHp > 0) {
                    hpEffect = new UnlockEffect(GameScreen.world, "4.png", 2, "体力恢复 " + "HP+" + gotHp, GameScreen.world.tileY, GameScreen.world.tileX, 0);
                    hpEffect.setYOffset(-55);
                    owner.owner.addSprite(hpEffect);
                }
                ChatMessage sysChatMessage = new ChatMessage(64, "", "¤ffffff体力恢复 ¤009900" + GameScreen.world.name + " ¤ffffffHP¤FF4500+" + gotHp);
                TeamScreen.chatPanel.addMessage(sysChatMessage);
                GameScreen.world.updateHpDisplay();
            }
            if (gotMp >= 0) {
                if (gotMp > 0) {
                    UnlockEffect mpEffect = new UnlockEffect(GameScreen.world, "8.png", 2, "魔力恢复 " + "MP+" + gotMp, GameScreen.world.tileY, GameScreen.world.tileX, 0);
                    mpEffect.setYOffset(-55);
                    // Chains the MP effect to the HP effect; hpEffect stays null when no HP was
                    // gained.
                    mpEffect.setParent(hpEffect);
                    owner.owner.addSprite(mpEffect);
                }
                ChatMessage sysChatMessage = new ChatMessage(64, "", "¤ffffff魔力恢复 ¤009900" + GameScreen.world.name + " ¤ffffffMP¤3399FF+" + gotMp);
                TeamScreen.chatPanel.addMessage(sysChatMessage);
                GameScreen.world.updateMpDisplay();
            }
            reader.readUTF();
            GameMain.loader.sendByte((byte) -83);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so the handler is unregistered even when reading the
        // reply throws.
        GameMain.loader.unregisterHandler(getMessageId());
    }
}
