/*
 * Pairs levels with unlockable features. When a level matches, it builds a colour-tagged
 * announcement, opens it in a FeaturePopup and attaches an action that opens that feature's screen
 * from the popup. The tables are parallel: index i joins unlockLevels[i] with featureNames[i], and
 * the same index picks the close action. Feature descriptions come from restrict.dat, keyed by
 * feature name.
 */
package app.feature;

import app.feature.popup.FeaturePopup;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.ui.shop.GameUtil;
import app.ui.shop.StringTable;

public class FeatureUnlocks {

	/**
	 * Required levels in ascending order; entry i belongs to featureNames[i].
	 */
	private static final byte[] unlockLevels;

	private static final String[] featureNames;

	/**
	 * Reads the bracket section named by key from restrict.dat and turns its line breaks into '$'.
	 * Any exception yields an empty string, so the popup still opens with no description.
	 */
	private static String loadDescription(String key) {
		String description;
		try {
			StringTable table = new StringTable(GameMain.openFile("restrict.dat"));
			description = table.replaceLineBreaks(table.getBracketSection(key), String.valueOf('$'));
		} catch (Exception e) {
			e.printStackTrace();
			description = "";
		}
		return description;
	}

	static {
		unlockLevels = new byte[] { 2, 3, 4, 5, 6, 7, 8, 9, 10, 13, 15, 18, 20 };
		featureNames = new String[] { "邮件", "每日登录奖励", "好友", "转职", "制造", "特产", "公会", "强魂", "副本", "黑市", "竞技赛", "掠夺赛",
				"献祭" };
	}

	/**
	 * The argument is an index into unlockLevels, not a level: index 9 requires level 13. Returns
	 * false while no world is loaded, and an index outside 0–12 throws.
	 */
	public static boolean isLevelReached(int level) {
		return GameScreen.world != null && GameScreen.world.getLevel() >= unlockLevels[level];
	}

	/**
	 * Here the argument is a real level. For example, level 8 matches index 6, which shows the
	 * announcement with no action because the switch has no case for 5 or 6.
	 */
	public static void showUnlock(int level) {
		for (int i = 0; i < unlockLevels.length; i++) {
			if (level == unlockLevels[i]) {

				StringBuffer buffer = new StringBuffer();
				// Each '¤' tag carries a six-digit RGB colour for the text after it, and '$' is
				// the line break that loadDescription also produces.
				buffer.append("¤00FF00").append(" · 恭喜您！成功到达" + unlockLevels[i] + "级，")
						.append("¤1E90FF")
						.append("【" + featureNames[i] + "】").append("¤00FF00").append("功能已解锁！$")
						.append("¤FFFF00")
						.append(" · 【功能简介】$").append("¤FFFFFF");

				buffer.append(loadDescription(featureNames[i]));
				
				FeaturePopup popup = new FeaturePopup(buffer.toString());

				// With no setCloseAction call, closeAction stays null and the popup keeps only its
				// close button.
				switch (i) {
				case 0:
					popup.setCloseAction(new OpenMailAction());
					break;
				case 1:
					popup.setCloseAction(new OpenDailyRewardAction());
					break;
				case 2:
					popup.setCloseAction(new OpenFriendsAction());
					break;
				case 3:
					popup.setCloseAction(new OpenJobChangeAction());
					break;
				case 4:
					popup.setCloseAction(new OpenCraftAction());
					break;
				case 7:
					popup.setCloseAction(new OpenSoulAction());
					break;
				case 8:
					popup.setCloseAction(new OpenCopyAction());
					break;
				case 9:
					popup.setCloseAction(new OpenBlackMarketAction());
					break;
				case 10:
					popup.setCloseAction(new ShowBlackMarketHintAction());
					break;
				case 11:
					popup.setCloseAction(new OpenPlunderAction());
					break;
				case 12:
					// Index 12 shows a message at once instead of setting an action, so its popup
					// gets no open button.
					GameUtil.showMessage("请前往【灵魂岛】上的【灵魂祭坛】处开启界面", 2);
					break;
				}

				GameMain.switchScene(popup);
			}
		}
	}

	/**
	 * Only -1 is handled; any other value shows nothing.
	 */
	public static void showWarning(int level) {
		StringBuffer buffer = new StringBuffer();
		switch (level) {
		case -1:
			buffer.append(loadDescription("叛逃者之监"));
			GameMain.switchScene(new FeaturePopup(buffer.toString()));
			break;
		}
	}

	/**
	 * Takes the same index as isLevelReached.
	 */
	public static String getUnlockHint(int level) {
		return "人物等级达到" + unlockLevels[level] + "级时开启该功能！";
	}
}
