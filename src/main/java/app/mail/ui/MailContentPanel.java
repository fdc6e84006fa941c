/*
 * Stacks the compose form's subject row, content editor and attachment panel, each drawn 8 px
 * below the previous one. A press goes to the attachment panel if it contains the point, otherwise
 * it opens the subject or content editor. Drags and releases only reach the attachment panel. In
 * sending mode the attachment panel is neither painted nor touched. The getters pass the
 * children's values up for sending.
 */
package app.mail.ui;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

/**
 * 邮件内容总和
 *
 */
class MailContentPanel extends BaseView {
	
	final MailWindow owner;
	
	private SubjectRow recipientField;
	MailContentEditor contentPanel;
	private ComposeAttachmentPanel attachmentPanel;

	public MailContentPanel(MailWindow owner) {
		
		this.owner = owner;
		
		setBounds(anchorX, anchorY, owner.getSpan()-64, 312, align);
		
		recipientField = new SubjectRow(this);
		contentPanel = new MailContentEditor(this);
		attachmentPanel = new ComposeAttachmentPanel(this);
	}
	
	@Override
	public void handlePress(int x, int y) {
		
		// Checked first, so a press inside the attachment area is never taken as a tap on the
		// editors.
		if(!owner.sending && attachmentPanel.containsTouch(x, y)) {
			
			attachmentPanel.handlePress(x, y);
			
		} else if(recipientField.containsTouch(x, y)) {
			
			recipientField.editSubject();
			
		} else if(contentPanel.containsTouch(x, y)) {
			
			contentPanel.editContent();
		}
	}
	
	@Override
	public void paint(Graphics g) {
	
		recipientField.setPosition(getX(), getTop(), 20);
		recipientField.paint(g);
		
		contentPanel.setPosition(recipientField.getX(), recipientField.getBottom()+8, 20);
		contentPanel.paint(g);
		
		if(!owner.sending) {
			attachmentPanel.setPosition(contentPanel.getX(), contentPanel.getBottom()+8, 20);
			attachmentPanel.paint(g);
		}
	}
	
	@Override
	public void handleRelease(int x, int y) {
		if(!owner.sending) {
			attachmentPanel.handleRelease(x, y);
		}
	}
	
	@Override
	public void handleDrag(int x, int y) {
		if(!owner.sending) {
			attachmentPanel.handleDrag(x, y);
		}
	}
	
	public String getContent() {
		return contentPanel.getContent();
	}
	
	public String getRecipient() {
		return recipientField.getSubject();
	}
	
	public int[] getAttachmentIds() {
		return attachmentPanel.getAttachmentIds();
	}
	
	@Override
	protected void onDestroy() {
		if(recipientField != null) recipientField.releaseResources();
		if(contentPanel != null) contentPanel.releaseResources();
		if(attachmentPanel != null) attachmentPanel.releaseResources();
	}

}
