/*
 * Holds two ints sent by the server. loadConfig registers a ConfigLoader and sends the request
 * byte, and both getters return 0 until that reply has been handled.
 */
package app.data3;

import app.game2.GameMain;

import java.io.IOException;

public class GameConfig {
    static int primaryValue;
    static int secondaryValue;

    public static final void loadConfig() {
        try {
            // The handler is registered before the request goes out, so it is in place when the
            // reply arrives.
            GameMain.loader.registerHandler(new ConfigLoader());
            // -124 read as an unsigned byte is 132, the id ConfigLoader returns.
            GameMain.loader.sendByte((byte)-124);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public static final int getPrimaryValue() {
        return GameConfig.primaryValue;
    }
    
    public static final int getSecondaryValue() {
        return GameConfig.secondaryValue;
    }
}
