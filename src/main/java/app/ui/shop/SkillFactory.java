/*
 * Builds skill objects from numeric ids and answers per-id questions about them. createSkill
 * stores the id and the name from skillName, then configureSkill sets category and tier through a
 * fixed switch. isPassiveSkill is a separate table that neither of them reads. The three switches
 * cover different id sets: 50 to 59 have names but no category or tier, and ids such as 35 or 38
 * to 43 have neither, so they keep whatever Controllable starts with plus a null name.
 */
package app.ui.shop;

import app.data.skill.Controllable;

public class SkillFactory {
    public static Controllable createSkill(int id) {
        // A new object per call, so each caller gets its own instance to modify.
        Controllable skill = new Controllable();
        // The id is cast to short, so values beyond its range wrap, e.g. 40000 becomes -25536,
        // which matches no case below.
        skill.setId((short) id);
        // skillName returns null for ids it does not list, and that null is stored as the name.
        skill.setName(skillName(id));
        // configureSkill mutates and returns the same object, so its result is the skill built
        // here.
        return configureSkill(skill);
    }

    private static Controllable configureSkill(Controllable skill) {
        // The switch has no default branch, so an id with no case leaves category and tier as the
        // object already had them.
        switch (skill.getId()) {
            case 7: // \u51dd\u795e\u4e00\u51fb
                skill.setCategory((byte) 1);
                skill.setTier((byte) 1);
                break;
            // Tier 2 goes to 8, 11, 12, 17, 33 and 34; apart from 11, these are exactly the
            // category 2 ids.
            case 8: // \u5251\u5203\u4e4b\u821e
                skill.setCategory((byte) 2);
                skill.setTier((byte) 2);
                break;
            // 9 falls through to 31, so both get category 1 and tier 1.
            case 9: // \u98ce\u4e4b\u5e7b\u5f71
            case 31: // \u653b\u51fb
                skill.setCategory((byte) 1);
                skill.setTier((byte) 1);
                break;
            // 10 and 11 are the only category 3 ids, differing only in tier.
            case 10: // \u84c4\u52bf\u5f85\u53d1
                skill.setCategory((byte) 3);
                skill.setTier((byte) 1);
                break;
            case 11: // \u9c9c\u8840\u58c1\u5792
                skill.setCategory((byte) 3);
                skill.setTier((byte) 2);
                break;
            case 12: // \u72c2\u66b4
                skill.setCategory((byte) 2);
                skill.setTier((byte) 2);
                break;
            // 13 is the only id given category 0.
            case 13: // \u79fb\u4f4d
                skill.setCategory((byte) 0);
                skill.setTier((byte) 1);
                break;
            // 14 is the only id given category 7.
            case 14: // \u62a4\u536b
                skill.setCategory((byte) 7);
                skill.setTier((byte) 1);
                break;
            // 15 has category 4 like 26 to 29, 36 and 37, yet isPassiveSkill does not list it, so
            // category does not decide passivity.
            case 15: // \u9632\u5fa1
                skill.setCategory((byte) 4);
                skill.setTier((byte) 1);
                break;
            // Category 5 is the most common: 16, 18 to 25, 30, 32, 46 and 49.
            case 16: // \u7834\u5e7b
                skill.setCategory((byte) 5);
                skill.setTier((byte) 1);
                break;
            case 17: // \u7834\u9b54
                skill.setCategory((byte) 2);
                skill.setTier((byte) 2);
                break;
            case 18: // \u7206\u708e
                skill.setCategory((byte) 5);
                skill.setTier((byte) 1);
                break;
            case 19: // \u98ce\u5203
                skill.setCategory((byte) 5);
                skill.setTier((byte) 1);
                break;
            case 20: // \u51b0\u6676
                skill.setCategory((byte) 5);
                skill.setTier((byte) 1);
                break;
            case 21: // \u9668\u77f3
                skill.setCategory((byte) 5);
                skill.setTier((byte) 1);
                break;
            case 22: // \u6bd2\u9b54\u6cd5
                skill.setCategory((byte) 5);
                skill.setTier((byte) 1);
                break;
            case 23: // \u660f\u7761
                skill.setCategory((byte) 5);
                skill.setTier((byte) 1);
                break;
            case 24: // \u77f3\u5316
                skill.setCategory((byte) 5);
                skill.setTier((byte) 1);
                break;
            case 25: // \u6df7\u4e71
                skill.setCategory((byte) 5);
                skill.setTier((byte) 1);
                break;
            case 26: // \u6062\u590d
                skill.setCategory((byte) 4);
                skill.setTier((byte) 1);
                break;
            case 27: // \u7948\u7977
                skill.setCategory((byte) 4);
                skill.setTier((byte) 1);
                break;
            case 28: // \u80fd\u91cf\u5438\u6536
                skill.setCategory((byte) 4);
                skill.setTier((byte) 1);
                break;
            case 29: // \u7ed3\u754c
                skill.setCategory((byte) 4);
                skill.setTier((byte) 1);
                break;
            case 30: // \u7a83\u9b54
                skill.setCategory((byte) 5);
                skill.setTier((byte) 1);
                break;
            // 32 and 46 are the only ids given tier 3; both are category 5 but not passive.
            case 32: // \u591a\u91cd\u7bad
                skill.setCategory((byte) 5);
                skill.setTier((byte) 3);
                break;
            case 33: // \u529b\u65a9
                skill.setCategory((byte) 2);
                skill.setTier((byte) 2);
                break;
            case 34: // \u7206\u88c2\u65a9
                skill.setCategory((byte) 2);
                skill.setTier((byte) 2);
                break;
            case 36: // \u9b54\u529b\u5438\u6536
                skill.setCategory((byte) 4);
                skill.setTier((byte) 1);
                break;
            case 37: // \u955c
                skill.setCategory((byte) 4);
                skill.setTier((byte) 1);
                break;
            // 45, 47 and 48 join 7, 9 and 31 as category 1, tier 1.
            case 45: // \u5168\u519b\u7a81\u51fb
                skill.setCategory((byte) 1);
                skill.setTier((byte) 1);
                break;
            case 46: // \u4e71\u7bad\u9f50\u5c04
                skill.setCategory((byte) 5);
                skill.setTier((byte) 3);
                break;
            case 47: // \u5077\u7a83
                skill.setCategory((byte) 1);
                skill.setTier((byte) 1);
                break;
            case 48: // \u6697\u6740
                skill.setCategory((byte) 1);
                skill.setTier((byte) 1);
                break;
            // 44 sits after 48 here, which changes nothing since case order does not affect
            // matching; it is the only id given category 8.
            case 44: // \u590d\u6d3b
                skill.setCategory((byte) 8);
                skill.setTier((byte) 1);
                break;
            case 49: // \u5143\u7d20
                skill.setCategory((byte) 5);
                skill.setTier((byte) 1);
                break;
        }
        // Returns the argument itself, whether or not a case matched.
        return skill;
    }

