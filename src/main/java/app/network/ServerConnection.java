/*
 * Owns the socket client for the server link. The constructor wires a ConnectionListener for
 * errors and registers the flag and room list handlers. connect opens the socket, and close
 * disconnects, drops the handlers and releases the client. The package-private connected flag is
 * set by those handlers and the listener, not by connect.
 */
package app.network;

import java.util.Vector;

import app.download.MultipartFileCache;
import app.game.GameResetter;
import net.valroza.SocketClient;
import ysj.main.GameActivity;

public class ServerConnection {
    private boolean started;
    public SocketClient connection;
    public RoomListHandler roomData;
    boolean connected;

    public ServerConnection() {
        // Constructing the cache creates its static table, which MultipartFileCache.load needs;
        // each new connection replaces that table.
        new MultipartFileCache();
        this.connection = new SocketClient(new ConnectionListener(this));
        this.roomData = new RoomListHandler();
        this.connection.registerHandler(new FlagPacketHandler(this));
        this.connection.registerHandler(this.roomData);
    }

    public void close() {
        if (this.connection != null) {
            this.connection.disconnect();
            this.connection.clearHandlers();
            this.connection = null;
        }

        this.started = false;
        this.connected = false;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public Vector getRooms() {
        return this.roomData.getRooms();
    }

    public String getServerName() {
        return this.roomData.getRoomName();
    }

    public void connect() {
        if (!this.started) {
            // started blocks repeat connects until close clears it.
            this.started = true;
            // Mode 0 uses the built-in default server
            if (GameActivity.getServerConfig().getServerMode() == 0) {
                // The default port is turned into text because this connect call takes it as a
                // String.
                this.connection.connect(GameResetter.defaultItems[0].host, String.valueOf(GameResetter.defaultItems[0].port));
            } else {
                this.connection.connect(GameActivity.getServerConfig().getHost(), GameActivity.getServerConfig().getPort());
            }
        }

    }
}
