package app.lookup.window;

import app.item.request.ItemListRequest;
import app.item2.ItemLoader;
import app.model.item.Item;
import game.command.Action;

/**
 * Looks an item up: loads and shows its detail panel (request 75), and runs the listener once the
 * lookup scene is gone.
 */
public class ItemLookupWindow extends ItemLoader {
    private Action listener;

    public ItemLookupWindow(Item item) {
        super(new ItemListRequest(item.getId()));
    }

    public void setListener(Action listener) {
        this.listener = listener;
    }

    @Override
    public void hide() {
        if (this.listener != null) {
            this.listener.execute();
        }
    }
}
