package app.graphics;

import platform.ui.graphics.Image;

/**
 * Per-pixel ARGB filters. Each returns a new image with alpha enabled and leaves the source image
 * unchanged.
 */
public class ColorFilter
{
    // Converts the image to grey; a positive paramInt caps the alpha of each pixel.
    public static Image toGrayscale(Image paramImage, int paramInt)
    {
        int[] arrayOfInt = new int[paramImage.getWidth() * paramImage.getHeight()];
        paramImage.getRGB(arrayOfInt, 0, paramImage.getWidth(), 0, 0, paramImage.getWidth(),
                paramImage.getHeight());
        for (int i = 0; i < arrayOfInt.length; i++)
        {
            if (paramInt > 0)
                if ((0xFF & arrayOfInt[i] >> 24) > paramInt)
                {
                    arrayOfInt[i] &= 16777215;
                    arrayOfInt[i] |= paramInt << 24;
                }
            // Unweighted mean of red, green and blue. For example, 0xFF3060C0 gives (48+96+192)/3
            // = 112 for all three channels.
            int j = ((0xFF & arrayOfInt[i] >>> 16)
                    + (0xFF & arrayOfInt[i] >>> 8) + (arrayOfInt[i] & 0xFF))
                    / 3;
            // Each pair of lines clears one colour byte and writes the mean into it. Alpha is kept
            // as set above.
            arrayOfInt[i] &= (0xFF0000 ^ 0xFFFFFFFF);
            arrayOfInt[i] |= j << 16;
            arrayOfInt[i] &= (65280 ^ 0xFFFFFFFF);
            arrayOfInt[i] |= j << 8;
            arrayOfInt[i] &= (255 ^ 0xFFFFFFFF);
            arrayOfInt[i] |= j;
        }
        return Image.createRGBImage(arrayOfInt, paramImage.getWidth(), paramImage.getHeight(), true);
    }
    
    // Sets the alpha of visible pixels and shifts red, green and blue by the given amounts, clamped to 0..255.
    public static Image adjustChannels(Image paramImage, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    {
        int[] arrayOfInt = new int[paramImage.getWidth() * paramImage.getHeight()];
        paramImage.getRGB(arrayOfInt, 0, paramImage.getWidth(), 0, 0, paramImage.getWidth(),
                paramImage.getHeight());
        for (int i = 0; i < arrayOfInt.length; i++)
        {
            // Fully transparent pixels keep alpha 0, so cut-out areas stay invisible. Zero or
            // negative values leave alpha unchanged.
            if ((paramInt1 > 0) && (0xFF & arrayOfInt[i] >>> 24) != 0)
            {
                arrayOfInt[i] &= 16777215;
                arrayOfInt[i] |= paramInt1 << 24;
            }
            if (paramInt2 != 0)
            {
                // Clamping keeps the result inside one byte. For example, red 200 plus 100 gives
                // 255, and red 30 minus 50 gives 0.
                int k = paramInt2 + (0xFF & arrayOfInt[i] >>> 16);
                if (k < 0)
                    k = 0;
                else if (k > 255)
                    k = 255;
                arrayOfInt[i] &= (0xFF0000 ^ 0xFFFFFFFF);
                arrayOfInt[i] |= k << 16;
            }
            if (paramInt3 != 0)
            {
                int j = paramInt3 + (0xFF & arrayOfInt[i] >>> 8);
                if (j < 0)
                    j = 0;
                else if (j > 255)
                    j = 255;
                arrayOfInt[i] &= (65280 ^ 0xFFFFFFFF);
                arrayOfInt[i] |= j << 8;
            }
            if (paramInt4 != 0)
            {
                int m = paramInt4 + (arrayOfInt[i] & 0xFF);
                if (m < 0)
                    m = 0;
                else if (m > 255)
                    m = 255;
                arrayOfInt[i] &= (255 ^ 0xFFFFFFFF);
                arrayOfInt[i] |= m;
            }
        }
        return Image.createRGBImage(arrayOfInt, paramImage.getWidth(), paramImage.getHeight(), true);
    }
}
