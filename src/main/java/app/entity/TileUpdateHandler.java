/*
 * Handles message 209 by replacing the owner's overlay entries: the old list is cleared, then a
 * count byte and that many entries of x, y, state and texture id are read and added.
 */
package app.entity;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import data.stream.DataReader;
import net.valroza.PacketHandler;

public class TileUpdateHandler implements PacketHandler
{
    final SceneController owner;

    public TileUpdateHandler(SceneController owner)
    {
        this.owner = owner;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(209);
    }

    @Override
    public void handle(ByteArrayInputStream bis) {
        DataReader reader = new DataReader(bis);
        try {
            // Clearing comes first, so a read failure partway leaves only the entries added so
            // far.
            owner.overlayEffect.getEntries().clear();
            // A zero or negative count adds nothing and leaves the overlay empty.
            byte size = reader.readByte();
            for (int i = 0; i < size; i++) {
                int x = reader.readInt();
                int y = reader.readInt();
                byte state = reader.readByte();
                int texture_id = reader.readInt();
                // The wire order is x then y, but addEntry takes y before x.
                owner.overlayEffect.addEntry(texture_id, y, x, state);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
