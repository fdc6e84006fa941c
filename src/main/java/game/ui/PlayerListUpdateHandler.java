/*
 * Handles message 13: reads a name and an int, then sets the int as the size of the first server
 * config entry whose name matches.
 */
package game.ui;

import app.config.ConfigEntry;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import java.util.Vector;
import net.valroza.PacketHandler;

/**
 * 按名称更新条目的数值
 */
class PlayerListUpdateHandler implements PacketHandler {

    final GameClient client;

    PlayerListUpdateHandler(GameClient client) {
        this.client = client;
    }

    public String getMessageId() {
        return String.valueOf(13);
    }


    public void handle(ByteArrayInputStream data) {
        try {
            DataReader reader = new DataReader(data);
            var name = reader.readUTF();
            var size = reader.readInt();
            Vector entries = client.configs.getServers();
            // The linear scan stops at the first match, so with duplicate names the later entries
            // keep their size; no match changes nothing.
            for (int i = 0; i < entries.size(); ++i) {
                var entry = (ConfigEntry) entries.elementAt(i);
                if (name.equals(entry.getName())) {
                    entry.setSize(size);
                    break;
                }
            }
            reader.close();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
