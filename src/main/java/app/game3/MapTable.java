/*
 * Turns numeric ids into display names. The constructor fills a static table of names from
 * greekNames, keyed by decimal-string ids, and only does so while that table is null, so the first
 * instance builds it and later ones share it. lookupName reads the table and returns an empty
 * string for missing keys. getAreaName is an independent fixed switch from area id to a name.
 */
package app.game3;

import java.util.Hashtable;

public class MapTable {
    /**
     * Null until the first MapTable is constructed.
     */
    private static Hashtable mapNames;

    /**
     * Index 0 is an empty string and never enters the table; indices 1 to 47 hold the names.
     */
    private String[] greekNames = new String[]{
            "", "\u5996\u7cbe\u5e73\u539f", "\u66ae\u5149\u65f7\u91ce", "\u8ff7\u96fe\u539f\u91ce",
            "\u9633\u5149\u5e73\u539f", "\u5e7b\u4e4b\u68ee\u6797", "\u5de8\u6728\u8c37\u5730",
            "\u8fdc\u53e4\u6d77\u5cb8", "\u5438\u8840\u9b3c\u57ce\u5821", "\u795e\u8c15\u6797\u5730",
            "\u68a6\u5883\u4e4b\u68ee", "\u5229\u5251\u5ce1\u8c37", "\u5e7b\u6e56\u68ee\u6797",
            "\u8349\u6d77\u5e73\u539f", "\u9b54\u672f\u77ff\u5c71", "\u8fdc\u53e4\u6d77\u6ee9",
            "\u5de8\u9f99\u5e73\u53f0", "\u9ed1\u6697\u4e4b\u5730", "\u592a\u9633\u6d77\u6e7e",
            "\u5de8\u77f3\u65f7\u91ce", "\u6708\u5149\u6797\u5730", "\u91d1\u94f6\u5c9b",
            "\u66ae\u5149\u5c71\u8109", "\u7fe1\u7fe0\u4e4b\u6797", "\u8840\u8272\u4e4b\u5883",
            "\u6b7b\u4ea1\u6d77\u5cb8", "\u6b7b\u4ea1\u8352\u6f20", "\u6c99\u4e4b\u7eff\u5730",
            "\u84dd\u955c\u6d77\u6ee9", "\u971e\u5149\u9b54\u5883", "\u7075\u9b42\u5c9b",
            "\u5143\u7d20\u9ad8\u539f", "\u6e56\u5e95\u901a\u9053", "\u5c71\u8109\u901a\u9053\u5317",
            "\u5c71\u8109\u901a\u9053\u5357", "\u6d77\u5e95\u901a\u9053", "\u84dd\u955c\u96a7\u9053",
            "\u592a\u9633\u57ce", "\u6d77\u6e7e\u7801\u5934", "\u5de8\u6728\u6751", "\u6c99\u6f20\u8981\u585e",
            "\u6708\u4e4b\u6d77\u6e2f", "\u5723\u57ce", "\u4f17\u795e\u4e4b\u6bbf", "\u7075\u9b42\u796d\u575b",
            "\u53db\u9003\u8005\u4e4b\u76d1", "\u53db\u9003\u8005\u8ff7\u5bab", "\u5730\u7262"};
    String[][] routes;

    public int[][] grid = new int[][]{{222, 239, 222, 194}, {239, 222, 194, 222}};

    public MapTable() {
        // Holds one pair: a map resource path and a name.
        routes = new String[][]{{"/res/map/land1.map", "\u963f\u98de\u5676"}};

        if (mapNames == null) {
            mapNames = new Hashtable<String, String>();
            // Ids 1 to 36 use the same index.
            for (byte i = 1; i <= 36; i = (byte) (i + 1)) {
                mapNames.put(String.valueOf(i), greekNames[i]);
            }
            for (byte i = 49; i <= 57; i = (byte) (i + 1)) {
                // Ids 49 to 57 shift down by 12 to indices 37 to 45, e.g. id 50 uses index 38.
                mapNames.put(String.valueOf(i), greekNames[i - 12]);
            }
            for (byte i = 59; i <= 60; i = (byte) (i + 1)) {
                // Ids 59 and 60 shift down by 13 to indices 46 and 47; ids 37 to 48, 58 and above
                // 60 get no entry.
                mapNames.put(String.valueOf(i), greekNames[i - 13]);
            }
        }
    }

    public static String getAreaName(int areaId) {
        String name = "";
        // Ids 16 to 21 share one name; 23, 24 and anything else unlisted fall to the empty
        // default.
        switch (areaId) {
            case 1:
                name = "太阳城";
                break;
            case 2:
                name = "神恩大陆";
                break;
            case 3:
                name = "众神之殿";
                break;
            case 4:
                name = "沙漠要塞";
                break;
            case 5:
                name = "巨木村";
                break;
            case 6:
                name = "圣城";
                break;
            case 7:
                name = "月之海港";
                break;
            case 8:
                name = "海湾码头";
                break;
            case 9:
                name = "湖底通道";
                break;
            case 10:
                name = "山脉通道-北";
                break;
            case 11:
                name = "山脉通道-南";
                break;
            case 12:
                name = "海底通道";
                break;
            case 13:
                name = "蓝镜隧道";
                break;
            case 14:
                name = "无地图";
                break;
            case 15:
                name = "异常空间";
                break;
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
                name = "BOSS房间";
                break;
            case 22:
                name = "灵魂祭坛";
                break;
            case 25:
                name = "叛逃者之监";
                break;
            case 26:
                name = "地牢";
                break;
            default:
                name = "";
        }
        return name;
    }

    public static String lookupName(int key) {
        // Requires a MapTable to have been constructed, since mapNames is null before that.
        return mapNames.containsKey(String.valueOf(key)) ? (String) mapNames.get(String.valueOf(key)) : "";
    }
}
