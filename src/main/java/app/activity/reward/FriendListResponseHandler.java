/*
 * Parses the friend list reply into FriendEntry objects, hands them to the view, and marks the
 * view locked, which lets the screen drop its loading overlay. The reply holds a count of full
 * entries followed by those entries, then a count of name-only entries. Name-only entries keep a
 * null label and are shown as offline.
 */
package app.activity.reward;

import java.io.ByteArrayInputStream;

import app.game2.GameMain;
import data.stream.DataReader;
import net.valroza.PacketHandler;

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
        DataReader reader = new DataReader(byteArrayInputStream);
        try {
            // Counts are signed bytes, so each section holds at most 127 entries and a negative
            // count skips the loop.
            byte fullCount = reader.readByte();
            for (int i = 0; i < fullCount; i++) {
                FriendEntry entry = new FriendEntry(this.loader.owner);
                entry.info.setName(reader.readUTF());
                entry.info.setStatus(reader.readByte());
                entry.info.setRank(reader.readByte());
                entry.label = reader.readUTF();
                entry.note = reader.readUTF();
                entry.info.setScore(reader.readInt());
                entry.info.setLevel(reader.readInt());
                entry.info.setExp(reader.readInt());
                this.loader.friends.addElement(entry);
            }
            byte nameCount = reader.readByte();
            for (int i = 0; i < nameCount; i++) {
                FriendEntry entry = new FriendEntry(this.loader.owner);
                entry.info.setName(reader.readUTF());
                this.loader.friends.addElement(entry);
            }
            reader.close();
            this.loader.owner.refreshFriends(this.loader);
            // Set only after a successful parse; if reading throws, locked stays false and the
            // loading overlay stays up.
            this.loader.owner.locked = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        GameMain.loader.unregisterHandler(getMessageId());
    }
}
