/*
 * Builds four profession buttons for ids 1 to 4 and lays them out top to bottom on each paint. A
 * tap is a press and a release on the same card; only a card other than the chosen one activates,
 * which plays a sound and calls choose. choose moves the selection and, once a listener is set,
 * reports the profession with the player's level.
 */
package app.ui.mercenary;

import app.game3.GameScreen;
import app.ui.layout.BaseView;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;
import game.util.ColorUtil;
import platform.ui.graphics.Graphics;

/**
 * Column of the professions, one button each, 8 pixels apart. The chosen one stays pressed; it
 * is the first until another is tapped. Each choice is passed to the listener with the player's
 * level; the first one when the listener is set.
 */
public class CardList extends BaseView {
    private static final int COUNT = 4;
    private ProfessionCard[] cards = new ProfessionCard[COUNT];
    private ProfessionCard chosen;
    private ProfessionCard pressed;
    private ProfessionListener callback;

    public CardList(int x, int y, int align) {
        for (int i = 0; i < COUNT; i++) {
            this.cards[i] = new ProfessionCard(i + 1);
        }
        // Height is four card heights plus three 8-pixel gaps: with 40-pixel cards, 4 × 48 − 8 =
        // 184.
        setBounds(x, y, this.cards[0].getSpan(), COUNT * (this.cards[0].getY() + 8) - 8, align);
        this.chosen = this.cards[0];
        this.chosen.setSelected(true);
    }

    public void setCallback(ProfessionListener callback) {
        this.callback = callback;
        // Reports the initially chosen card at once; choose on the current card only selects it
        // again.
        choose(this.chosen);
    }

    public boolean isReady() {
        return this.callback != null;
    }

    private void choose(ProfessionCard card) {
        this.chosen.setSelected(false);
        this.chosen = card;
        card.setSelected(true);
        if (this.callback != null) {
            // With no world loaded, the level passed is 0.
            int level = GameScreen.world != null ? GameScreen.world.unitLevel : 0;
            this.callback.loadProfession(card.professionId, level, 0, 0);
        }
    }

    @Override
    public void paint(Graphics g) {
        for (int i = 0; i < COUNT; i++) {
            // Card i sits i × (height + 8) below the top, so with 40-pixel cards the third one is
            // at top + 96.
            this.cards[i].setPosition(getDrawX(), getTop() + i * (this.cards[i].getY() + 8), 17);
            this.cards[i].paint(g);
        }
    }

    @Override
    public void handlePress(int x, int y) {
        for (int i = 0; i < COUNT; i++) {
            if (this.cards[i].containsTouch(x, y)) {
                this.pressed = this.cards[i];
                return;
            }
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        // The release must land on the card that took the press, and a tap on the chosen card does
        // nothing, so the sound and the listener call are not repeated for it.
        if (this.pressed != null && this.pressed.containsTouch(x, y) && this.pressed != this.chosen) {
            this.pressed.activate();
        }
        // Cleared on every release, so a later release without a press does nothing.
        this.pressed = null;
    }

    @Override
    protected void onDestroy() {
        for (int i = 0; i < COUNT; i++) {
            this.cards[i].releaseResources();
        }
    }

    private class ProfessionCard extends TextButton {
        final int professionId;

        ProfessionCard(int professionId) {
            this.professionId = professionId;
            setLabel(ColorUtil.getJobName(professionId));
        }

        @Override
        public void activate() {
            SoundEffects.playSound((byte) 4, 1);
            choose(this);
        }
    }
}
