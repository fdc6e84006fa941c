/*
 * Read-only body display for a received mail: a label icon, three ruled lines and the mail body.
 * bindMail wraps the body to the ruled line width minus 32. Until bindMail is called, paint draws
 * only the icon and the lines.
 */
package app.mail.ui;

import app.model.mail.Mail;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;

class MailItemPanel extends BaseView {
	
	final AttachmentPanel owner;
	
	private ImageWidget contextIcon, topLineIcon, middleLineIcon, bottomLineIcon;
	
	private StyledText sender;

	public MailItemPanel(AttachmentPanel owner) {
		
		this.owner = owner;
		
		setBounds(anchorX, anchorY, owner.getSpan(), 120, align);
		
		this.contextIcon = new ImageWidget(loadBitmap("word_context.png", 7));
		
		topLineIcon = new ImageWidget(loadBitmap("line9.png", 5));
		middleLineIcon = new ImageWidget(loadBitmap("line9.png", 5));
		bottomLineIcon = new ImageWidget(loadBitmap("line9.png", 5));
		
	}
	
	public void bindMail(Mail mail) {
		sender = new StyledText(GameUtil.FONT_20, mail.getBody(), topLineIcon.getSpan()-32, 19);
		sender.setBaseColor(0xFFFFFF);
	}
	
	@Override
	public void paint(Graphics g) {
		contextIcon.setPosition(getX()+24, getTop()+8, 17);
		contextIcon.paint(g);
		
		// Each line sits getY()/3 below the top of the previous one, using integer division. For
		// example, a value of 120 gives 40 px steps between lines.
		int y = getY() / 3;
		
		topLineIcon.setPosition(contextIcon.getLeft()+16, contextIcon.getBottom()+4, 36);
		topLineIcon.paint(g);
		
		middleLineIcon.setPosition(topLineIcon.getX(), topLineIcon.getTop()+y, 36);
		middleLineIcon.paint(g);
		
		bottomLineIcon.setPosition(middleLineIcon.getX(), middleLineIcon.getTop()+y, 36);
		bottomLineIcon.paint(g);
		
		if(sender != null) {
			sender.setPosition(topLineIcon.getX()+16, contextIcon.getDrawY()-10, 20);
			sender.paint(g);
		}
		
	}

}
