/*
 * Runs auto walk each frame for one map and session. While the shared active flag is set, update
 * builds a PathWalker, StepController and RouteFollower on first use and then drives the walker;
 * clearing the flag drops them. render draws AutoBattleBanner while the shared ready flag is set.
 */
package game.autowalk;

import app.entity.SceneController;
import app.game3.MapView;
import platform.ui.graphics.Graphics;

//自动挂机流程
public class AutoWalkManager {
    /**
     * Both flags are static and shared with AutoWalkButton and AutoWalkPacketHandler. The active
     * flag drives update and the button's countdown; the ready flag drives render and the
     * direction of the button's toggle.
     */
    private static boolean autoWalkActive; //继续
    private static boolean autoWalkReady; //进行中
    private MapView map;
    private SceneController session;
    private RouteFollower route;
    private PathWalker walker;
    private StepController stepper;
    private AutoBattleBanner banner;

    public AutoWalkManager() {
    }

    public AutoWalkManager(MapView map, SceneController session) {
        this.map = map;
        this.session = session;
    }

    /**
     * 自动挂机是否继续
     *
     * @param on continue 继续
     */
    public static void setAutoWalkActive(boolean on) {
        autoWalkActive = on;
    }

    /**
     * 自动挂机是否开启
     *
     * @param on ready 准备就绪
     */
    public static void setAutoWalkReady(boolean on) {
        autoWalkReady = on;
    }

    /**
     * 自动挂机是否继续
     */
    public static boolean isAutoWalkActive() {
        return autoWalkActive;
    }

    /**
     * 自动挂机是否开启
     */
    public static boolean isAutoWalkReady() {
        return autoWalkReady;
    }

    /**
     * 驱动
     */
    public void update() {
        if (isAutoWalkActive()) {
            if (walker == null) {
                // Clears the action panel, the input and auto battle before the first walk step,
                // so this block runs once per activation.
                session.hideActionPanel();
                session.resetInput();
                session.getAutoBattle().reset();
                walker = new PathWalker();
                stepper = new StepController(map, session);
                route = new RouteFollower(map, stepper);
                walker.setMap(map);
                walker.setRoute(route);
                banner = new AutoBattleBanner();
            }
            walker.update();
        } else {
            // Dropping the objects means the next activation starts with a fresh route.
            reset();
        }
    }

    /**
     * 自动战斗
     */
    public void render(Graphics g){
        if (isAutoWalkReady()) {
            if(banner == null){
                banner = new AutoBattleBanner();
            }
            banner.render(g);
        }else{
            banner = null;
        }
    }

    public void reset() {
        // The banner is kept here, because render rebuilds or drops it from the ready flag alone.
        walker = null;
        route = null;
        stepper = null;
    }
    public void advanceRoute() {
        // Clearing the route makes PathWalker choose a new random target on its next idle update.
        if (this.route != null) {
            this.route.reset();
        }
    }
}
