package app.lookup;

/**
 * The look tables of the layered character animation: for every animation a palette (one packed
 * entry per frame: draw method, draw order, part frame, x offset and flip mode in nibbles) and a
 * frame offset table, and for every part a record (frame image, flag, x, y). Every animation here
 * is one frame long, and every part shows its archive's first image at the creature's origin.
 */
public class Particle {
   /**
    * One frame: part frame 1, draw order 1, no offset, flip mode 0, draw method 0.
    */
   public static int[] getPalette(int animId) {
      return new int[]{(1 << 8) | (1 << 4)};
   }

   public static byte[][] getFrameTable(int animId) {
      return new byte[][]{{0, 0}};
   }

   /**
    * The record of part kind for look id at the given frame and draw order: image 0, no flag, at
    * (0, 0). The fifth byte is read only by flip mode 1.
    */
   public static byte[] getFrameData(int kind, int id, int frame, int order) {
      return new byte[]{0, 0, 0, 0, 0};
   }

   /**
    * The parts of a kind-3 group: a single entry (image 0, no flag).
    */
   public static byte[][] getPartTable(int id, int value) {
      return new byte[][]{{0, 0, 0, 0}};
   }
}
