/*
 * Header badge: a thumbtack icon beside a large white label. The constructor sizes the panel to
 * the icon width plus a 16 px gap plus the label width, so paint can place both from the panel's
 * own edges.
 */
package app.mail.ui;

import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;

/**
 * 邮件信息
 *
 */
class MailInfoPanel extends BaseView {
	
	final ComposeScreen owner;
	
	private ImageWidget thumbtackIcon;
	
	private StyledText infoLabel;
	
	public MailInfoPanel(ComposeScreen owner) {
		
		this.owner = owner;
		
		this.thumbtackIcon = new ImageWidget(loadBitmap("thumbtack.png", 6));
		
		this.infoLabel = new StyledText(GameUtil.FONT_28_STYLE3, "邮件信息");
		this.infoLabel.setBaseColor(0xFFFFFF);
		
		setBounds(anchorX, anchorY, thumbtackIcon.getSpan()+16+infoLabel.getSpan(), infoLabel.getY(), align);
	}
	
	@Override
	public void paint(Graphics g) {
		
		thumbtackIcon.setPosition(getX(), getDrawY()+4, 36);
		thumbtackIcon.paint(g);
		
		infoLabel.setPosition(getLeft(), getDrawY(), 10);
		infoLabel.paint(g);
		
	}

}
