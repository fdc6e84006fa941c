/*
 * Handles the reply to message 249, and the first byte of the reply gives the outcome. Status 0
 * carries the friend's fields, which are read into a FriendInfo and shown through a fresh
 * FriendListView set on the shared FriendEntry. Statuses 1 and 2 close the owner's window and show
 * a short message. The handler removes itself before reading, so each registration serves one
 * reply.
 */
package app.ui.friends;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

public class FriendPacketHandler implements PacketHandler {
    final FriendEntry owner;

    public FriendPacketHandler(FriendEntry entry) {
        this.owner = entry;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(249);
    }

    @Override
    public void handle(ByteArrayInputStream stream) {
        // Unregistered on every reply, even one that later fails to parse.
        GameMain.loader.unregisterHandler(this.getMessageId());
        DataReader reader = new DataReader(stream);
        try {
            // A status other than 0, 1 or 2 is ignored and the window stays open.
            switch (reader.readByte()) {
                case 0: {
                    // 刷新详细信息
                    this.owner.friendMenu = new FriendListView(this.owner);
                    FriendInfo friend = new FriendInfo(owner);
                    // The stream carries no field tags, so these reads must keep this exact order
                    // and these types; one read out of place shifts every later value.
                    friend.playerData.setName(reader.readUTF());
                    friend.playerData.setType(reader.readByte());
                    friend.playerData.setLevel(reader.readByte());
                    friend.name = reader.readUTF();
                    friend.location = reader.readUTF();
                    friend.playerData.setPoints(reader.readInt());
                    friend.playerData.setFame(reader.readInt());
                    friend.playerData.setCharm(reader.readInt());
                    friend.sameServer = reader.readBoolean();
                    this.owner.friendMenu.showPage(friend);
                    break;
                }
                case 1: {
                    this.owner.closeWindow();
                    GameUtil.showMessage("\u5bf9\u8c61\u4e0d\u5728\u7ebf\uff01", 2);
                    break;
                }
                case 2: {
                    this.owner.closeWindow();
                    GameUtil.showMessage("\u5bf9\u65b9\u4e0d\u662f\u597d\u53cb\uff01", 2);
                    break;
                }
            }
        } catch (Exception e) {
            // A short or malformed reply ends here and closes the window like statuses 1 and 2,
            // but shows no message.
            e.printStackTrace();
            this.owner.closeWindow();
        }
    }
}
