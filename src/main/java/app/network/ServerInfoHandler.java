/*
 * Parses message 12 into a server name and a list of host and int port pairs held as ConfigEntry
 * objects. loaded turns true only after the whole message is read.
 */
package app.network;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import app.config.ConfigEntry;
import data.stream.DataReader;
import net.valroza.PacketHandler;

public class ServerInfoHandler implements PacketHandler {
    private Vector servers = new Vector();
    private String serverName;
    private boolean loaded;

    public ServerInfoHandler() {
    }

    @Override
    public String getMessageId() {
        return String.valueOf(12);
    }

    @Override
    public void handle(ByteArrayInputStream bis) {
        try {
            DataReader reader = new DataReader(bis);
            this.serverName = reader.readUTF();
            // A negative count reads no entries.
            short count = reader.readShort();
            // The list is cleared only after the name and count are read, so a failure there keeps
            // the old list, while a failure inside the loop leaves a partial one.
            this.servers.removeAllElements();

            for (int i = 0; i < count; ++i) {
                String host = reader.readUTF();
                int port = reader.readInt();
                this.servers.addElement(new ConfigEntry(host, port));
            }

            reader.close();
            this.loaded = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public Vector getServers() {
        return this.servers;
    }

    public boolean isLoaded() {
        return this.loaded;
    }
}
