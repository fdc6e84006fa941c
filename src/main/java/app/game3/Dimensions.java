/*
 * Declares accessors for red, green, blue and alpha values and an x, y position.
 */
package app.game3;

public interface Dimensions{

      public abstract int getRed();

      public abstract int getGreen();

      public abstract int getBlue();

      public abstract int getAlpha();

      public abstract int getX();

      public abstract int getY();
      
  }
