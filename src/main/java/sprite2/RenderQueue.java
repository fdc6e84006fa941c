package sprite2;

import app.entity.Creature;

import platform.ui.graphics.Graphics;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Keeps {@link Renderable} objects sorted and renders them in that order.
 */
public class RenderQueue {

    private Vector items = new Vector();

    /**
     * Remove all queued drawables.
     */
    public void clear() {
        items.removeAllElements();
    }

    /**
     * Insert a drawable into the queue using a stable z-order sort.
     */
    public void add(Renderable drawable) {
        // insertSorted needs at least one element: on an empty queue it would insert at index 1,
        // and Vector throws.
        if (this.items.isEmpty()) {
            this.items.addElement(drawable);
        } else {
            insertSorted(drawable);
        }
    }

    /**
     * Render every queued drawable.
     */
    public void drawAll(Graphics g) {
        // Items paint in list order, so lower z is painted first.
        Enumeration e = this.items.elements();
        while (e.hasMoreElements()) {
            Renderable drawable = (Renderable) e.nextElement();
            drawable.paint(g);
        }
    }

    /**
     * Binary-search insert ordered by z-order, then by draw order when both
     * drawables are creatures.
     */
    public void insertSorted(Renderable drawable) {
        int low = 0;
        int high = this.items.size() - 1;
        int mid = 0;
        boolean before = false;

        // before records the last comparison, so after the loop the slot is mid or mid + 1.
        while (low <= high) {
            mid = (low + high) >> 1;
            Renderable current = (Renderable) this.items.elementAt(mid);
            if (drawable.getZOrder() < current.getZOrder()) {
                high = mid - 1;
                before = true;
                continue;
            }
            // Equal z goes after the existing items, keeping insertion order; e.g. inserting z 2
            // into [1, 2, 2, 3] lands at index 3.
            if (drawable.getZOrder() == current.getZOrder()) {
                // Only when both have kind -41 are they cast to Creature and ordered by pixelY,
                // with ties still going after.
                if (drawable.getKind() == -41 && current.getKind() == -41) {
                    if (((Creature) drawable).pixelY < ((Creature) current).pixelY) {
                        high = mid - 1;
                        before = true;
                    } else {
                        low = mid + 1;
                        before = false;
                    }
                } else {
                    low = mid + 1;
                    before = false;
                }
            } else {
                low = mid + 1;
                before = false;
            }
        }
        if (before) {
            this.items.insertElementAt(drawable, mid);
        } else {
            this.items.insertElementAt(drawable, mid + 1);
        }
    }
}
