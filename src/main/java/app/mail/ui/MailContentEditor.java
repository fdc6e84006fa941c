/*
 * Body text area of the compose form: a label, ruled lines and the current text. editContent opens
 * an InputDialog prefilled with that text. ContentInputListener writes the result back into the
 * text field. getContent reads it, returning an empty string when nothing was entered.
 * MailWindow's sending flag changes both the line count and the dialog argument.
 */
package app.mail.ui;

import app.ui.shop.StyledText;
import audio.SoundEffects;
import dialog.InputDialog;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;
import moveber.game.R;

/**
 * 邮件内容
 *
 */
class MailContentEditor extends BaseView {
	
	private ImageWidget contextIcon;
	
	ImageWidget lineIcon;
	
	final MailContentPanel owner;
	
	StyledText text;

	public MailContentEditor(MailContentPanel owner) {
		
		this.owner = owner;
		
		setBounds(anchorX, anchorY, owner.getSpan(), 120, align);
		
		this.contextIcon = new ImageWidget(loadBitmap("word_context.png", 7));
		
		this.lineIcon = new ImageWidget(loadBitmap("line9.png", 5));
	}
	
	@Override
	public void paint(Graphics g) {
		
		contextIcon.setPosition(getX()+24, getTop()+8, 17);
		contextIcon.paint(g);
		
		// Seven ruled lines in sending mode, three otherwise. Spacing is getY() divided by the
		// count with integer division; for example, 120 / 3 = 40.
		int lineCount = owner.owner.sending ?  7 : 3;
		int y = getY() / lineCount;
		
		for(int i=0; i<lineCount; i++) {
			lineIcon.setPosition(contextIcon.getLeft()+16, contextIcon.getBottom()+4+(i*y), 36);
			lineIcon.paint(g);
		}
		
		if(text != null) {
			text.setPosition(lineIcon.getX()+16, contextIcon.getDrawY()-10, 20);
			text.paint(g);
		}
	}
	
	public String getContent() {
		return text == null ? "" : text.getText();
	}
	
	public void editContent() {
		
		SoundEffects.playSound((byte) 4, 1);
		
		String content = text != null ? text.getText() : "";
		
		// The GM form (sending mode) takes longer content: the last-but-one argument is the max length.
		int height = owner.owner.sending ? 180 : 75;
		new InputDialog(content, "输入邮件的内容", R.layout.mailinput, R.id.mailEditText, height, new ContentInputListener(this));
	}

}
