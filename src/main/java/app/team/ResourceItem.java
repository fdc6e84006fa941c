/*
 * Holds one marker's position and state: the id and tile coordinates are fixed at construction,
 * and only the state can change later.
 */
package app.team;

/**
 * A minimap marker from message 209: its id, tile (x, y) and state.
 */
public class ResourceItem {
    private final int id;
    private final int x;
    private final int y;
    /**
     * The only mutable field, so a marker keeps its identity and tile while setState updates it in
     * place.
     */
    private int state;

    public ResourceItem(int id, int x, int y, int state) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.state = state;
    }

    public int getId() {
        return this.id;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
