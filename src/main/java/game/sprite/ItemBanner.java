/*
 * Builds a label bar from a left cap, a middle piece stretched to the text plus the icon plus 4, a
 * right cap, white text and an optional icon. Each constructor composes all of this once into an
 * offscreen canvas and then releases the source images, so paint only blits the canvas. Setting
 * fading lowers the alpha by 10 per paint until it falls under 10, then sets faded. The
 * constructors differ in icon source and scale, and the last one also shifts the caps and text by
 * yOffset.
 */
package game.sprite;

import android.graphics.Matrix;
import android.graphics.Paint;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.layout.StretchedImageView;

public class ItemBanner extends BaseView
{
  /**
   * Middle piece, stretched to fill the space between the caps.
   */
  private StretchedImageView stretch;
  private ImageWidget leftCap;
  private ImageWidget midCap;
  private Image rightCap;
  private StyledText label;
  private int textX;
  private Image icon;
  private Matrix matrix;
  /**
   * Composed result. It is the only image paint uses after construction.
   */
  private Image canvas;
  private int iconWidth;
  private int iconHeight;
  private short alpha = 255;

  private boolean faded;

  private boolean fading;

  private byte yOffset;

  private String iconFile = "1.png";

  /**
   * Loads the icon as "<icon>.png" with group 2 and draws it at 0.75 scale.
   */
  public ItemBanner(String text, int icon) {
    this.iconFile = (String.valueOf(icon) + ".png");
    this.leftCap = new ImageWidget(loadBitmap("caileft.png", 29));
    this.midCap = new ImageWidget(loadBitmap("caimid.png", 29));
    this.rightCap = loadBitmap("cairight.png", 29);

    this.label = new StyledText(GameUtil.FONT_20_STYLE1, text);
    this.label.setBaseColor(16777215);

    this.icon = loadBitmap(String.valueOf(icon) + ".png", 2);
    if (this.icon != null)
    {
      // Size is scaled to match the matrix, e.g. a 40×40 icon counts as 30×30.
      this.iconWidth = ((int)(this.icon.getWidth() * 0.75F));
      this.iconHeight = ((int)(this.icon.getHeight() * 0.75F));
    }

    // Example: caps of 10 and 10, text 60, icon 30 give 10 + 10 + 60 + 30 + 4 = 114.
    int totalWidth = this.leftCap.getSpan() + this.rightCap.getWidth() + this.label.getSpan() + this.iconWidth + 4;

    // With the numbers above, the middle piece is 60 + 30 + 4 = 94 wide.
    this.stretch = new StretchedImageView(this.midCap.getImage(), this.label.getSpan() + this.iconWidth + 4);

    // With the numbers above, (114 − 90) / 2 = 12.
    this.textX = ((totalWidth - (this.label.getSpan() + this.iconWidth)) / 2);

    // Height is the taller of the middle piece and the icon.
    int totalHeight = this.midCap.getY();
    if (this.iconHeight > totalHeight)
      totalHeight = this.iconHeight;
    setBounds(this.anchorX, this.anchorY, totalWidth, totalHeight, 20);

    this.matrix = new Matrix();
    // Scale is applied first; drawWithIcon adds the translation after it, so the icon is scaled
    // before it is moved.
    this.matrix.postScale(0.75F, 0.75F);

    this.canvas = GameMain.createBitmap(getSpan(), getY());
    drawWithIcon(this.canvas.getGraphics());
    // Safe to drop the sources here only because the canvas already holds everything paint needs.
    releaseResources();
  }

  /**
   * Loads the named icon from the given group at full size and composes it without a vertical
   * shift.
   */
  public ItemBanner(String text, String iconName, int icon) {
    this.iconFile = iconName;

    this.leftCap = new ImageWidget(loadBitmap("caileft.png", 29));
    this.midCap = new ImageWidget(loadBitmap("caimid.png", 29));
    this.rightCap = loadBitmap("cairight.png", 29);

    this.label = new StyledText(GameUtil.FONT_20_STYLE1, text);
    this.label.setBaseColor(16777215);

    this.icon = loadBitmap(iconName, icon);
    if (this.icon != null)
    {
      this.iconWidth = this.icon.getWidth();
      this.iconHeight = this.icon.getHeight();
    }

    int totalWidth = this.leftCap.getSpan() + this.rightCap.getWidth() + this.label.getSpan() + this.iconWidth + 4;

    this.stretch = new StretchedImageView(this.midCap.getImage(), this.label.getSpan() + this.iconWidth + 4);

    this.textX = ((totalWidth - (this.label.getSpan() + this.iconWidth)) / 2);

    int totalHeight = this.midCap.getY();
    if (this.iconHeight > totalHeight)
      totalHeight = this.iconHeight;
    setBounds(this.anchorX, this.anchorY, totalWidth, totalHeight, 20);

    this.canvas = GameMain.createBitmap(getSpan(), getY());
    drawWithIconOffset(this.canvas.getGraphics());
    releaseResources();
  }

