/*
 * Turns touches, drags and direction input into a target map cell for the hero. It hands that cell
 * to FollowController with setTargetPosition, then calls replanPath, and moves the optional
 * scroller animation onto the cell. Pixel points become cells through setTile, which also stores
 * the point so that tick can keep replanning toward it while the hero is idle. A direction set
 * through setDirection moves the target one 48-pixel cell from the hero's screen position, unless
 * interactAhead finds a blocking or engageable object on the next tile.
 */
package ad.follow;

import app.entity.SceneController;
import app.entity.Troop;
import engine.GameCanvas;
import sprite2.Renderable;
import app.game3.AnimationPlayer;
import app.game3.MapView;

import java.util.Enumeration;

/**
 * 手动移动器
 */
public class ManualMover implements MoveHandler {
    private Troop hero;
    private MapView world;
    private FollowController screen;
    private byte direction;
    private int startX;
    private int startY;
    /**
     * Last cell sent as the target; onDrag and stepDirection retarget only when the new cell
     * differs from it.
     */
    private short destX;
    private short destY;
    private AnimationPlayer scroller;
    private short tileY;
    private short tileX;
    private SceneController controller;

    public ManualMover(SceneController ad, Troop hero, FollowController screen, MapView world, int startX, int startY, int destX, int destY) {
        this.screen = screen;
        this.world = world;
        this.hero = hero;
        this.destX = (short) destX;
        this.destY = (short) destY;
        this.startX = startX;
        this.startY = startY;
        this.controller = ad;
    }

    private void stepDirection() {
        // Steps only when all of these hold: the hero is idle, no path is active, a direction is
        // set, nothing ahead blocks, and the hero's screen position plus one cell is still on
        // screen.
        if (hero.isIdle() && this.screen.getPath() == null && this.direction > 0 && !interactAhead() && this.hero.screenX + 48 < GameCanvas.screenWidth && this.hero.screenY + 48 < GameCanvas.screenHeight) {
            // Pairs 7/8 step right, 3/4 left, 1/2 down and 5/6 up, each by one 48-pixel cell. The
            // 7/8 test stands outside the else-if chain, but a given direction matches only one
            // pair.
            if (this.direction == 7 || this.direction == 8) {
                setTile(this.hero.screenX + 48, this.hero.screenY);
            }
            if (this.direction == 3 || this.direction == 4) {
                setTile(this.hero.screenX - 48, this.hero.screenY);
            } else if (this.direction == 1 || this.direction == 2) {
                setTile(this.hero.screenX, this.hero.screenY + 48);
            } else if (this.direction == 5 || this.direction == 6) {
                setTile(this.hero.screenX, this.hero.screenY - 48);
            }
            // A change of either coordinate from the last target retargets.
            if (this.tileX != this.destX || this.tileY != this.destY) {
                this.destX = this.tileX;
                this.destY = this.tileY;
                this.screen.setTargetPosition(this.tileX, this.tileY);
                this.screen.replanPath();
                scrollTo(this.tileX, this.tileY);
            }
        }
    }

    /**
     * Maps each direction pair to a hasObstacle code: 1/2 to 5, 3/4 to 6, 5/6 to 8 and 7/8 to 7.
     * On a hit it passes that code to hero.setStartTime and returns true, which stops
     * stepDirection.
     */
    private boolean interactAhead() {
        if (this.direction > 0) {
            if (this.direction == 1 || this.direction == 2) {
                if (hasObstacle((byte) 5)) {
                    this.hero.setStartTime(5);
                    return true;
                }
            } else if (this.direction == 3 || this.direction == 4) {
                if (hasObstacle((byte) 6)) {
                    this.hero.setStartTime(6);
                    return true;
                }
            } else if (this.direction == 5 || this.direction == 6) {
                if (hasObstacle((byte) 8)) {
                    this.hero.setStartTime(8);
                    return true;
                }
            } else if ((this.direction == 7 || this.direction == 8) && hasObstacle((byte) 7)) {
                this.hero.setStartTime(7);
                return true;
            }
        }
        return false;
    }

