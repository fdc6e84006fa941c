/*
 * Declares four int getters that every implementing entry class must provide.
 */
package app.lookup;

public interface IndexedEntry {

    public abstract int getType();

    public abstract int getFlag();

    public abstract int getOffsetX();

    public abstract int getOffsetY();
}
