/*
 * Assembles the chat window: close button, hint header, input footer, and the item avatar on the
 * side.
 */
package app.activity.reward;

import app.shop.select.ScrollPanel;

class ChatWindow extends ScrollPanel {
    final ChatDialog owner;
    /**
     * Kept as a field because the send button, confirm dialog and input callback reach the text
     * and the count through it.
     */
    ChatInputPanel inputPanel;

    public ChatWindow(ChatDialog owner) {
        super(360);
        this.owner = owner;
        this.addItem(new ChatCloseButton(owner));
        this.setTopWidget(new ChatHint(this));
        this.inputPanel = new ChatInputPanel(this);
        this.setFooterWidget(this.inputPanel);
        this.setSideWidget(new ChatAvatar(this, owner.player));
    }
}
