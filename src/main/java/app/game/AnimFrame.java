/*
 * Decodes one animation frame from a DataReader and draws it at an offset, with optional rotation
 * and mirroring packed into flags. The constructor reads the fields in a fixed order: a skipped
 * string, the offsets, the duration, a mirror byte, a rotation in degrees, a length-prefixed
 * encoded image and a sound name. When the sound name is non-empty it preloads that sound.
 * Unflagged frames go straight to Graphics.drawImage with the caller's anchor. Flagged frames go
 * through GameCanvas.textBundle.draw, which takes no anchor, so the anchor shift is computed here.
 * tick and reset hold the per-play state that FrameSequence drives.
 */
package app.game;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import sound.SoundManager;
import data.stream.DataReader;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class AnimFrame {
   int offsetX;
   int offsetY;
   int duration;
   Image image;
   boolean started;
   int elapsed;
   byte flags;
   String musicName;

   public AnimFrame(DataReader reader) throws IOException {
      // The leading string is read only to move the stream past it; dropping this read would shift
      // every later field.
      reader.readUTF();
      this.offsetX = reader.readInt();
      this.offsetY = reader.readInt();
      this.duration = reader.readInt();
      byte mirror = reader.readByte();
      int rotation = reader.readInt();
      int length = reader.readInt();
      byte[] bytes = new byte[length];
      reader.read(bytes);
      ByteArrayInputStream imageStream = new ByteArrayInputStream(bytes);
      this.image = Image.createImage(imageStream);
      this.musicName = reader.readUTF();
      // An empty name means the frame has no sound, and tick checks the same condition before
      // playing.
      if (this.musicName.length() > 0) {
         SoundManager.load("/res/music/" + this.musicName, this.musicName);
      }

      // rotation in degrees becomes one of the quarter-turn bits 2, 4 or 8
      if (rotation > 0) {
         // Any positive rotation other than 90, 180 or 270 leaves flags at 0, so the frame draws
         // unrotated.
         switch(rotation) {
         case 90:
            this.flags = 2;
            break;
         case 180:
            this.flags = 4;
            break;
         case 270:
            this.flags = 8;
         }
      }

      // bit 1 marks a mirrored frame
      if (mirror == 1) {
         this.flags |= 1;
      }

   }

   // shares the decoded frame, with its own play state
   AnimFrame(AnimFrame shared) {
      this.offsetX = shared.offsetX;
      this.offsetY = shared.offsetY;
      this.duration = shared.duration;
      this.image = shared.image;
      this.flags = shared.flags;
      this.musicName = shared.musicName;
   }

   // adds the rotations of both flag sets and takes the mirror bit of the second
   private int combineFlags(int base, int extra) {
      // Example: base 4 (two quarter turns) with extra 8 (three) gives (2 + 3) % 4 = 1, so the
      // result is 2. A full turn gives 0 and sets no rotation bit. The mirror bit of base is
      // dropped.
      int quarters = (this.toSideFlag(base) + this.toSideFlag(extra)) % 4;
      int result = 0;
      if (quarters > 0) {
         result |= 1 << quarters;
      }

      result ^= extra & 1;
      return result;
   }

   // number of quarter turns encoded in the rotation bits
   private byte toSideFlag(int flagSet) {
      // If several rotation bits are set, the lowest wins: 6 reads as one quarter turn.
      return (byte)((flagSet & 2) > 0 ? 1 : ((flagSet & 4) > 0 ? 2 : ((flagSet & 8) > 0 ? 3 : 0)));
   }

   /**
    * Example: a 40-pixel-wide image with anchor 17 shifts by -20, with anchor 24 by -40, and any
    * other anchor gives 0.
    */
   int anchorOffsetX(int anchor) {
      int offset = 0;
      switch(anchor) {
      case 3:
      case 17:
      case 33:
         offset = -(this.image.getWidth() >> 1);
         break;
      case 10:
      case 24:
      case 40:
         offset = -this.image.getWidth();
      }

      return offset;
   }

   int anchorOffsetY(int anchor) {
      int offset = 0;
      switch(anchor) {
      case 3:
      case 6:
      case 10:
         offset = -(this.image.getHeight() >> 1);
         break;
      case 33:
      case 36:
      case 40:
         offset = -this.image.getHeight();
      }

      return offset;
   }

   void reset() {
      this.elapsed = 0;
      this.started = false;
   }

   public void draw(Graphics g, int x, int y, int anchor) {
      if (this.flags == 0) {
         g.drawImage(this.image, x + this.offsetX, y + this.offsetY, anchor);
      } else {
         GameCanvas.textBundle.draw(g, this.image, x + this.offsetX + this.anchorOffsetX(anchor), y + this.offsetY + this.anchorOffsetY(anchor), this.flags);
      }

   }

   public void drawWithFlags(Graphics g, int x, int y, int anchor, int extraFlags) {
      if (extraFlags == 0) {
         if (this.flags == 0) {
            g.drawImage(this.image, x + this.offsetX, y + this.offsetY, anchor);
         } else {
            GameCanvas.textBundle.draw(g, this.image, x + this.offsetX + this.anchorOffsetX(anchor), y + this.offsetY + this.anchorOffsetY(anchor), this.flags);
         }
      } else {
         // When the frame has no flags of its own, the extra flags are used as they are, with no
         // combining.
         int combined = this.flags != 0 ? this.combineFlags(this.flags, extraFlags) : extraFlags;
         GameCanvas.textBundle.draw(g, this.image, x + this.offsetX + this.anchorOffsetX(anchor), y + this.offsetY + this.anchorOffsetY(anchor), combined);
      }

   }

   /**
    * The sound plays only on the first tick after construction or reset. elapsed stops at
    * duration, so FrameSequence's elapsed >= duration test stays true until reset.
    */
   public void tick() {
      if (!this.started) {
         this.started = true;
         if (this.musicName.length() > 0) {
            SoundManager.play(this.musicName, 1);
         }
      }

      if (this.elapsed < this.duration) {
         ++this.elapsed;
      }

   }

   /**
    * Copies made by the sharing constructor hold the same Image, so disposing any one of them
    * disposes it for all.
    */
   public void dispose() {
      if (this.image != null) {
         this.image.dispose();
      }

   }
}
