/*
 * Toggle button that opens the item picker for mail attachments. It draws a slot image, a plus
 * icon and a label, and shifts the slot when selected so it looks pressed. On activation it opens
 * an ItemSelectDialog, seeded with items it picked before, and passes results to
 * AttachmentPickListener.
 */
package app.mail.ui;

import app.shop.select.ItemSelectDialog;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.widget.button.AbstractToggle;
import audio.SoundEffects;
import app.game2.GameMain;
import java.util.Vector;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * 添加附件按钮
 *
 */
class AddAttachmentButton extends AbstractToggle {
	
	private ImageWidget propBlockIcon;
	
	private Image addIcon;
	
	private StyledText addLabel;
	
	final ComposeAttachmentPanel owner;

	public AddAttachmentButton(ComposeAttachmentPanel owner) {
		
		this.owner = owner;
		
		this.propBlockIcon = new ImageWidget(loadBitmap("prop_block.png", 5));
		
		this.addIcon = loadBitmap("icon_addprop.png", 6);
		
		this.addLabel = new StyledText(GameUtil.FONT_16, "添加道具");
		this.addLabel.setBaseColor(0xFFFFFF);
		
		setBounds(anchorX, anchorY, 96, propBlockIcon.getY()+8, align);
		
	}
	
	@Override
	public void paint(Graphics g) {
		if(isSelected()) {
			propBlockIcon.setPosition(getDrawX()+1, getDrawY()+4, 3);
			
		} else {
			propBlockIcon.setPosition(getDrawX(), getDrawY()+3, 3);
		}
		propBlockIcon.paint(g);
		
		g.drawImage(addIcon, propBlockIcon.getDrawX()-2, propBlockIcon.getDrawY()-8, 3);
		
		addLabel.setPosition(propBlockIcon.getDrawX()-2, propBlockIcon.getBottom()-10, 33);
		addLabel.paint(g);
	}
	
	/**
	 * Items already picked through this button. It is null until the first pick and is handed to
	 * the next dialog so the picker sees them.
	 */
	Vector attachments;
	
	@Override
	public void activate() {
		
		SoundEffects.playSound((byte) 4, 1);
		
		ItemSelectDialog dialog;
		if(attachments != null) {
			dialog = new ItemSelectDialog(attachments);
		} else {
			dialog = new ItemSelectDialog();
		}
		dialog.setCallback(new AttachmentPickListener(this));
		
		// The chain is panel, content panel, MailWindow. With editable false, MailWindow.paint
		// draws nothing while the picker scene is up, until the listener's start() sets it back.
		owner.owner.owner.editable = false;
		GameMain.switchScene(dialog);
	}

}
