/*
 * Attachment area of the compose form: a title strip with an (n/4) counter, a horizontal list of
 * item cells and an add button. addAttachment stores items and rebuilds the list. Tapping a cell
 * opens that item's details scene, and tapping the button opens the picker. getAttachmentIds reads
 * ids back off the cells in display order.
 */
package app.mail.ui;

import app.model.item.Item;
import app.item2.ItemLoader;
import app.item.request.ItemListRequest;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import engine.GameCanvas;
import app.game2.GameMain;
import java.util.Vector;
import app.ui.layout.BaseView;
import app.ui.layout.HorizontalSnapList;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;

/**
 * 邮件附件列表
 *
 */
class ComposeAttachmentPanel extends BaseView {

	final MailContentPanel owner;
	
	private ImageWidget nameStrip, titleIcon;
	private AddAttachmentButton addButton;
	private HorizontalSnapList attachmentList;
	/**
	 * Backing store for the list. It never holds more than four items, because addAttachment
	 * checks the size first.
	 */
	private Vector attachments;
	
	private int slotWidth = 96;
	
	/**
	 * Cell pressed in handlePress; handleRelease checks it and then clears its selection.
	 */
	private AttachmentCell selectedCell;
	
	public ComposeAttachmentPanel(MailContentPanel owner) {
		
		this.owner = owner;
		
		setBounds(anchorX, anchorY, owner.getSpan(), 144, align);
		
		this.attachments = new Vector();
		
		this.nameStrip = new ImageWidget(loadBitmap("name_strip.png", 5));
		this.titleIcon = new ImageWidget(loadBitmap("word_title_attachment.png", 7));
		this.addButton = new AddAttachmentButton(this);
	}
	
	@Override
	public void handlePress(int x, int y) {
		if(attachmentList != null && attachmentList.containsTouch(x, y)) {
			attachmentList.handlePress(x, y);
			
			// single click
			AttachmentCell selectCell = (AttachmentCell) attachmentList.findChildAt(x, y);
			if(selectCell != null) {
				selectCell.setSelected(true);
				selectedCell = selectCell;
			}
		}
		
		// The button only arms while the list has fewer than four cells. This matches the cap in
		// addAttachment and the point where paint stops drawing the button.
		if(addButton.containsTouch(x, y)) {
			if(attachmentList == null) {
				addButton.setSelected(true);
			} else {
				if(attachmentList.getChildCount() < 4) {
					addButton.setSelected(true);
				}
			}
		}
	}
	
	public void addAttachment(Item prop) {
		
		if(attachments.size() < 4) {
			attachments.addElement(prop);
			
			// Width grows by 96 per item but is capped at the panel span minus 48. With a span of
			// 400, two items give 192, and four give min(352, 384) = 352.
			int listW = Math.min(getSpan()-48, attachments.size()*slotWidth);
			
			// A new list replaces the old one on every call, so any scroll position of the old
			// list is lost.
			attachmentList = new HorizontalSnapList(listW, 120);
			for(int i=0; i<attachments.size(); i++) {
				AttachmentCell slot = new AttachmentCell(this, (Item) attachments.elementAt(i));
				attachmentList.appendItem(slot);
			}
		} else {
			GameUtil.showMessage("不能再增加附件了！", 2);
		}
		
	}
	
	@Override
	public void paint(Graphics g) {
		nameStrip.setPosition(getX()-24, getTop(), 20);
		nameStrip.paint(g);
		
		titleIcon.setPosition(nameStrip.getX()+24, nameStrip.getDrawY(), 6);
		titleIcon.paint(g);
		
		if(attachmentList != null) {
			g.setFont(GameUtil.FONT_16);
			g.setColor(0xFFFFFF);
			g.drawString("("+attachmentList.getChildCount()+"/4)", titleIcon.getLeft()+16, 
					titleIcon.getDrawY()-(GameUtil.FONT_16.getHeight()>>1), 20);
			g.setFont(GameCanvas.font);
			
			attachmentList.setPosition(nameStrip.getX()+24, nameStrip.getBottom()+8, 20);
			attachmentList.paint(g);
			
			if(attachmentList.getChildCount() < 4) {
				addButton.setPosition(attachmentList.getLeft()+3, attachmentList.getDrawY(), 6);
				addButton.paint(g);
			}
			
		} else {
			addButton.setPosition(nameStrip.getX()+24, nameStrip.getBottom()+8, 20);
			addButton.paint(g);
		}
	}

	@Override
	public void handleRelease(int x, int y) {
		
		if(attachmentList != null) {
			attachmentList.handleRelease(x, y);
			if(attachmentList.hasChildAt(x)) {
				selectedCell = null;
			}
		}
		// The cell opens its details only if it is still selected and the release lands inside it.
		// It is deselected either way.
		if(selectedCell != null) {
			if(selectedCell.isSelected() && selectedCell.containsTouch(x, y)) {
				SoundEffects.playSound((byte) 4, 1);
				GameMain.switchScene(new ItemLoader(new ItemListRequest(selectedCell.getProp().getId())));
			}
			selectedCell.setSelected(false);
		}
		
		if(addButton.isSelected() && addButton.containsTouch(x, y)) {
			addButton.activate();
		}
		
		// Cleared on every release, so a press that slides off the button does not leave it armed.
		addButton.setSelected(false);
	}

	@Override
	public void handleDrag(int x, int y) {
		if(attachmentList != null) {
			attachmentList.handleDrag(x, y);
		}
	}
	
	public int[] getAttachmentIds() {
		int[] ids;
		if(attachmentList != null) {
			ids = new int[attachmentList.getChildCount()];
			for(int i=0; i<attachmentList.getChildCount(); i++) {
				ids[i] = ((AttachmentCell) attachmentList.getChild(i)).getProp().getId();
			}
		} else {
			// No list means nothing was attached, so the result is an empty array, never null.
			ids = new int[0];
		}
		return ids;
	}
	
	@Override
	protected void onDestroy() {
		if(attachmentList != null) attachmentList.releaseResources();
		if(addButton != null) addButton.releaseResources();
	}
	
}
