package app.grid;

import app.ui.cards.BlockSlot;
import app.ui.cell.Cell;
import app.ui.layout.GridList;
import java.util.Vector;

/**
 * A scrolling grid of item slots. A tap on a slot is reported to the listener as onSelect, a
 * press held at least HOLD_MS as onView; a drag past the scroll threshold cancels either.
 */
public class Grid extends GridList {
    private static final long HOLD_MS = 600;
    private CellListener listener;
    private Cell pressed;
    private long pressTime;

    public Grid(int width, int height) {
        super(width, height);
    }

    public void add(BlockSlot cell) {
        addItem(cell);
    }

    public void setListener(CellListener listener) {
        this.listener = listener;
    }

    /**
     * Empties every slot and keeps the slots themselves.
     */
    public void clearCells() {
        for (int i = 0; i < getCount(); i++) {
            ((BlockSlot) getItem(i)).clearCard();
        }
    }

    public Vector getCells() {
        return getChildren();
    }

    /**
     * The slot marked selected by the last press, or null.
     */
    public Cell getSelected() {
        for (int i = 0; i < getCount(); i++) {
            if (((Cell) getItem(i)).isSelected()) {
                return (Cell) getItem(i);
            }
        }
        return null;
    }

    public Cell cellAt(int x, int y) {
        return (Cell) itemAt(x, y);
    }

    @Override
    public void handlePress(int x, int y) {
        super.handlePress(x, y);
        if (isScrolling()) {
            for (int i = 0; i < getCount(); i++) {
                ((Cell) getItem(i)).setSelected(false);
            }
            this.pressed = cellAt(x, y);
            if (this.pressed != null) {
                this.pressed.setPressed(true);
                this.pressTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        super.handleRelease(x, y);
        if (this.pressed != null) {
            this.pressed.setPressed(false);
            if (this.listener != null && this.pressed.containsTouch(x, y)) {
                if (System.currentTimeMillis() - this.pressTime >= HOLD_MS) {
                    this.listener.onView(this.pressed);
                } else {
                    this.listener.onSelect(this.pressed);
                }
            }
            this.pressed = null;
        }
    }

    @Override
    public void handleDrag(int x, int y) {
        super.handleDrag(x, y);
        if (this.pressed != null && hasMovedPast(y)) {
            this.pressed.setPressed(false);
            this.pressed = null;
        }
    }
}
