/*
 * Handles the server's reply to an add-friend request sent from AddFriendInputListener or
 * FriendRequestButton. The first byte is a result code. Code 0 carries a full friend record, which
 * is stored in the view's loader list and friend cache. Codes 1, 2, 5, 6 and 7 each show a
 * message, and any other code shows nothing. The handler removes itself once the reply is
 * processed.
 */
package app.activity.reward;

import java.io.ByteArrayInputStream;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataReader;
import net.valroza.PacketHandler;

public class AddFriendResponseHandler implements PacketHandler {
    final FriendListView owner;
    /**
     * When true, a successful add updates the stored data but does not append a row to the visible
     * list; FriendRequestButton passes true and AddFriendInputListener passes false.
     */
    private boolean silent;

    public AddFriendResponseHandler(FriendListView view, boolean z) {
        this.owner = view;
        this.silent = z;
    }

    @Override // net.valroza.PacketHandler
    public String getMessageId() {
        // 241 is the unsigned value of the byte -15 that both senders use for the request.
        return String.valueOf(241);
    }

    @Override // net.valroza.PacketHandler
    public void handle(ByteArrayInputStream byteArrayInputStream) {
        FriendEntry friendEntry;
        // The screen pushed by the sender before the request is popped first, whatever the result.
        GameUtil.popScreen();
        try {
            DataReader dataInputStream = new DataReader(byteArrayInputStream);
            switch (dataInputStream.readByte()) {
                case 0:
                    SoundEffects.playSound((byte) 6, 1);
                    friendEntry = new FriendEntry(this.owner);
                    // Fields are read in the same order FriendListResponseHandler reads full
                    // entries; changing one side without the other misaligns every later field.
                    friendEntry.info.setName(dataInputStream.readUTF());
                    friendEntry.info.setStatus(dataInputStream.readByte());
                    friendEntry.info.setRank((int) dataInputStream.readByte());
                    friendEntry.label = dataInputStream.readUTF();
                    friendEntry.note = dataInputStream.readUTF();
                    friendEntry.info.setScore(dataInputStream.readInt());
                    friendEntry.info.setLevel(dataInputStream.readInt());
                    friendEntry.info.setExp(dataInputStream.readInt());
                    this.owner.loader.friends.addElement(friendEntry);
                    this.owner.friendCache.add(friendEntry.info);
                    if (!this.silent) {
                        this.owner.list.addEntry(friendEntry);
                    }
                    GameUtil.showMessage("\u6dfb\u52a0\u597d\u53cb\u6210\u529f", 2);
                    break;
                case 1:
                    GameUtil.showMessage("\u5bf9\u8c61\u4e0d\u5728\u7ebf\uff01", 2);
                    break;
                case 2:
                    GameUtil.showMessage("\u5bf9\u65b9\u597d\u53cb\u529f\u80fd\u672a\u5f00\u542f!", 2);
                    break;
                case 5:
                    GameUtil.showMessage("\u4f60\u7684\u597d\u53cb\u5217\u8868\u5df2\u8fbe\u4e0a\u9650\uff01", 2);
                    break;
                case 6:
                    GameUtil.showMessage("\u5bf9\u65b9\u597d\u53cb\u5217\u8868\u5df2\u8fbe\u4e0a\u9650\uff01", 2);
                    break;
                case 7:
                    GameUtil.showMessage("\u5bf9\u65b9\u5df2\u7ecf\u662f\u597d\u53cb\u4e86\uff01", 2);
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Reached even when reading throws, so a malformed reply still unregisters the handler.
        GameMain.loader.unregisterHandler(getMessageId());
    }
}
