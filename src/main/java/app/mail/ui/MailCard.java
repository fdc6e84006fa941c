/*
 * List row for one mail: background image, mail icon, subject and sender labels, and a timestamp.
 * bindMail builds the labels from the Mail and can be called again to rebind the row. The card
 * takes its size from the background image. Every element is placed relative to the background's
 * drawn position, so the whole row moves with it.
 */
package app.mail.ui;

import app.ui.cell.Cell;
import app.model.mail.Mail;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * 邮件列表项
 *
 */
public class MailCard extends Cell {
	
	private Mail mail;
	private StyledText themeLabel;
	private StyledText senderLabel;
	private TimestampLabel timeLabel;
	
	private ImageWidget background, mailIcon;

	public MailCard(Image bg, Mail mail) {
		
		this.background = new ImageWidget(bg);
		this.mailIcon = new ImageWidget(loadBitmap("icon_mail.png", 6));
		
		bindMail(mail);
		
		setBounds(anchorX, anchorY, background.getSpan(), background.getY(), align);
	}
	
	public void bindMail(Mail mail) {
		this.mail = mail;
		
		// Subject and sender are drawn after fixed Chinese prefixes, so label widths include them.
		themeLabel = new StyledText(GameUtil.FONT_20, "主题：" + mail.getSubject());
		themeLabel.setBaseColor(0xFFFFFF);

		senderLabel = new StyledText(GameUtil.FONT_20, "来自：" + mail.getSender());
		senderLabel.setBaseColor(0xFFFFFF);
		
		timeLabel = new TimestampLabel(GameUtil.FONT_20, mail.getTime());
	}
	
	@Override
	public void paint(Graphics g) {
		// Pressed look: the background moves one pixel right and down, and everything placed from
		// it follows.
		if(isSelected()) {
			background.setPosition(getDrawX()+1, getDrawY()+1, 3);
		} else {
			background.setPosition(getDrawX(), getDrawY(), 3);
		}
		background.paint(g);

		// mail icon
		mailIcon.setPosition(background.getX()+56, background.getDrawY(), 3);
		mailIcon.paint(g);
		
		// title
		if(themeLabel != null) {
			themeLabel.setPosition(mailIcon.getLeft()+32, background.getDrawY()-4, 36);
			themeLabel.paint(g);	
		}
		
		// detail
		int y = background.getDrawY() + 4;
		if(senderLabel != null) {
			senderLabel.setPosition(themeLabel.getX(), y, 20);
			senderLabel.paint(g);
		}
		
		// time
		if(timeLabel != null) {
			timeLabel.setPosition(background.getLeft()-24, background.getDrawY()+4, 24);
			timeLabel.paint(g);
		}
	}
	
	/**
	 * 该邮件
	 */
	public Mail getMail() {
		return mail;
	}

}
