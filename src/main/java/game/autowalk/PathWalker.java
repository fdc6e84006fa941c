/*
 * Picks random destinations for auto walk and hands them to a RouteFollower. On each update where
 * the player is idle and has no route, a random screen point becomes a map cell, that cell's
 * position becomes the target, and a route is computed. Every update then advances the route by at
 * most one step.
 */
package game.autowalk;

import app.game3.GameScreen;
import app.game3.MapView;
import app.ui.shop.TextUtil;
import engine.GameCanvas;

public class PathWalker {
    private short targetX;
    private short targetY;
    private MapView map;
    private RouteFollower route;

    private void setTargetFromPixels(int pixelX, int pixelY) {
        try {
            // The pixel's x feeds the second cell index and its y feeds the first, each offset by
            // 3 tiles and clamped to the cell array. For pixel (100, 200) this reads cells[7][5].
            byte tileY = (byte) (pixelX / 48 + 3);
            byte tileX = (byte) (pixelY / 48 + 3);
            if (tileX < 0) {
                tileX = 0;
            }
            if (tileY < 0) {
                tileY = 0;
            }
            if (tileX > map.cells.length - 1) {
                tileX = (byte) (map.cells.length - 1);
            }
            if (tileY > map.cells[0].length - 1) {
                tileY = (byte) (map.cells[0].length - 1);
            }
            targetX = (short) map.cells[tileX][tileY].posX;
            targetY = (short) map.cells[tileX][tileY].posY;
        } catch (Exception e) {
            // If this fails, the previous target stays in place.
            e.printStackTrace();
        }
    }

    public void update() {
        if (route == null) return;
        if (GameScreen.world.getMap() == null) return;
        if (GameScreen.world.isIdle() && route.getRoute() == null) {
            int screenW = GameCanvas.screenWidth;
            int screenH = GameCanvas.screenHeight;
            setTargetFromPixels(TextUtil.randomRange(0, screenW), TextUtil.randomRange(0, screenH));
            route.setTarget(targetY, targetX);
            route.computeRoute();
        }
        route.followRoute();
    }

    public void setMap(MapView map) {
        this.map = map;
    }

    public void setRoute(RouteFollower route) {
        this.route = route;
    }
}
