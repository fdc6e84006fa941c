/*
 * Four static byte values, 1, 2, 3 and 30; none is final, so any code can change them.
 */
package app.game;

public class ItemKinds {
   public static byte kindOne = 1;
   public static byte kindTwo = 2;
   public static byte kindThree = 3;
   public static byte kindMax = 30;
}
