/*
 * A loading scene that asks the server for the shop list and, once ShopListCallback has parsed it,
 * opens an AmountDialog for the goods matching this dialog's index. The callback fills selected
 * and then sets loaded, and paint checks loaded each frame; on the first frame it is set, the
 * dialog removes itself and either opens the amount dialog or shows a limit message.
 */
package app.activity.reward;

import app.model.item.Item;
import game.command.Action;
import app.game2.GameMain;
import app.loading.LoadingAnimation;
import app.shop.select.AmountDialog;
import app.ui.shop.GameUtil;
import engine.GameCanvas;
import engine.Scene;
import platform.ui.graphics.Graphics;

public class ShopDialog extends Scene {
	// category and subtype of the goods offered for each index
	private final byte[][] targets = {{25, 5},
			{25, 16},
			{25, 17},
			{25, 6},
			{25, 52},
			{25, 53},
			{25, 63},
			{25, 64},
			{25, 71}};
    boolean loaded;
    Action listener;
	private Item selected;
	int index ;

	private LoadingAnimation loading;
    public ShopDialog(int index) {
		this.index = index;
		this.loading = new LoadingAnimation();
		try {
			GameMain.loader.registerHandler(new ShopListCallback(this));
			// The pair (-108, 0) asks for the list; 0 is the sub-type ShopListCallback parses, and
			// -108 as a byte reads 148 unsigned, the id both callbacks register under.
			GameMain.loader.sendBytePair((byte) -108, (byte)0);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	void findSelected(Item[] arr) {
		// An index past the table leaves selected null, so paint opens nothing.
		if (this.index < this.targets.length) {
			byte[] cfg = this.targets[this.index];
			for (int i = 0; i < arr.length; i++) {
				// the list reply carries the sub type in the goods' tier byte (ShopListCallback)
				if (arr[i].getType() == cfg[0] && arr[i].getTier() == cfg[1]) {
					this.selected = arr[i];
					break;
				}
			}
		}
		
	}
	
	public void setListener(Action action) {
		this.listener = action;
	}
	
	public void paint(Graphics g) {
        if (loading != null) {
            loading.paint(g);
        }
		if (this.loaded) {
            GameMain.removeScene(this);
			Item m = this.selected;
			if (m != null) {
				if (m.getStock() > 0) {
					AmountDialog mm = new AmountDialog(m, GameCanvas.screenWidth>>1,
						GameCanvas.screenHeight>>1, 368, 3);
					switch (m.getType()) {
						case 1:
							mm.setLevel((byte)1);
							break;
						default:
							mm.setLevel((byte)0);
							break;
					}
					mm.setCallback(new BuyListener(this, this.selected.getId()));
					GameMain.switchScene(mm);
				} else {			
					if (index == 0 || index == 3 || index == 5) {
						GameUtil.showMessage("扩充容量已达上限", 2);
					} else if (this.index != 8) {
						GameUtil.showMessage("数量已达上限", 2);
					}
				}
			}
		}
	}
}
