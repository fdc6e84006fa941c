/*
 * Menu button with the write icon over a looping 11-frame animation. Activating it plays a sound
 * and opens an input dialog whose text goes to a SubmitListener.
 */
package app.view.hud.menu;

import audio.SoundEffects;
import dialog.InputDialog;
import app.graphics.FrameArchive;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class WriteButton extends MenuButton {
    
    /**
     * Index into frames, from 0 to 10.
     */
    private byte frameIndex;
    private Image[] frames;
    /**
     * Counts paints since the last frame change, from 0 to 5.
     */
    private byte frameTick;

    public WriteButton(FrameArchive bundle) {
        super(bundle);
        this.frames = new Image[11];

        for (int i = 0; i < this.frames.length; ++i) {
            // Loads skilldelayfx_1.png through skilldelayfx_11.png into slots 0 to 10.
            this.frames[i] = bundle.getImage("skilldelayfx_" + (i + 1) + ".png");
        }

    }

    @Override
    public void paint(Graphics g) {
        if (this.isSelected()) {
            this.offRect.setPosition(this.getDrawX() + 1, this.getDrawY() + 1, 3);
            this.offRect.paint(g);
        } else {
            this.onRect.setPosition(getDrawX(), getDrawY(), 3);
            this.onRect.paint(g);
        }

        // The animation frame is drawn under the icon and, like the icon, does not shift when the
        // button is pressed.
        g.drawImage(this.frames[this.frameIndex], this.getDrawX(), this.getDrawY(), 3);
        g.drawImage(this.icon, this.getDrawX(), this.getDrawY(), 3);
        // The frame advances on every sixth paint: frameTick goes 0 to 5 over five paints, and the
        // sixth resets it and steps frameIndex. One full loop of 11 frames therefore takes 66
        // paints, wrapping from 10 back to 0.
        if (this.frameTick < 5) {
            ++this.frameTick;
        } else {
            this.frameTick = 0;
            if (this.frameIndex < this.frames.length - 1) {
                ++this.frameIndex;
            } else {
                this.frameIndex = 0;
            }
        }

    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        // Prompt text plus 35 are passed to InputDialog, and the callback holds this button.
        new InputDialog("请输入你要发表的内容", 35, new SubmitListener(this));
    }

    @Override
    protected Image loadIcon() {
        return this.archive.getImage("menu_icon_write.png");
    }
}
