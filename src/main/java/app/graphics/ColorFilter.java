/*
 * Pixel filters that copy an image's ARGB pixels into an array, rewrite each pixel in place, and
 * build a new image with alpha from the result, without writing to the source image.
 */
package app.graphics;

import platform.ui.graphics.Image;

public class ColorFilter
{
    // Converts the image to grey; a positive maxAlpha caps the alpha of each pixel.
    public static Image toGrayscale(Image image, int maxAlpha)
    {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(),
                image.getHeight());
        // With maxAlpha 128, a pixel with alpha 255 is lowered to 128, and a pixel with alpha 100
        // is left as it is.
        for (int i = 0; i < pixels.length; i++)
        {
            if (maxAlpha > 0)
                if ((0xFF & pixels[i] >> 24) > maxAlpha)
                {
                    pixels[i] &= 16777215;
                    pixels[i] |= maxAlpha << 24;
                }
            // The grey level is the integer mean of red, green and blue. For example, pure red
            // (255, 0, 0) gives 85.
            int j = ((0xFF & pixels[i] >>> 16)
                    + (0xFF & pixels[i] >>> 8) + (pixels[i] & 0xFF))
                    / 3;
            // Each colour channel is cleared with the complement of its mask and then set to the
            // grey level, and alpha is left untouched.
            pixels[i] &= (0xFF0000 ^ 0xFFFFFFFF);
            pixels[i] |= j << 16;
            pixels[i] &= (65280 ^ 0xFFFFFFFF);
            pixels[i] |= j << 8;
            pixels[i] &= (255 ^ 0xFFFFFFFF);
            pixels[i] |= j;
        }
        return Image.createRGBImage(pixels, image.getWidth(), image.getHeight(), true);
    }
    
    // Sets the alpha of visible pixels and shifts red, green and blue by the given amounts, clamped to 0..255.
    public static Image adjustChannels(Image image, int alpha, int red, int green, int blue)
    {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(),
                image.getHeight());
        for (int i = 0; i < pixels.length; i++)
        {
            // Only pixels that are not fully transparent get the new alpha, so transparent areas
            // stay transparent. An alpha of zero or below leaves alpha as it is.
            if ((alpha > 0) && (0xFF & pixels[i] >>> 24) != 0)
            {
                pixels[i] &= 16777215;
                pixels[i] |= alpha << 24;
            }
            if (red != 0)
            {
                // For example, red -40 on a channel value of 20 gives -20, which is clamped to 0.
                int k = red + (0xFF & pixels[i] >>> 16);
                if (k < 0)
                    k = 0;
                else if (k > 255)
                    k = 255;
                pixels[i] &= (0xFF0000 ^ 0xFFFFFFFF);
                pixels[i] |= k << 16;
            }
            if (green != 0)
            {
                int j = green + (0xFF & pixels[i] >>> 8);
                if (j < 0)
                    j = 0;
                else if (j > 255)
                    j = 255;
                pixels[i] &= (65280 ^ 0xFFFFFFFF);
                pixels[i] |= j << 8;
            }
            if (blue != 0)
            {
                int m = blue + (pixels[i] & 0xFF);
                if (m < 0)
                    m = 0;
                else if (m > 255)
                    m = 255;
                pixels[i] &= (255 ^ 0xFFFFFFFF);
                pixels[i] |= m;
            }
        }
        return Image.createRGBImage(pixels, image.getWidth(), image.getHeight(), true);
    }
}
