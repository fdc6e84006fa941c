/*
 * One ranking entry cell: a background, a rank badge, player info, a reward strip and three card
 * slots, all built from the same ContestData. Touches go to the slot row. Destroying the cell
 * releases the three child views.
 */
package game.contest.ui;

import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.cell.Cell;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;

public class RankRow extends Cell {
	private ImageWidget background;
	private BaseView rankBadge;

	private PlayerInfoRow infoRow;
	private RewardRow rewardRow;
	private SlotRow slots;
	
	ContestData data;

	public RankRow(Image backgroundImage, ContestData data) {
		super();
		this.data = data;
		this.background = new ImageWidget(backgroundImage);
		// Rank is zero-based: ranks 0 to 2 use icon_rank_1 to icon_rank_3, while rank 4 shows the
		// text No.5.
		if (data.getRank() + 1 > 3) {
			this.rankBadge = new StyledText(GameUtil.FONT_28_STYLE3, "No." + (data.getRank() + 1));
			((StyledText)this.rankBadge).setBaseColor(0xFFFFFF);
		} else {
			this.rankBadge = new ImageWidget(this.loadBitmap("icon_rank_" + (data.getRank() + 1) + ".png", 6));
		}
		this.infoRow = new PlayerInfoRow(this, data);
		this.rewardRow = new RewardRow(this, data);
		this.slots = new SlotRow(this, data);

		this.setBounds(anchorX, anchorY, backgroundImage.getWidth() + 16, backgroundImage.getHeight() + 5, align);
	}

	@Override
	public void handlePress(int x, int y) {
		// Presses go to the slots only inside their bounds, but releases always do, so a slot
		// selected here is cleared even when the finger leaves it.
		if (this.slots.containsTouch(x, y)) {
			this.slots.handlePress(x, y);
		}
	}

	@Override
	public void paint(Graphics g) {
		this.background.setPosition(this.getDrawX(), this.getBottom(), 33);
		this.background.paint(g);

		this.rankBadge.setPosition(this.getX() + 24, this.getDrawY(), 6);
		this.rankBadge.paint(g);

		// Uses the slot row's x before this frame repositions the slot row below.
		this.rewardRow.setPosition(this.slots.getX() - 72, this.background.getDrawY() + 8, 3);
		this.rewardRow.paint(g);

		this.infoRow.setPosition(this.rankBadge.getX() + 80, this.background.getDrawY() + 6, 6);
		this.infoRow.paint(g);

		this.slots.setPosition(this.background.getLeft() - 32, this.background.getDrawY(), 10);
		this.slots.paint(g);
	}

	@Override
	public void handleRelease(int x, int y) {
		this.slots.handleRelease(x, y);
	}

	@Override
	protected void onDestroy() {
		this.infoRow.releaseResources();
		this.rewardRow.releaseResources();
		this.slots.releaseResources();
	}

}
