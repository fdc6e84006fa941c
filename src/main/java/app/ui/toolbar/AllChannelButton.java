/*
 * Chat toolbar button that plays sound 4, marks itself active, clears the chat list and loads
 * channel 0. Unlike the other channel values 2, 4, 8 and 32, 0 has no bit set. It has no pressed
 * icon.
 */
package app.ui.toolbar;

import audio.SoundEffects;
import game.chat.ChatMessageList;
import platform.ui.graphics.Image;

public class AllChannelButton extends ButtonBar
{
    public AllChannelButton(final ChatMessageList chatBox) {
        super(chatBox);
    }
    
    @Override
    public void activate() {
        SoundEffects.playSound((byte)4, 1);
        this.setActive(true);
        this.owner.clear();
        this.owner.loadChannel(0);
    }
    
    @Override
    protected Image createIcon() {
        return this.loadBitmap("chat_icon_type_1.png", 30);
    }
    
    @Override
    protected Image createPressedIcon() {
        return null;
    }
}
