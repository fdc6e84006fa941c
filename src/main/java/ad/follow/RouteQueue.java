/*
 * A queue over a shared Vector of RouteNode entries whose head holds a map id, a row and a column.
 * goToNext asks the controller to move to the head cell only when the current map matches, and
 * removeHead advances the queue.
 */
package ad.follow;

import app.entity.SceneController;
import data.route.RouteNode;

import java.util.Vector;

public class RouteQueue {
    private Vector nodes;
    private SceneController controller;

    public RouteQueue(SceneController controller, Vector nodes) {
        this.controller = controller;
        this.nodes = nodes;
    }

    /**
     * This and the other head accessors throw on an empty queue, so check isEmpty first.
     */
    public int getId() {
        return ((RouteNode) this.nodes.firstElement()).id;
    }

    public int getRow() {
        return ((RouteNode) this.nodes.firstElement()).row;
    }

    public int getColumn() {
        return ((RouteNode) this.nodes.firstElement()).column;
    }

    public void removeHead() {
        if (!this.nodes.isEmpty()) {
            // removeElement deletes the first equal entry, which is the head itself.
            this.nodes.removeElement(this.nodes.firstElement());
        }
    }

    public boolean isEmpty() {
        return this.nodes.isEmpty();
    }

    /**
     * The log line calls getId before the empty check, so the queue must be non-empty. A move is
     * requested only when role.currentMapId equals the head's id.
     */
    public void goToNext() {
        System.out.println(new StringBuffer().append(this.controller.role.currentMapId).append("xxxxxxxxxxxxxxxxxxxxx").append(getId()).toString());
        if (!this.nodes.isEmpty() && this.controller.role.currentMapId == getId()) {
            this.controller.resetActionPanel();
            System.out.println(new StringBuffer().append("行：").append(getRow()).append("列 ").append(getColumn()).toString());
            this.controller.requestMove(getRow(), getColumn());
        }
    }
}
