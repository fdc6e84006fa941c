/*
 * Handles message id 110 by playing sound 15, disabling the shared world, reading one boolean,
 * then locking input and keeping the body as the screen's pending data. When the dragger has
 * something pending, its timestamp is also set to the current time.
 */
package app.game3;

import java.io.ByteArrayInputStream;

import audio.SoundEffects;
import data.stream.DataReader;
import net.valroza.PacketHandler;

public class LoginAckHandler implements PacketHandler {
    final GameScreen game;

    public LoginAckHandler(GameScreen g) {
        game = g;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(110);
    }

    @Override
    public void handle(ByteArrayInputStream body) {
        SoundEffects.playSound((byte) 15, 1);
        GameScreen.world.setEnabled(false);

        try {
            DataReader dr = new DataReader(body);
            dr.readBoolean();

            game.inputLocked = true;
            if (game.dragger.hasPending()) {
                // The stored stream has already been advanced past the boolean, so whoever reads
                // pendingData later starts after it.
                game.pendingData = body;
                game.dragger.setTimestamp(System.currentTimeMillis());
            } else {
                game.pendingData = body;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
