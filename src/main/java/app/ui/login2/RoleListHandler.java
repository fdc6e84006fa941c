/*
 * Requests a new set of role cards with a single byte under message id 15 and rebuilds the owning
 * QueuePanel's list from the reply. The reply carries a count and that many RoleSlot records, then
 * a count and that many profession ids. One card is made per profession id, each taking a random
 * slot's stats, a random profession and a random group and rank.
 */
package app.ui.login2;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import game.zodiac.GameUtils;
import game.zodiac.Zodiacs;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class RoleListHandler implements PacketHandler {
	
	public RoleListHandler(QueuePanel owner) {
		this.owner = owner;
	}

	@Override
	public String getMessageId() {
		return String.valueOf(15);
	}

	@Override
	public void handle(ByteArrayInputStream data) {
		busy = false;
		GameUtil.popScreen();
		DataReader input = new DataReader(data);
		try {
			// The counts are signed bytes. A negative count throws NegativeArraySizeException,
			// which the catch absorbs, so the list is left unchanged but the handler is still
			// unregistered.
			RoleSlot[] slots = new RoleSlot[input.readByte()];
			for (int i = 0; i < slots.length; i++) {
				slots[i] = new RoleSlot(this, input);
			}

			byte[] professionIds = new byte[input.readByte()];
			for (int i = 0; i < professionIds.length; i++) {
				professionIds[i] = input.readByte();
			}
			
			RoleData[] items = new RoleData[professionIds.length];
			for (int n = 0; n < items.length; n++) {
				items[n] = new RoleData();
			}
			
			// each card gets a random slot, group and profession
			for (int k = 0; k < items.length; k++) {
				int j = GameUtils.randomBetween(0, slots.length - 1);
				items[k].setRoleId(1);
				int group = GameUtils.randomBetween(1, 8);
				int rank = Zodiacs.randomInGroup(group);
				items[k].setLevel(group);
				items[k].setRank(rank);
				items[k].setProfession(professionIds[GameUtils.randomBetween(0, professionIds.length - 1)]);
				items[k].setConstellation(slots[j].type);
				items[k].setStrength(slots[j].strength);
				items[k].setPhysique(slots[j].physique);
				items[k].setIntellect(slots[j].intellect);
				items[k].setWisdom(slots[j].wisdom);
				items[k].setAgility(slots[j].agility);
				items[k].setLuck(slots[j].luck);
				items[k].setPower(slots[j].flags);
			}
			owner.rebuildCards(items);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		GameMain.loader.unregisterHandler(getMessageId());
	}

	public void sendRequest() {
		busy = true;
		// This screen is popped by handle(), or below if sending fails.
		GameUtil.pushNamedScreen("");
		// On a send failure, the busy flag, the pushed screen and the registration are undone
		// here, since no reply will arrive for handle to do it.
		try {
			GameMain.loader.registerHandler(this);
			GameMain.loader.sendByte((byte) 15);
		} catch (IOException e) {
			e.printStackTrace();
			busy = false;
			GameUtil.popScreen();
			GameMain.loader.unregisterHandler(getMessageId());
		}
		
	}
	
	private boolean busy;
	final QueuePanel owner;
}
