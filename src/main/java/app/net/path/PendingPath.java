/*
 * Records a path request from moverId to targetId with a priority and an immediate flag. An
 * immediate request enqueues a task on its manager's shared queue as soon as it is constructed.
 */
package app.net.path;

public class PendingPath {
    public int priority;
    final PathManager manager;
    public int moverId;
    public int targetId;
    public boolean immediate;

    public PendingPath(PathManager manager, int moverId, int targetId, int priority, boolean immediate) {
        this.manager = manager;
        this.moverId = moverId;
        this.targetId = targetId;
        this.priority = priority;
        this.immediate = immediate;
        if (immediate) {
            manager.queue.enqueue();
        }
    }
}
