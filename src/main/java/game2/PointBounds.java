/*
 * Computes the bounding box of a set of points and exposes its middle as a renderable that draws
 * nothing; BattleScene uses it as the camera target.
 */
package game2;

import platform.ui.graphics.Graphics;

class PointBounds implements Renderable {
    final BattleScene owner;
    int minX;
    int minY;
    int maxX;
    int maxY;

    public PointBounds(BattleScene scene, int[][] points) {
        this.owner = scene;
        minX = computeMinX(points);
        minY = computeMinY(points);
        maxX = computeMaxX(points);
        maxY = computeMaxY(points);
    }

    /**
     * Starts from the largest int, so an empty array yields that value.
     */
    private int computeMinX(int[][] points) {
        int min = 2147483647;
        for (int i = 0; i < points.length; i++) {
            if (points[i][0] < min) {
                min = points[i][0];
            }
        }
        return min;
    }

    private int computeMinY(int[][] points) {
        int min = 2147483647;
        for (int i = 0; i < points.length; i++) {
            if (points[i][1] < min) {
                min = points[i][1];
            }
        }
        return min;
    }

    /**
     * Starts from 0, so the result is never negative, even when every x is.
     */
    private int computeMaxX(int[][] points) {
        int max = 0;
        for (int i = 0; i < points.length; i++) {
            if (points[i][0] > max) {
                max = points[i][0];
            }
        }
        return max;
    }

    private int computeMaxY(int[][] points) {
        int max = 0;
        for (int i = 0; i < points.length; i++) {
            if (points[i][1] > max) {
                max = points[i][1];
            }
        }
        return max;
    }

    public void draw(Graphics graphics, int x, int y) {
    }

    /**
     * Subtraction binds before the shift, so for minX 200 and maxX 600 this gives 200 + 200 = 400.
     */
    public int getCenterX() {
        return minX + (maxX - minX >> 1);
    }

    public int getCenterY() {
        return minY + (maxY - minY >> 1);
    }

    public int getBottomY() {
        return 0;
    }
}
