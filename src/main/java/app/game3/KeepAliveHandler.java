/*
 * Handles message id 234: handle wraps the body in a DataReader and consumes one long, returning
 * quietly if the read fails; no other state is touched.
 */
package app.game3;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import data.stream.DataReader;
import net.valroza.PacketHandler;

public class KeepAliveHandler implements PacketHandler {
    final GameScreen game;

    public KeepAliveHandler(GameScreen g) {
        game = g;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(234);
    }

    @Override
    public void handle(ByteArrayInputStream body) {
        DataReader dr = new DataReader(body);
        try {
            dr.readLong();
        } catch (IOException e) {
            return;
        }
    }
}
