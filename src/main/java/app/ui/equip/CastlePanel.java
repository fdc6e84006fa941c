/*
 * A panel that shows a tactics card list, a skill tree view and a status bar when
 * FeatureUnlocks.isLevelReached(7) holds, and otherwise only a hint notice. On the unlocked path
 * it creates a CastleDetail request, whose reply comes back through applyDetail into the status
 * bar. paint drives readiness: each frame it calls updateReady, which makes isVisible true once
 * the card list and the detail have both loaded. Input handlers forward events only when there is
 * no notice.
 */
package app.ui.equip;

import app.feature.FeatureUnlocks;
import app.feature.HintLabel;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.data3.SkillRepository;
import app.ui.layout.BaseView;
import app.ui.mercenary.CardList;
import game.ui.jobtree.SkillTreeView;
import app.ui.contract.Widget;
import java.util.Hashtable;

public class CastlePanel extends BaseView implements Widget {
	private GamePanel screen;
	private Image titleImage;
	private CardList tacticsButton;
	SkillTreeView listPanel;
	private StatusBar statusBar;
	/**
	 * Skill table from SkillRepository, looked up by string id; emptied on destroy.
	 */
	Hashtable cache;
	private CastleDetail detail;
	private HintLabel notice;
	private boolean ready;

	public CastlePanel(GamePanel screen, int x, int y, int width, int height,
			int anchor) {
		super();
		this.setBounds(x, y, width, height, anchor);
		this.screen = screen;
		this.titleImage = loadBitmap("screen_title_change_larger.png", 5);
		if (FeatureUnlocks.isLevelReached(7)) {
			this.tacticsButton = new CardList(this.getX() + 32,
					this.getTop() + 98, 20);
			this.listPanel = new SkillTreeView();
			this.statusBar = new StatusBar(this);
			this.cache = (new SkillRepository()).getSkillTable();
			this.tacticsButton.setCallback(new ProfessionLoader(this));
			this.detail = new CastleDetail(this);
		} else {
			this.notice = new HintLabel("\u8be5\u529f\u80fd\u5c1a\u672a\u5f00\u542f\uff01",
					FeatureUnlocks.getUnlockHint(7));
			// With the feature locked there is nothing to load, so the panel is ready at once.
			this.ready = true;
		}

	}

	/**
	 * Called by CastleDetailCallback. For example, level 2 and rank 5 show as 2/5 in the first
	 * group.
	 */
	void applyDetail(CastleDetail detail) {
		this.statusBar.setPluralism(detail.level, detail.rank);
		this.statusBar.setGuard(detail.slot, detail.count);
		this.statusBar.setPrestige(detail.value);
	}

	/**
	 * Only sets ready to true, so once visible the panel stays visible, including across
	 * refreshTacticsTab.
	 */
	private void updateReady() {
		if (!this.ready && this.tacticsButton != null
				&& this.tacticsButton.isReady() && this.detail != null
				&& this.detail.loaded) {
			this.ready = true;
		}

	}

	@Override
	public void handlePress(int x, int y) {
		if (this.notice == null) {
			// The list panel is tested first, so a press over both goes only to it; release and
			// drag go to both.
			if (this.listPanel.contains(x, y)) {
				this.listPanel.handlePress(x, y);
			} else if (this.tacticsButton.contains(x, y)) {
				this.tacticsButton.handlePress(x, y);
			}
		}

	}

	@Override
	public void paint(Graphics graphics) {
		graphics.drawImage(this.titleImage, this.getX() + 128, this.getTop() + 54,
				3);
		if (this.notice == null) {
			this.tacticsButton.paint(graphics);
			this.listPanel.setPosition(this.getLeft() - 24, this.getTop() + 106, 24);
			this.listPanel.paint(graphics);
			this.statusBar.setPosition(this.getX() + 288, this.getTop() + 92, 36);
			this.statusBar.paint(graphics);
			this.updateReady();
		} else {
			this.notice.setPosition(this.getDrawX(), this.getDrawY(), 3);
			this.notice.paint(graphics);
		}

	}

	@Override
	public void handleRelease(int x, int y) {
		if (this.notice == null) {
			this.listPanel.handleRelease(x, y);
			this.tacticsButton.handleRelease(x, y);
		}

	}

	@Override
	public void handleDrag(int x, int y) {
		if (this.notice == null) {
			this.listPanel.handleDrag(x, y);
			this.tacticsButton.handleDrag(x, y);
		}

	}

	@Override
	public boolean isVisible() {
		return this.ready;
	}

	/**
	 * Works only on the unlocked path, because it reads the old card list's position. The old list
	 * is released only after its position is copied, and a new CastleDetail request refreshes the
	 * status bar.
	 */
	public void refreshTacticsTab() {
		CardList previous = this.tacticsButton;
		this.tacticsButton = new CardList(previous.getX(),
				previous.getTop(), 20);
		previous.releaseResources();
		this.tacticsButton.setCallback(new ProfessionLoader(this));
		this.detail = new CastleDetail(this);
	}

	@Override
	public void onDestroy() {
		// Each part is null-checked because the locked path never creates them.
		if (this.cache != null) {
			this.cache.clear();
		}

		if (this.tacticsButton != null) {
			this.tacticsButton.releaseResources();
		}

		if (this.listPanel != null) {
			this.listPanel.releaseResources();
		}

	}
}
