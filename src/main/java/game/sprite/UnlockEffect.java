/*
 * An item banner that rises and fades like CatchEffect's item banner, with chained display. With
 * no creature set, it draws at the screen position SpriteManager supplies, but only once its gate
 * opens: a finished smoke sprite, a settled parent, or an active Fortress. With a creature set, it
 * follows the creature and is gated only by a parent. On its first fixed-position draw with a
 * listener set, it hands its payload to that FloatTextPanel and to the team chat panel exactly
 * once.
 */
package game.sprite;

import app.team.TeamScreen;
import ui.floattext.FloatTextPanel;
import app.entity.Creature;
import platform.ui.graphics.Graphics;
import app.game3.GameScreen;
import ui.field.Fortress;
import sprite2.Renderable;
import sprite2.SmokeSprite;
import app.ui.layout.BaseView;

public class UnlockEffect extends BaseView
  implements Renderable, Sprite
{
  private String payloadTag;
  private int payloadId;
  private byte payloadKind;
  private byte payloadSlot;
  private String title;
  private int spriteX;
  private int spriteY;
  /**
   * Rise in pixels: 0, 3, …, 102. It lowers the banner's anchor Y by this amount.
   */
  private byte zOffset;
  private byte phase;
  private Creature world;
  private String label = "";
  private short baseY;
  private short baseX;
  private boolean finished;
  private boolean ready;
  /**
   * When set, this effect waits until the parent's ready flag is true.
   */
  private UnlockEffect parent;
  private FloatTextPanel listener;
  /**
   * Guards the payload handoff so that repeated paints do not send it again.
   */
  private boolean notified;
  private String payloadName;
  private int level;
  private int maxProgress;
  private SmokeSprite prerequisite;
  private ItemBanner banner;
  private Fortress unlockCondition;
  private byte yOffset;

  /**
   * No creature is set, so paint goes through drawIfUnlocked. The numeric icon gives a 0.75-scaled
   * banner.
   */
  public UnlockEffect(int icon, String title, int y, int x, int level, SmokeSprite smoke)
  {
    this.title = title;
    this.baseX = ((short)x);
    this.baseY = ((short)y);
    this.level = level;
    this.maxProgress = 100;
    this.prerequisite = smoke;

    this.banner = new ItemBanner(title, icon);

    setBounds(this.banner.getX(), this.banner.getTop(), this.banner.getSpan(), this.banner.getY(), 20);
  }

  /**
   * A creature is set, so paint follows it. baseX and baseY still feed getSize and getState.
   */
  public UnlockEffect(Creature world, String iconName, int icon, String title, int y, int x, int level) {
    this.title = title;
    this.baseX = ((short)x);
    this.baseY = ((short)y);
    this.level = level;
    this.maxProgress = 100;

    this.world = world;
    this.banner = new ItemBanner(title, iconName, icon);

    setBounds(this.banner.getX(), this.banner.getTop(), this.banner.getSpan(), this.banner.getY(), 20);
  }

  /**
   * Gated by the smoke sprite first, and by the Fortress only when no smoke sprite is given.
   */
  public UnlockEffect(String iconName, int icon, String title, int y, int x, int level, SmokeSprite ps, Fortress stage) {
    this.unlockCondition = stage;
    this.title = title;
    this.baseX = ((short)x);
    this.baseY = ((short)y);
    this.level = level;
    this.maxProgress = 100;
    this.prerequisite = ps;

    this.banner = new ItemBanner(title, iconName, icon);

    setBounds(this.banner.getX(), this.banner.getTop(), this.banner.getSpan(), this.banner.getY(), 20);
  }

  public UnlockEffect(String iconName, int icon, String playerName, Creature player) {
    this.title = playerName;

    // getSize and getState report the map's dimensions here, while drawing follows the creature,
    // 75 pixels up.
    this.baseX = ((short)GameScreen.world.mapWidth);
    this.baseY = ((short)GameScreen.world.mapHeight);

    this.maxProgress = 100;
    this.yOffset = -75;

    this.banner = new ItemBanner(playerName, iconName, icon);

    this.world = player;

    setBounds(this.banner.getX(), this.banner.getTop(), this.banner.getSpan(), this.banner.getY(), 20);
  }

  private void drawBanner(Graphics g)
  {
    // Placed 24 pixels right of the x that SpriteManager stored through setPriority.
    this.banner.setPosition(this.spriteX + 24, this.spriteY + this.yOffset, 33);
    this.banner.setAnchorY(this.banner.getBottom() - this.zOffset);
    this.banner.paint(g);
    advanceFrame();

    if ((this.listener != null) && (!this.notified)) {
      this.notified = true;

      this.listener.addEntry(this.payloadName, this.payloadTag, this.payloadKind, this.payloadId, this.payloadSlot);

      // The listener is dropped after the handoff, so the notified flag and the null check both
      // block a repeat.
      this.listener = null;

      TeamScreen.chatPanel.addGainMessage(this.payloadTag, this.payloadId, this.payloadSlot);
    }
  }

  private void drawWorldBanner(Graphics g)
  {
    this.banner.setPosition(this.world.screenX, this.world.worldY + this.yOffset, 33);
    this.banner.setAnchorY(this.banner.getBottom() - this.zOffset);
    this.banner.paint(g);
    advanceFrame();
  }
  @Override
  public void paint(Graphics g) {
    // The creature branch skips drawIfUnlocked, so the smoke and Fortress gates do not apply to
    // it.
    if (this.world == null) {
      drawIfUnlocked(g);
    }
    else if (this.parent != null) {
      if (this.parent.isSettled())
        drawWorldBanner(g);
    }
    else
      drawWorldBanner(g);
  }

  public void setParent(UnlockEffect parent)
  {
    this.parent = parent;
  }

  public void setPayload(String name, String tag, byte kind, int id, byte slot)
  {
    this.payloadName = name;
    this.payloadTag = tag;
    this.payloadId = id;
    this.payloadKind = kind;
    this.payloadSlot = slot;
  }

  public void setListener(FloatTextPanel listener) {
    this.listener = listener;
  }

  @Override
  public boolean isDead()
  {
    return this.finished;
  }
  /**
   * Frees nothing; the banner released its source images when it was built.
   */
  @Override
  public void release() {
  }
  /**
   * Order matters: a smoke sprite that is set but unfinished blocks drawing even when a parent is
   * settled. The Fortress is checked only when there is neither smoke nor a parent.
   */
  public void drawIfUnlocked(Graphics g) {
    if (this.prerequisite != null) {
      if (this.prerequisite.isFinished()) {
        drawBanner(g);
      }
    }
    else if (this.parent != null) {
      if (this.parent.isSettled()) {
        drawBanner(g);
      }

    }
    else if (this.unlockCondition == null)
      drawBanner(g);
    else if (this.unlockCondition.isActive())
      drawBanner(g);
  }

  @Override
  public boolean isSettled()
  {
    return this.ready;
  }

  @Override
  public void setPriority(int i)
  {
    this.spriteX = i;
  }

  @Override
  public int getState()
  {
    // SpriteManager reads this as the map column.
    return this.baseY;
  }

  @Override
  public void setState(int i) {
    this.spriteY = i;
  }
  /**
   * Trace: zOffset 48→51 starts the fade, 69→72 sets ready, 99→102 is the last rise. Then two idle
   * frames pass and phase 3 waits for the banner to fade out.
   */
  @Override
  public void advanceFrame() {
    switch (this.phase) {
    case 0:
      if (this.zOffset < this.maxProgress) {
        this.zOffset = ((byte)(this.zOffset + 3));

        if (this.zOffset >= 50) this.banner.setFading(true);
        else this.banner.setFading(false);

        if (this.zOffset >= 70) this.ready = true;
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
      if (this.banner.isFaded()) {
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
    // One past the stored base Y.
    return this.baseY + 1;
  }

  @Override
  public int getSize() {
    // SpriteManager reads this as the map row.
    return this.baseX;
  }
}
