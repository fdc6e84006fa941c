/*
 * Shows the combo count as a badge with the "wordchang.png" image after it, sized as text span
 * plus image span plus 30 and as tall as the image.
 */
package gameui;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import game.ui.badge.LevelThreeBadge;
import platform.ui.graphics.Graphics;

class ComboPanel extends BaseView
{
    final BattlePanel owner;
    private LevelThreeBadge comboText;
    private ImageWidget comboImage;

    public ComboPanel(final BattlePanel owner) {
        super();
        this.comboText = new LevelThreeBadge();
        this.owner = owner;
        // Starts at 1 until BattlePanel.setCounterValues supplies a value.
        this.comboText.setText(String.valueOf(1));
        this.comboImage = new ImageWidget(this.loadBitmap("wordchang.png", 9));
        this.setBounds(this.anchorX, this.anchorY, this.comboText.getSpan() + this.comboImage.getSpan() + 30, this.comboImage.getY(), 6);
    }

    @Override
    public void paint(final Graphics graphics) {
        this.comboText.setPosition(this.getX(), this.getDrawY(), 6);
        this.comboImage.setPosition(this.comboText.getLeft() + 2, this.comboText.getDrawY(), 6);
        this.comboText.paint(graphics);
        this.comboImage.paint(graphics);
    }

    public void setComboValue(final int n) {
        this.comboText.setText(String.valueOf(n));
        // Bounds are re-set only when the new text changes the width, as when a 9 becomes a 10.
        if (this.comboText.getSpan() + this.comboImage.getSpan() + 30 != this.getSpan()) {
            this.setBounds(this.anchorX, this.anchorY, this.comboText.getSpan() + this.comboImage.getSpan() + 30, this.comboImage.getY(), 6);
        }
    }
}
