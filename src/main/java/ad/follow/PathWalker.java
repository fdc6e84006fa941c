/*
 * Handles a press on one or more creatures. The constructor arms state bit 1 and records the start
 * time. On the first tick after delay milliseconds (taken from GameResetter.score), checkNext sets
 * bit 4, so it acts at most once unless activate runs again. Several creatures open a
 * GroupMoveScreen. A single creature becomes the target player, and when no path can be planned
 * the hero interacts at distance 2 or steps along the creature's direction when farther away.
 */
package ad.follow;

import app.entity.Creature;
import app.entity.SceneController;
import app.entity.Troop;
import scene.group.GroupMoveScreen;
import app.game.GameResetter;
import app.game2.GameMain;
import sprite2.Renderable;
import app.game3.MapView;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 寻路移动器
 */
public class PathWalker implements MoveHandler {
    private MapView finder;
    private Troop map;
    private FollowController screen;
    private int delay;
    private long lastTime;
    private SceneController listener;
    private int cellX;
    private int cellY;
    /**
     * Bit 1 means armed and bit 4 means already run; stop sets 2, which clears bit 1.
     */
    private byte state;
    private Vector path;

    public PathWalker(Troop hero, app.entity.MoveController mover, MapView finder, Hashtable objects, int x, int y, Vector nodes, SceneController listener, FollowController screen) {
        this.delay = 0;
        this.map = hero;
        this.path = nodes;
        this.listener = listener;
        this.finder = finder;
        this.screen = screen;
        this.cellX = x;
        this.cellY = y;
        activate();
        setTime(System.currentTimeMillis());
        this.delay = GameResetter.score;
    }

    private void checkNext() {
        if ((state & 1) != 1 || ((state & 4) == 4) || System.currentTimeMillis() - this.lastTime < this.delay) {
            return;
        }
        this.state = (byte) (this.state | 4);
        this.lastTime = 0;
        if (this.path.size() > 1) {
            // Opens the group screen when the hero has no party, shares its team with the party's
            // first member, or is within one tile (Manhattan) of the first creature.
            if ((this.map.party == null || this.map.getTeamId() == this.map.party.getMemberAt(0).getTeamId() || Math.abs(this.map.tileX - ((Creature) this.path.firstElement()).tileX) + Math.abs(this.map.tileY - ((Creature) this.path.firstElement()).tileY) <= 1)) {
                this.screen.setTargetPosition(this.cellX, this.cellY);
                GameMain.switchScene(new GroupMoveScreen(this.path, this.screen));
            }
        } else if (this.path.size() == 1) {
            if (this.map.party != null && this.map.getTeamId() != this.map.party.getMemberAt(0).getTeamId()) {
                this.screen.setMode(1);
            }
            this.screen.setTargetPlayer((Creature) this.path.elementAt(0));
            this.screen.setTargetPosition(this.cellX, this.cellY);
            this.screen.replanPath();
            if (this.screen.getPath() == null) {
                // Distance is Manhattan, in tiles. At exactly 2 the hero steers and interacts,
                // above 2 it steps, and at 0 or 1 nothing more happens here.
                int dist = Math.abs(this.map.tileX - this.screen.getTargetPlayer().tileX) + Math.abs(this.map.tileY - this.screen.getTargetPlayer().tileY);
                if (dist == 2) {
                    try {
                        this.screen.steerToward(this.screen.getTargetPlayer().tileY, this.screen.getTargetPlayer().tileX);
                        this.screen.interactWithTarget();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (dist > 2) {
                    stepNext();
                }
            }
        }
    }

    /**
     * Moves the stored cell one step along the creature's direction. If the first object there has
     * kind 5, that cell becomes the target in mode 4, with the creature as target entity.
     */
    private void stepNext() {
        byte[] delta = stepFor((Creature) this.path.elementAt(0));
        this.cellX += delta[0];
        this.cellY += delta[1];
        Vector found = new Vector();
        this.finder.collectAt(found, this.map, this.cellX, this.cellY);
        if (!found.isEmpty()) {
            if (((Renderable) found.elementAt(0)).getKind() == 5) {
                this.screen.setTargetPlayer(null);
                this.screen.setTargetPosition(this.cellX, this.cellY);
                this.screen.replanPath();
                this.screen.setMode(4);
                this.screen.setTargetEntity((Renderable) (Creature) this.path.elementAt(0));
                return;
            }
            return;
        }
        GameMain.closeAsset("isEmpty");
    }

    /**
     * Directions 1/5 give x + 1, 4/8 give x - 1, 3/7 give y + 1 and 2/6 give y - 1; any other
     * direction yields a zero step.
     */
    public byte[] stepFor(Creature entity) {
        GameMain.closeAsset(new StringBuffer().append(entity.direction).append("_npc.dir").toString());
        byte[] delta = new byte[2];
        switch (entity.direction) {
        case 1:
        case 5:
            delta[0] = 1;
            break;
        case 2:
        case 6:
            delta[1] = -1;
            break;
        case 3:
        case 7:
            delta[1] = 1;
            break;
        case 4:
        case 8:
            delta[0] = -1;
            break;
        }
        return delta;
    }

    public void activate() {
        this.state = (byte) 1;
    }

    @Override
    public void setDirection(byte dir) {
    }

    public void setTime(long time) {
        this.lastTime = time;
    }

    public void stop() {
        this.state = (byte) 2;
    }

    @Override
    public void onPress(int x, int y) {
        stop();
        // stop has just set state 2, so this replans only on a release before the delay ends. With
        // delay 500, a release after 200 ms replans toward the pressed cell. Once checkNext has
        // run, lastTime is 0 and nothing happens.
        if (this.state == 2 && System.currentTimeMillis() - this.lastTime < this.delay) {
            this.screen.setTargetPosition(this.cellX, this.cellY);
            this.screen.replanPath();
        }
    }

    @Override
    public void onDrag(int x, int y) {
    }

    @Override
    public void tick() {
        checkNext();
    }
}
