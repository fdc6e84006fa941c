/*
 * A floating banner that rises and fades, placed on a Creature or at a fixed point. Type 1, from
 * the first constructor, shows a level-up image with sparkles; the second constructor leaves type
 * 0 and shows an item banner. Each paint draws the banner and then steps a phase machine: progress
 * climbs by 3, fading starts at 50, isSettled turns true at 70, and two idle frames follow. The
 * effect is dead once the banner's fade completes. SpriteManager gives it a screen position
 * through setPriority/setState, but drawing uses the creature position or the initial position.
 */
package game.sprite;

import app.entity.Creature;
import app.entity.LevelUpEffect;
import platform.ui.graphics.Graphics;
import sprite2.Renderable;
import app.ui.layout.BaseView;

public class CatchEffect extends BaseView
  implements Renderable, Sprite
{
  private int spriteX;
  private int spriteY;
  /**
   * Number of pixels the banner has risen, applied by lowering its anchor Y. It steps 0, 3, …, 99,
   * 102 and then stops, which fits in a byte.
   */
  private byte progress;
  /**
   * 0 means rising; 1 and 2 each use up one frame; 3 waits for the fade to end; 4 means finished.
   */
  private byte phase;
  private boolean finished;
  /**
   * Turns true when progress first reaches 72, the first step that is 70 or more. SpriteManager
   * uses it to let the next sprite draw.
   */
  private boolean ready;
  private byte yOffset;
  private String text = "";
  private Creature world;
  private ItemBanner nameBanner;
  private LevelUpEffect sparkles;
  private FadingImage levelUpBanner;
  private short initialX;
  private short initialY;
  private int maxProgress;
  private int previousMax;
  private byte effectType;

  /**
   * Only type 1 builds anything to draw. With any other type both banners stay null.
   */
  public CatchEffect(Creature entity, int type)
  {
    this.world = entity;
    this.previousMax = this.maxProgress;
    this.maxProgress = 100;
    this.effectType = ((byte)type);
    if (this.effectType == 1) {
      this.sparkles = new LevelUpEffect();
      this.levelUpBanner = new FadingImage("levelup.png", 29);
      setBounds(this.levelUpBanner.getX(), this.levelUpBanner.getTop(), this.levelUpBanner.getSpan(), this.levelUpBanner.getY(), 20);
    }
  }

  /**
   * effectType keeps its default of 0, so paint takes the item-banner path. x and y are used as
   * the position when stats is null.
   */
  public CatchEffect(String iconName, int icon, String text, int y, int x, int maxScale, Creature stats)
  {
    this.world = stats;
    this.initialX = ((short)x);
    this.initialY = ((short)y);
    this.previousMax = maxScale;
    this.maxProgress = 100;

    this.nameBanner = new ItemBanner(text, iconName, icon, 2);

    setBounds(this.nameBanner.getX(), this.nameBanner.getTop(), this.nameBanner.getSpan(), this.nameBanner.getY(), 20);
  }

  private void drawNameBanner(Graphics g) {
    // The creature's screenX and worldY win over the stored point when a creature is set. yOffset
    // shifts the banner vertically either way.
    this.nameBanner.setPosition(this.world != null ? this.world.screenX : this.initialX,
        (this.world != null ? this.world.worldY : this.initialY) + this.yOffset, 33);
    // Subtracting progress from the bottom raises the banner by that many pixels.
    this.nameBanner.setAnchorY(this.nameBanner.getBottom() - this.progress);
    this.nameBanner.paint(g);
    advanceFrame();
  }

  private void drawLevelUpBanner(Graphics g) {
    this.levelUpBanner.setPosition(this.world.screenX, this.world.worldY + this.yOffset, 33);
    this.levelUpBanner.setAnchorY(this.levelUpBanner.getBottom() - this.progress);
    this.levelUpBanner.paint(g);

    // Sparkles are released and dropped once done, so releaseResources runs only once.
    if (this.sparkles != null) {
      if (this.sparkles.isDone()) {
        this.sparkles.releaseResources();
        this.sparkles = null;
      } else {
        this.sparkles.setPosition(this.world.screenX, this.world.worldY + 25, 33);
        this.sparkles.paint(g);
      }
    }
    advance();
  }

  @Override
  public void paint(Graphics g) {
    if (this.effectType == 0) {
      drawNameBanner(g);
    }
    else if (this.effectType == 1)
      drawLevelUpBanner(g);
  }

  @Override
  public boolean isDead()
  {
    return this.finished;
  }

  @Override
  public void release() {
    if (this.nameBanner != null)
      this.nameBanner.releaseResources();
    if (this.levelUpBanner != null)
      this.levelUpBanner.releaseResources();
  }

  @Override
  public boolean isSettled()
  {
    return this.ready;
  }

  /**
   * Steps the level-up banner. Trace: progress 48→51 turns fading on, 69→72 sets ready, and 99→102
   * is the last rise. The next call moves to phase 1, and two calls later it reaches phase 3.
   */
  public void advance() {
    switch (this.phase) {
    case 0:
      if (this.progress < this.maxProgress) {
        this.progress = ((byte)(this.progress + 3));

        // Called on every rising step, so fading stays off below 50 and on from 51.
        if (this.progress >= 50) this.levelUpBanner.setFadingOut(true);
        else this.levelUpBanner.setFadingOut(false);

        if (this.progress >= 70) this.ready = true;
      }
      else {
        this.phase = 1;
      }
      break;
    case 1:
      this.phase = 2;
      break;
    case 2:
      this.phase = 3;
      break;
    case 3:
      // finished becomes true only once FadingImage has brought its alpha to 0. isDead then lets
      // SpriteManager drop this effect.
      if (this.levelUpBanner.isDone()) {
        this.finished = true;
        this.phase = 4;
      }
      break;
    }
  }

  @Override
  public void setPriority(int i)
  {
    this.spriteX = i;
  }

  /**
   * SpriteManager reads this as a map column: the creature's level, or the initial Y.
   */
  @Override
  public int getState() {
    return this.world != null ? this.world.getLevel() : this.initialY;
  }

  @Override
  public void setState(int i)
  {
    this.spriteY = i;
  }

  /**
   * Same steps as advance(), but drives the item banner and its isFaded flag.
   */
  @Override
  public void advanceFrame()
  {
    switch (this.phase) {
    case 0:
      if (this.progress < this.maxProgress) {
        this.progress = ((byte)(this.progress + 3));

        if (this.progress >= 50) this.nameBanner.setFading(true);
        else this.nameBanner.setFading(false);

        if (this.progress >= 70) this.ready = true;
      }
      else {
        this.phase = 1;
      }
      break;
    case 1:
      this.phase = 2;
      break;
    case 2:
      this.phase = 3;
      break;
    case 3:
      if (this.nameBanner.isFaded()) {
        this.finished = true;
        this.phase = 4;
      }
      break;
    }
  }

  @Override
  public byte getDepth() {
    return 0;
  }

  public void setYOffset(int offset) {
    this.yOffset = ((byte)offset);
  }

  @Override
  public byte getFlags() {
    return 0;
  }

  @Override
  public String getName() {
    return "";
  }

  @Override
  public short getOffsetX() {
    return 0;
  }

  @Override
  public short getOffsetY() {
    return 0;
  }

  @Override
  public byte getKind() {
    return 0;
  }

  @Override
  public int getZOrder() {
    // One past the value getState returns.
    return this.world != null ? this.world.getLevel() + 1 : this.initialY + 1;
  }

  /**
   * SpriteManager reads this as a map row: the creature's width, or the initial X.
   */
  @Override
  public int getSize() {
    return this.world != null ? this.world.getWidth() : this.initialX;
  }
}
