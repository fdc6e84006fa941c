/*
 * Exit control on the tutorial hint overlay: it draws a loaded bitmap, and when activated it plays
 * a sound, clears the current scene and finishes the tutorial settings.
 */
package app.tutorial;

import app.game2.GameMain;
import app.ui.widget.button.AbstractToggle;
import audio.SoundEffects;
import engine.Scene;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * Exit button on the tutorial hint overlay.
 */
class HintExitButton extends AbstractToggle {

    final TutorialHint owner;
    private Image image;

    public HintExitButton(TutorialHint owner) {
        // The image is loaded before setBounds because the bounds take its width and height.
        this.image = loadBitmap("word_newhand_exit.png", 7);
        this.owner = owner;
        setBounds(anchorX, anchorY,
                this.image.getWidth(), this.image.getHeight(), align);
    }

    @Override
    public void paint(Graphics g) {
        g.drawImage(this.image, getDrawX(), getDrawY(), 3);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        GameMain.switchScene((Scene) null);
        GameSettings.finish();
    }
}
