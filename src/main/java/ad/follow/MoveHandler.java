/*
 * Input and per-frame callbacks that MoveController forwards to its current mover.
 */
package ad.follow;

public interface MoveHandler {
    void setDirection(byte b);
    void onPress(int x, int y);
    void onDrag(int x, int y);
    void tick();
}
