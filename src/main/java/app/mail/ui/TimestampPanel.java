/*
 * Wraps a TimestampLabel for a received mail. The panel gets its bounds only in bindTimestamp,
 * which creates the label and sizes the panel to it; before that, paint draws nothing.
 */
package app.mail.ui;

import app.model.mail.Mail;
import app.ui.shop.GameUtil;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

class TimestampPanel extends BaseView {
	
	private TimestampLabel timeLabel;
	
	final ComposeScreen owner;

	TimestampPanel(ComposeScreen owner) {
		this.owner = owner;
	}
	
	public void bindTimestamp(Mail mail) {
		
		timeLabel = new TimestampLabel(GameUtil.FONT_16, mail.getTime());
		
		setBounds(anchorX, anchorY, timeLabel.getSpan(), timeLabel.getY(), align);
		
	}
	
	@Override
	public void paint(Graphics g) {
		
		if(timeLabel != null) {
			timeLabel.setPosition(getX(), getTop()-4, 20);
			timeLabel.paint(g);
		}

	}

}
