/*
 * Shows a "+N" label that is rendered once into an off-screen image and then drawn from it,
 * shifted up by offsetY and fading out once fading is switched on. BattlePanel drives it each
 * frame through setOffsetY and setFading, polls isFinished and then releases it.
 */
package gameui;

import android.graphics.Paint;
import app.game2.GameMain;
import app.ui.digits.GlyphDigitText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class FadingBonusPanel extends BaseView
{
    /**
     * A short so it can drop below zero on the last fade step before being clamped.
     */
    private short alpha;
    private boolean fading;
    private boolean finished;
    /**
     * A byte, so setOffsetY wraps values above 127.
     */
    private byte offsetY;
    private GlyphDigitText valueText;
    private ImageWidget plusImage;
    private Image bonusImage;
    
    public FadingBonusPanel(final int n) {
        super();
        this.alpha = 255;
        this.plusImage = new ImageWidget(this.loadBitmap("jia.png", 9));
        this.valueText = new GlyphDigitText(String.valueOf(n));
        this.setBounds(this.anchorX, this.anchorY, this.plusImage.getSpan() + this.valueText.getSpan() + 5, this.valueText.getY(), 20);
        // The image is sized to this panel's span and height and filled once here, so the shown
        // value cannot change after construction.
        this.drawContents((this.bonusImage = GameMain.createBitmap(this.getSpan(), this.getY())).getGraphics());
    }
    
    private void drawContents(final Graphics graphics) {
        this.plusImage.setPosition(this.getX(), this.getDrawY(), 6);
        this.valueText.setPosition(this.plusImage.getLeft(), this.getDrawY(), 6);
        this.plusImage.paint(graphics);
        this.valueText.paint(graphics);
    }
    
    @Override
    public void paint(final Graphics graphics) {
        if (this.fading) {
            // From 255 the alpha steps 225, 195, and so on down to 15; then 15 minus 30 gives -15,
            // which is clamped to 0 and marks the label finished on that same paint.
            if (this.alpha > 11) {
                this.alpha -= 30;
            }
            if (this.alpha < 10) {
                this.alpha = 0;
                this.finished = true;
            }
            final Paint paint = graphics.getPaint();
            paint.setAlpha((int)this.alpha);
            graphics.drawImage(this.bonusImage, this.getX(), this.getTop() - this.offsetY, 20);
            // The Paint belongs to the Graphics, so its alpha is restored or every later draw
            // would come out translucent.
            paint.setAlpha(255);
        }
        else {
            graphics.drawImage(this.bonusImage, this.getX(), this.getTop() - this.offsetY, 20);
        }
    }
    
    public void setFading(final boolean fading) {
        this.fading = fading;
    }
    
    public byte getOffsetY() {
        return this.offsetY;
    }
    
    public boolean isFinished() {
        return this.finished;
    }
    
    public void setOffsetY(final int n) {
        this.offsetY = (byte)n;
    }
}
