/*
 * Confirmation scene for a chat send. The title states the send count. onOpened removes the scene,
 * checks the text box, writes and sends a packet, and closes the chat. onClosed only removes the
 * scene.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.model.item.Item;
import app.screen.BaseDialogScreen;
import app.ui.shop.GameUtil;
import data.stream.DataWriter;
import engine.GameCanvas;
import java.io.ByteArrayOutputStream;

class SendConfirmDialog extends BaseDialogScreen {
    final ChatDialog owner;
    private Item player;
    private int count;

    public SendConfirmDialog(ChatDialog owner, Item unit, int count) {
        this.owner = owner;
        this.player = unit;
        this.count = count;
        this.init(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
    }

    @Override
    protected String getTitle() {
        // Each ¤ marker sets the color of the text after it; the count follows the 00ff00 marker.
        return new StringBuffer()
                .append("确定发送")
                .append("¤00ff00").append(this.count)
                .append("¤ffffff").append("次")
                .append("¤E3170D").append("全服喊话")
                .append("¤ffffff").append("吗？")
                .toString();
    }

    @Override
    protected void onOpened() {
        // Removed first, so this scene is gone whether the text turns out to be missing or is
        // sent.
        GameMain.removeScene(this);

        // validate input
        String word = this.owner.chatWindow.inputPanel.textBox.text;
        // Empty or missing text shows a message and leaves the chat open for typing.
        if (word == null || word.equals("")) {
            GameUtil.showMessage("请先输入内容", 2);
        } else {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataWriter dos = new DataWriter(baos);

                // Packet layout: the item id as an int, the count as an int, then the text as UTF.
                dos.writeInt(this.player.getId());
                dos.writeInt(this.count);
                dos.writeUTF(this.owner.chatWindow.inputPanel.textBox.text);

                byte[] packet = baos.toByteArray();

                baos.close();
                dos.close();

                GameMain.loader.sendBytes((byte) -54, packet);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The chat closes after any send attempt, even if writing or sending threw.
            this.owner.closeChat();
        }
    }

    @Override
    protected void onClosed() {
        GameMain.removeScene(this);
    }
}
