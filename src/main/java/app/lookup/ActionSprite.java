/*
 * Plays the animation for one action, either from numbered images named kind-frame.png or, for
 * some types, from an effect object: PulseEffect for 12, GearEffect for 18, and CardAnimation for
 * 7 and 15. advance is called once per tick. Image animations step one frame every fourth call and
 * use up one life per completed loop, while card animations finish when the card's progress equals
 * life. drawAtOffset and drawLayers draw the current state, and onDestroy frees the pulse or gear.
 * The type byte drives every branch, so it must match what the constructor built.
 */
package app.lookup;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;

public class ActionSprite extends BaseView {

    /** 游戏帧 */
    private byte ticks;
    /**
     * Index into images, xs and ys; it wraps to 0 after the last frame of the kind.
     */
    private byte frame;
    private byte xs[];
    private byte ys[];
    private byte kind; //动画的类型
    private byte type; //动作类型
    private PulseEffect pulse; //螺旋动画
    private GearEffect gear; //环动画
    private CardAnimation cardAnim;
    private Image images[]; //图片数组
    private byte frameCounts[]; //一个动画的帧数
    /**
     * Loops remaining before finished is set, starting at 5 and changed by setLife; card types
     * compare it with the card's progress instead.
     */
    private byte life;
    /**
     * While paused, loops still wrap but life is not decremented, and card types cannot finish.
     */
    private boolean paused;
    private boolean finished; //帧动画是否播放完成


    /**
     * Loads frameCounts[kind] images with names such as "11-0.png" and "11-1.png", except for type
     * 12, where the array is allocated but not filled and a PulseEffect is created instead.
     */
    public ActionSprite(byte kind, byte[] x, byte[] y, int type) {
        frameCounts = (new byte[] {
        });
        life = 5;
        images = new Image[frameCounts[kind]];
        xs = x;
        ys = y;
        this.type = (byte)type;
        if(this.type == 12) {
            pulse = new PulseEffect();
        } else {
            for(int j = 0; j < frameCounts[kind]; j++)
                images[j] = loadBitmap(new StringBuilder(String.valueOf(kind)).append("-").append(j).append(".png").toString(), 32);

        }
        this.kind = kind;
    }

    /**
     * Picks the effect object by type and loads numbered images only for other types, so images
     * stays null for types 12, 18, 7 and 15 and paint and drawAtOffset need an image-based type.
     */
    public ActionSprite(int i, int j) {
        frameCounts = (new byte[] {
        });
        life = 5;
        type = (byte)j;
        if(type == 12) {
            pulse = new PulseEffect();
        } else
        if(type == 18) {
            gear = new GearEffect();
        } else
        if(type == 7) {
            cardAnim = new CardAnimation(0);
        } else
        if(type == 15) {
            cardAnim = new CardAnimation(1);
        } else {
            images = new Image[frameCounts[i]];
            for(int k = 0; k < frameCounts[i]; k++)
                images[k] = loadBitmap(new StringBuilder(String.valueOf(i)).append("-").append(k).append(".png").toString(), 32);

        }
        kind = (byte)i;
    }

    @Override
    public void paint(Graphics graphics) {
        graphics.drawImage(images[frame], getX(),
                getTop(), 20);
    }

    public void drawAt(Graphics graphics, int i, int j) {
        drawAtOffset(graphics, i, j);
    }

    public void setPaused(boolean flag) {
        paused = flag;
    }

    /**
     * Type 100 uses its offsets as they are, and every other type doubles them; for example,
     * offset 3 with x = 40 draws at x = 46.
     */
    public void drawAtOffset(Graphics graphics, int i, int j) {
        if((int)type == 100) {
            graphics.drawImage(images[frame], (int)xs[frame] + i, (int)ys[frame] + j, 20);
        } else {
            graphics.drawImage(images[frame], (int)xs[frame] * 2 + i, (int)ys[frame] * 2 + j, 20);
        }
    }

    /**
     * Draws at the given point with anchor 33 and no offsets, and types without a case draw
     * nothing; the card branch expects cardAnim to have been built.
     */
    public void drawLayers(Graphics graphics, int i, int j) {
        switch(type) {
        case 2: // '\002'
        case 3: // '\003'
        case 4: // '\004'
        case 8: // '\b'
        case 9: // '\t'
        case 19: // '\023'
        case 20: // '\024'
            if(images != null)
                graphics.drawImage(images[frame], i, j, 33);
            break;

        case 12: // '\f'
            if(pulse != null) {
                pulse.setPosition(i, j, 33);
                pulse.paint(graphics);
            }
            break;

        case 18: // '\022'
            if(gear != null) {
                gear.setPosition(i, j, 33);
                gear.paint(graphics);
            }
            break;

        case 7: // '\007'
        case 15: // '\017'
            cardAnim.setPosition(i, j, 33);
            cardAnim.paint(graphics);
            break;
        }
    }

    public void advance() {
        // Pulse and gear effects advance their own rotation inside paint, so no ticking is done
        // here.
        if(type == 12 || type == 18) {
            return;
        }
        if(type == 7 || type == 15) {
            if(cardAnim != null) {
                cardAnim.advance();
            }
            // Card types finish when progress equals life; with life 5, that is after the
            // CardAnimation completes its fifth loop.
            if(!paused && (int)life == cardAnim.getProgress())
                finished = true;
            return;
        }
        // ticks is post-incremented, so the frame changes on the call where it was 3, which is
        // every fourth call, and then ticks is reset. With 4 frames and life 5, a loop takes 16
        // calls and finished is set on call 80.
        if(!(ticks++ != 3)) {
            frame++;
            if(frame > frameCounts[kind] - 1) {
                frame = 0;
                if(!paused)
                    life--;
                if(life == 0) {
                    finished = true;
                }
            }
            ticks = 0;
        }
    }

    public boolean isFinished() {
        return finished;
    }

    public void reset() {
    }

    public byte getType() {
        return type;
    }

    public void setLife(int i) {
        life = (byte)i;
    }

    /**
     * Only the pulse or gear effect is released and cleared, and images and cardAnim are left in
     * place.
     */
    @Override
    public void onDestroy() {
        if(type == 12) {
            if(pulse != null) {
                pulse.releaseResources();
                pulse = null;
            }
        } else
        if(type == 18 && gear != null) {
            gear.releaseResources();
            gear = null;
        }
    }
}
