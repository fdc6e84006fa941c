package battle.overlay;

/**
 * Handles selection events from the battle overlay.
 */
public interface SelectionListener {
    /** Called with the value of the chosen entry. */
    void onSelect(int value);
}
