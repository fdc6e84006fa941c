package app.entity;

/**
 * A member of an EntityPool: started when registered, stopped when unregistered, and marked
 * active while chosen.
 */
public interface Entity {
    void start();

    void stop();

    void setActive(boolean active);
}
