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

	public DailyRewardPanel(JobManagerPanel paramJobManagerPanel) {
		super(480);
		this.owner = paramJobManagerPanel;
		StyledText localStyledText;
		( localStyledText = new StyledText(GameUtil.FONT_20,
				getTodayDate())).setBaseColor(16777215);
		super.setTrailWidget(localStyledText);
		super.setTopWidget(new ImageWidget(loadBitmap(
				"title_everydayreward.png", 5)));
		super.addItem(new DailyRewardCloseButton(this));
		super.addItem(new DailyClaimButton(this));
	}

	/**
	 * Builds today's date from the device clock, with each part padded to two digits.
	 */
	private String getTodayDate() {
		Calendar localCalendar;
		(localCalendar = Calendar.getInstance()).setTime(new Date(System
				.currentTimeMillis()));
		int[] arrayOfInt = new int[3];
		String[] arrayOfString = new String[arrayOfInt.length];
		arrayOfInt[0] = localCalendar.get(1);
		// Calendar months are zero-based, hence the +1. Month 2 becomes "03".
		arrayOfInt[1] = (localCalendar.get(2) + 1);
		arrayOfInt[2] = localCalendar.get(5);
		for (int i = 0; i < arrayOfInt.length; i++)
			if (arrayOfInt[i] < 10)
				arrayOfString[i] = ("0" + arrayOfInt[i]);
			else
				arrayOfString[i] = String.valueOf(arrayOfInt[i]);
		return arrayOfString[0] + "年" + arrayOfString[1] + "月" + arrayOfString[2]
				+ "日";
	}

	/**
	 * The list is 72 narrower than the panel and 336 high. Each call replaces the footer.
	 */
	public void setRewards(FriendRecord[] paramArrayOfFriendRecord) {
		this.list = new RewardScroll(this, paramArrayOfFriendRecord,
				getSpan() - 72, 336);
		super.setFooterWidget(this.list);
	}
}
