/*
 * Parses the roster reply into ItemData entries on the loader, hands them to the panel through
 * populate, and then sets loaded. It unregisters itself after every reply, whether parsing
 * succeeded or failed, so each request is handled once.
 */
package app.ui.skilltree;

import app.game2.GameMain;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class RosterCallback implements PacketHandler {
    final RosterLoader loader;

    RosterCallback(RosterLoader loader) {
        this.loader = loader;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(128);
    }

    @Override
    public void handle(ByteArrayInputStream stream) {
        try {
            DataReader reader = new DataReader(stream);
            // The reply is a version byte and a count byte, then for each hero four ints (level,
            // attack, defense, hero id) and two bytes (type, rank).
            this.loader.version = reader.readByte();
            // The count is a signed byte, so a value above 127 reads as negative and the loop adds
            // no heroes.
            byte count = reader.readByte();

            for(int i = 0; i < count; ++i) {
                ItemData data = new ItemData();
                data.setLevel(reader.readInt());
                data.setAttack(reader.readInt());
                data.setDefense(reader.readInt());
                data.setHeroId(reader.readInt());
                data.setType(reader.readByte());
                data.setRank(reader.readByte());
                this.loader.heroes.addElement(data);
            }

            reader.close();
            // populate runs before loaded is set, so anything that checks isLoaded finds the cards
            // already in place.
            this.loader.panel.populate(this.loader);
            this.loader.panel.loaded = true;
        } catch (Exception e) {
            // On a parse failure populate is skipped and the panel stays unloaded with no
            // scroller. Entries read before the failure remain in the loader's vector.
            e.printStackTrace();
        }

        GameMain.loader.unregisterHandler(this.getMessageId());
    }
}
