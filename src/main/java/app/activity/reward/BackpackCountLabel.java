/*
 * Handles the server reply to the request that enterPackMode sends: it removes the wait screen and
 * shows the text "剩余背包：" followed by getCount, a slash and getVersion, in the owner window's trail
 * area.
 */
package app.activity.reward;

import app.data2.ItemTable;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;

class BackpackCountLabel extends ItemTable {

	final BackpackScreen owner;
	
	BackpackCountLabel(BackpackScreen owner) {
		this.owner = owner;
	}
	
	@Override
	protected void onLoaded(){
		GameUtil.popScreen();
        StyledText countText = new StyledText(GameUtil.FONT_18, "剩余背包：" + getCount() + "/" + getVersion());
        countText.setBaseColor(0xFFFFFF);
        owner.window.setTrailWidget(countText);
	}
}
