/*
 * Subject line for a received mail: a label icon, an underline and the subject text. The panel
 * takes its owner's width with a fixed height of 28. bindMail sets the subject; until then, paint
 * skips the text.
 */
package app.mail.ui;

import app.model.mail.Mail;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;

class MailThemePanel extends BaseView {
	
	final AttachmentPanel owner;
	
	private ImageWidget wordThemeIcon, lineIcon;
	private StyledText themeLabel;

	public MailThemePanel(AttachmentPanel owner) {
		
		this.owner = owner;
		
		setBounds(anchorX, anchorY, owner.getSpan(), 28, align);
		
		this.wordThemeIcon = new ImageWidget(loadBitmap("word_theme.png", 7));
		this.lineIcon = new ImageWidget(loadBitmap("line5.png", 5));
		
	}
	
	public void bindMail(Mail mail) {
		themeLabel = new StyledText(GameUtil.FONT_20, mail.getSubject());
		themeLabel.setBaseColor(0xFFFFFF);
	}
	
	@Override
	public void paint(Graphics g) {
		
		wordThemeIcon.setPosition(getX()+24, getDrawY(), 3);
		wordThemeIcon.paint(g);
		
		// The underline sits on the panel's bottom edge, and the subject is drawn 16 px right of
		// the underline's x.
		lineIcon.setPosition(wordThemeIcon.getLeft()+16, getBottom(), 36);
		lineIcon.paint(g);
		
		if(themeLabel != null) {
			themeLabel.setPosition(lineIcon.getX()+16, wordThemeIcon.getDrawY(), 6);
			themeLabel.paint(g);
		}
		
	}

}
