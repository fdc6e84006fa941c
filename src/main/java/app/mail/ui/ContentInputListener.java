/*
 * Callback for the mail content input dialog. A non-empty submission goes through WordFilter and
 * becomes wrapped white text on the editor, 32 px narrower than its ruled line; empty input keeps
 * the old text. Either way, the root layout's topmost child is removed.
 */
package app.mail.ui;

import android.widget.EditText;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import dialog.InputCallback;
import app.game2.WordFilter;
import ysj.main.GameActivity;

class ContentInputListener implements InputCallback {

	final MailContentEditor owner;
	
	ContentInputListener(MailContentEditor owner) {
		this.owner = owner;
	}
	
	@Override
	public void submit(EditText editText) {
		String text = editText.getText().toString();
		if(text!=null && !text.equals("")) {					
			WordFilter wf = new WordFilter();
			text = wf.filterBadWords(text);//过滤敏感词			
			
			owner.text = new StyledText(GameUtil.FONT_20, text, owner.lineIcon.getSpan()-32, 19);
			owner.text.setBaseColor(0xFFFFFF);
		}
		GameActivity.removeChildAt(GameActivity.rootLayout.getChildCount()-1);
	}
}
