package ysj.main;

/**
 * Scale from the design size the screens are laid out for (GameActivity.DESIGN_WIDTH by
 * DESIGN_HEIGHT) to the real screen. GameActivity sets every field in onCreate; width and offsetX
 * hold the horizontal factor, height, offsetY and scale the vertical one.
 */
public class DisplayConfig {
    public static float scaleX = 1.0F;
    public static float scaleY = 1.0F;
    public static float scale = 1.0F;
    public static float width = 1.0F;
    public static float height = 1.0F;
    public static float offsetX = 1.0F;
    public static float offsetY = 1.0F;
}
