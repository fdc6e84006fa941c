/*
 * One list row pairing a CheckBox with a MailCard. The checkbox is drawn at the item's x and the
 * card from its left edge, both at its draw y.
 */
package mail.ui;

import app.mail.ui.MailCard;
import app.shop.select.CheckBox;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

/**
 * 邮件列表单项
 */
class MailListItem extends BaseView {
	final MailListScreen owner;
	/** 邮件列表表格行 */
	public MailCard row;
	/** 选择框 */
	public CheckBox checkBox;

	public MailListItem(MailListScreen o, MailCard r) {
		this.owner = o;
		this.row = r;

		checkBox = new CheckBox();

		// Width is the checkbox span, a gap of 16, and the card span.
		setBounds(anchorX, anchorY, (checkBox.getSpan() + 16) + r.getSpan(), r.getY(), align);
	}

	@Override
	public void paint(Graphics g) {
		checkBox.setPosition(getX(), getDrawY(), 6);
		checkBox.paint(g);

		row.setPosition(getLeft(), getDrawY(), 10);
		row.paint(g);
	}
}
