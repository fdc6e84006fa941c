/*
 * A battle unit that keeps its world position, HP, MP and level, plays a SpriteAnimation chosen by
 * id, and draws itself each frame with its shadow, effects, gauge and name text. The constructor
 * runs initFrames, which turns four packed frame codes into a primary and a secondary frame set.
 * setSpeed builds and caches an animation for an id from one of those sets, and setRange then
 * makes a cached id the current animation, so animation stays null until setRange has run.
 * advanceFrame steps the animation, the effect renderer, the attached action and the badge. draw
 * subtracts the scroll offsets and layers everything. Units whose zoneId lies in 10000 to 14999
 * take the boss path, with glowing name text and a flash back effect.
 */
package game2;

import app.lookup.ActionHolder;
import app.lookup.IndexedEntry;
import app.lookup.SpriteAnimation;
import game.util.ColorUtil;
import app.model.StageInfo;
import app.sprite.SpriteManager;
import app.ui.shop.GameUtil;
import app.ui.shop.TextUtil;
import engine.GameCanvas;
import app.entity.badge.Badge;
import game.zodiac.Attributes;
import app.battle2.BattleActor;
import game.effect.Entity;
import java.util.Hashtable;
import java.util.Vector;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class BattleUnit implements StageInfo,BattleActor,Updatable,Renderable {
   /**
    * Built in the constructor with this unit as owner. draw calls renderBack before the sprite and
    * renderFront after it. updateFlash adds the flash to it and removes it again as a back effect.
    */
   public SpriteManager effectRenderer;
   /**
    * The current animation, taken from the animations table by setRange. draw, advanceFrame and
    * the frame getters dereference it, so setRange must have selected an id before any of them
    * runs.
    */
   public SpriteAnimation animation;
   private Image shadowImage;
   private byte kind;
   private byte spriteType;
   /**
    * The spawn point, fixed by the constructor and returned by getLength and getCount. Later moves
    * change posX and posY only.
    */
   private int baseX;
   private int baseY;
   /**
    * Default box of 16 by 39 used by the constructor. setRange replaces width with the animation's
    * getHeight and height with its getWidth, in that swapped order.
    */
   private int width = 16;
   private int height = 39;
   private int posX;
   private int posY;
   private String title;
   private int subtype;
   /**
    * Screen position written by the most recent draw call. isPointInside and getScreenCenterX read
    * it, so before the first draw both are 0.
    */
   private int screenX;
   private int screenY;
   /**
    * The same value is returned by getExp, getExperience and getId.
    */
   private int exp;
   /**
    * Set by setFaction and read by getSide. It picks the id returned by getRange, getPower,
    * getFrame and getLife.
    */
   private byte variant;
   private byte sizeCode;
   private int offsetX;
   private int offsetY;
   /**
    * setOffset stores hp as given, while setSide adds to it and clamps the result to 0..maxHp.
    * getRows reads it.
    */
   private int hp;
   private int mp;
   private int maxHp;
   private int maxMp;
   /**
    * isEnabled is true only while this is 2.
    */
   private byte state;
   private int barX;
   private int barY;
   /**
    * Set by setStance. A value of 1 makes isUnavailable true.
    */
   private byte mode;
   private boolean selected;
   private int[] frames;
   private int nameColor;

   /**
    * Optional. draw places it 20 px right of and 30 px above the unit's screen position.
    */
   public ActionHolder infoBar;

   /**
    * Counters for updateShake: the step counter skips two calls out of three, and shakeCount flips
    * the direction after maxOffset applied steps.
    */
   private byte shakeStep;
   private boolean shakeRising;
   private byte shakeCount;
   /**
    * The same three counters as the shake fields, used by updatePulse to move alpha.
    */
   private byte pulseStep;
   private boolean pulseRising;
   private byte pulseCount;
   /**
    * Set through setVisible, and by setRange for ids 28 to 31. It hides the shadow, limits
    * drawContent to the highlighted name, and makes setRange ignore further calls.
    */
   private boolean dead;
   /**
    * Added to the box bottom by getBottomY. setRange sets it to -20 when the unit dies.
    */
   private int bottomOffset;
   /**
    * SpriteAnimation cache keyed by String.valueOf(id). Every initFrames call replaces it with an
    * empty table.
    */
   private Hashtable animations;
   private IndexedEntry primaryFrames;
   private IndexedEntry secondaryFrames;
   /**
    * The entity attached to the unit. actionState decides how advanceFrame and draw treat it.
    */
   private Entity action;
   /**
    * 0 means no action. 1 advances it every tick. 2 advances it and drops it once isDone. 3
    * advances it and re-pins it to the sprite frame. draw shows the action for any value above 0.
    */
   private byte actionState;
   /**
    * Optional badge painted above the head. effectOffset makes it slide down when it first
    * appears; see draw.
    */
   private Badge effect;
   private byte effectOffset;
   private BossEffect flash;
   /**
    * True while flash is registered with effectRenderer, so updateFlash adds or removes it only
    * once per change.
    */
   private boolean flashing;
   private boolean highlighted;
   private String name;
   private int zoneId;
   /**
    * ARGB values set by startFlash and shifted by updateShake. drawNameAndLevel uses glowAlpha for
    * the offset shadow copy and glowColor for the main text.
    */
   private int glowColor;
   private int glowAlpha;
   private byte nameColorIndex;
   /**
    * When nonzero, the name colour comes from nameColorIndex whatever the subtype is.
    */
   private int colorOverride;
   /**
    * Starts at 1.0 and is moved by updatePulse. drawNameAndLevel multiplies it by 255 for the text
    * alpha.
    */
   private float alpha;
   /**
    * The sprite's alpha while castMode is 3, set to 100 by the constructor.
    */
   private int alphaValue;
   private byte level;
   /**
    * A value of 3 draws the sprite at alphaValue and runs updatePulse on every draw.
    */
   private byte castMode;
   /**
    * Optional gauge. setGauge(null) calls releaseResources on the old one.
    */
   private HpMpGauge gauge;
   private Vector items;

   /**
    * (x, y) is the bottom-centre point of the unit's box. Example: x 100 and y 200 with the
    * default 16 by 39 box give baseX 92 and baseY 161.
    */
   public BattleUnit(int frameA, int frameB, int frameC, int frameD, int subtype, byte kind, int x, int y, byte spriteType, Image shadowImage, String name, String title) {
      this.name = "";
      this.state = 0;
      this.alpha = 1.0F;
      this.alphaValue = 100;
      this.initFrames(frameA, frameB, frameC, frameD);
      this.subtype = subtype;
      // Keeps the raw low byte of frameD, not the remapped code that initFrames builds. getFaction
      // returns it.
      this.sizeCode = (byte)(frameD & 255);
      this.kind = kind;
      this.baseX = x - (this.width >> 1);
      this.posX = this.baseX;
      this.baseY = y - this.height;
      this.posY = this.baseY;
      this.spriteType = spriteType;
      this.shadowImage = shadowImage;
      this.name = name;
      this.title = title;
      this.effectRenderer = new SpriteManager(this);
   }

   /**
    * For boss-range units, the flash back effect is removed when the unit dies and added again
    * once it is alive. Nothing happens until startFlash has created flash. draw calls this at its
    * end, so a change shows from the next frame.
    */
   private void updateFlash() {
      if(this.isInZoneRange()) {
         if(this.dead) {
            if(this.flash != null && this.flashing) {
               this.flashing = false;
               this.effectRenderer.removeBackEffect(this.flash);
            }

         } else {
            if(this.flash != null && !this.flashing) {
               this.flashing = true;
               this.effectRenderer.addBackEffect(this.flash);
            }

         }
      }
   }

   /**
    * Draws the text and a level line twice: first a shadow copy in glowAlpha, 1 px right and 1 px
    * lower, then the main copy in glowColor. Both use the unit's pulsing alpha, and the colour is
    * set to -1 afterwards.
    */
   private void drawNameAndLevel(Graphics g, Font font, String text, int x, int y, int anchor) {
      if(this.isInZoneRange()) {
         g.setAlpha((int) (this.alpha * 255));
         g.setARGBColor(this.glowAlpha);
         TextUtil.drawText(g, font, text, x + 1, y - 2, anchor);
         // The level line sits a line height above the name, less 8 px. Example: with lineHeight
         // 16 the shadow is drawn at y - 14.
         TextUtil.drawText(g, GameUtil.FONT_12, "Lv:" + this.level, x + 1, y - 4 - GameCanvas.lineHeight + 8 - 2, anchor);
         g.setARGBColor(this.glowColor);
         TextUtil.drawText(g, font, text, x, y - 3, anchor);
         TextUtil.drawText(g, GameUtil.FONT_12, "Lv:" + this.level, x, y - 4 - GameCanvas.lineHeight + 8 - 3, anchor);
         g.setARGBColor(-1);
      }
   }

   /**
    * x is the sprite's horizontal centre and y lies 4 px above its top. drawNameText and
    * drawLevelText skip boss units and drawTitleText handles only boss units, so each live unit
    * gets exactly one name style. Dead units show their name only while highlighted.
    */
   private void drawContent(Graphics g, int x, int y) {
      if(!this.dead) {
         if(this.gauge != null) {
            // The gauge is anchored 8 px right of x and 35 px below y.
            this.gauge.setPosition(x + 8, y + 30 + 5, 0x21);
            this.gauge.paint(g);
            this.drawNameText(g, x, y);
            this.drawLevelText(g, x, y + 8);
            this.drawTitleText(g, x, y);
         } else {
            this.drawNameText(g, x, y);
            this.drawLevelText(g, x, y + 8);
            this.drawTitleText(g, x, y);
         }

      } else {
         if(this.isHighlighted()) {
            this.drawSelectedName(g, x, y + 2);
         }

      }
   }

   /**
    * Draws the name for non-boss units: a grey copy 1 px right and 1 px lower, then the coloured
    * text.
    */
   private void drawNameText(Graphics g, int x, int y) {
      if(!this.isInZoneRange()) {
         g.setColor(12632256);
         TextUtil.drawText(g, GameUtil.FONT_12, this.name, x + 1, y - 2, 0x21);
         // Uses nameColorIndex when colorOverride is nonzero or subtype is 0. Otherwise it uses
         // nameColor.
         if(this.colorOverride != 0) {
            g.setColor(ColorUtil.colorFor(this.nameColorIndex));
         } else if(this.subtype == 0) {
            g.setColor(ColorUtil.colorFor(this.nameColorIndex));
         } else {
            g.setColor(this.nameColor);
         }

         TextUtil.drawText(g, GameUtil.FONT_12, this.name, x, y - 3, 0x21);
      }
   }

   /**
    * drawContent passes y + 8, so the shadow lands at y + 4 - lineHeight and the text 1 px above
    * it, in nameColor.
    */
   private void drawLevelText(Graphics g, int x, int y) {
      if(!this.isInZoneRange()) {
         g.setColor(16777215);
         TextUtil.drawText(g, GameUtil.FONT_12, "Lv:" + this.level, x + 1, y - 4 - GameCanvas.lineHeight, 0x21);
         g.setColor(this.nameColor);
         TextUtil.drawText(g, GameUtil.FONT_12, "Lv:" + this.level, x, y - 5 - GameCanvas.lineHeight, 0x21);
      }
   }

   /**
    * Advances the glow shake once per draw, then draws the prefixed name and the level with
    * drawNameAndLevel.
    */
   private void drawTitleText(Graphics g, int x, int y) {
      if(this.isInZoneRange()) {
         this.updateShake(150994944, 6);
         this.drawNameAndLevel(g, GameUtil.FONT_12, "首领 ·" + this.name, x, y, 0x21);
      }
   }

   /**
    * Draws the name of a dead, highlighted unit below the head. It sits half the animation's
    * getWidth plus one font height down, with a 1 px offset shadow.
    */
   private void drawSelectedName(Graphics g, int x, int y) {
      g.setColor(16777215);
      Font font = GameUtil.FONT_12;
      String text = this.name;
      int textY = y - 2 + (this.animation.getWidth() >> 1);
      TextUtil.drawText(g, font, text, x + 1, GameUtil.FONT_12.getHeight() + textY, 0x21);
      g.setColor(986895);
      TextUtil.drawText(g, GameUtil.FONT_12, this.name, x, y - 3 + (this.animation.getWidth() >> 1) + GameUtil.FONT_12.getHeight(), 0x21);
   }

   @Override
   public int getSpeed() {
      // Gives a fresh random value on every call, so two reads can differ.
      return MathUtil.randomInRange(28, 31);
   }

   /**
    * For variant 0 the ids from getRange, getPower, getFrame and getLife (13, 9, 25 and 21) all
    * belong to the group that setSpeed builds from primaryFrames. The other values (18, 14, 26 and
    * 22) belong to the secondaryFrames group.
    */
   @Override
   public int getRange() {
      return this.variant == 0?13:18;
   }

   @Override
   public byte getKind() {
      return this.spriteType;
   }

   @Override
   public byte getFaction() {
      return this.sizeCode;
   }

   @Override
   public byte getStance() {
      return this.animation.getFrameX();
   }

   @Override
   public byte getFrameY() {
      return this.animation.getFrameY();
   }

   @Override
   public int getLevel() {
      return this.level;
   }

   @Override
   public int getScore() {
      return this.animation.getAnimId();
   }

   public byte getUnitKind() {
      return this.kind;
   }

   public int getExp() {
      return this.exp;
   }

   /** The record id, kept in exp. */
   @Override
   public int getId() {
      return this.exp;
   }

   /** The record type, which also picks the name colour. */
   @Override
   public byte getType() {
      return this.nameColorIndex;
   }

   public String getTitleText() {
      return this.title;
   }

   public byte getState() {
      return this.state;
   }

   public int[] getFrames() {
      return this.frames;
   }

   public HpMpGauge getGauge() {
      return this.gauge;
   }

   public int getScreenX() {
      return this.screenX;
   }

   public int getScreenY() {
      return this.screenY;
   }

   /**
    * Based on the screenX of the last draw, not on posX.
    */
   public int getScreenCenterX() {
      return this.screenX + (this.width >> 1);
   }

   /** From the screen top to the foot point where draw puts the shadow. */
   public int getShadowOffsetY() {
      return this.animation.getFrameY() + this.animation.getWidth() - 3;
   }

   public int getBarX() {
      return this.barX;
   }

   public int getBarY() {
      return this.barY;
   }

   public byte getStatusMode() {
      return this.mode;
   }

   public boolean isSelected() {
      return this.selected;
   }

   /**
    * True for zoneId 10000 through 14999. This range turns on the boss name style, the shake and
    * the flash effect.
    */
   public boolean isInZoneRange() {
      return this.zoneId >= 10000 && this.zoneId < 15000;
   }

   /**
    * Works only for boss-range units. It creates the flash once and resets both glow colours, and
    * the next draw registers the flash through updateFlash.
    */
   public void startFlash() {
      if(this.isInZoneRange()) {
         if(this.flash == null) {
            this.flash = new BossEffect();
         }

         this.glowColor = -26350;
         this.glowAlpha = -1;
      }
   }

   public boolean isHighlighted() {
      return this.highlighted;
   }

   /**
    * Appends the suffix on every call, so calling it twice adds the suffix twice.
    */
   public void markOffline() {
      String oldName = this.name;
      this.name = "" + oldName + "(离线)";
   }

   /**
    * Returns name. The title string is read through getTitleText.
    */
   @Override
   public String getTitle() {
      return this.name;
   }

   @Override
   public void setFaction(byte variant) {
      this.variant = variant;
   }

   /**
    * Builds the animation for id from primaryFrames for one group of ids and from secondaryFrames
    * for the other, and caches it. An existing entry is kept and ids outside both groups are
    * ignored. An id must pass through here before setRange can select it.
    */
   @Override
   public void setSpeed(int id) {
      switch(id) {
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 19:
      case 21:
      case 23:
      case 25:
      case 27:
      case 28:
      case 29:
      case 30:
      case 31:
      case 32:
      case 34:
      case 36:
         if(!this.animations.containsKey(String.valueOf(id))) {
            this.animations.put(String.valueOf(id), new SpriteAnimation(this.primaryFrames, id));
         }
         break;
      case 14:
      case 15:
      case 16:
      case 17:
      case 18:
      case 20:
      case 22:
      case 24:
      case 26:
      case 33:
      case 35:
      case 37:
         if(!this.animations.containsKey(String.valueOf(id))) {
            this.animations.put(String.valueOf(id), new SpriteAnimation(this.secondaryFrames, id));
         }
      }

   }

   /**
    * Moves alpha by step / maxOffset on every third call and reverses direction after maxOffset
    * moves. With draw's (1, 5), alpha first falls 0.2 per move from 1.0 to 0.0 over 15 calls, then
    * climbs back over the next 15.
    */
   public void updatePulse(int step, int maxOffset) {
      if(this.pulseStep < 2) {
         ++this.pulseStep;
      } else {
         this.pulseStep = 0;
         if(this.pulseRising) {
            this.alpha += (float)step / maxOffset;
         } else {
            this.alpha -= (float)step / maxOffset;
         }

         ++this.pulseCount;
         if(this.pulseCount == maxOffset) {
            this.pulseCount = 0;
            this.pulseRising = !this.pulseRising;
         }
      }

   }

   // the low byte of each code picks a frame pair; the higher bits are carried over
   public void initFrames(int frameA, int frameB, int frameC, int frameD) {
      // Only frameD gives secondaryD a value inside its switch, so secondaryD starts at 0 for the
      // default case there.
      int secondaryD = 0;
      this.animations = new Hashtable();
      int secondaryA;
      int primaryA;
      // A low byte of 1 gives the pair (2, 3) and 4 gives (4, 5). Any other value gives 0 for
      // both.
      switch(frameA & 255) {
      case 1:
         secondaryA = frameA & -256 | 3;
         primaryA = frameA & -256 | 2;
         break;
      case 4:
         secondaryA = frameA & -256 | 5;
         primaryA = frameA & -256 | 4;
         break;
      default:
         secondaryA = 0;
         primaryA = 0;
         break;
      }

      int secondaryB;
      int primaryB;
      // Example: frameB 0x0103 has low byte 3. It gives primaryB 0x0111 (17 with the high bits
      // kept) and secondaryB 0x0112 (18).
      switch(frameB & 255) {
      case 1:
         secondaryB = frameB & -256 | 12;
         primaryB = frameB & -256 | 11;
         break;
      case 2:
         secondaryB = frameB & -256 | 14;
         primaryB = frameB & -256 | 13;
         break;
      case 3:
         secondaryB = frameB & -256 | 18;
         primaryB = frameB & -256 | 17;
         break;
      case 4:
         secondaryB = frameB & -256 | 16;
         primaryB = frameB & -256 | 15;
         break;
      case 5:
         secondaryB = frameB & -256 | 10;
         primaryB = frameB & -256 | 9;
         break;
      case 6:
         secondaryB = frameB & -256 | 20;
         primaryB = frameB & -256 | 19;
         break;
      case 7:
         secondaryB = frameB & -256 | 22;
         primaryB = frameB & -256 | 21;
         break;
      case 8:
         secondaryB = frameB & -256 | 24;
         primaryB = frameB & -256 | 23;
         break;
      default:
         secondaryB = 0;
         primaryB = 0;
         break;
      }

      int secondaryC;
      int primaryC;
      // Unlike frameB, a low byte of 3 gives (15, 16) and 4 gives (17, 18). The codes 25, 27 and
      // 29 map to themselves and the next value.
      switch(frameC & 255) {
      case 1:
         primaryC = frameC & -256 | 11;
         secondaryC = frameC & -256 | 12;
         break;
      case 2:
         primaryC = frameC & -256 | 13;
         secondaryC = frameC & -256 | 14;
         break;
      case 3:
         primaryC = frameC & -256 | 15;
         secondaryC = frameC & -256 | 16;
         break;
      case 4:
         primaryC = frameC & -256 | 17;
         secondaryC = frameC & -256 | 18;
         break;
      case 5:
         primaryC = frameC & -256 | 9;
         secondaryC = frameC & -256 | 10;
         break;
      case 6:
         primaryC = frameC & -256 | 19;
         secondaryC = frameC & -256 | 20;
         break;
      case 7:
         primaryC = frameC & -256 | 21;
         secondaryC = frameC & -256 | 22;
         break;
      case 8:
         primaryC = frameC & -256 | 23;
         secondaryC = frameC & -256 | 24;
         break;
      case 25:
         primaryC = frameC & -256 | 25;
         secondaryC = frameC & -256 | 26;
         break;
      case 27:
         primaryC = frameC & -256 | 27;
         secondaryC = frameC & -256 | 28;
         break;
      case 29:
         primaryC = frameC & -256 | 29;
         secondaryC = frameC & -256 | 30;
         break;
      default:
         secondaryC = 0;
         primaryC = 0;
         break;
      }

      int primaryD;
      // A low byte n from 1 to 9 gives primary n and secondary n + 9. Any other value gives 0 for
      // both.
      switch(frameD & 255) {
      case 1:
         primaryD = frameD & -256 | 1;
         secondaryD = frameD & -256 | 10;
         break;
      case 2:
         primaryD = frameD & -256 | 2;
         secondaryD = frameD & -256 | 11;
         break;
      case 3:
         primaryD = frameD & -256 | 3;
         secondaryD = frameD & -256 | 12;
         break;
      case 4:
         primaryD = frameD & -256 | 4;
         secondaryD = frameD & -256 | 13;
         break;
      case 5:
         primaryD = frameD & -256 | 5;
         secondaryD = frameD & -256 | 14;
         break;
      case 6:
         primaryD = frameD & -256 | 6;
         secondaryD = frameD & -256 | 15;
         break;
      case 7:
         primaryD = frameD & -256 | 7;
         secondaryD = frameD & -256 | 16;
         break;
      case 8:
         primaryD = frameD & -256 | 8;
         secondaryD = frameD & -256 | 17;
         break;
      case 9:
         primaryD = frameD & -256 | 9;
         secondaryD = frameD & -256 | 18;
         break;
      default:
         primaryD = 0;
         break;
      }

      // The animations table was emptied at the start, so after another initFrames call every id
      // must pass through setSpeed again before setRange can pick it. The current animation keeps
      // its old frames until then.
      this.primaryFrames = this.frameSet(primaryA, primaryB, primaryC, primaryD);
      this.secondaryFrames = this.frameSet(secondaryA, secondaryB, secondaryC, secondaryD);
   }

   private Attributes frameSet(int a, int b, int c, int d) {
      Attributes parts = new Attributes();
      parts.setPrimary(a);
      parts.setSecondary(b);
      parts.setTertiary(c);
      parts.setKind(d);
      return parts;
   }

   @Override
   public void setTarget(Entity action) {
      this.action = action;
   }

   @Override
   public void setTargetSlot(Entity action, byte state) {
      this.action = action;
      this.actionState = state;
      // State 3 pins the action to the unit's current frame plus offsetX and offsetY; advanceFrame keeps
      // it there on every tick.
      if(state == 3) {
         action.setX(this.posX + this.offsetX + this.animation.getFrameX());
         action.setY(this.posY + this.offsetY + this.animation.getFrameY());
      }

   }

   /**
    * The old gauge's resources are released only when the gauge is being cleared, not when it is
    * swapped for another one.
    */
   public void setGauge(HpMpGauge gauge) {
      if(gauge == null && this.gauge != null) {
         this.gauge.releaseResources();
      }

      this.gauge = gauge;
   }

   public void setItems(Vector items) {
      this.items = items;
   }

   @Override
   public void draw(Graphics g, int scrollX, int scrollY) {
      // The animation and screenX/screenY take world position minus scroll. isPointInside later
      // relies on those stored values.
      this.animation.setOffsetX(this.posX - scrollX);
      this.animation.setOffsetY(this.posY - scrollY);
      this.screenX = this.posX - scrollX;
      this.screenY = this.posY - scrollY;
      // x is the sprite's horizontal centre, with getHeight serving as the width as in setRange,
      // and y is the foot point 3 px above the frame bottom. Example: posX 100, getHeight 40,
      // frameX 0 and scrollX 20 give x 100.
      int x = this.posX + (this.animation.getHeight() >> 1) + this.animation.getFrameX() - scrollX;
      int y = this.posY + this.animation.getFrameY() + this.animation.getWidth() - 3 - scrollY;
      if(!this.dead) {
         g.drawImage(this.shadowImage, x, y, 3);
      }

      this.effectRenderer.renderBack(g, x, y);
      // In cast mode the pulse runs, the sprite is drawn at alphaValue, and full alpha is restored
      // so later layers stay opaque.
      if(this.castMode == 3) {
         this.updatePulse(1, 5);
         g.setAlpha(this.alphaValue);
         this.animation.draw(g);
         g.setAlpha(255);
      } else {
         this.animation.draw(g);
      }

      // The badge slides in from 15 px higher. effectOffset takes the values 15, 13, ..., 1 and
      // then -1, where it stays. With no badge set it goes back to 15, ready for the next one.
      if(this.effect != null) {
         this.effect.paint(g, x - (this.animation.getHeight() >> 1), y - this.animation.getWidth() - 25 - this.effectOffset);
         if(this.effectOffset > 0) {
            this.effectOffset = (byte)(this.effectOffset - 2);
         }
      } else {
         this.effectOffset = 15;
      }

      // Text is anchored at the sprite centre, 4 px above the screen top of the unit.
      this.drawContent(g, this.posX + (this.animation.getHeight() >> 1) - scrollX, this.posY - scrollY - 4);
      if(this.infoBar != null) {
         this.infoBar.setPosition(this.posX - scrollX + 20, this.posY - scrollY - 30);
         this.infoBar.draw(g);
      }

      // The action gets the raw scroll values because its coordinates are world positions set by
      // advanceFrame or setKind.
      if(this.actionState > 0) {
         this.action.draw(g, scrollX, scrollY);
      }

      // Front effects are drawn last, over the text and the action.
      this.effectRenderer.renderFront(g, x, y);
      this.updateFlash();
   }

   /**
    * Stores the flag as dead: true hides the shadow and the living-unit text.
    */
   @Override
   public void setVisible(boolean dead) {
      this.dead = dead;
   }

   public void setFrames(int[] frames) {
      this.frames = frames;
   }

   public boolean isPointInside(int x, int y, int x0, int y0, float scaleX, float scaleY) {
      // The hit box runs from 5 px left of the sprite to 10 px past its width, scaled by scaleX and
      // scaleY and shifted by x0 and y0. Example: screenX 50, width 16, scaleX 2 and x0 0 give 90
      // to 152.
      return (float)x >= (float)(this.getScreenX() - 5) * scaleX + (float)x0 && (float)x <= (float)(this.getScreenX() + this.getWidth() + 10) * scaleX + (float)x0 && (float)y >= (float)this.getScreenY() * scaleY + (float)y0 && (float)y <= (float)(this.getScreenY() + this.getHeight()) * scaleY + (float)y0;
   }

   @Override
   public int getCenterX() {
      return this.posX + (this.width >> 1);
   }

   /**
    * Sets actionState. A value of 0 also drops the action, and 3 snaps the action to the current
    * frame as setTargetSlot does, so 3 needs an action to be attached already.
    */
   @Override
   public void setKind(byte mode) {
      this.actionState = mode;
      if(this.actionState == 0) {
         this.action = null;
      }

      if(this.actionState == 3) {
         this.action.setX(this.posX + this.offsetX + this.animation.getFrameX());
         this.action.setY(this.posY + this.offsetY + this.animation.getFrameY());
      }

   }

   /**
    * Once the unit is dead this does nothing. Otherwise it switches to the cached animation for
    * range and restarts it at the unit's world position.
    */
   @Override
   public void setRange(int range) {
      if(!this.dead) {
         // An attached action of kind 0x17 is cleared when the new id equals this unit's getFrame
         // or getLife value.
         if(this.actionState > 0 && this.action.getKind() == 0x17 && (range == this.getFrame() || range == this.getLife())) {
            this.setKind((byte)0);
         }

         this.animation = (SpriteAnimation)this.animations.get(String.valueOf(range));
         // The animation's height feeds width and its width feeds height, the same swap draw uses.
         this.width = this.animation.getHeight();
         this.height = this.animation.getWidth();
         this.animation.reset();
         this.animation.setOffsetX(this.posX);
         this.animation.setOffsetY(this.posY);
         // Ids 28 to 31 mark the unit dead: the action is dropped and bottomOffset becomes -20,
         // which lowers getBottomY by 20.
         if(range >= 28 && range <= 31) {
            this.actionState = 0;
            this.action = null;
            this.dead = true;
            this.bottomOffset = -20;
         }

      }
   }

   /**
    * Shifts both glow values by step on every third call and reverses direction after maxOffset
    * shifts. shakeRising starts false, so the first six shifts from drawTitleText go downward and
    * the next six undo them.
    */
   public void updateShake(int step, int maxOffset) {
      if(this.shakeStep < 2) {
         ++this.shakeStep;
      } else {
         this.shakeStep = 0;
         if(this.shakeRising) {
            this.glowColor += step;
            this.glowAlpha += step;
         } else {
            this.glowColor -= step;
            this.glowAlpha -= step;
         }

         ++this.shakeCount;
         if(this.shakeCount == maxOffset) {
            this.shakeCount = 0;
            this.shakeRising = !this.shakeRising;
         }
      }

   }

   @Override
   public void setEnabled(boolean selected) {
      this.selected = selected;
   }

   @Override
   public int getCenterY() {
      return this.posY + (this.height >> 1);
   }

   public void setLevel(byte level) {
      this.level = level;
   }

   /**
    * Moves the unit horizontally by storing x in posX; baseX is left unchanged.
    */
   @Override
   public void setAlpha(int x) {
      this.posX = x;
   }

   public void setHighlighted(boolean highlighted) {
      this.highlighted = highlighted;
   }

   public int getMp() {
      return this.mp;
   }

   public void setState(byte state) {
      this.state = state;
   }

   /**
    * Stores y in posY.
    */
   @Override
   public void setDirection(int y) {
      this.posY = y;
   }

   public int getMaxMp() {
      return this.maxMp;
   }

   @Override
   public void setStance(byte mode) {
      this.mode = mode;
   }

   /**
    * getBottomY adds this value to the box bottom.
    */
   @Override
   public void setTeam(int bottomOffset) {
      this.bottomOffset = bottomOffset;
   }

   public byte getUnitLevel() {
      return this.level;
   }

   @Override
   public void setScore(int offsetX) {
      this.offsetX = offsetX;
   }

   public int getAnimationFrame() {
      return this.animation.getFrameIndex();
   }

   /**
    * Overload of setState(byte): an int argument, including a plain literal, lands here and sets
    * offsetY. Only a byte argument changes state.
    */
   @Override
   public void setState(int offsetY) {
      this.offsetY = offsetY;
   }

   public int getExperience() {
      return this.exp;
   }

   /**
    * Stores hp unclamped, whereas setSide keeps hp within 0..maxHp.
    */
   @Override
   public void setOffset(int hp) {
      this.hp = hp;
   }

   public void setMp(int mp) {
      this.mp = mp;
   }

   @Override
   public boolean isEnabled() {
      return this.state == 2;
   }

   @Override
   public Vector getItems() {
      // Created on first read, so callers always get a Vector they can add to.
      if(this.items == null) {
         this.items = new Vector();
      }

      return this.items;
   }

   public void setMaxHp(int maxHp) {
      this.maxHp = maxHp;
   }

   public void setMaxMp(int maxMp) {
      this.maxMp = maxMp;
   }

   /**
    * True while dead or while mode is 1.
    */
   public boolean isUnavailable() {
      return this.dead || this.mode == 1;
   }

   @Override
   public void advanceFrame() {
      this.animation.advance();
      this.effectRenderer.update();
      if(this.actionState > 0) {
         // The attached action moves at the unit's tick rate, which is why its advancement lives
         // here and not in the action's own loop.
         switch(this.actionState) {
         case 1:
            this.action.advanceFrame();
            break;
         case 2:
            this.action.advanceFrame();
            if(this.action.isDone()) {
               // Clearing both fields stops draw from drawing a finished action.
               this.actionState = 0;
               this.action = null;
            }
            break;
         // Re-pins the action each tick so it follows frame offsets and any posX or posY change.
         case 3:
            this.action.advanceFrame();
            this.action.setX(this.posX + this.offsetX + this.animation.getFrameX());
            this.action.setY(this.posY + this.offsetY + this.animation.getFrameY());
         }
      }

      // The badge is updated here but painted in draw.
      if(this.effect != null) {
         this.effect.update();
      }

   }

   @Override
   public int getX() {
      return this.posX;
   }

   public void setExp(int exp) {
      this.exp = exp;
   }

   /**
    * Example: posY 161, height 39 and bottomOffset 0 give 200. After death with bottomOffset -20
    * the result is 180.
    */
   @Override
   public int getBottomY() {
      return this.posY + this.height + this.bottomOffset;
   }

   @Override
   public int getY() {
      return this.posY;
   }

   public void setNameColorIndex(int nameColorIndex) {
      this.nameColorIndex = (byte)nameColorIndex;
   }

   @Override
   public int getRows() {
      return this.hp;
   }

   @Override
   public byte getSide() {
      return this.variant;
   }

   /**
    * Adds change to hp, then clamps it to 0..maxHp. Example: hp 30, maxHp 50 and change 40 give
    * 50, and change -40 gives 0.
    */
   @Override
   public void setSide(int change) {
      this.hp += change;
      if(this.hp < 0) {
         this.hp = 0;
      }

      if(this.hp > this.maxHp) {
         this.hp = this.maxHp;
      }

   }

   @Override
   public int getColumns() {
      return this.maxHp;
   }

   public int getSubtype() {
      return this.subtype;
   }

   /**
    * The same clamp as setSide, applied to mp within 0..maxMp.
    */
   @Override
   public void setAnimFrame(int change) {
      this.mp += change;
      if(this.mp < 0) {
         this.mp = 0;
      }

      if(this.mp > this.maxMp) {
         this.mp = this.maxMp;
      }

   }

   public Entity getAction() {
      return this.action;
   }

   /**
    * Stores barX; setMode stores barY.
    */
   @Override
   public void setTimer(int barX) {
      this.barX = barX;
   }

   @Override
   public byte getMode() {
      return this.actionState;
   }

   @Override
   public void setMode(int barY) {
      this.barY = barY;
   }

   /**
    * Returns the fixed spawn x. getCount returns the spawn y.
    */
   @Override
   public int getLength() {
      return this.baseX;
   }

   public void setColorOverride(int colorOverride) {
      this.colorOverride = colorOverride;
   }

   public void setNameColor(int color) {
      this.nameColor = color;
   }

   @Override
   public int getCount() {
      return this.baseY;
   }

   public void setZone(int zoneId) {
      this.zoneId = zoneId;
   }

   @Override
   public int getWidth() {
      return this.width;
   }

   public void setCastMode(int castMode) {
      this.castMode = (byte)castMode;
   }

   @Override
   public int getHeight() {
      return this.height;
   }

   /**
    * Detaches the action, the same as setKind(0).
    */
   @Override
   public void reset() {
      this.actionState = 0;
      this.action = null;
   }

   @Override
   public int getPower() {
      return this.variant == 0?9:14;
   }

   @Override
   public int getFrame() {
      return this.variant == 0?25:26;
   }

   @Override
   public int getLife() {
      return this.variant == 0?21:22;
   }

   /**
    * A fixed id that setSpeed builds from primaryFrames.
    */
   @Override
   public int getCost() {
      return 27;
   }

}
