/*
 * Compose window built on ScrollPanel. It creates the title, content panel and recipient row, plus
 * close and send buttons. Two flags steer the children. With editable false, nothing is painted
 * while another scene is up. sending, set by lockEditing, hides the attachment area and enlarges
 * the content editor.
 */
package app.mail.ui;

import game.command.Action;
import app.shop.select.ScrollPanel;
import platform.ui.graphics.Graphics;

public class MailWindow extends ScrollPanel {
	
	Action listener;
	boolean sending;
	boolean editable = true;
	String title;
	
	public MailWindow() {
		this(null);
	}
	
	public MailWindow(String recipient) {
		super(480);
		
		this.title = recipient;
		
		this.header = new ComposeTitle(this);
		this.body = new MailContentPanel(this);
		this.footer = new RecipientRow(this, recipient);

		this.setTopWidget(header);
		this.setFooterWidget(body);
		this.setSideWidget(footer);
		
		this.addItem(new CloseButton(this));
		this.addItem(new SendButton(this));
		
	}
	
	public void setListener(Action listener) {
		this.listener = listener;
	}
	
	@Override
	public void paint(Graphics g) {
		if(editable) {
			super.paint(g);
		}
	}

	private ComposeTitle header;
	MailContentPanel body;
	private RecipientRow footer;
	
	public void lockEditing() {
		this.sending = true;
		
		this.body.contentPanel.setBounds(this.body.contentPanel.getX(), this.body.contentPanel.getTop(), 
				this.body.contentPanel.getSpan(), 274, 20);
	}

}
