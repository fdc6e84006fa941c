/*
 * Holds camera limits and the followed target; scrollX and scrollY are static, so every Camera and
 * BattleScene shares one scroll offset.
 */
package game2;

public class Camera {
    public short minX = -400;
    public short maxX = 400;
    public short minY = -240;
    public short maxY = 240;
    public static int scrollX;
    public static int scrollY;
    public Renderable target;
    public boolean enabled = true;
    private short width = 800;
    private short height = 480;

    public Camera() {
    }

    public void setTarget(Renderable renderable) {
        target = renderable;
    }
}
