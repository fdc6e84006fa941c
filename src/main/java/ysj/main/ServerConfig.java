package ysj.main;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The game server setting, read from the asset server.properties: mode (0 = the built-in default
 * address), host and port.
 */
public class ServerConfig {
    private final Properties values = new Properties();

    ServerConfig(InputStream in) throws IOException {
        try {
            values.load(in);
        } finally {
            in.close();
        }
    }

    public int getServerMode() {
        return Integer.parseInt(values.getProperty("mode", "0"));
    }

    public String getHost() {
        return values.getProperty("host");
    }

    public String getPort() {
        return values.getProperty("port");
    }
}
