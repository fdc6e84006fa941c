/*
 * Listener set on both trade lists. Selecting an item switches to an ItemLoader scene built from
 * an ItemUseRequest for that item's id.
 */
package app.activity.reward;

import app.event.MailSelectListener;
import app.item2.ItemLoader;
import app.item.request.ItemUseRequest;
import app.model.item.Item;
import app.game2.GameMain;

class OpenDetailCallback implements MailSelectListener {
    final TradePanel owner;

    OpenDetailCallback(TradePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onMailSelected(Item object) {
        ItemLoader tips = new ItemLoader(new ItemUseRequest(object.getId()));
        GameMain.switchScene(tips);
    }
}
