/*
 * Decodes the reply to a single-mail request into a Mail held by the MailFetcher. A zero result
 * byte is followed by sender, subject, body, time and a counted list of items. Type 7 items become
 * EquipItem with extra stats, and all others become plain Item. The mail is shown on the owning
 * MailView before loaded is set. Other results show an error and leave loaded false, and the
 * handler removes itself after one reply.
 */
package mail.ui;

import app.game2.GameMain;
import app.model.item.EquipItem;
import app.model.item.Item;
import app.model.mail.Mail;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class MailFetchHandler implements PacketHandler {
	final MailFetcher fetcher;
	/**
	 * The reply does not carry the id, so the requested id is kept here and set on the mail.
	 */
	private int mailId;

	public MailFetchHandler(MailFetcher f, int id) {
		this.fetcher = f;
		this.mailId = id;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(136);
	}

	@Override
	public void handle(ByteArrayInputStream in) {
		try {
			DataReader reader = new DataReader(in);

			byte result = reader.readByte();
			switch (result) {
				case 0 :
					fetcher.mail = new Mail();
					fetcher.mail.setId(mailId);
					fetcher.mail.setSender(reader.readUTF());
					fetcher.mail.setSubject(reader.readUTF());
					fetcher.mail.setBody(reader.readUTF());
					fetcher.mail.setTime(reader.readLong());

					// The count is a signed byte. A negative value makes the array constructor
					// throw, which the catch swallows, leaving loaded false.
					Item[] items = new Item[reader.readByte()];
					for (int i = 0; i < items.length; i++) {
						int id = reader.readInt();
						String name = reader.readUTF();
						byte type = reader.readByte();
						// Masked to read unsigned, so a byte of -1 gives level 255 rather than -1.
						// Slot is read the same way.
						int level = reader.readByte() & 0xFF;
						int price = reader.readInt();
						byte rarity = reader.readByte();
						byte durability = reader.readByte();
						short weight = reader.readShort();
						int slot = reader.readByte() & 0xFF;
						byte flags = reader.readByte();
						String description = reader.readUTF();

						Item item = null;
						// 类型7附带额外的属性数据
						if (type == 7) {
							// Equipment stats follow the shared fields in the stream and must be
							// read before the next item. Durability and weight, read earlier, are
							// stored only on equipment.
							item = new EquipItem();
							EquipItem e = (EquipItem) item;
							e.setPart(reader.readByte());
							e.setQualityTier(reader.readByte());
							e.setAttack(reader.readShort());
							e.setDefense(reader.readShort());
							e.setHit(reader.readShort());
							e.setDodge(reader.readShort());
							e.setMagicAttack(reader.readShort());
							e.setMagicDefense(reader.readShort());
							e.setSpeed(reader.readShort());
							e.setCrit(reader.readShort());
							e.setLuck(reader.readShort());
							e.setHealth(reader.readShort());
							e.setMagic(reader.readShort());
							e.setStamina(reader.readShort());
							e.setWisdom(reader.readShort());
							e.setCharm(reader.readShort());
							e.setQuality(reader.readByte());
							e.setDurability(durability);
							e.setWeight(weight);
						}

						if (item == null)
							item = new Item();
						item.setId(id);
						item.setName(name);
						item.setType(type);
						item.setLevel(level);
						item.setBasePrice(price);
						item.setRarity(rarity);
						item.setSlot(slot);
						item.setFlag(flags);
						item.setDescription(description);
						item.refresh();

						items[i] = item;
					}
					fetcher.mail.setItems(items);

					fetcher.owner.showMail(fetcher.mail);
					fetcher.loaded = true;
					break;
				default :
					GameUtil.showMessage("邮件信息异常", 1);
					break;
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		GameMain.loader.unregisterHandler(getMessageId());
	}
}
