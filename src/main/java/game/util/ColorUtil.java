package game.util;

/**
 * Text helpers for server codes.
 */
public class ColorUtil {
   private static final String[] STATE_NAMES = {"空闲", "战斗", "交易", "离线"};

   /**
    * The name of a player state code (0 idle, 1 fighting, 2 trading, 3 offline); other codes give
    * an empty string.
    */
   public static String stateName(byte state) {
      return state >= 0 && state < STATE_NAMES.length ? STATE_NAMES[state] : "";
   }

   /**
    * The text of a ranking row's badge code, as the rank columns draw it: the code's decimal digits.
    */
   public static String format(int code) {
      return String.valueOf(code);
   }

   private static final String[] JOB_NAMES = {"", "法师", "牧师", "战士", "术士"};

   /**
    * The name of a profession id, 1 to 4 in the order the battle target rules list the jobs
    * (mage, priest, warrior, warlock); other ids give an empty string.
    */
   public static String getJobName(int job) {
      return job > 0 && job < JOB_NAMES.length ? JOB_NAMES[job] : "";
   }

   /**
    * The RGB value of a colour sent as hex text, e.g. "ffcc00", optionally after '#' or '\u00a4';
    * text that is not hex gives white.
    */
   public static int parse(String text) {
      String hex = text != null && text.length() > 0 && (text.charAt(0) == '#' || text.charAt(0) == '\u00a4') ? text.substring(1) : text;
      try {
         return Integer.parseInt(hex, 16) & 0xFFFFFF;
      } catch (RuntimeException e) {
         return 0xFFFFFF;
      }
   }

   /**
    * The six hex digits of an RGB value, as styled text writes a colour after '\u00a4'.
    */
   public static String colorCode(int rgb) {
      return Integer.toHexString(0x1000000 | rgb & 0xFFFFFF).substring(1);
   }

   private static final int[] JOB_COLORS = {0xFFFFFF, 0x69CCF0, 0xFFF569, 0xC79C6E, 0x9482C9};

   /**
    * The text colour of a profession id, 1 to 4 as in getJobName; other ids give white.
    */
   public static int colorFor(int job) {
      return job > 0 && job < JOB_COLORS.length ? JOB_COLORS[job] : JOB_COLORS[0];
   }
}