    /**
     * \u6839\u636e\u6280\u80fdID\u83b7\u53d6\u540d\u79f0
     */
    public static String skillName(int skillId) {
        // Maps each listed id to a fixed literal. Unlisted ids, such as 35 or anything above 59,
        // give null, so callers must check before using the name.
        String name;
        switch (skillId) {
            case 7: name = "\u51dd\u795e\u4e00\u51fb"; break;
            case 8: name = "\u5251\u5203\u4e4b\u821e"; break;
            case 9: name = "\u98ce\u4e4b\u5e7b\u5f71"; break;
            case 10: name = "\u84c4\u52bf\u5f85\u53d1"; break;
            case 11: name = "\u9c9c\u8840\u58c1\u5792"; break;
            case 12: name = "\u72c2\u66b4"; break;
            case 13: name = "\u79fb\u4f4d"; break;
            case 14: name = "\u62a4\u536b"; break;
            case 15: name = "\u9632\u5fa1"; break;
            case 16: name = "\u7834\u5e7b"; break;
            case 17: name = "\u7834\u9b54"; break;
            case 18: name = "\u7206\u708e"; break;
            case 19: name = "\u98ce\u5203"; break;
            case 20: name = "\u51b0\u6676"; break;
            case 21: name = "\u9668\u77f3"; break;
            case 22: name = "\u6bd2\u9b54\u6cd5"; break;
            case 23: name = "\u660f\u7761"; break;
            case 24: name = "\u77f3\u5316"; break;
            case 25: name = "\u6df7\u4e71"; break;
            case 26: name = "\u6062\u590d"; break;
            case 27: name = "\u7948\u7977"; break;
            case 28: name = "\u80fd\u91cf\u5438\u6536"; break;
            case 29: name = "\u7ed3\u754c"; break;
            case 30: name = "\u7a83\u9b54"; break;
            case 31: name = "\u653b\u51fb"; break;
            case 32: name = "\u591a\u91cd\u7bad"; break;
            case 33: name = "\u529b\u65a9"; break;
            case 34: name = "\u7206\u88c2\u65a9"; break;
            case 36: name = "\u9b54\u529b\u5438\u6536"; break;
            case 37: name = "\u955c"; break;
            case 44: name = "\u590d\u6d3b"; break;
            case 45: name = "\u5168\u519b\u7a81\u51fb"; break;
            case 46: name = "\u4e71\u7bad\u9f50\u5c04"; break;
            case 47: name = "\u5077\u7a83"; break;
            case 48: name = "\u6697\u6740"; break;
            case 49: name = "\u5143\u7d20"; break;
            // Ids 50 to 59 appear only in this switch, not in configureSkill or isPassiveSkill.
            case 50: name = "\u91c7\u96c6"; break;
            case 51: name = "\u70bc\u91d1"; break;
            case 52: name = "\u6599\u7406"; break;
            case 53: name = "\u4fee\u7406"; break;
            case 54: name = "\u9274\u5b9a"; break;
            case 55: name = "\u7f1d\u7eab"; break;
            case 56: name = "\u953b\u9020"; break;
            case 57: name = "\u73e0\u5b9d"; break;
            case 58: name = "\u6284\u5199"; break;
            case 59: name = "\u79cd\u690d"; break;
            default: name = null; break;
        }
        return name;
    }

