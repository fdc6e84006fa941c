/*
 * Base for contest pop-ups of fixed width 416: sets a background, a body supplied by the subclass,
 * a title strip, a white side text and give-up and confirm buttons that call back onGiveUp and
 * onConfirm.
 */
package game.contest.ui;

import app.shop.select.ScrollPanel;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.layout.BaseView;

public abstract class ContestDialog extends ScrollPanel {
	public ContestDialog(String title, int x, int y, int height) {
		super(x, y, 416, height);
		super.replaceBackground(loadBitmap("rect13.png", 5));
		// buildBody runs inside this constructor, before subclass field initializers, so it must
		// not rely on them.
		super.setTopWidget(buildBody());
		super.setFooterWidget(new TitleStrip(this, title));
		StyledText rule = new StyledText(GameUtil.FONT_24, "\u7ade\u6280\u573a\u7ba1\u7406\u59d4\u5458\u4f1a");
		rule.setBaseColor(0xFFFFFF);
		super.setSideWidget(rule);
		super.addItem(new GiveUpButton(this));
		super.addItem(new ConfirmButton(this));
	}

	protected abstract BaseView buildBody();

	public abstract void onGiveUp();

	public abstract void onConfirm();
}
