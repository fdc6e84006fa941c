/*
 * Handles the list reply for an ItemListLoader. It reads a short count, then that many RepairEntry
 * records in order from the same stream. After that, the owner's screen receives the entries and
 * its locked flag is set.
 */
package app.activity.reward;

import app.game2.GameMain;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class ChatListCallback implements PacketHandler {
    final ItemListLoader owner;

    ChatListCallback(ItemListLoader source) {
        this.owner = source;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(49);
    }

    @Override
    public void handle(ByteArrayInputStream data) {
        DataReader reader = new DataReader(data);

        try {
            // A negative count throws here; the exception is printed and no entries are added.
            this.owner.items = new RepairEntry[reader.readShort()];

            for (int i = 0; i < this.owner.items.length; ++i) {
                this.owner.items[i] = new RepairEntry(this.owner.owner, reader);
            }

            reader.close();
            this.owner.owner.addEntries(this.owner);
            this.owner.owner.locked = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unregistered after every reply, including one that failed to parse, so the handler
        // serves a single response.
        GameMain.loader.unregisterHandler(this.getMessageId());
    }
}