  public ItemBanner(String text, String iconName, int icon, int offset) {
    this.iconFile = iconName;
    // Narrowed to a byte, so values outside −128..127 wrap.
    this.yOffset = ((byte)offset);

    this.leftCap = new ImageWidget(loadBitmap("caileft.png", 29));
    this.midCap = new ImageWidget(loadBitmap("caimid.png", 29));
    this.rightCap = loadBitmap("cairight.png", 29);

    this.label = new StyledText(GameUtil.FONT_20_STYLE1, text);
    this.label.setBaseColor(16777215);

    this.icon = loadBitmap(iconName, icon);
    if (this.icon != null)
    {
      this.iconWidth = this.icon.getWidth();
      this.iconHeight = this.icon.getHeight();
    }

    int totalWidth = this.leftCap.getSpan() + this.rightCap.getWidth() + this.label.getSpan() + this.iconWidth + 4;

    this.stretch = new StretchedImageView(this.midCap.getImage(), this.label.getSpan() + this.iconWidth + 4);

    this.textX = ((totalWidth - (this.label.getSpan() + this.iconWidth)) / 2);

    int totalHeight = this.midCap.getY();
    if (this.iconHeight > totalHeight)
      totalHeight = this.iconHeight;
    setBounds(this.anchorX, this.anchorY, totalWidth, totalHeight, 20);

    this.canvas = GameMain.createBitmap(getSpan(), getY());
    drawWithIconOffset(this.canvas.getGraphics());
    releaseResources();
  }

  private void drawWithIcon(Graphics g) {
    this.leftCap.setPosition(getX(), getDrawY(), 6);
    this.leftCap.paint(g);

    // The middle piece starts where the left cap's left edge is reported.
    this.stretch.setPosition(this.leftCap.getLeft(), getDrawY(), 6);
    this.stretch.paint(g);

    // The right cap is drawn at the banner's left coordinate with anchor 10.
    g.drawImage(this.rightCap, getLeft(), getDrawY(), 10);

    if (this.icon == null)
    {
      this.label.setPosition(getDrawX(), getDrawY(), 3);
    } else {
      // Translates the shared matrix in place, so the translation adds up over repeated calls.
      this.matrix.postTranslate(this.stretch.getX(), getTop());
      g.drawImage(this.icon, this.matrix);
      // The text starts 2 pixels past the icon. With no icon it is centred instead.
      this.label.setPosition(this.stretch.getX() + this.iconWidth + 2, getDrawY(), 6);
    }
    this.label.paint(g);
  }

  private void drawWithIconOffset(Graphics g) {
    this.leftCap.setPosition(getX(), getDrawY() + this.yOffset, 6);
    this.leftCap.paint(g);

    this.stretch.setPosition(this.leftCap.getLeft(), getDrawY() + this.yOffset, 6);
    this.stretch.paint(g);

    g.drawImage(this.rightCap, getLeft(), getDrawY() + this.yOffset, 10);

    if (this.icon == null)
    {
      this.label.setPosition(getDrawX(), getDrawY() + this.yOffset, 3);
    } else {
      // The icon uses the unshifted draw Y, while the caps and text add yOffset.
      g.drawImage(this.icon, this.stretch.getX(), getDrawY(), 6);
      this.label.setPosition(this.stretch.getX() + this.iconWidth + 2, getDrawY() + this.yOffset, 6);
    }
    this.label.paint(g);
  }

  @Override
  public void paint(Graphics g)
  {
    // Alpha steps 255, 245, …, 5, then 0. faded turns true on the 25th fading paint.
    if (this.fading) {
      if (this.alpha > 11) this.alpha = ((short)(this.alpha - 10));
      if (this.alpha < 10) {
        this.alpha = 0;
        this.faded = true;
      }
      Paint paint = g.getPaint();
      paint.setAlpha(this.alpha);
      g.drawImage(this.canvas, getX(), getTop(), 20);
      // The Paint is restored so that later draws are opaque again.
      paint.setAlpha(255);
    }
    else {
      g.drawImage(this.canvas, getX(), getTop(), 20);
    }
  }

  public void setFading(boolean flag) {
    this.fading = flag;
  }
  public boolean isFaded() {
    return this.faded;
  }
}
