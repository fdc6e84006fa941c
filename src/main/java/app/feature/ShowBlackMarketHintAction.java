/*
 * Shows a text message instead of opening a screen; attached for unlock index 10.
 */
package app.feature;

import app.ui.shop.GameUtil;
import game.command.Action;

class ShowBlackMarketHintAction implements Action{

	@Override
	public void execute() {	
		GameUtil.showMessage("请前往“黑市商人”处开启界面", 2);
	}
}
