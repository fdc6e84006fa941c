/*
 * Receives the picker's results for AddAttachmentButton. start() lets MailWindow paint again.
 * setItem shows a message for bound items; for other items it adds the item to the attachment
 * panel and records it in the button's own list.
 */
package app.mail.ui;

import app.model.item.Item;
import app.ui.contract.ItemBindable;
import app.ui.shop.GameUtil;
import game.ui.GameClient;
import java.util.Vector;

class AttachmentPickListener implements ItemBindable {

	final AddAttachmentButton owner;
	
	AttachmentPickListener(AddAttachmentButton owner) {
		this.owner = owner;
	}

	@Override
	public void start() {
		owner.owner.owner.owner.editable = true;
	}
	
	@Override
	public void setItem(Item item) {
		
		// Bound items are refused for every account.
		if(item.isBound()) {
			GameUtil.showMessage("不能邮寄绑定的物品", 2);
			return;
		}
		
		owner.owner.addAttachment(item);
		
		if(owner.attachments == null) owner.attachments = new Vector();
		owner.attachments.addElement(item);
	}
}
