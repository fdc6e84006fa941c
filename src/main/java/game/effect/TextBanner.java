/*
 * Shows a word as a row of glyph images that fly into a bubble frame, hold, and then finish with
 * the frame. The constructor sizes a Bubble for the text plus two extra character cells and looks
 * up one image per character. It then makes a MovingSprite for each glyph, starting displaced from
 * its resting place along one of four directions. advanceFrame runs a state machine: 0 updates the
 * frame and glyphs until every glyph reports phase 2; 1 holds for duration ticks; 2 moves the
 * frame to state 1 and the glyphs to phase 3, then waits for the frame to finish; 3 makes isDone
 * true. draw and paint render in the same frame-then-glyphs order, and paint adds scale factors.
 */
package game.effect;

import app.graphics.FrameArchive;
import game2.Painter;
import game2.Renderable;
import game2.Updatable;
import app.battle2.BattleActor;
import geometry.Trig;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class TextBanner implements Entity, Updatable, Renderable, Painter {
   /**
    * advanceFrame is the only method that changes this. Value 3 is terminal: nothing is updated or
    * drawn in it.
    */
   private byte state;
   /**
    * Set once on leaving state 2 and never cleared; reset does nothing, so a banner runs only
    * once.
    */
   private boolean finished;
   /**
    * Counts ticks spent in state 1 and is never reset, so it times a single hold.
    */
   private int timer;
   // The four directions (degrees) the glyphs fly in from, one after another.
   private int[] offsets = new int[]{45, 135, 225, 315};
   /**
    * Pixel width of each character cell, also used for the two extra cells of bubble width. A
    * 4-character word gives a bubble width of 25 * 4 + 50 = 150.
    */
   private int charSpacing = 25;
   int baseline = 20;
   /**
    * Number of advanceFrame ticks the banner holds in state 1 after every glyph has arrived.
    */
   private int duration = 10;
   private FrameArchive context;
   Bubble frame;
   /**
    * Half the width of the glyph row; the multiply happens before the shift, so 3 characters give
    * 75 >> 1 = 37.
    */
   int textWidth;
   /**
    * One moving sprite per character, in text order.
    */
   private MovingSprite[] glyphs;

   public TextBanner(FrameArchive archive, String text, BattleActor actor) {
      this.context = archive;
      this.frame = new Bubble(this, archive, actor, this.charSpacing * text.length() + this.charSpacing * 2);
      this.textWidth = this.charSpacing * text.length() >> 1;
      // Glyphs line up from the bubble's own x, which Bubble computes, not from textWidth.
      int left = this.frame.x;
      this.glyphs = new MovingSprite[text.length()];

      for(int i = 0; i < this.glyphs.length; ++i) {
         // Each resting place is 25 pixels right of the previous one and 4 pixels below the bubble
         // top.
         int targetX = left + this.charSpacing * i;
         int targetY = this.frame.y + 4;
         // The start point is the target pushed out along offsets[i % 4] using Trig scaled by 300,
         // so the fifth glyph reuses the first direction.
         int startX = targetX + Trig.cosScaled(this.offsets[i % 4], 300);
         int startY = targetY + Trig.sinScaled(this.offsets[i % 4], 300);
         // i * 3 grows with position, so each later glyph gets a larger value. The character is
         // passed along with its image, and the image is null for characters outside the table.
         this.glyphs[i] = new MovingSprite(this, startX, startY, i * 3, targetX, targetY, this.glyph(text.charAt(i)), text.charAt(i));
      }

   }

   // maps a character to the number of its "charN.png" image, 0 if there is none
   private int glyphIndex(char ch) {
      byte index = 0;
      switch(ch) {
      case '一':
         index = 87;
         break;
      case '专':
         index = 53;
         break;
      case '中':
         index = 61;
         break;
      case '之':
         index = 89;
         break;
      case '乱':
         index = 31;
         break;
      case '伏':
         index = 56;
         break;
      case '位':
         index = 43;
         break;
      case '偷':
         index = 102;
         break;
      case '元':
         index = 103;
         break;
      case '全':
         index = 79;
         break;
      case '军':
         index = 74;
         break;
      case '冰':
         index = 1;
         break;
      case '冻':
         index = 5;
         break;
      case '净':
         index = 96;
         break;
      case '凝':
         index = 77;
         break;
      case '击':
         index = 21;
         break;
      case '刃':
         index = 37;
         break;
      case '利':
         index = 28;
         break;
      case '剑':
         index = 23;
         break;
      case '力':
         index = 27;
         break;
      case '动':
         index = 4;
         break;
      case '势':
         index = 81;
         break;
      case '化':
         index = 64;
         break;
      case '卫':
         index = 42;
         break;
      case '反':
         index = 8;
         break;
      case '发':
         index = 71;
         break;
      case '合':
         index = 62;
         break;
      case '吸':
         index = 46;
         break;
      case '土':
         index = 98;
         break;
      case '垒':
         index = 76;
         break;
      case '壁':
         index = 69;
         break;
      case '复':
         index = 11;
         break;
      case '多':
         index = 70;
         break;
      case '射':
         index = 38;
         break;
      case '幻':
         index = 15;
         break;
      case '影':
         index = 88;
         break;
      case '待':
         index = 2;
         break;
      case '御':
         index = 49;
         break;
      case '恢':
         index = 16;
         break;
      case '战':
         index = 60;
         break;
      case '护':
         index = 13;
         break;
      case '掉':
         index = 54;
         break;
      case '收':
         index = 40;
         break;
      case '攻':
         index = 12;
         break;
      case '斗':
         index = 55;
         break;
      case '斩':
         index = 51;
         break;
      case '昏':
         index = 17;
         break;
      case '晶':
         index = 73;
         break;
      case '暗':
         index = 100;
         break;
      case '暴':
         index = 67;
         break;
      case '机':
         index = 22;
         break;
      case '杀':
         index = 101;
         break;
      case '毒':
         index = 6;
         break;
      case '水':
         index = 97;
         break;
      case '法':
         index = 7;
         break;
      case '注':
         index = 52;
         break;
      case '活':
         index = 19;
         break;
      case '消':
         index = 99;
         break;
      case '混':
         index = 18;
         break;
      case '火':
         index = 20;
         break;
      case '灵':
         index = 30;
         break;
      case '炎':
         index = 86;
         break;
      case '焰':
         index = 47;
         break;
      case '爆':
         index = 68;
         break;
      case '物':
         index = 45;
         break;
      case '狂':
         index = 75;
         break;
      case '理':
         index = 26;
         break;
      case '瓶':
         index = 65;
         break;
      case '界':
         index = 93;
         break;
      case '盾':
         index = 95;
         break;
      case '睡':
         index = 41;
         break;
      case '石':
         index = 39;
         break;
      case '破':
         index = 34;
         break;
      case '祈':
         index = 35;
         break;
      case '神':
         index = 80;
         break;
      case '祷':
         index = 3;
         break;
      case '离':
         index = 57;
         break;
      case '移':
         index = 48;
         break;
      case '突':
         index = 82;
         break;
      case '窃':
         index = 36;
         break;
      case '箭':
         index = 72;
         break;
      case '素':
         index = 104;
         break;
      case '红':
         index = 63;
         break;
      case '线':
         index = 59;
         break;
      case '结':
         index = 92;
         break;
      case '聚':
         index = 25;
         break;
      case '能':
         index = 33;
         break;
      case '脱':
         index = 58;
         break;
      case '舞':
         index = 44;
         break;
      case '花':
         index = 14;
         break;
      case '药':
         index = 66;
         break;
      case '蓄':
         index = 84;
         break;
      case '血':
         index = 85;
         break;
      case '裂':
         index = 91;
         break;
      case '连':
         index = 29;
         break;
      case '重':
         index = 90;
         break;
      case '量':
         index = 94;
         break;
      case '镜':
         index = 24;
         break;
      case '防':
         index = 9;
         break;
      case '陨':
         index = 50;
         break;
      case '风':
         index = 10;
         break;
      case '魔':
         index = 32;
         break;
      case '鲜':
         index = 83;
         break;
      case '齐':
         index = 78;
      }

      // Characters not in the table fall through with index 0, which glyph turns into null.
      return index;
   }

   public Image glyph(char ch) {
      int index = this.glyphIndex(ch);
      // The image is looked up by name; for example, index 7 requests "char7.png" from the
      // archive.
      return index > 0 ? this.context.getImage("char" + index + ".png") : null;
   }

   @Override
   public void setAlpha(byte value) {
   }

   @Override
   public void setScale(int value) {
   }

   @Override
   public void draw(Graphics g, int offsetX, int offsetY) {
      int i;
      // States 0, 1 and 2 draw the same way; state 3 draws nothing.
      switch(this.state) {
      case 0:
      case 1:
         this.frame.draw(g, offsetX, offsetY);

         for(i = 0; i < this.glyphs.length; ++i) {
            this.glyphs[i].draw(g, offsetX, offsetY);
         }
         break;
      case 2:
         this.frame.draw(g, offsetX, offsetY);

         for(i = 0; i < this.glyphs.length; ++i) {
            this.glyphs[i].draw(g, offsetX, offsetY);
         }
      }

   }

   @Override
   public void paint(Graphics g, int offsetX, int offsetY, float scaleX, float scaleY) {
      int i;
      switch(this.state) {
      case 0:
      case 1:
         // Same order as draw, with the scale factors passed to the frame and to every glyph.
         this.frame.drawScaled(g, offsetX, offsetY, scaleX, scaleY);

         for(i = 0; i < this.glyphs.length; ++i) {
            this.glyphs[i].drawScaled(g, offsetX, offsetY, scaleX, scaleY);
         }
         break;
      case 2:
         this.frame.drawScaled(g, offsetX, offsetY, scaleX, scaleY);

         for(i = 0; i < this.glyphs.length; ++i) {
            this.glyphs[i].drawScaled(g, offsetX, offsetY, scaleX, scaleY);
         }
      }

   }

   @Override
   public void setMode(byte mode) {
   }

   @Override
   public void setKind(byte kind) {
   }

   @Override
   public byte getKind() {
      return 0;
   }

   @Override
   public byte getPhase() {
      return 0;
   }

   @Override
   public void setLayer(int layer) {
   }

   @Override
   public void setDepthOffset(int value) {
   }

   @Override
   public void setOffsetX(int value) {
   }

   @Override
   public void setFlags(byte flags) {
   }

   @Override
   public int getWidth() {
      return 0;
   }

   @Override
   public int getHeight() {
      return 0;
   }

   @Override
   public int getX() {
      return 0;
   }

   @Override
   public int getY() {
      return 0;
   }

   @Override
   public void setX(int x) {
   }

   @Override
   public void setY(int y) {
   }

   @Override
   public int getCenterX() {
      return 0;
   }

   @Override
   public int getCenterY() {
      return 0;
   }

   @Override
   public int getBottomY() {
      return 0;
   }

   @Override
   public void advanceFrame() {
      int i;
      switch(this.state) {
      case 0:
         this.frame.update();
         // counts the glyphs that have reached their place
         i = 0;

         for(int j = 0; j < this.glyphs.length; ++j) {
            this.glyphs[j].update();
            // Phase 2 marks arrival. If any glyph never reaches it, the banner stays in state 0.
            if (this.glyphs[j].phase == 2) {
               ++i;
            }
         }

         // With empty text the count 0 already equals the length 0, so the banner moves to state 1
         // on its first tick.
         if (i >= this.glyphs.length) {
            this.state = 1;
         }
         break;
      case 1:
         this.frame.update();
         // Glyphs are not updated while holding; only the frame keeps animating.
         ++this.timer;
         if (this.timer >= this.duration) {
            this.state = 2;
            // The frame's state and every glyph's phase and offset change in the same tick, so all
            // glyphs switch together.
            this.frame.state = 1;

            for(i = 0; i < this.glyphs.length; ++i) {
               this.glyphs[i].offset = 255;
               this.glyphs[i].phase = 3;
            }
         }
         break;
      case 2:
         this.frame.update();

         for(i = 0; i < this.glyphs.length; ++i) {
            this.glyphs[i].update();
         }

         // Completion depends only on the frame, not on the glyphs.
         if (this.frame.finished) {
            this.finished = true;
            this.state = 3;
         }
      }

   }

   @Override
   public boolean isDone() {
      return this.finished;
   }

   @Override
   public void reset() {
   }
}
