package model;

/**
 * A server address: host and port.
 */
public class ItemEntry {
    public final String host;
    public final int port;

    public ItemEntry(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