    /**
     * Codes 1/5 test the tile below the hero, 2/6 the tile to its left, 3/7 the tile to its right
     * and 4/8 the tile above; any other code leaves row and column at 0.
     */
    private boolean hasObstacle(byte dir) {
        boolean blocked = false;
        int row = 0;
        int col = 0;
        switch (dir) {
        case 1:
        case 5:
            row = this.hero.tileY + 1;
            col = this.hero.tileX;
            break;
        case 2:
        case 6:
            row = this.hero.tileY;
            col = this.hero.tileX - 1;
            break;
        case 3:
        case 7:
            row = this.hero.tileY;
            col = this.hero.tileX + 1;
            break;
        case 4:
        case 8:
            row = this.hero.tileY - 1;
            col = this.hero.tileX;
            break;
        }
        for (Enumeration enu = world.getObjects().elements(); enu.hasMoreElements();) {
            Renderable obj = (Renderable) enu.nextElement();
            // An object matches when either its (getOffsetY, getOffsetX) pair or its (getState,
            // getSize) pair equals the tested row and column.
            if (obj.getOffsetY() == row && obj.getOffsetX() == col || obj.getState() == row && obj.getSize() == col) {
                switch (obj.getKind()) {
                // Kinds 4, 8, 10, 13 and 15 only block. Kind 5 also blocks, but first calls
                // tryEngageById when hero.direction differs from dir. Any other kind hits
                // continue, so the outer break ends the scan at the first blocking match.
                case 4:
                case 8:
                case 10:
                case 13:
                case 15:
                    blocked = true;
                    break;
                case 5:
                    if (this.hero.direction != dir) {
                        this.controller.tryEngageById(obj.getName());
                    }
                    blocked = true;
                    break;
                default:
                    continue;
                }
                break;
            }
        }
        return blocked;
    }

    /**
     * The cell index is pixel / 48 plus 3, clamped into world.cells. For example, y = 100 gives
     * row 5, and x = -200 gives -1, which clamps to column 0. Integer division truncates toward
     * zero, so x = -10 still gives column 3.
     */
    private void setTile(int x, int y) {
        this.startX = x;
        this.startY = y;
        byte row = (byte) (y / 48 + 3);
        byte col = (byte) (x / 48 + 3);
        if (row < 0) {
            row = 0;
        }
        if (col < 0) {
            col = 0;
        }
        if (row > world.cells.length - 1) {
            row = (byte) (world.cells.length - 1);
        }
        if (col > world.cells[0].length - 1) {
            col = (byte) (world.cells[0].length - 1);
        }
        this.tileY = (short) world.cells[row][col].posY;
        this.tileX = (short) world.cells[row][col].posX;
    }

    @Override
    public void setDirection(byte dir) {
        this.direction = dir;
    }

    /**
     * Places the scroller at the cell centre and passes the y-derived value first: cell x = 2, y =
     * 5 gives setPosition(264, 120). Does nothing until setScroller supplies a player.
     */
    public void scrollTo(int x, int y) {
        if (this.scroller != null) {
            this.scroller.setVisible(true);
            this.scroller.reset();
            this.scroller.setPosition(y * 48 + 24, x * 48 + 24);
        }
    }

    public void setScroller(AnimationPlayer player) {
        this.scroller = player;
    }

    /**
     * Unlike onDrag, this leaves destX/destY unchanged. The final stepDirection call can replace
     * the target with a one-cell step when a direction is set.
     */
    public void onTouch(int x, int y) {
        setTile(x, y);
        if (hero.isIdle() && (this.tileX != this.hero.tileY || this.tileY != this.hero.tileX)) {
            this.screen.setTargetPosition(this.tileX, this.tileY);
            this.screen.replanPath();
            scrollTo(this.tileX, this.tileY);
            stepDirection();
        }
    }

    @Override
    public void onPress(int x, int y) {
    }

    @Override
    public void onDrag(int x, int y) {
        setTile(x, y);
        // Replans only when the dragged-to cell changes, so moving within one cell causes no
        // further path search.
        if (hero.isIdle() && (this.tileX != this.destX || this.tileY != this.destY)) {
            this.destX = this.tileX;
            this.destY = this.tileY;
            this.screen.setTargetPosition(this.tileX, this.tileY);
            this.screen.replanPath();
            scrollTo(this.tileX, this.tileY);
            stepDirection();
        }
    }

    @Override
    public void tick() {
        // While the hero is idle, re-derives the cell from the stored point on every call. When
        // replanning finds no path, the scroller is hidden instead of moved.
        if (hero.isIdle()) {
            setTile(this.startX, this.startY);
            if (this.tileX != this.hero.tileY || this.tileY != this.hero.tileX) {
                this.screen.setTargetPosition(this.tileX, this.tileY);
                this.screen.replanPath();
                if (this.screen.getPath() != null) {
                    scrollTo(this.tileX, this.tileY);
                } else if (this.scroller != null) {
                    this.scroller.setVisible(false);
                }
            }
        }
    }
}
