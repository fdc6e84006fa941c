package app.activity.reward;

import app.shop.select.ScrollPanel;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import engine.GameCanvas;
import platform.ui.graphics.Image;

/**
 * Window of InsufficientFundsDialog, centred on the screen: the message below the band and the
 * recharge button in it.
 */
class TopupDialog extends ScrollPanel {
	final InsufficientFundsDialog owner;

	TopupDialog(InsufficientFundsDialog owner, String text) {
		super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 360, 3);
		this.owner = owner;
		this.addItem(new RewardButton(this, 0, 0, 20));
		StyledText message = new StyledText(GameUtil.FONT_22, text, 320);
		message.setBaseColor(0xFFFFFF);
		this.setFooterWidget(message);
	}

	Image getRechargeImage() {
		return loadBitmap("word_recharge.png", 7);
	}
}
