/*
 * One selectable cell in the contest player list: an avatar with a status icon, an optional solo
 * mark, a name strip carrying the name and prestige, a money and points block, and the team's
 * heroes in a RankPanel. All values are taken from PlayerData at construction. Paint positions
 * each widget from the ones placed before it, starting at the avatar.
 */
package game.contest.ui;

import engine.GameCanvas;
import app.ui.cell.Cell;
import app.ui.shop.GameUtil;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.ImageWidget;

public class PlayerRow extends Cell {
	private ImageWidget avatar;

	private ImageWidget statusIcon;
	private ImageWidget nameStrip;
	private ImageWidget leaderIcon;
	private ImageWidget prestigeIcon;
	private ImageWidget soloIcon;
	private PlayerScore scores;
	
	private RankPanel ranks;

	private String playerName;
	private String prestigeText;
	private PlayerData data;

	public PlayerRow(Image head, PlayerData data) {
		this.playerName = "";
		this.prestigeText = "";
		this.data = data;

		this.avatar = new ImageWidget(head);
		// Status 0 picks the ready icon; any other value picks the in-battle icon.
		this.statusIcon = new ImageWidget(
				data.getStatus() == 0 ? 
						this.loadBitmap("icon_battle_ready.png", 6)
						: this.loadBitmap("icon_inbattle.png", 6));
		this.nameStrip = new ImageWidget(this.loadBitmap("strip10.png", 5));
		this.scores = new PlayerScore(this, data);
		this.leaderIcon = new ImageWidget(this.loadBitmap("word_leader.png", 7));
		this.prestigeIcon = new ImageWidget(this.loadBitmap("word_prestige.png", 7));

		this.playerName = data.getName();
		this.prestigeText = String.valueOf(data.getPrestige());

		this.ranks = new RankPanel();
		// One RankCell is added per team hero, in team order, so getTeam() must not be null.
		for (int i = 0; i < data.getTeam().length; i++) {
			this.ranks.addCell(new RankCell(data.getTeam()[i]));
		}
		
		// soloIcon stays null for non-solo players, and paint checks for that.
		if (data.isSolo()) {
			this.soloIcon = new ImageWidget(this.loadBitmap("word_solo.png", 7));
		}
		// Size follows the head image plus a margin of 16 by 5.
		this.setBounds(anchorX, anchorY, head.getWidth() + 16, head.getHeight() + 5, align);
	}

	@Override
	protected void onDestroy() {
		if (this.scores != null) {
			this.scores.releaseResources();
		}
		if (this.ranks != null) {
			this.ranks.releaseResources();
		}
	}

	@Override
	public void paint(Graphics g) {
		// A pressed cell shifts the avatar one pixel right and down; every other widget follows
		// because each is placed from the avatar.
		if (this.isPressed()) {
			this.avatar.setPosition(this.getDrawX() + 1, this.getBottom() + 1, 33);
		} else {
			this.avatar.setPosition(this.getDrawX(), this.getBottom(), 33);
		}
		this.avatar.paint(g);

		this.statusIcon.setPosition(this.avatar.getX() + 2, this.avatar.getDrawY(), 6);
		this.statusIcon.paint(g);

		if (this.soloIcon != null) {
			this.soloIcon.setPosition(this.statusIcon.getLeft(), this.statusIcon.getBottom() - 4, 40);
			this.soloIcon.paint(g);
		}

		this.nameStrip.setPosition(this.avatar.getX(), this.avatar.getBottom() - 18, 36);
		this.nameStrip.paint(g);

		this.scores.setPosition(this.nameStrip.getDrawX() - 32, this.nameStrip.getTop() + 1, 6);
		this.scores.paint(g);

		// The leader and prestige words sit 128 on either side of the score block's x, and the
		// name and prestige texts are drawn 12 left of those words' draw x.
		this.leaderIcon.setPosition(this.scores.getX() - 128, this.nameStrip.getTop(), 36);
		this.leaderIcon.paint(g);
		this.prestigeIcon.setPosition(this.scores.getX() + 128, this.nameStrip.getTop() - 2, 36);
		this.prestigeIcon.paint(g);

		g.setColor(0xFFFFFF);
		g.setFont(GameUtil.FONT_22_STYLE3);
		g.drawString(this.playerName, this.leaderIcon.getDrawX() - 12, this.nameStrip.getDrawY(), 6);
		g.drawString(this.prestigeText, this.prestigeIcon.getDrawX() - 12, this.nameStrip.getDrawY(), 6);
		g.setFont(GameCanvas.font);

		this.ranks.setPosition(this.avatar.getLeft() - 16, this.avatar.getDrawY() - 5, 10);
		this.ranks.paint(g);
	}

	public PlayerData getData() {
		return this.data;
	}

}
