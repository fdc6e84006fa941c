/*
 * Sends pointer input to one MoveHandler at a time, chosen by what lies at the touched point. It
 * uses a ManualMover for open ground, a PathWalker when a pixel test hits creatures of another
 * team, and a SingleStepMover when world.collectAt finds objects on the tile. state records that
 * choice as 0, 1 or 2, and onDrag and onMoveInput act only in state 0. A press made while the hero
 * is busy is parked in pendingX/pendingY, and update turns it into a ManualMover once the hero is
 * idle, so update must run every frame.
 */
package ad.follow;

import app.entity.Creature;
import app.entity.SceneController;
import app.entity.Troop;
import app.game.RandomUtil;
import sprite2.Renderable;
import app.game3.AnimationPlayer;
import app.game3.MapView;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 移动控制
 */
public class MoveController {
    private Troop map;
    private MoveHandler mover;
    /**
     * Zero in both coordinates means nothing is pending, since update only acts on a value above
     * 0.
     */
    private int pendingX;
    private int pendingY;
    private short tileY;
    private short tileX;
    private byte state;
    private MapView world;
    private FollowController screen;
    app.entity.MoveController listener;
    private boolean active;
    private Vector candidates;
    private AnimationPlayer scroller;
    private SceneController controller;
    Hashtable objects;

    public MoveController(Troop hero, app.entity.MoveController info, MapView field, SceneController ad, Hashtable objs, Vector cands) {
        this.world = field;
        this.listener = info;
        this.map = hero;
        this.objects = objs;
        this.candidates = cands;
        this.controller = ad;
    }

    /**
     * Hit-tests a pixel point against a 48 by 96 box starting at each creature's world position.
     * It skips the hero's own team and creatures whose current action has type 9.
     */
    private void collectAt(Vector result, int x, int y) {
        Enumeration enumeration = this.objects.elements();
        while (enumeration.hasMoreElements()) {
            Creature entity = (Creature) enumeration.nextElement();
            if (entity.getTeamId() != this.map.getTeamId() && (entity.getAction() == null || entity.getAction().getType() != 9) && RandomUtil.inRect(x, y, entity.worldX, entity.worldY, entity.worldX + 48, entity.worldY + 96)) {
                result.addElement(entity);
            }
        }
    }

    /**
     * Uses the same conversion as ManualMover.setTile (pixel / 48 plus 3) but does not clamp, so x
     * and y must map to an index inside world.cells.
     */
    private void setTileCoords(int x, int y) {
        byte row = (byte) (y / 48 + 3);
        byte col = (byte) (x / 48 + 3);
        this.tileY = (short) world.cells[row][col].posY;
        this.tileX = (short) world.cells[row][col].posX;
    }

    public void update() {
        if (this.mover != null) {
            this.mover.tick();
        } else if ((this.pendingX > 0 || this.pendingY > 0) && this.map.isIdle()) {
            setTileCoords(this.pendingX, this.pendingY);
            this.mover = new ManualMover(this.controller,this.map, this.screen, this.world, this.pendingX, this.pendingY, this.tileX, this.tileY);
            this.pendingX = 0;
            this.pendingY = 0;
            ((ManualMover) this.mover).setScroller(this.scroller);
            // This first tick runs at once. If the press has already been released, the mover is
            // dropped after this single retarget.
            this.mover.tick();
            if (!this.active) {
                this.mover = null;
            }
        }
    }

    public void beginMove(int x, int y) {
        setTileCoords(x, y);
        this.candidates.removeAllElements();
        if (this.map.getMap() != null) {
            this.world.collectAt(this.candidates, this.map, this.tileX, this.tileY);
        }
        this.state = (byte) 0;
        this.pendingY = 0;
        this.pendingX = 0;
        if (this.screen != null) {
            this.screen.setTargetPlayer((Creature) null);
            this.screen.setTargetEntity((Renderable) null);
        }
        // Tile objects take priority; the pixel hit test over creatures runs only when none are
        // found.
        if (this.candidates.isEmpty()) {
            collectAt(this.candidates, x, y);
            if (this.candidates.size() == 0 && this.map.getMap() != null) {
                if (this.map.isIdle()) {
                    this.mover = new ManualMover(this.controller, this.map, this.screen, this.world, x, y, this.tileX, this.tileY);
                    ((ManualMover) this.mover).setScroller(this.scroller);
                } else {
                    this.pendingX = x;
                    this.pendingY = y;
                }
            } else if (this.candidates.size() > 0) {
                this.mover = new PathWalker(this.map, this.listener, this.world, this.objects, this.tileX, this.tileY, this.candidates, this.controller, this.screen);
                this.state = (byte) 1;
                // scroller is used without a null check here and in the next branch, so
                // setScroller must have supplied one first.
                this.scroller.setVisible(false);
            }
        } else {
            if (this.screen != null) {
                this.screen.setMode(2);
            }
            this.mover = new SingleStepMover(this.candidates, this.screen, this.tileX, this.tileY);
            this.state = (byte) 2;
            this.scroller.setVisible(false);
        }
        this.active = true;
    }

    public void onMoveInput(int x, int y, byte dir) {
        if (this.state == 0) {
            if (this.mover != null) {
                ((ManualMover) this.mover).onTouch(x, y);
                this.mover.setDirection(dir);
            } else if (this.map.isIdle() && this.mover == null) {
                this.mover = new ManualMover(this.controller, this.map, this.screen, this.world, x, y, this.tileX, this.tileY);
                ((ManualMover) this.mover).setScroller((AnimationPlayer) null);
            }
        }
    }

    public void setScreen(FollowController controller) {
        this.screen = controller;
    }

    public void setScroller(AnimationPlayer player) {
        // Hides the old animation when the scroller is cleared.
        if (this.scroller != null && player == null) {
            this.scroller.setVisible(false);
        }
        this.scroller = player;
    }

    public void onIdle() {
    }

    public void onRelease(int x, int y) {
        // In every state the release reaches the mover as onPress, which only PathWalker acts on;
        // the mover is then discarded.
        switch (this.state) {
        case 0:
        case 1:
        case 2:
            if (this.mover != null) {
                this.mover.onPress(x, y);
            }
            this.mover = null;
            break;
        }
        this.active = false;
    }

    public void cancel() {
        this.pendingY = 0;
        this.pendingX = 0;
        this.active = false;
        this.mover = null;
    }

    public void onDrag(int x, int y) {
        if (this.state == 0 && mover != null) {
            this.mover.onDrag(x, y);
        }
    }

    public void onPress(int x, int y) {
        setTileCoords(x, y);
        this.candidates.removeAllElements();
        this.state = (byte) 0;
        this.pendingY = 0;
        this.pendingX = 0;
        // While the hero is busy, the press is deferred: update builds and ticks the ManualMover
        // once isIdle returns true.
        if (!this.map.isIdle()) {
            this.pendingX = x;
            this.pendingY = y;
            this.active = true;
            return;
        }
        this.mover = new ManualMover(this.controller, this.map, this.screen, this.world, x, y, this.tileX, this.tileY);
        ((ManualMover) this.mover).setScroller((AnimationPlayer) null);
    }
}
