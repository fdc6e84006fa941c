/*
 * Keeps active path followers and waiting path requests, both keyed by the mover's id as a string,
 * plus one PathTaskQueue shared with every follower and PendingPath it creates. addPending records
 * a request, and tryStartPath turns it into a follower once both creatures exist in
 * SceneController. updateAll advances every follower by one step. cancelFor drops every follower
 * and request in which a creature is either mover or target, running the queue when a dropped
 * entry was following or immediate.
 */
package app.net.path;

import app.entity.Creature;
import app.entity.SceneController;
import app.game3.MapView;
import game.level.StageController;
import game.level.StageFactory;
import java.util.Enumeration;
import java.util.Hashtable;

public class PathManager {
    /**
     * Followers remove their own entries through cancelPath when they finish.
     */
    private Hashtable followers = new Hashtable();
    private Hashtable pending = new Hashtable();
    PathTaskQueue queue = new PathTaskQueue();

    public void updateAll() {
        Enumeration elements = this.followers.elements();
        while (elements.hasMoreElements()) {
            ((PathFollower) elements.nextElement()).update();
        }
    }

    public void cancelPath(int i) {
        if (this.followers != null && this.followers.containsKey(String.valueOf(i))) {
            this.followers.remove(String.valueOf(i));
        }
    }

    public void addPending(int moverId, int targetId, boolean immediate, int priority) {
        // Only the first request per mover is kept; later ones are ignored until it is removed.
        if (!this.pending.containsKey(String.valueOf(moverId))) {
            this.pending.put(String.valueOf(moverId), new PendingPath(this, moverId, targetId, priority, immediate));
        }
    }

    public void tryStartPath(int i, MapView mapView, SceneController sceneController) {
        // Nothing happens until both a request and an actor exist for this id, so the request
        // stays pending until then.
        if (this.pending.containsKey(String.valueOf(i)) && sceneController.getActors().containsKey(String.valueOf(i))) {
            PendingPath pendingPath = (PendingPath) this.pending.get(String.valueOf(i));
            Creature mover = sceneController.getActor(String.valueOf(i));
            Creature target = sceneController.getActor(String.valueOf(pendingPath.targetId));
            if (mover != null && target != null) {
                // The mover gets a new stage controller limited to one loop before its follower is
                // created.
                mover.setStage(new StageController(StageFactory.create(11)));
                mover.getStage().setMaxLoops(1);
                // The request's immediate flag becomes the follower's following flag, and its
                // priority becomes moveFlag.
                createFollower(mapView, mover, target, sceneController, pendingPath.immediate, pendingPath.priority);
                this.pending.remove(String.valueOf(i));
                return;
            }
            // When the mover or target is missing, the request is dropped and the queue is run,
            // which resets any queued tasks.
            this.pending.remove(String.valueOf(i));
            this.queue.runAll();
        }
    }

    public void createFollower(MapView mapView, Creature creature, Creature target, SceneController sceneController, boolean following, int moveFlag) {
        // Does nothing if a follower already exists for this server id. A follower that finds no
        // path finishes inside its constructor, so only one with a path is kept.
        String key = String.valueOf(creature.getId());
        if (!this.followers.containsKey(key)) {
            PathFollower follower = new PathFollower(mapView, creature, target, sceneController, following, this, moveFlag, this.queue);
            if (follower.hasPath()) {
                this.followers.put(key, follower);
            }
        }
    }

    /**
     * The first two passes remove followers where the creature is the mover, then where it is the
     * goal. The last two passes do the same for pending requests.
     */
    public void cancelFor(int i) {
        if (this.followers.containsKey(String.valueOf(i))) {
            PathFollower pathFollower = (PathFollower) this.followers.get(String.valueOf(i));
            this.followers.remove(String.valueOf(i));
            if (pathFollower.isFollowing()) {
                this.queue.runAll();
            }
        }
        Enumeration elements = this.followers.elements();
        while (elements.hasMoreElements()) {
            PathFollower other = (PathFollower) elements.nextElement();
            if (other.getGoalId() == i) {
                // The entry is removed by its mover id while the table is being enumerated.
                this.followers.remove(String.valueOf(other.getMoverId()));
                if (other.isFollowing()) {
                    this.queue.runAll();
                }
            }
        }
        if (this.pending.containsKey(String.valueOf(i))) {
            PendingPath pendingPath = (PendingPath) this.pending.get(String.valueOf(i));
            this.pending.remove(String.valueOf(i));
            if (pendingPath.immediate) {
                this.queue.runAll();
            }
        }
        Enumeration pendingElements = this.pending.elements();
        while (pendingElements.hasMoreElements()) {
            PendingPath otherPending = (PendingPath) pendingElements.nextElement();
            if (otherPending.targetId == i) {
                this.pending.remove(String.valueOf(otherPending.moverId));
                if (otherPending.immediate) {
                    this.queue.runAll();
                }
            }
        }
    }
}
