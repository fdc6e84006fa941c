package app.activity.reward;

import java.io.ByteArrayInputStream;

import app.game2.GameMain;
import data.stream.DataReader;
import net.valroza.PacketHandler;

/**
 * Handles reply 162, the friend list.
 */
class FriendListResponseHandler implements PacketHandler {
    final FriendListLoader loader;

    FriendListResponseHandler(FriendListLoader friendListLoader) {
        this.loader = friendListLoader;
    }

    @Override // net.valroza.PacketHandler
    public String getMessageId() {
        return String.valueOf(162);
    }

    @Override // net.valroza.PacketHandler
    public void handle(ByteArrayInputStream byteArrayInputStream) {
        DataReader dataInputStream = new DataReader(byteArrayInputStream);
        try {
            // Two sections, each led by a signed byte count, so each holds at most 127 entries.
            // The first has full entries; the second carries only names.
            byte readByte = dataInputStream.readByte();
            for (int i = 0; i < readByte; i++) {
                FriendEntry friendEntry2 = new FriendEntry(this.loader.owner);
                friendEntry2.info.setName(dataInputStream.readUTF());
                friendEntry2.info.setStatus(dataInputStream.readByte());
                friendEntry2.info.setRank((int) dataInputStream.readByte());
                friendEntry2.label = dataInputStream.readUTF();
                friendEntry2.note = dataInputStream.readUTF();
                friendEntry2.info.setScore(dataInputStream.readInt());
                friendEntry2.info.setLevel(dataInputStream.readInt());
                friendEntry2.info.setExp(dataInputStream.readInt());
                this.loader.friends.addElement(friendEntry2);
            }
            byte readByte2 = dataInputStream.readByte();
            for (int i2 = 0; i2 < readByte2; i2++) {
                FriendEntry friendEntry3 = new FriendEntry(this.loader.owner);
                friendEntry3.info.setName(dataInputStream.readUTF());
                this.loader.friends.addElement(friendEntry3);
            }
            dataInputStream.close();
            // Rows are added before locked is set, and setting locked clears the screen's overlay.
            // If parsing throws, locked stays false and the overlay remains.
            this.loader.owner.refreshFriends(this.loader);
            this.loader.owner.locked = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        GameMain.loader.unregisterHandler(getMessageId());
    }
}
