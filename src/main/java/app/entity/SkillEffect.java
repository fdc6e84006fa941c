/*
 * A multi-phase effect drawn through draw, since paint is empty: phase selects what is drawn and
 * what advancePhase updates. Phase 0 lifts and fades an actor image with an optional level-up
 * overlay. Phase 1 lifts a sprite over a particle group, phase 2 only drains the particle group,
 * and phase 3 plays a frame animation until duration milliseconds after startTime.
 */
package app.entity;

import app.game2.GameMain;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import game.sprite.FadingImage;
import game.sprite.FrameAnimation;

public class SkillEffect
extends BaseView {
    private byte phase;
    private Image sprite;
    private byte stage;
    private byte progress;
    private byte delay;
    private BulletGroup particles;
    private FrameAnimation animation;
    private long duration;
    private long startTime;
    private FadingImage actor;
    private byte baseY;
    private int maxProgress;
    private boolean finished;
    private LevelUpEffect levelUp;
    private boolean triggered;

    /**
     * dy is doubled for the particles, the sprite and the actor, but drawAnimation uses it as
     * given.
     */
    private void drawParticles(Graphics graphics, int x, int y, int dx, int dy) {
        this.particles.render(graphics, x + dx, y + (dy << 1));
    }

    private void drawActor(Graphics graphics, int x, int y, int dx, int dy) {
        this.actor.setPosition(x + dx, y + dy * 2 + this.baseY, 33);
        // Subtracting progress from the bottom edge raises the actor as progress grows.
        this.actor.setBottom(this.actor.getBottom() - this.progress);
        this.actor.paint(graphics);
        // The level-up overlay is released and dropped on the first draw after it reports done.
        // Until then it is drawn 25 pixels below the actor's anchor.
        if (this.levelUp != null) {
            if (this.levelUp.isDone()) {
                this.levelUp.releaseResources();
                this.levelUp = null;
            } else {
                this.levelUp.setPosition(x + dx, y + dy * 2 + 25, 33);
                this.levelUp.paint(graphics);
            }
        }
    }

    private void drawSprite(Graphics graphics, int x, int y, int dx, int dy) {
        this.particles.render(graphics, x + dx, y + (dy << 1));
        graphics.drawImage(this.sprite, x + dx, y - this.progress + (dy << 1), 17);
    }

    private void drawAnimation(Graphics graphics, int x, int y, int dx, int dy) {
        if (this.animation != null) {
            this.animation.drawFrame(graphics, x + dx, y + dy, 3);
        }
    }

    @Override
    public void paint(Graphics graphics) {
    }

    public void draw(Graphics graphics, int x, int y, int dx, int dy) {
        if (this.phase == 0) {
            this.drawActor(graphics, x, y, dx, dy);
        } else if (this.phase == 1) {
            this.drawSprite(graphics, x, y, dx, dy);
        } else if (this.phase == 2) {
            this.drawParticles(graphics, x, y, dx, dy);
        } else if (this.phase == 3) {
            this.drawAnimation(graphics, x, y, dx, dy);
        }
    }

    public void advancePhase() {
        if (this.phase == 0) {
            this.updateMotion();
        } else if (this.phase == 1) {
            this.updateMotion();
            // Phase 1 never decrements delay, so this block runs once: it stops the particles from
            // respawning, and delay then stays 1.
            if (this.delay <= 0 && !this.particles.hasNoItems()) {
                this.particles.setReversed(false);
                this.delay = 1;
            }
            this.particles.advance();
        } else if (this.phase == 2) {
            // Phase 2 counts delay down. At 0 it turns respawning off again and sets delay back to
            // 1 while particles remain, so this branch runs on every call until the group is
            // empty.
            if (this.delay > 0) {
                --this.delay;
            }
            if (this.delay <= 0) {
                this.particles.setReversed(false);
                if (!this.particles.hasNoItems()) {
                    this.delay = 1;
                }
            }
            this.particles.advance();
        } else if (this.phase == 3 && this.animation != null) {
            this.animation.advance();
            // Once duration has elapsed the animation is dropped, so later draw and advance calls
            // do nothing in this phase.
            if (System.currentTimeMillis() - this.startTime >= this.duration) {
                GameMain.closeAsset(new StringBuilder(String.valueOf(System.currentTimeMillis())).append("runTime").append(this.phase).toString());
                this.delay = 0;
                this.animation = null;
            }
        }
    }

    /**
     * Stage 0 adds 3 per call until progress reaches maxProgress; the actor fades out from 50, and
     * triggered is set from 70. Example: with maxProgress 90, fading starts at 51, triggered at
     * 72, and the call after 90 enters stage 1, which sets finished once the actor reports done.
     * progress is a byte, so 126 + 3 wraps to -127, and a maxProgress above 127 is never reached.
     */
    public void updateMotion() {
        if (this.stage == 0) {
            if (this.progress < this.maxProgress) {
                this.progress = (byte)(this.progress + 3);
                if (this.progress >= 50) {
                    this.actor.setFadingOut(true);
                } else {
                    this.actor.setFadingOut(false);
                }
                if (this.progress >= 70) {
                    this.triggered = true;
                }
            } else {
                this.stage = 1;
            }
        } else if (this.stage == 1 && this.actor.isDone()) {
            this.delay = 0;
            this.finished = true;
        }
    }

    public boolean isFinished() {
        return this.finished;
    }
}
