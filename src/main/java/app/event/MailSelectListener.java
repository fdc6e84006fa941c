package app.event;

import app.model.item.Item;

/**
 * Told which entry of a mail or trade list was tapped.
 */
public interface MailSelectListener {
    void onMailSelected(Item item);
}
