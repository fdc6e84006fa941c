/*
 * Draws four birds circling above a battle actor, with one of two images per bird chosen by which
 * half of its orbit it is on. Each advanceFrame steps every BirdOrbit by ten degrees and, on the
 * first call only, plays the loaded debuff sound. draw re-anchors the ring to the actor's current
 * position plus the fixed offset. isDone always returns false, so the effect runs until whatever
 * holds it removes it.
 */
package game.effect;

import app.battle2.BattleActor;
import app.graphics.FrameArchive;
import sound.SoundManager;
import game2.Renderable;
import game2.Updatable;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class BirdEffect implements Entity, Updatable, Renderable {
    private int offsetX;
    private int offsetY;
    private BattleActor source;
    private Image[] frames;
    private BirdOrbit[] birds;
    private int posX;
    private int posY;
    private boolean debuffPlayed;

    public BirdEffect(FrameArchive archive, BattleActor source, int offsetX, int offsetY) {
        this.source = source;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.frames = new Image[2];
        this.frames[0] = archive.getImage("xiaoniao0.png");
        this.frames[1] = archive.getImage("xiaoniao1.png");
        this.birds = new BirdOrbit[4];

        for(int i = 0; i < this.birds.length; ++i) {
            this.birds[i] = new BirdOrbit(this);
            // Angles start at 90, 180, 270 and 360, a quarter turn apart; all birds then move by
            // the same amount each frame, so the spacing holds.
            this.birds[i].angle = (i + 1) * 90;
        }
        SoundManager.load("/res/music/debuff.wav","debuff");

    }

    @Override
    public void setAlpha(byte alpha) {
    }

    @Override
    public void setScale(int scale) {
    }

    @Override
    public void draw(Graphics g, int x, int y) {
        // The position is recomputed from the actor on every draw, so values given through setX
        // and setY last only until the next draw.
        this.posX = this.source.getX() + this.offsetX;
        this.posY = this.source.getY() + this.offsetY;

        for(int i = 0; i < this.birds.length; ++i) {
            // side is 0 or 1 and picks the frame; x and y are the view origin, subtracted to get
            // screen coordinates.
            g.drawImage(this.frames[this.birds[i].side], this.posX + this.birds[i].frameX - x, this.posY + this.birds[i].frameY - y, 3);
        }

    }

    @Override
    public int getCenterX() {
        return 0;
    }

    @Override
    public void setMode(byte mode) {
    }

    @Override
    public void setDepthOffset(int offset) {
    }

    @Override
    public int getCenterY() {
        return 0;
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
        this.posX = x;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void setY(int y) {
        this.posY = y;
    }

    @Override
    public int getX() {
        return this.posX;
    }

    @Override
    public int getY() {
        return this.posY;
    }

    @Override
    public void advanceFrame() {


        playDebuffSound();

        for(int i = 0; i < this.birds.length; ++i) {
            this.birds[i].advance();
        }

    }
    public void playDebuffSound()
    {
        // The flag limits the sound to the first frame the effect advances; nothing clears it and
        // reset does nothing, so a reused instance stays silent.
        if(!debuffPlayed){
            debuffPlayed = true ;
            SoundManager.play("debuff",3);
        }

    }

    @Override
    public int getBottomY() {
        return 0;
    }

    @Override
    public boolean isDone() {
        return false;
    }

    @Override
    public void reset() {
    }

    @Override
    public byte getKind() {
        return 0;
    }
}
