/*
 * Drives one flame of a fire effect through a small state machine. State 0 waits delay ticks,
 * state 1 animates the fire sprite with its halo and plays the fire sound once, state 2 lets the
 * halo finish alone, and state 3 draws nothing. x and y are offsets from the owning FireGroup,
 * whose originX and originY are added on every draw, so moving the group moves all its flames.
 */
package game.effect2;

import app.graphics.FrameArchive;
import game.effect.AnimatedSprite;
import platform.ui.graphics.Graphics;
import sound.SoundManager;

class FireFlame {
    FireGroup owner;
    private AnimatedSprite fire;
    private AnimatedSprite halo;
    private int x, y;
    /**
     * Flame phase: 0 waiting, 1 fire and halo, 2 halo only, 3 finished; FireGroup.isDone reads it
     * directly.
     */
    byte state;
    private int timer;
    private int delay;
    private boolean soundPlayed;

    public FireFlame(FireGroup owner, FrameArchive fa, int x, int y, int delay) {
        this.owner = owner;
        this.delay = delay;
        this.fire = new AnimatedSprite(fa, "fire", 3, 1, owner.fireFrames);
        this.halo = new AnimatedSprite(fa, "halo", 4, 1, owner.haloFrames);
        // The fire sprite sits 8 right and 4 below the halo; draw repeats these offsets after
        // adding the group origin.
        this.fire.setX(x + 8);
        this.fire.setY(y + 4);
        this.halo.setX(x);
        this.halo.setY(y);
        this.x = x;
        this.y = y;
        SoundManager.load("/res/music/fire.wav", "fire");
    }

    final void setHalo(byte flags) {
        this.halo.setFlags(flags);
    }

    final void draw(Graphics g, int camerax, int cameray) {
        if (state == 1) {
            this.fire.setX(owner.originX + 8 + this.x);
            this.fire.setY(owner.originY + 4 + this.y);
            this.halo.setX(owner.originX + this.x);
            this.halo.setY(owner.originY + this.y);
            this.fire.draw(g, camerax, cameray);
            this.halo.draw(g, camerax, cameray);
        } else if (state == 2) {
            this.halo.setX(owner.originX + this.x);
            this.halo.setY(owner.originY + this.y);
            this.halo.draw(g, camerax, cameray);
        }
    }

    /**
     * With delay 0, the first call sets timer to 1, which is already at least 0, so the flame
     * enters state 1 at once; frames only start advancing on the next call.
     */
    final void update() {
        switch (this.state) {
            case 0:
                this.timer++;
                if (this.timer >= this.delay) {
                    this.state = 1;
                }
                break;

            case 1:
                // playSound is guarded by soundPlayed, so state 1 plays the sound on its first
                // tick only.
                playSound();
                this.fire.advanceFrame();
                this.halo.advanceFrame();
                if (this.fire.isDone()) {
                    state = 2;
                }
                break;

            case 2:
                this.halo.advanceFrame();
                if (this.halo.isDone()) {
                    state = 3;
                }
                break;
        }
    }

    public void playSound() {
        if (!soundPlayed) {
            soundPlayed = true;
            SoundManager.play("fire", 1);
        }
    }

    /** 광량 프레임 상태 반환 */
    public byte getHaloState() {
        return this.halo.getPhase();
    }
}
