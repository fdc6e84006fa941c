/*
 * Animates one fire hit: after waiting out its delay it plays fire and halo together, then the
 * halo alone, then stops. FireSkill owns it and calls update each tick and render each draw; the
 * fire sprite sits 8 pixels right of and 4 below the halo.
 */
package game.effect;

import app.graphics.FrameArchive;
import sound.SoundManager;
import platform.ui.graphics.Graphics;

class FireUnit {
    private int delay;
    private int elapsed;
    private AnimatedSprite fireSprite;
    private AnimatedSprite haloSprite;
    byte state;
    final FireSkill owner;
    private boolean soundPlayed;

    public FireUnit(FireSkill skill, FrameArchive archive, int x, int y, int delay) {
        this.owner = skill;
        this.delay = delay;
        this.fireSprite = new AnimatedSprite(archive, "fire", 3, 1, skill.fireTable);
        this.haloSprite = new AnimatedSprite(archive, "halo", 4, 1, skill.haloTable);
        this.fireSprite.setX(x + 8);
        this.fireSprite.setY(y + 4);
        this.haloSprite.setX(x);
        this.haloSprite.setY(y);
        SoundManager.load("/res/music/fire.wav","fire");
    }

    /**
     * The speed is forwarded as the halo sprite's flags; FireSkill passes 1 here.
     */
    final void setHaloSpeed(byte speed) {
        this.haloSprite.setFlags(speed);
    }

    final void render(Graphics g, int x, int y) {
        // States 0 and 3 draw nothing.
        if (this.state == 1) {
            this.fireSprite.draw(g, x, y);
            this.haloSprite.draw(g, x, y);
        } else if (this.state == 2) {
            this.haloSprite.draw(g, x, y);
        }

    }

    final void update() {
        // 0: waiting for delay, 1: fire and halo, 2: halo only, 3: finished
        switch (this.state) {
            case 0:
                ++this.elapsed;
                // elapsed is counted before the test, so a unit with delay 0 still spends one
                // update waiting, and one with delay 7 switches on its seventh update.
                if (this.elapsed >= this.delay) {
                    this.state = 1;
                }
                break;
            case 1:
                playFireSound();
                this.fireSprite.advanceFrame();
                this.haloSprite.advanceFrame();
                if (this.fireSprite.isDone()) {
                    this.state = 2;
                }
                break;
            case 2:

                this.haloSprite.advanceFrame();
                if (this.haloSprite.isDone()) {
                    this.state = 3;
                }
        }

    }
    public void playFireSound() {

        // Plays the fire sound once, on the first update in state 1.
        if (!soundPlayed) {
            soundPlayed = true;
            SoundManager.play("fire", 1);
        }
    }
}
