/*
 * Footer of the chat window: a text box, a send-count picker with its "n/max" label, and a send
 * button. A press on the box opens a text input dialog, whose result comes back through
 * ChatInputCallback into sendText. The picker receives press, drag and release events. The send
 * button acts only when both press and release land on it.
 */
package app.activity.reward;

import app.shop.select.AmountPicker;
import app.ui.digits.HexText;
import app.ui.layout.BaseView;
import dialog.InputDialog;
import moveber.game.R;
import platform.ui.graphics.Graphics;

class ChatInputPanel extends BaseView {
    final ChatWindow owner;
    ChatTextBox textBox;
    AmountPicker chatCounter;
    SendButton sendButton;
    private HexText countLabel;

    public ChatInputPanel(ChatWindow owner) {
        this.owner = owner;
        // Bounds are set before the text box is built, so the box takes the full 560 span.
        this.setBounds(this.anchorX, this.anchorY, 560, 200, this.align);
        this.textBox = new ChatTextBox(this, this.getSpan(), 96);
        this.chatCounter = new AmountPicker(1, owner.owner.player.getCount());
        this.sendButton = new SendButton(owner.owner);
        this.countLabel = new HexText();
    }

    @Override
    public void handlePress(int x, int y) {
        if (this.textBox.containsTouch(x, y)) {
            // 25 is passed as the input limit, matching the prompt's stated maximum.
            new InputDialog("输入你要发送的喊话内容，最多25个字", R.layout.chatinput, R.id.chatEditText, 25, new ChatInputCallback(this));
        } else if (this.chatCounter.containsTouch(x, y)) {
            this.chatCounter.handlePress(x, y);
        } else if (this.sendButton.containsTouch(x, y)) {
            this.sendButton.setSelected(true);
        }
    }

    public void sendText(String text) {
        this.textBox.setText(text);
    }

    @Override
    public void paint(Graphics g) {
        this.textBox.setPosition(this.getDrawX(), this.getTop(), 17);
        this.textBox.paint(g);
        this.sendButton.setPosition(this.getLeft() - 16, this.getBottom() - 16, 40);
        this.sendButton.paint(g);
        this.chatCounter.setPosition(this.getX() + 16, this.sendButton.getDrawY() + 8, 6);
        this.chatCounter.paint(g);
        // The shown amount is never below 1, e.g. a picker at 0 with 5 items reads "1/5".
        this.countLabel.setTextAt(Math.max(1, this.chatCounter.getAmount()) + "/" + this.owner.owner.player.getCount(), this.chatCounter.getDrawX(), this.chatCounter.getTop(), 33);
        this.countLabel.paint(g);
    }

    @Override
    public void handleRelease(int x, int y) {
        // Activates only if the button was pressed down and the release is still on it. The
        // selection is cleared on every release, hit or not.
        if (this.sendButton.isSelected() && this.sendButton.containsTouch(x, y)) {
            this.sendButton.activate();
        }
        this.sendButton.setSelected(false);
        this.chatCounter.handleRelease(x, y);
    }

    @Override
    public void handleDrag(int x, int y) {
        this.chatCounter.handleDrag(x, y);
    }
}
