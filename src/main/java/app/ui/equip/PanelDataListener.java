/*
 * Reacts to a card chosen in the panel's list by requesting that character's details. Depending on
 * whose card it is, it then either starts an animation or sends three requests for the player's
 * own data.
 */
package app.ui.equip;

import app.ui.skilltree.MercenaryCard;
import app.ui.skilltree.MercenarySelectListener;
import audio.SoundEffects;

class PanelDataListener implements MercenarySelectListener {
	private boolean initialized;
	final MenuCallback panel;

	PanelDataListener(MenuCallback panel) {
		super();
		this.panel = panel;
	}

	@Override
	public void onSelected(MercenaryCard card) {
		// the first selection is made automatically and plays no sound
		if (!this.initialized) {
			this.initialized = true;
		} else {
			SoundEffects.playSound((byte) 4, 1);
		}

		// The host panel keeps the card's position and blocks input until the details arrive.
		this.panel.tabs.level = this.panel.owner.indexOfCard(card);
		this.panel.tabs.showLoading();
		this.panel.resetReady();
		this.panel.slotListener = new DetailLoader(this.panel, card);
		// For another player's card, the slot list is dropped and an Animation is started. For the
		// player's own card, SlotList, PlayerInfo and ItemList each send a request, and the
		// replies reach the panel through onSlotListLoaded, onPlayerInfoLoaded and
		// onItemListLoaded.
		if (!card.isMine()) {
			if (this.panel.slotList != null) {
				this.panel.slotList = null;
			}

			this.panel.pendingItems = new Animation(this.panel, card);
			int count = 0;

			for (int index = 0; index < this.panel.owner.getCards().size(); ++index) {
				if (((MercenaryCard) this.panel.owner.getCards().elementAt(index))
						.getData().getType() == 1) {
					++count;
				}
			}

			this.panel.pendingItems.start();
		} else {
			this.panel.slotList = new SlotList(this.panel);
			this.panel.ready = new PlayerInfo(this.panel);
			this.panel.activeWindow = new ItemList(this.panel);
			if (this.panel.pendingItems != null) {
				this.panel.pendingItems = null;
			}
		}

	}
}
