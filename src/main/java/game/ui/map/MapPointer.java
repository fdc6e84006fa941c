/*
 * Works as a drag knob: a Rocker that follows the finger inside a disc's inner ring. MapView
 * forwards press, drag and release here. A drag turns the finger's offset from the press point
 * into a distance and angle from the disc centre, which MapView reads back to pick a menu entry.
 * paint chooses between the trail button and the owner's open panel, then eases the rocker back to
 * centre once the owner is inactive.
 */
package game.ui.map;

import app.game.RandomUtil;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.menu.entry.GearMenuButton;
import geometry.Trig;

import platform.ui.graphics.Graphics;

class MapPointer extends BaseView {
    final MapView owner;
    private ImageWidget disc;
    private Rocker rocker;
    /**
     * Distance and angle from the disc centre to the last drag target, set by moveRocker and
     * zeroed by reset; they stay unclamped even when the rocker itself is clamped to the ring.
     */
    private int distance;
    private int angle;
    /**
     * Coarse direction from setQuadrant: 1 to 4 for four 90-degree sectors, and 0 once the rocker
     * starts returning to centre.
     */
    private byte quadrant;
    boolean dragging;
    /**
     * Finger position at press; drags are measured relative to it, so pressing anywhere on the
     * disc does not make the rocker jump.
     */
    private int dragStartX;
    private int dragStartY;
    GearMenuButton trail;
    int centerX;
    int centerY;
    int radius; // Inner ring radius
    private int rockerRadius;

    public MapPointer(MapView owner, int posX, int posY, int alignment) {
        super();
        this.owner = owner;

        // Create background image
        disc = new ImageWidget(loadBitmap("disc.png", 24), posX, posY, alignment);

        // Create rocker
        rocker = new Rocker(owner, disc.getDrawX(), disc.getDrawY(), 3);

        // Create trail button
        trail = new GearMenuButton();

        setBounds(posX, posY, disc.getSpan(), disc.getY(), alignment);

        // Position trail button
        trail.setPosition(disc.getDrawX() + 2, disc.getDrawY(), 3);

        // Initialize coordinates
        centerX = disc.getDrawX();
        centerY = disc.getDrawY();
        // The rocker's half span is subtracted from this when clamping, so the rocker's edge, not
        // its centre, stops at the ring.
        radius = disc.getSpan() / 2;
        rockerRadius = rocker.getSpan() / 2;
    }

    /**
     * The target is the disc centre plus the drag delta since the press, not the absolute finger
     * position.
     */
    private void moveRocker(int x, int y) {
        // Calculate new rocker position
        int targetX = centerX + (x - dragStartX);
        int targetY = centerY + (y - dragStartY);

        // Calculate distance and angle
        int dist = distanceTo(targetX, targetY);
        int angleValue = Trig.angleBetween(centerX, centerY, targetX, targetY);

        distance = dist;
        angle = angleValue;

        // Clamp when the rocker's edge would pass the ring: with radius 50 and rockerRadius 15, a
        // target 50 away gives 65 > 50, so the rocker is placed 35 from the centre along the same
        // angle while distance still records 50.
        if (dist + rockerRadius > radius) {
            // Constrain rocker to inner circle
            int x2 = Trig.cosScaled(angleValue, radius - rockerRadius) + centerX;
            int y2 = Trig.sinScaled(angleValue, radius - rockerRadius) + centerY;

            rocker.setCenterX(x2);
            rocker.setCenterY(y2);
        } else {
            // Free movement within inner circle
            rocker.setCenterX(targetX);
            rocker.setCenterY(targetY);
        }
    }

    /**
     * Euclidean distance from the disc centre, truncated to int; an offset of (3, 4) gives 5.
     */
    final int distanceTo(int x, int y) {
        return (int)Math.sqrt((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY));
    }

    /**
     * Sorts an angle in degrees into a sector: 45 to 134 gives 2, 225 to 314 gives 1, 135 to 224
     * gives 3, and below 45 or from 315 up gives 4.
     */
    private void setQuadrant(int value) {
        // Determine quadrant based on angle
        if (value >= 45 && value < 135) {
            quadrant = 2;
        } else if (value >= 225 && value < 315) {
            quadrant = 1;
        } else if (value < 315 && value >= 45) {
            if (value >= 135 && value < 225) {
                quadrant = 3;
            }
        } else {
            quadrant = 4;
        }
    }

    @Override
    public void handlePress(int x, int y) {
        // Shows the pushed knob image and anchors the drag; MapView calls this only for presses
        // inside the pointer.
        rocker.setSelected(true);
        dragStartX = x;
        dragStartY = y;
    }

    @Override
    public void paint(Graphics g) {
        // Draw background
        disc.paint(g);

        // Position trail button
        trail.setPosition(rocker.getDrawX() + 2, rocker.getDrawY(), 3);

        // An open panel takes the trail button's place until it reports done; while it shows, the
        // owner's highlight cycle advances each frame, and once done that highlight is cleared.
        if (owner.leftPanel != null) {
            if (owner.leftPanel.hasCaijin()) {
                // Draw trail button
                trail.paint(g);
                owner.clearSelection();
            } else {
                // Position left panel
                owner.leftPanel.setPosition(disc.getDrawX() + 2, disc.getDrawY(), 3);
                owner.leftPanel.paint(g);
                owner.advanceSelection();
            }
        } else if (owner.rightPanel != null) {
            if (owner.rightPanel.isReadyToSubmit()) {
                // Draw trail button
                trail.paint(g);
                owner.clearSelection();
            } else {
                // Position right panel
                owner.rightPanel.setPosition(disc.getDrawX() + 2, disc.getDrawY(), 3);
                owner.rightPanel.paint(g);
                owner.advanceSelection();
            }
        } else {
            // Draw trail button
            trail.paint(g);
        }

        // Draw rocker
        rocker.paint(g);
        onPaintExtra(g);

        // Animate return to center
        if (!owner.active && (centerX != rocker.getDrawX() || centerY != rocker.getDrawY())) {
            // While the owner is inactive the rocker is moved each frame by RandomUtil.moveToward
            // until its draw position equals the disc centre.
            rocker.setCenterX(RandomUtil.moveToward(centerX, rocker.getDrawX()));
            rocker.setCenterY(RandomUtil.moveToward(centerY, rocker.getDrawY()));
            quadrant = 0;
        }
    }

    private void onPaintExtra(Graphics g) {
    }

    @Override
    public void handleRelease(int x, int y) {
        rocker.setSelected(false);
    }

    @Override
    public void handleDrag(int x, int y) {
        moveRocker(x, y);
        setQuadrant(getAngle());
    }

    public void clearTrail() {
        trail.activate();
    }

    /**
     * Zeroes only the values MapView reads for selection; the rocker is moved back to centre by
     * paint.
     */
    public void reset() {
        distance = 0;
        angle = 0;
    }

    public int getAngle() {
        return angle;
    }

    public int getDistance() {
        return distance;
    }

    public int getRockerRadius() {
        return rockerRadius;
    }
}
