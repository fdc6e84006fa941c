/*
 * Sender line for a received mail: a fixed 160 by 24 panel with a label icon and, after
 * bindSender, the sender's name in white. If the mail has no sender, the label stays unset and
 * paint draws only the icon.
 */
package app.mail.ui;

import app.model.mail.Mail;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;

/**
 * 邮件发件人
 *
 */
class SenderPanel extends BaseView {
	
	final ComposeScreen owner;
	
	private ImageWidget senderIcon;
	private StyledText senderLabel;

	public SenderPanel(ComposeScreen owner) {
		
		this.owner = owner;
	
		setBounds(anchorX, anchorY, 160, 24, align);
		
		this.senderIcon = new ImageWidget(loadBitmap("word_from.png", 7));
		
	}
	
	public void bindSender(Mail mail) {
		if(mail.getSender() != null) {
			senderLabel = new StyledText(GameUtil.FONT_20, mail.getSender());
			senderLabel.setBaseColor(0xFFFFFF);
		}
		
	}
	
	@Override
	public void paint(Graphics g) {
		
		senderIcon.setPosition(getX(), getDrawY(), 6);
		senderIcon.paint(g);
		
		if(senderLabel != null) {
			// The name starts 24 px right of the icon's left edge, on the icon's vertical centre
			// line.
			senderLabel.setPosition(senderIcon.getLeft()+24, senderIcon.getDrawY(), 6);
			senderLabel.paint(g);
		}
		
	}

}
