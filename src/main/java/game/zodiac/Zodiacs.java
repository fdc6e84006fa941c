/*
 * Static lookups: twelve fixed names by index, a random pick within one of two ranges, and three
 * encoders that map a value's low byte to the codes Spinner puts into Attributes. The encoders
 * keep the upper 24 bits for listed low bytes and drop them for the default.
 */
package game.zodiac;

public class Zodiacs {
  /**
   * Indices 0 to 11 (0xA and 0xB included) each return their own string; anything else, including
   * negatives, returns an empty string.
   */
  public static String zodiacName(int index) {
    String name;
    switch (index) {
      case 0: {
        name = "\u7267\u7F8A";
        break;
      }
      case 1: {
        name = "\u91D1\u725B";
        break;
      }
      case 2: {
        name = "\u53CC\u5B50";
        break;
      }
      case 3: {
        name = "\u5DE8\u87F9";
        break;
      }
      case 4: {
        name = "\u72EE\u5B50";
        break;
      }
      case 5: {
        name = "\u5BA4\u5973";
        break;
      }
      case 6: {
        name = "\u5929\u79E4";
        break;
      }
      case 7: {
        name = "\u5929\u874E";
        break;
      }
      case 8: {
        name = "\u5C04\u624B";
        break;
      }
      case 9: {
        name = "\u6469\u7FAF";
        break;
      }
      case 0xA: {
        name = "\u5B9D\u74F6";
        break;
      }
      case 0xB: {
        name = "\u53CC\u9C7C";
        break;
      }
      default: {
        name = "";
        break;
      }
    }
    return name;
  }

  /**
   * Groups 1 to 4 yield a random value 1..4, groups 5 to 8 yield 5..8, and any other group yields
   * 1.
   */
  public static int randomInGroup(int group) {
    int result;
    switch (group) {
      case 1:
      case 2:
      case 3:
      case 4: {
        result = GameUtils.randomBetween(1, 4);
        break;
      }
      case 5:
      case 6:
      case 7:
      case 8: {
        result = GameUtils.randomBetween(5, 8);
        break;
      }
      default: {
        result = 1;
        break;
      }
    }
    return result;
  }

  // the encode methods keep the upper bits and replace the low byte
  public static int encodePrimary(int zodiac) {
    int value;
    switch (zodiac & 0xFF) {
      case 1: {
        value = zodiac & 0xFFFFFF00 | 0x02;
        break;
      }
      default: {
        value = 0x01;
        break;
      }
    }
    return value;
  }

  /**
   * For example 0x0302 has low byte 2 and becomes 0x030D; an unlisted low byte such as 0x0309
   * returns plain 0x09.
   */
  public static int encodeSecondary(int zodiac) {
    int value;
    switch (zodiac & 0xFF) {
      case 1: {
        value = zodiac & 0xFFFFFF00 | 0x0B;
        break;
      }
      case 2: {
        value = zodiac & 0xFFFFFF00 | 0x0D;
        break;
      }
      case 3: {
        value = zodiac & 0xFFFFFF00 | 0x11;
        break;
      }
      case 4: {
        value = zodiac & 0xFFFFFF00 | 0x0F;
        break;
      }
      case 5: {
        value = zodiac & 0xFFFFFF00 | 0x09;
        break;
      }
      case 6: {
        value = zodiac & 0xFFFFFF00 | 0x13;
        break;
      }
      case 7: {
        value = zodiac & 0xFFFFFF00 | 0x15;
        break;
      }
      case 8: {
        value = zodiac & 0xFFFFFF00 | 0x17;
        break;
      }
      default: {
        value = 0x09;
        break;
      }
    }
    return value;
  }

  /**
   * Matches encodeSecondary except that low bytes 3 and 4 swap codes (0x0F and 0x11); low bytes
   * 25, 27 and 29 come back unchanged, and any other returns 0.
   */
  public static int encodeTertiary(int zodiac) {
    int value;
    switch (zodiac & 0xFF) {
      case 1: {
        value = zodiac & 0xFFFFFF00 | 0x0B;
        break;
      }
      case 2: {
        value = zodiac & 0xFFFFFF00 | 0x0D;
        break;
      }
      case 3: {
        value = zodiac & 0xFFFFFF00 | 0x0F;
        break;
      }
      case 4: {
        value = zodiac & 0xFFFFFF00 | 0x11;
        break;
      }
      case 5: {
        value = zodiac & 0xFFFFFF00 | 0x09;
        break;
      }
      case 6: {
        value = zodiac & 0xFFFFFF00 | 0x13;
        break;
      }
      case 7: {
        value = zodiac & 0xFFFFFF00 | 0x15;
        break;
      }
      case 8: {
        value = zodiac & 0xFFFFFF00 | 0x17;
        break;
      }
      case 25: {
        value = zodiac & 0xFFFFFF00 | 0x19;
        break;
      }
      case 27: {
        value = zodiac & 0xFFFFFF00 | 0x1B;
        break;
      }
      case 29: {
        value = zodiac & 0xFFFFFF00 | 0x1D;
        break;
      }
      // Unlike the other encoders, the fallback here is 0, which is also the default of the
      // Attributes field it fills.
      default: {
        value = 0x00;
      }
    }
    return value;
  }
}
