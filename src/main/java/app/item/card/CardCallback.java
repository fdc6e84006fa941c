package app.item.card;

/**
 * Attached to a roster card: supplies the name shown for the card's hero in messages.
 */
public interface CardCallback {
    String getName();
}
