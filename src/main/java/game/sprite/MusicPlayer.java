/*
 * Plays a one-off effect: the baoguang animation, drawn at an offset from a followed creature,
 * with its sound started on the first frame advance. Most interface setters do nothing and most
 * getters return zero. Only the priority and state setters keep a value, which serves as the paint
 * position. The effect reports done when its animation finishes, unless it was built as looping.
 */
package game.sprite;

import sound.SoundManager;
import app.entity.Creature;
import game2.Updatable;
import game.effect.AnimatedFrames;
import game.effect.Entity;
import app.graphics.FrameArchive;
import platform.ui.graphics.Graphics;
import sprite2.Renderable;

public class MusicPlayer implements Renderable, Entity, Updatable {
    private AnimatedFrames animation;
    private Creature viewport;
    private boolean looping;
    private int frameCounter;
    private int posX;
    private int posY;
    private boolean started;

    public MusicPlayer(FrameArchive frames, Creature viewport, boolean looping) {
        this.viewport = viewport;

        this.animation = new AnimatedFrames(frames, "baoguang", 5, 2);

        // Loads the sound under the same name that start uses to play it.
        SoundManager.load("/res/music/baoguang.wav", "baoguang");

        this.looping = looping;
    }

    public void start() {

        // The started flag keeps the sound to a single play, however many frames advance.
        if (!started) {
            started=true;
            SoundManager.play("baoguang", 2);
        }
    }

    @Override
    public void setAlpha(byte alpha) {

    }

    @Override
    public void setScale(int scale) {

    }

    @Override
    public void paint(Graphics g) {
        // Draws at the position stored by setPriority and setState, which draw subtracts as an
        // offset.
        draw(g, posX, posY);
    }


    @Override
    public void draw(Graphics canvasGraphics, int drawOffsetX, int drawOffsetY) {
        // Places the animation 12 to the right of and 24 below the creature, minus the given
        // offset; with the creature at (100, 50) and an offset of (40, 10) it lands at (72, 64).
        this.animation.draw(canvasGraphics, this.viewport.getX() + 12 - drawOffsetX, this.viewport.getY() - drawOffsetY + 24, 3);
    }

    @Override
    public void setMode(byte mode) {

    }

    @Override
    public void setDepthOffset(int offset) {

    }

    @Override
    public void setKind(byte kind) {

    }

    @Override
    public void setLayer(int layer) {

    }

    @Override
    public byte getPhase() {
        return 0;
    }

    @Override
    public void setFlags(byte flags) {

    }

    @Override
    public void setOffsetX(int offsetX) {

    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public void setX(int x) {

    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void setY(int y) {

    }

    @Override
    public int getX() {
        return 0;
    }

    @Override
    public int getY() {
        return 0;
    }

    @Override
    public void setPriority(int x) {
        // Stored as the x offset for paint.
        this.posX = x;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public void setState(int y) {
        // Stored as the y offset for paint.
        this.posY = y;
    }

    @Override
    public void advanceFrame() {
        // The first frame advance also starts the sound.
        start();
        this.animation.advance();
    }

    @Override
    public byte getDepth() {
        return 0;
    }

    @Override
    public byte getFlags() {
        return 0;
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public short getOffsetX() {
        return 0;
    }

    @Override
    public boolean isDone() {

        // A looping effect never ends; otherwise it ends with its animation.
        return !this.looping && this.animation.finished;
    }

    @Override
    public short getOffsetY() {
        return 0;
    }

    @Override
    public void reset() {

    }

    @Override
    public byte getKind() {
        return 0;
    }

    @Override
    public int getZOrder() {
        return frameCounter;
    }

    @Override
    public int getSize() {
        return 0;
    }
}
