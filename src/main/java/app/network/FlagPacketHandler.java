/*
 * Handles message "0" by reading one status byte into the owner's connected flag.
 */
package app.network;

import java.io.ByteArrayInputStream;

import net.valroza.PacketHandler;

class FlagPacketHandler implements PacketHandler {
    final ServerConnection owner;

    FlagPacketHandler(ServerConnection owner) {
        this.owner = owner;
    }

    @Override
    public String getMessageId() {
        return "0";
    }

    @Override
    public void handle(ByteArrayInputStream bis) {
        // Only a 0 byte means connected; any other value, or -1 from an empty stream, means not
        // connected.
        this.owner.connected = bis.read() == 0;
    }
}
