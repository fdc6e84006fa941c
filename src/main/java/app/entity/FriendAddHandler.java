/*
 * Handles message 160, the result of a friend request. Status 0 appends the new friend, sent as a
 * UTF name, two ints and a byte, to the list that DataStore keeps under "friend" in slot 1,
 * rewriting the whole record with an incremented count. Statuses 1 to 7 only play a fixed event
 * text through GameResetter.playEvent. The stored record is a count byte followed by that many
 * entries in the same four-field layout.
 */
package app.entity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import app.game.GameResetter;
import app.game2.GameMain;
import app.storage.DataStore;
import data.stream.DataReader;
import net.valroza.PacketHandler;

public class FriendAddHandler implements PacketHandler
{
	final SceneController owner;
	public FriendAddHandler(SceneController owner)
	{
		this.owner = owner;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(160);
    }

    @Override
    public void handle(ByteArrayInputStream bis) {
        // GameMain.closeAsset is called with a fixed text on every message, before the status is
        // read.
        GameMain.closeAsset("接收到添加好友");
		DataReader reader = new DataReader(bis);

		try {
            switch (reader.readByte()) {
                case 0:
                    if (DataStore.fileExists("friend")) {
                        // copy the stored friend list and append the new entry
                        byte[] temp = DataStore.readBytes("friend", null, 1);
                        ByteArrayInputStream bisLocal = new ByteArrayInputStream(temp);
                        DataInputStream disLocal = new DataInputStream(bisLocal);
                        // The stored count is the first byte; every entry after it must follow the
                        // UTF, int, int, byte layout or the copy loop misreads the rest.
                        byte local_count = disLocal.readByte();
                        ByteArrayOutputStream bosLocal = new ByteArrayOutputStream();
                        DataOutputStream dosLocal = new DataOutputStream(bosLocal);
                        // writeByte keeps only the low 8 bits, so a count of 127 is written as a
                        // byte that reads back as -128, and a negative count makes the copy loop
                        // run zero times.
                        dosLocal.writeByte(local_count + 1);
                        for (byte i = 0; i < local_count; i = (byte) (i + 1)) {
                            dosLocal.writeUTF(disLocal.readUTF());
                            dosLocal.writeInt(disLocal.readInt());
                            dosLocal.writeInt(disLocal.readInt());
                            dosLocal.writeByte(disLocal.readByte());
                        }

                        disLocal.close();
                        bisLocal.close();
                        // The new entry is read from the packet only after the old entries are
                        // copied, so it lands at the end.
                        dosLocal.writeUTF(reader.readUTF());
                        dosLocal.writeInt(reader.readInt());
                        dosLocal.writeInt(reader.readInt());
                        dosLocal.writeByte(reader.readByte());
                        // writeBytes runs only after every read has succeeded, so a read failure
                        // leaves the stored list unchanged.
                        DataStore.writeBytes("friend", bosLocal.toByteArray(), 1);
                        dosLocal.close();
                        bosLocal.close();
                    } else {
                        // Without a stored list, a new one is started with count 1 and the single
                        // entry.
                        ByteArrayOutputStream bosLocal = new ByteArrayOutputStream();
                        DataOutputStream dosLocal = new DataOutputStream(bosLocal);
                        dosLocal.writeByte(1);
                        dosLocal.writeUTF(reader.readUTF());
                        int power = reader.readInt();
                        int clothes = reader.readInt();
                        dosLocal.writeInt(power);
                        dosLocal.writeInt(clothes);
                        dosLocal.writeByte(reader.readByte());
                        // The two ints are also passed to closeAsset as text; 5 and 9 give "5  衣服
                        // 9".
                        GameMain.closeAsset(new StringBuilder(String.valueOf(power)).append("  衣服  ").append(clothes).toString());
                        DataStore.writeBytes("friend", bosLocal.toByteArray(), 1);
                        dosLocal.close();
                        bosLocal.close();
                    }
                    // The success event plays after either branch, and is skipped if any read
                    // above throws.
                    GameResetter.playEvent("添加好友成功", (byte) 0, true);
                    break;
                case 1:
                    GameResetter.playEvent("对方不存在", (byte) 0, true);
                    break;
                case 2:
                    GameResetter.playEvent("对方好友功能未开启", (byte) 0, true);
                    break;
                case 3:
                    GameResetter.playEvent("对方不在身边", (byte) 0, true);
                    break;
                case 4:
                    GameResetter.playEvent("对方不在空闲状态", (byte) 0, true);
                    break;
                case 5:
                    GameResetter.playEvent("自己好友列表已达上限", (byte) 0, true);
                    break;
                case 6:
                    GameResetter.playEvent("对方好友列表已达上限", (byte) 0, true);
                    break;
                case 7:
                    GameResetter.playEvent("对方已经是你好友！", (byte) 0, true);
                    break;
            }

			// On an IOException nothing is printed, no event plays and reader is not closed.
			reader.close();
		}
		catch(IOException e){
		}
	}
}
