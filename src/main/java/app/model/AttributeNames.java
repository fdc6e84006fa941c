package app.model;

/**
 * Quality (rarity) colours. Quality 0 is white, then green, blue, purple, orange and red; values
 * outside 0-5 use white. Colour codes are the six hex digits that follow '¤' in styled text.
 */
public class AttributeNames {
   private static final int[] QUALITY_COLORS = {0xFFFFFF, 0x00FF00, 0x0099FF, 0xBA55D8, 0xFF9900, 0xFF0000};

   public static int getQualityColor(int quality) {
      return quality >= 0 && quality < QUALITY_COLORS.length ? QUALITY_COLORS[quality] : QUALITY_COLORS[0];
   }

   public static String getColorCode(int quality) {
      String hex = Integer.toHexString(getQualityColor(quality));
      return "000000".substring(hex.length()) + hex;
   }

   private static final String[] QUALITY_NAMES = {"普通", "优秀", "精良", "史诗", "传说", "神话"};

   /**
    * The name of a quality, in the order of the colours above; values outside 0-5 give "".
    */
   public static String getQualityName(int quality) {
      return quality >= 0 && quality < QUALITY_NAMES.length ? QUALITY_NAMES[quality] : "";
   }

   /**
    * The colour of highlighted item names, 0xFFCC33.
    */
   public static int getHighlightColor() {
      return 0xFFCC33;
   }

   private static final String[] NAMES = {"生命", "魔法", "攻击", "防御", "魔攻", "命中", "闪避", "魔防", "速度", "暴击", "格挡",
         "力量", "敏捷", "智力", "体力", "火抗", "冰抗", "雷抗", "毒抗", "圣抗", "暗抗"};

   /**
    * The name of an attribute id as item effects and runes carry it. Ids 5, 6, 9 and 10 are the
    * rates that item effects show as percentages. Unknown ids read "属性" plus the id.
    */
   public static String getName(int attribute) {
      return attribute >= 0 && attribute < NAMES.length ? NAMES[attribute] : "属性" + attribute;
   }

   /**
    * The name of an item type, by the categories the NPC shop sorts into: 7 equipment, 1, 2 and 33
    * consumables, 3 and 9 materials, any other type special.
    */
   public static String getTypeName(int type) {
      switch (type) {
         case 7:
            return "装备";
         case 1:
         case 2:
         case 33:
            return "消耗品";
         case 3:
         case 9:
            return "材料";
         default:
            return "特殊";
      }
   }
}
