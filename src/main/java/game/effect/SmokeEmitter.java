/*
 * Emits a stream of smoke particles at its position and keeps them in a Vector. Each advanceFrame
 * can follow a target actor, ticks every particle and drops the finished ones, then spawns a new
 * SmokeParticle once spawnTimer reaches spawnInterval. draw walks the same Vector and draws each
 * particle. Every particle shares the emitter's three smoke images and takes its speed and angle
 * from the values last set.
 */
package game.effect;

import game2.Renderable;
import game2.Updatable;
import app.battle2.BattleActor;
import app.graphics.FrameArchive;
import java.util.Enumeration;
import java.util.Vector;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class SmokeEmitter implements Entity, Updatable, Renderable {
    private byte spawnTimer;

    private byte spawnInterval;

    private Vector particleList;

    /**
     * Kept as a field and refilled from particleList at the start of each draw call.
     */
    private Enumeration particles;

    private Image[] smokeFrames;

    private BattleActor target;

    private int offsetX;

    private int offsetY;

    private int x;

    private int y;

    private int particleSpeed;

    private int particleAngle;

    private int moveTimer;

    private boolean active;

    /**
     * Until the first re-read of the target after six advanceFrame calls, x and y stay 0 unless
     * setX and setY are called.
     */
    public SmokeEmitter(FrameArchive archive, BattleActor target,
                        int offsetX, int offsetY) {
        {
            this.particleList = new Vector();
            this.spawnInterval = ((byte) 6);
            this.particleSpeed = 2;
            this.target = target;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.smokeFrames = new Image[3];
            {
                for (int i = 0; i < 3; i++) {
                    this.smokeFrames[i] = archive
                            .getImage((("smoke" + i) + ".png"));
                }

            }
        }
    }

    /**
     * Without a target the emitter stays wherever setX and setY put it.
     */
    public SmokeEmitter(FrameArchive archive) {
        {
            this.particleList = new Vector();
            this.spawnInterval = ((byte) 6);
            this.particleSpeed = 2;
            this.smokeFrames = new Image[3];
            {
                for (int i = 0; i < 3; i++) {
                    this.smokeFrames[i] = archive
                            .getImage((("smoke" + i) + ".png"));
                }

            }
        }
    }

    @Override
    public void setAlpha(byte alpha) {
    }

    @Override
    public void setScale(int scale) {
    }

    @Override
    public void draw(Graphics g, int xOffset, int yOffset) {
        {
            this.particles = this.particleList.elements();
            while (this.particles.hasMoreElements()) {
                ((SmokeParticle) this.particles.nextElement()).draw(
                        g, xOffset, yOffset);
            }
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
    public void setDepthOffset(int depthOffset) {
        // The stored value is handed to each new particle through setAngle.
        this.particleAngle = depthOffset;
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
    public void setOffsetX(int speed) {
        // The stored value is handed to each new particle through setSpeed.
        this.particleSpeed = speed;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    /**
     * The check is spawnTimer >= interval, so 0 spawns on every call and 1 on every call after the
     * first.
     */
    public void setSpawnInterval(byte interval) {
        this.spawnInterval = interval;
    }

    @Override
    public void setX(int xPos) {
        this.x = xPos;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void setY(int yPos) {
        this.y = yPos;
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

        {
            // Follow the target, re-reading its position every few ticks
            if (this.target != null) {
                this.moveTimer++;
                // moveTimer must pass 5, so the target's position is re-read every sixth call and
                // the smoke keeps its old position in between.
                if (this.moveTimer > 5) {
                    this.moveTimer = 0;
                    this.x = this.target.getX() + this.offsetX;
                    this.y = this.target.getY() + this.offsetY;

                }
            }
            for (int i = 0; i < this.particleList.size(); i++) {
                SmokeParticle particle = (SmokeParticle) this.particleList
                        .elementAt(i);
                particle.tick();
                if (particle.isFinished()) {
                    // Stepping i back after removal keeps the element that slid into slot i from
                    // being skipped.
                    this.particleList.removeElementAt(i);
                    i--;

                }
            }
            // spawnTimer starts at 0 and is incremented after this check, so with interval 6 the
            // first particle appears on the seventh call and another every six calls after.
            if (this.spawnTimer >= this.spawnInterval) {
                this.spawnTimer = 0;
                // Set on the first spawn and never cleared in this class, so isDone reports true
                // from then on.
                this.active = true;
                SmokeParticle spawned = new SmokeParticle(this,
                        this.smokeFrames);
                spawned.setSpeed(this.particleSpeed);
                spawned.setX(this.x);
                spawned.setY(this.y);
                spawned.setAngle(this.particleAngle);
                this.particleList.addElement(spawned);

            }
            this.spawnTimer = ((byte) (this.spawnTimer + 1));

        }
    }

    @Override
    public int getBottomY() {
        // Reports the current y, which follows the target when one is set.
        return this.y;
    }

    @Override
    public boolean isDone() {
        return this.active;
    }

    @Override
    public void reset() {
    }

    @Override
    public byte getKind() {
        return 0;
    }

}
