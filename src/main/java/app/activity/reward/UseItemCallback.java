/*
 * Handles the reply to the item-use request that BackpackScreen.useNextItem sends as message 126
 * for one slot. It pops the wait screen and reads a status byte. Status 0 removes the slot, takes
 * it out of the batch pool and sets pending, so the next paint sends the next item. Statuses 1 and
 * 2 show a message and leave pending unset, which stops the batch chain.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.ui.cards.BlockSlot;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class UseItemCallback implements PacketHandler {

	private BlockSlot item;
	final BackpackScreen owner;
	
	public UseItemCallback(BackpackScreen owner, BlockSlot item) {
		this.owner=owner;
		this.item = item;
	}
	
	@Override
	public String getMessageId() {
		return String.valueOf(126);
	}

	@Override
	public void handle(ByteArrayInputStream in) {
		GameUtil.popScreen();
		
		try {
			DataReader reader = new DataReader(in);
			
		switch(reader.readByte()){
			case 0:
				SoundEffects.playSound((byte) 6, 1);
				owner.removeItem(item);
				if (owner.savedItems != null) {
                    // The slot is deactivated first so that the next request, which takes
                    // firstElement of the active list, moves on to another slot.
                    owner.savedItems.deactivate(item);
                    owner.pending = true;
                }
				// When the item list becomes empty the screen closes, even in the middle of batch
				// mode.
				if (owner.items.isEmpty()) {
                    owner.close();
                }
				break;
			case 1:
				GameUtil.showMessage("你的背包满了，快去扩充背包吧！", 2);
				break;
			case 2:
				GameUtil.showMessage("该道具不存在", 2);
				break;
		}
		reader.close();
		} catch (Exception e) {
            e.printStackTrace();
        }
		// This runs after the try block too, so the handler is removed whatever status arrived.
		GameMain.loader.unregisterHandler(getMessageId());
	}

}
