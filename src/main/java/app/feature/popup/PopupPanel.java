package app.feature.popup;

import app.shop.select.ScrollPanel;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;

/**
 * Fixed 416-wide panel: title image on the left, the close button on the right; an open button from setCloseAction
 * lands after the close button.
 */
class PopupPanel extends ScrollPanel {

	final FeaturePopup owner;

	public PopupPanel(FeaturePopup owner, String content, int x, int y, int align) {
		super(x, y, 416, align);
		this.owner = owner;

		replaceBackground(loadBitmap("rect13.png", 5));
		setTopWidget(new ImageWidget(loadBitmap("title_tips.png", 5)));
		setFooterWidget(new PopupContent(this, content));

		StyledText text = new StyledText(GameUtil.FONT_24, "《异世界OL》开发团队");
		text.setBaseColor(0xFFFFFF);

		setSideWidget(text);

		addItem(new PopupCloseButton(owner));
	}
}
