package app.grid;

import app.ui.cell.Cell;

/**
 * Told by a Grid which cell was tapped (onSelect) or held (onView).
 */
public interface CellListener {
    void onSelect(Cell cell);

    void onView(Cell cell);
}
