/*
 * Reads the area-info reply for an AreaInfoLoader. It stores an optional guild name on the loader
 * and asks the owning dialog to build its text. Only then does it mark the loader loaded, which
 * lets the dialog drop its loading overlay.
 */
package app.activity.reward;

import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class AreaInfoCallback implements PacketHandler {
    final AreaInfoLoader loader;

    AreaInfoCallback(AreaInfoLoader source) {
        this.loader = source;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(231);
    }

    @Override
    public void handle(ByteArrayInputStream data) {
        try {
            DataReader reader = new DataReader(data);
            // Flag 1 means a guild name follows. Case 1 falls through, so the reader is closed for
            // every flag value.
            switch (reader.readByte()) {
                case 1:
                    this.loader.guildName = reader.readUTF();
                default:
                    reader.close();
            }

            this.loader.owner.showAreaInfo(this.loader);
            this.loader.loaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
