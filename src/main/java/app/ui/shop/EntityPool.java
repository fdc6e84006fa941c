/*
 * Tracks registered entities and the subset currently active. register starts an entity. activate
 * and deactivate act only on registered ones. unregister stops the entity and clears its flag.
 * getActive returns the live active Vector itself.
 */
package app.ui.shop;

import app.entity.Entity;
import java.util.Vector;

public class EntityPool {
    private Vector objects;
    private Vector activeObjects;

    public EntityPool() {
        objects = new Vector();
        activeObjects = new Vector();
    }

    public Vector getActive() {
        return activeObjects;
    }

    public void register(Entity entity) {
        entity.start();
        objects.add(entity);
    }

    public void unregister(Entity entity) {
        if (objects.indexOf(entity) != -1) {
            entity.stop();
            entity.setActive(false);
            objects.remove(entity);
            // activate appends without checking for an existing entry, so every copy is removed
            // here.
            while (activeObjects.remove(entity)) {
            }
        }
    }

    public void activate(Entity entity) {
        if (objects.indexOf(entity) != -1) {
            entity.setActive(true);
            activeObjects.addElement(entity);
        }
    }

    public void deactivate(Entity entity) {
        if (objects.indexOf(entity) != -1) {
            entity.setActive(false);
            activeObjects.remove(entity);
        }
    }
}
