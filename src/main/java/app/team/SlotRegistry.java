package app.team;

import java.util.Hashtable;

/**
 * Table of ResourceItem entries keyed by their id.
 *
 */
public class SlotRegistry {
    /**
     * Keys are String.valueOf(id), so every lookup converts the int id the same way.
     */
    private Hashtable entries = new Hashtable();

    public Hashtable getEntries() {
        return this.entries;
    }

    public void removeEntry(int id) {
        if (this.entries.containsKey(String.valueOf(id))) {
            this.entries.remove(String.valueOf(id));
        }

    }

    public void addEntry(int id, int x, int y, int size) {
        // put replaces any entry with the same id.
        this.entries.put(String.valueOf(id),
                new ResourceItem(id, x, y, size));
    }

    public void updateEntry(int id, int x, int y, int size) {
        // For an existing id only the state changes; x and y are used only when a new entry is
        // added.
        if (this.entries.containsKey(String.valueOf(id))) {
            ((ResourceItem) this.entries.get(String.valueOf(id)))
                    .setState(size);
        } else {
            this.addEntry(id, x, y, size);
        }

    }
}
