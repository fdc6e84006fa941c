/*
 * Handles message 217 by reading one status byte. A status of 0 plays a fixed notice string
 * through GameResetter.playEvent. Any other value, and any read failure, is ignored without
 * output.
 */
package app.entity;

import app.game.GameResetter;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import net.valroza.PacketHandler;

public class ReviveBindHandler implements PacketHandler {
    final SceneController registry;

    public ReviveBindHandler(SceneController controller) {
        this.registry = controller;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(217);
    }

    @Override
    public void handle(ByteArrayInputStream stream) {
        DataReader r = new DataReader(stream);
        try {
            // Only the first byte of the payload is read.
            switch (r.readByte()) {
                case 0:
                    GameResetter.playEvent("复活点已经绑定！", 0, true);
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
        }
    }
}
