/*
 * Draws the shaded band for an Overlay. It layers a full-size shade, a half-height shade over the
 * upper part and a 264-pixel-wide half-height shade at the bottom, then a corner image at that
 * last shade's left end.
 */
package game.ui.screen;

import app.ui.layout.BaseView;
import app.ui.layout.ColorBlock;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class Frame extends BaseView
{
   private Image cornerImage;
   private ColorBlock topShade;
   private ColorBlock middleShade;
   private ColorBlock bottomShade;
   final Overlay owner;

   public Frame(Overlay o, int frameWidth, int frameHeight)
   {
      owner = o;
      // Uses the view's current anchor fields; callers move the frame afterwards with setPosition,
      // as Overlay does.
      setBounds(anchorX, anchorY, frameWidth, frameHeight, align);
      cornerImage = loadBitmap("corner.png", 5);
      topShade = new ColorBlock(frameWidth, frameHeight, -1728053248);
      middleShade = new ColorBlock(frameWidth, frameHeight >> 1, -452984832);
      bottomShade = new ColorBlock(264, frameHeight >> 1, -452984832);
   }

   public void paint(Graphics g)
   {
      topShade.setPosition(getX(), getTop(), 20);
      topShade.paint(g);
      middleShade.setPosition(getX(), getTop(), 20);
      middleShade.paint(g);
      // The bottom shade must be positioned before the corner image reads its left edge.
      bottomShade.setPosition(getX(), getBottom(), 36);
      bottomShade.paint(g);
      g.drawImage(cornerImage, bottomShade.getLeft(), getBottom(), 36);
   }

   public void onDestroy()
   {
      if (topShade != null)
      {
         topShade.releaseResources();
      }

      if (middleShade != null)
      {
         middleShade.releaseResources();
      }

      if (bottomShade != null)
      {
         bottomShade.releaseResources();
      }
   }
}
