/*
 * Button whose activation plays a click sound and resets the whole game through
 * GameResetter.resetAll; the screen reference is only stored.
 */
package game.ui;

import app.game.GameResetter;
import app.ui.widget.button.base.EmptyButton;
import audio.SoundEffects;

class BackButton extends EmptyButton {
    final RoleSelectScreen screen;

    public BackButton(RoleSelectScreen screen, int x, int y, int anchor) {
        super(x, y, anchor);
        this.screen = screen;
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 3, 1);
        GameResetter.resetAll();
    }
}
