/*
 * Draws the compact view: a FrameBar behind the green icon and a HintPanel counter. BattlePanel
 * positions and paints it, forwards touches and sets its pressed state. Its bounds are set once
 * from the icon and counter spans plus 10, with the frame 5 narrower; setCounter changes only the
 * HintPanel's own bounds.
 */
package gameui;

import app.ui.cell.Cell;
import platform.ui.graphics.Graphics;

public class RootPanel extends Cell
{
    private GreenIconAnimator greenIcon;
    private HintPanel counterPanel;
    private FrameBar frame;
    
    public RootPanel() {
        super();
        this.greenIcon = new GreenIconAnimator();
        this.counterPanel = new HintPanel(this);
        final int computeWidth = this.computeWidth();
        this.setBounds(this.anchorX, this.anchorY, computeWidth, (this.frame = new FrameBar(computeWidth - 5)).getY(), this.align);
    }
    
    @Override
    public void paint(final Graphics graphics) {
        if (this.isPressed()) {
            // A pressed panel draws its frame one pixel lower and further right.
            this.frame.setPosition(this.getX() + 24, this.getDrawY() + 1, 6);
        }
        else {
            this.frame.setPosition(this.getX() + 23, this.getDrawY(), 6);
        }
        this.greenIcon.setPosition(this.getX(), this.frame.getDrawY() - 8, 6);
        // The counter is placed 13 pixels past the icon's getLeft().
        this.counterPanel.setPosition(this.greenIcon.getLeft() + 13, this.frame.getDrawY(), 6);
        this.frame.paint(graphics);
        this.greenIcon.paint(graphics);
        this.counterPanel.paint(graphics);
    }
    
    private int computeWidth() {
        return this.greenIcon.getSpan() + this.counterPanel.getSpan() + 10;
    }
    
    public void setCounter(final int n) {
        this.counterPanel.setCounterText(n);
    }
}