    /**
     * \u5224\u65ad\u662f\u5426\u4e3a\u88ab\u52a8\u6280\u80fd
     */
    public static boolean isPassiveSkill(int skillId) {
        // Returns true only for 16, 18 to 30, 36, 37, 44 and 49; every other id, including unknown
        // ones, is false.
        boolean isPassive;
        switch (skillId) {
            // The cases fall through to one assignment, so adding an id means adding one case
            // label here.
            case 16: // \u7834\u5e7b
            case 18: // \u7206\u708e
            case 19: // \u98ce\u5203
            case 20: // \u51b0\u6676
            case 21: // \u9668\u77f3
            case 22: // \u6bd2\u9b54\u6cd5
            case 23: // \u660f\u7761
            case 24: // \u77f3\u5316
            case 25: // \u6df7\u4e71
            case 26: // \u6062\u590d
            case 27: // \u7948\u7977
            case 28: // \u80fd\u91cf\u5438\u6536
            case 29: // \u7ed3\u754c
            case 30: // \u7a83\u9b54
            case 36: // \u9b54\u529b\u5438\u6536
            case 37: // \u955c
            case 44: // \u590d\u6d3b
            case 49: // \u5143\u7d20
                isPassive = true;
                break;
            // Also covers ids with no name at all, e.g. 35.
            default:
                isPassive = false;
                break;
        }
        return isPassive;
    }
}
