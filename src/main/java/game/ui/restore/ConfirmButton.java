/*
 * Confirms a restore by comparing the panel's summed restore amount with the gold value the panel
 * loaded. It then either shows a shortage dialog and chat line, or sends a restore request and
 * waits for the reply through a new RestoreResponseHandler. The button reads its panel's
 * package-private fields directly, so RestorePanel must be filled before activation.
 */
package game.ui.restore;

import app.game2.GameMain;
import app.shop.select.WordFrameButton;
import app.team.TeamScreen;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import aa.b.a.dialog.MessageDialog;
import data.stream.DataWriter;
import engine.Scene;
import game.chat.ChatMessage;
import java.io.ByteArrayOutputStream;
import platform.ui.graphics.Image;

public class ConfirmButton extends WordFrameButton {
    final RestorePanel owner;

    public ConfirmButton(RestorePanel panel) {
        super();
        owner = panel;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_confirm.png", 7);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        // The scene is cleared before the check, so it happens on both the warning path and the
        // request path.
        GameMain.switchScene((Scene) null);
        // This check runs before the request is sent. The warning appears only when the total is
        // strictly greater; an equal total passes.
        int total = owner.statPanel.getTotal();
        if (total > owner.requiredGold) {
            MessageDialog dialog = new MessageDialog("您身上带的金钱有点不够！", owner.parentScreen);
            owner.owner.addHitZoneItem(dialog);
            owner.parentScreen.setDialog(dialog);
            ChatMessage message = new ChatMessage(128, owner.parentScreen.name, "¤ffffff您的金钱不足！");
            message.setSerial(owner.parentScreen.id);
            TeamScreen.chatPanel.addMessage(message);
            return;
        }
        try {
            GameUtil.pushMenuScreen();
            // The handler is registered before the request is sent, so it is in place for the
            // reply. (byte) -91 read as unsigned is 165, the id that handler reports from
            // getMessageId.
            GameMain.loader.registerHandler(new RestoreResponseHandler(owner));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataWriter writer = new DataWriter(out);
            writer.writeInt(owner.parentScreen.id);
            byte[] payload = out.toByteArray();
            out.close();
            writer.close();
            GameMain.loader.sendBytes((byte) -91, payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
