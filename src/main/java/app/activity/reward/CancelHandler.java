/*
 * Handler for message id 103. Whatever the payload, it plays a sound and removes the trade screen,
 * and any open item picker, through the owner's unregister; the stream is never read.
 */
package app.activity.reward;

import audio.SoundEffects;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class CancelHandler implements PacketHandler {
    final TradePanel owner;

    CancelHandler(TradePanel owner) {
        this.owner = owner;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(103);
    }

    @Override
    public void handle(ByteArrayInputStream inputStream) {
        SoundEffects.playSound((byte) 0, 1);
        owner.unregister();
    }
}
