/*
 * Full-screen overlay that dims everything except a padded rectangle around a target, marks that
 * rectangle's corners, and shows the hint text in a frame with a bouncing arrow. The constructor
 * cuts the hole into a pixel buffer, builds the text panel and frame, then calls layout to put the
 * frame above or below the target. paint draws the buffer, corners, frame, text, arrow and exit
 * button in that order on every frame. Presses and releases reach the exit button.
 */
package app.tutorial;

import app.ui.layout.BaseView;
import app.ui.layout.TiledFrame;
import app.ui.shop.GameUtil;
import app.ui.shop.ImageCache;
import app.ui.shop.StyledText;
import app.ui.widget.button.AbstractToggle;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class TutorialHint extends BaseView {

    /**
     * Bounce offset for the arrow. It cycles 0, 1, 2, 3 and advances once per paint.
     */
    private int tick;
    private int screenWidth;
    private int screenHeight;
    private int left;
    private int top;
    private int holeWidth;
    private int holeHeight;
    private Image cornerImage;
    private AbstractToggle exitButton;
    private int[] pixels;
    private StyledText panel;
    private TiledFrame frame;
    private SceneBase arrow;
    /**
     * 1 when the frame sits above the target and the arrow is drawn below the frame. 2 when the
     * frame sits below the target and the arrow is drawn above it.
     */
    private int arrowSide;

    public TutorialHint(String hintText,
                        int targetX,
                        int targetY,
                        int targetWidth,
                        int targetHeight,
                        int screenWidth,
                        int screenHeight) {
        setBounds(anchorX, anchorY,
                screenWidth, screenHeight, align);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;

        int hintMargin = 8;
        // The hole extends 8 pixels past the target on every side. left and top clamp at 0, but
        // the size still adds 16, so a target at x=4 with width 30 gives left 0 and holeWidth 46.
        this.left = Math.max(0, targetX - hintMargin);
        this.top = Math.max(0, targetY - hintMargin);
        this.holeWidth = targetWidth + hintMargin * 2;
        this.holeHeight = targetHeight + hintMargin * 2;
        this.cornerImage = loadBitmap("angle.png", 5);
        this.exitButton = new HintExitButton(this);
        this.pixels = GameSettings.createPixels();

        // Cut out hole for highlighted area
        for (int row = 0; row < this.holeHeight; row++) {
            // The column check stops the cut at the right screen edge so it does not wrap onto the
            // next row. Rows are not clamped, so a row past the end of the buffer throws, and the
            // catch logs it without aborting construction.
            for (int col = 0; col < this.holeWidth && this.left + col < screenWidth; col++) {
                try {
                    this.pixels[this.left + col +
                            (this.top + row) * screenWidth] = 0;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    System.out.println((this.left + col +
                            (this.top + row) * screenWidth) + "left:" +
                            this.left + "top:" + this.top + "," + row +
                            "," + col + "," + screenWidth);
                }
            }
        }

        // Hint text panel
        this.panel = new StyledText(GameUtil.FONT_24, hintText, 320, 8);
        this.panel.setBaseColor(16777215);

        // Border frame
        int frameWidth = 48 + this.panel.getSpan();
        // In these files getY() is used as the height, so the frame is the text panel's size plus
        // 48 in each dimension.
        int frameHeight = 48 + this.panel.getY();
        this.frame = new TiledFrame(
                ImageCache.acquireImage("rect5.png", 5),
                frameWidth, frameHeight);

        // Arrow label
        this.arrow = new SceneBase();

        // Layout: position frame near the highlighted target
        int[] layoutResult = layout(this.frame,
                this.left, this.top, this.holeWidth, this.holeHeight);
        this.frame.setPosition(layoutResult[0], layoutResult[1], layoutResult[2]);
        this.arrowSide = layoutResult[3];
    }

    @Override
    public void handlePress(int x, int y) {
        if (this.exitButton.containsTouch(x, y)) {
            this.exitButton.setSelected(true);
        }
    }

    @Override
    public void paint(Graphics g) {
        // Draw overlay with the cut-out hole
        if (this.pixels != null) {
            g.drawRGB(this.pixels, 0, GameCanvas.screenWidth,
                    0, 0, getSpan(), getY(), true);
        }

        // Draw 4 corner brackets around highlight area
        g.drawImage(this.cornerImage, this.left, this.top, 20);
        GameCanvas.textBundle.draw(g, this.cornerImage,
                this.left + this.holeWidth - this.cornerImage.getWidth(),
                this.top, 1);
        GameCanvas.textBundle.draw(g, this.cornerImage,
                this.left,
                this.top + this.holeHeight - this.cornerImage.getHeight(), 8);
        GameCanvas.textBundle.draw(g, this.cornerImage,
                this.left + this.holeWidth - this.cornerImage.getWidth(),
                this.top + this.holeHeight - this.cornerImage.getHeight(), 4);

        // Draw hint text frame
        this.frame.paint(g);

        // Draw hint text
        this.panel.setPosition(this.frame.getDrawX(),
                this.frame.getDrawY(), 3);
        this.panel.paint(g);

        // Draw arrow indicator below or above the frame
        if (this.arrowSide == 1) {
            // The arrow is centred on the hole (left + holeWidth/2 - arrowWidth/2) and placed 6
            // pixels below the frame plus the bounce offset.
            this.arrow.setPosition(
                    this.left + (this.holeWidth >> 1)
                            - (this.arrow.getSpan() >> 1),
                    this.frame.getBottom() + 6 + this.tick,
                    20);
            this.arrow.setPose(2);
            this.arrow.paint(g);
        } else if (this.arrowSide == 2) {
            // Above the frame, the arrow's height and the offset are subtracted, so its bottom
            // sits 6 to 9 pixels above the frame top.
            this.arrow.setPosition(
                    this.left + (this.holeWidth >> 1)
                            - (this.arrow.getSpan() >> 1),
                    this.frame.getTop() - 6
                            - this.arrow.getY() - this.tick,
                    20);
            this.arrow.setPose(8);
            this.arrow.paint(g);
        }

        // Animate arrow bounce
        if (this.tick < 3) {
            this.tick++;
        } else {
            this.tick = 0;
        }

        // Draw exit button
        this.exitButton.setPosition(GameCanvas.screenWidth - 8, 8,
                24);
        this.exitButton.paint(g);
    }

    // Returns {x, y, anchor, arrowSide} for placing the frame
    public int[] layout(BaseView contentFrame, int targetX,
                         int targetY, int targetWidth, int targetHeight) {
        // If a frame ending at the hole's centre would start less than 8 pixels from the left, it
        // goes against the right edge when it is wider than the space left of the target, or else
        // at x=8. Example: target x 10, width 40, frame 200 wide, screen 240 wide: the centre is
        // 30, 30-200 < 8 and 208 > 26, so x = 240-200-8 = 32 with a right anchor.
        int anchor = TOP;
        int horizontalAnchor = RIGHT;
        // This is the gap kept between the target and the frame for the arrow: the arrow's height
        // plus 12.
        int hintHeight = this.arrow.getY() + 12;
        int centerX = (targetWidth >> 1) + targetX;
        int posY = targetY + targetHeight;
        int posX;
        int arrowSide;

        if (centerX - contentFrame.getSpan() < 8) {
            if (contentFrame.getSpan() + 8 > targetX + 16) {
                posX = this.screenWidth - contentFrame.getSpan() - 8;
            } else {
                posX = 8;
                horizontalAnchor = LEFT;
            }
        } else {
            posX = centerX - contentFrame.getSpan();
            horizontalAnchor = LEFT;
        }

        // Example with screen height 320, target top 250, target height 40, frame height 100 and
        // arrow height 20: 100+290+32 = 422 > 320, so the frame is bottom-anchored at 250-32 = 218
        // and arrowSide is 1.
        if (contentFrame.getY() + posY + hintHeight > this.screenHeight) {
            arrowSide = 1;
            posY = targetY - hintHeight;
            anchor = BOTTOM;
        } else {
            arrowSide = 2;
            posY += hintHeight;
        }

        return new int[]{posX, posY, horizontalAnchor | anchor, arrowSide};
    }

    @Override
    public void handleRelease(int x, int y) {
        // The button activates only if the press started on it and the release ends on it. Every
        // release clears the selection.
        if (this.exitButton.isSelected() && this.exitButton.containsTouch(x, y)) {
            this.exitButton.activate();
        }
        this.exitButton.setSelected(false);
    }

    @Override
    public boolean containsTouch(int x, int y) {
        return x > this.left && x < this.left + this.holeWidth
                && y > this.top && y < this.top + this.holeHeight;
    }

    @Override
    protected void onDestroy() {
        this.frame.releaseResources();
        this.pixels = null;
    }
}
