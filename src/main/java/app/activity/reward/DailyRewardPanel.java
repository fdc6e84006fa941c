/*
 * Builds the daily reward panel from a date line, a title image, and close and claim buttons. The
 * reward grid is added later by setRewards, once the records have arrived. The list field stays
 * null until setRewards runs.
 */
package app.activity.reward;

import app.shop.select.ScrollPanel;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import java.util.Calendar;
import java.util.Date;

class DailyRewardPanel extends ScrollPanel {
	final JobManagerPanel owner;
	RewardScroll list;

	public DailyRewardPanel(JobManagerPanel managerPanel) {
		super(480);
		this.owner = managerPanel;
		StyledText dateText;
		( dateText = new StyledText(GameUtil.FONT_20,
				getTodayDate())).setBaseColor(16777215);
		super.setTrailWidget(dateText);
		super.setTopWidget(new ImageWidget(loadBitmap(
				"title_everydayreward.png", 5)));
		super.addItem(new DailyRewardCloseButton(this));
		super.addItem(new DailyClaimButton(this));
	}

	/**
	 * Formats the current local date with each part padded to two digits, so month 3 becomes 03.
	 * The year, month and day are each followed by a marker character.
	 */
	private String getTodayDate() {
		Calendar calendar;
		(calendar = Calendar.getInstance()).setTime(new Date(System
				.currentTimeMillis()));
		int[] parts = new int[3];
		String[] texts = new String[parts.length];
		parts[0] = calendar.get(Calendar.YEAR);
		parts[1] = (calendar.get(Calendar.MONTH) + 1);
		parts[2] = calendar.get(Calendar.DAY_OF_MONTH);
		for (int i = 0; i < parts.length; i++)
			if (parts[i] < 10)
				texts[i] = ("0" + parts[i]);
			else
				texts[i] = String.valueOf(parts[i]);
		return texts[0] + "年" + texts[1] + "月" + texts[2]
				+ "日";
	}

	public void setRewards(FriendRecord[] records) {
		// The width is the panel span less 72 and the height is fixed at 336. Each call builds a
		// new scroll and replaces the footer with it.
		this.list = new RewardScroll(this, records,
				getSpan() - 72, 336);
		super.setFooterWidget(this.list);
	}
}
