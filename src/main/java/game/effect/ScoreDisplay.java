/*
 * A floating number that shows value in digits taken from a strip image, centred on x. It rises
 * riseSpeed pixels per frame from its base Y until it passes minY, then reports done. On the first
 * advanceFrame it hands the value to the listening actor once: through setSide for kind 0, or
 * setAnimFrame for kind 1. setY moves the whole rise, keeping the same distance between the start
 * and the end point.
 */
package game.effect;

import engine.GameCanvas;
import game2.Renderable;
import game2.Updatable;
import app.battle2.BattleActor;
import app.graphics.FrameArchive;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class ScoreDisplay implements Entity, Updatable, Renderable {
    private boolean finished;
    private String text;
    private int riseSpeed = 2;
    private boolean triggered = false;
    private int value;
    private int x;
    private int y;
    private int minY;
    private int height;
    private BattleActor listener;
    private byte kind;
    private int digitWidth;
    private int digitHeight;
    private Image digitImage;

    public ScoreDisplay(FrameArchive graphics, int value, int x, int baseY, int minY, BattleActor listener, byte kind, int style) {
        this.value = value;
        this.x = x;
        this.y = baseY;
        this.minY = minY;
        this.listener = listener;
        this.kind = kind;
        // The rise distance is kept so that setY can move minY along with y.
        this.height = baseY - minY;
        switch (style) {
            case 0:
                this.digitImage = graphics.getImage("number.png");
                break;
            case 1:
                this.digitImage = graphics.getImage("numbergreen.png");
                break;
            case 2:
                this.digitImage = graphics.getImage("numberblue.png");
                break;
            default:
                this.digitImage = graphics.getImage("number.png");
                break;
        }
        System.out.println(new StringBuilder(String.valueOf(style)).append(" fffffsss").toString());
        // The strip holds ten equal cells, so a 100-pixel-wide image gives 10-pixel digits.
        this.digitWidth = this.digitImage.getWidth() / 10;
        this.digitHeight = this.digitImage.getHeight();
    }

    @Override
    public void setAlpha(byte value) {
    }

    @Override
    public void setScale(int val) {
    }

    @Override
    public void draw(Graphics g, int cameraX, int cameraY) {
        this.text = String.valueOf(this.value);
        // Centring example: value 250 with 10-pixel digits is 3 characters, 30 pixels wide, so
        // drawing starts 15 pixels left of x.
        int drawX = this.x - ((this.digitWidth * this.text.length()) / 2);
        // Each digit is clipped out of a strip holding the digits 0-9 side by side.
        for (int i = 0; i < this.text.length(); i++) {
            g.setClip((this.digitWidth * i) + drawX - cameraX, this.y - cameraY, this.digitWidth, this.digitHeight);
            // The strip is shifted left by digit times digitWidth so that the wanted cell lands in
            // the clip. For digit 5 with 10-pixel cells, the image starts 50 pixels left of the
            // slot. Each character must be a decimal digit: a '-' would make Integer.parseInt
            // throw NumberFormatException.
            g.drawImage(this.digitImage, ((this.digitWidth * i) + drawX) - (Integer.parseInt(String.valueOf(this.text.charAt(i))) * this.digitWidth) - cameraX, this.y - cameraY, 20);
        }
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    @Override
    public int getCenterX() {
        return 0;
    }

    @Override
    public void setMode(byte value) {
    }

    @Override
    public void setDepthOffset(int value) {
    }

    @Override
    public int getCenterY() {
        return 0;
    }

    @Override
    public void setKind(byte value) {
    }

    @Override
    public void setLayer(int layer) {
    }

    @Override
    public byte getPhase() {
        return (byte) 0;
    }

    @Override
    public void setFlags(byte value) {
    }

    @Override
    public void setOffsetX(int val) {
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public void setX(int val) {
        this.x = val;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void setY(int val) {
        // The end point keeps its distance from the new Y. With a height of 20, setY(150) gives
        // minY 130.
        this.minY = val - this.height;
        this.y = val;
    }

    @Override
    public int getX() {
        return this.x;
    }

    @Override
    public int getY() {
        return this.y;
    }

    @Override
    public void advanceFrame() {
        // The flag makes the listener call happen only on the first frame, while the rise goes on
        // every frame.
        if (!this.triggered) {
            this.triggered = true;
            if (this.kind == (byte) 0) {
                this.listener.setSide(this.value);
            } else if (this.kind == (byte) 1) {
                this.listener.setAnimFrame(this.value);
            }
        }
        // Example: base 100, minY 80 and speed 2 give y = 100 - 2n, which drops below 80 at n =
        // 11, so the display finishes after eleven frames.
        this.y -= this.riseSpeed;
        if (this.y < this.minY) {
            this.finished = true;
        }
    }

    @Override
    public int getBottomY() {
        return 0;
    }

    @Override
    public boolean isDone() {
        return this.finished;
    }

    @Override
    public void reset() {
    }

    @Override
    public byte getKind() {
        return (byte) 0;
    }
}
