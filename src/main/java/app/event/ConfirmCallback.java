package app.event;

/**
 * Told of a touch that closed an item detail panel, with its x and y.
 */
public interface ConfirmCallback {
    void onConfirm(int x, int y);
}
