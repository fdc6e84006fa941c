/*
 * Parses message 11 into RoomInfo entries, a server name and a '$'-joined name list. Each handle
 * call empties the room list and reads a byte count of rooms with eight fields each. It then reads
 * the server name, a short name count and the names. Every room is also put into GameUtil.cache
 * under its name, and loaded turns true only after a full parse.
 */
package app.network;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import app.ui.shop.GameUtil;
import data.stream.DataReader;
import net.valroza.PacketHandler;

public class RoomListHandler implements PacketHandler {
    private Vector rooms;
    private String serverName;
    private boolean loaded;
    private int maxPlayers;
    private String hostAddress;
    private String joinedNames = "";

    public RoomListHandler() {
        this.rooms = new Vector();
    }

    @Override
    public String getMessageId() {
        return String.valueOf(11);
    }

    @Override
    public void handle(ByteArrayInputStream bis) {
        // The list is cleared first, so a parse that fails keeps only the rooms read before the
        // failure.
        this.rooms.removeAllElements();

        try {
            DataReader reader = new DataReader(bis);
            // The count is a signed byte, so there are at most 127 rooms, and a negative count
            // reads none.
            byte size = reader.readByte();

            for(int i = 0; i < size; ++i) {
                int id = reader.readInt();
                boolean locked = reader.readBoolean();
                String name = reader.readUTF();
                String host = reader.readUTF();
                int address = reader.readInt();
                int capacity = reader.readInt();
                // This is overwritten for each room, so after the loop it holds the last room's
                // value.
                this.maxPlayers = reader.readInt();
                this.hostAddress = reader.readUTF();
                RoomInfo info = new RoomInfo();
                info.setId(id);
                info.setName(name);
                info.setCapacity(capacity);
                info.setLocked(locked);
                info.setStatus(this.maxPlayers);
                info.setHost(host);
                info.setAddress(String.valueOf(address));
                this.rooms.addElement(info);
                GameUtil.cache.put(info.getName(), info);
            }

            this.serverName = reader.readUTF();
            // Remaining names are joined with '$'
            StringBuffer names = new StringBuffer();
            short nameCount = reader.readShort();

            for(int i = 0; i < nameCount; ++i) {
                names.append(reader.readUTF());
                // Separators go only between names: A, B and C give "A$B$C", and a count of zero
                // gives "".
                if (i < nameCount - 1) {
                    names.append('$');
                }
            }

            this.joinedNames = names.toString();
            reader.close();
            this.loaded = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public Vector getRooms() {
        return this.rooms;
    }

    public String getRoomName() {
        return this.joinedNames;
    }

    public boolean isLoaded() {
        return this.loaded;
    }
}
