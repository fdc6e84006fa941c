/*
 * One 600x24 row of the player list. The constructor builds four white labels once: name, score,
 * state, and location with wins and losses. Each paint places them again against the row's current
 * bounds, so they follow the list as it scrolls.
 */
package ysj.room;

import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;

class PlayerRowView extends BaseView {
	final PlayerListScreen owner;
	private Font font; 
	private StyledText nameLabel;
	private StyledText scoreLabel;
	private StyledText stateLabel;
	private StyledText rankLabel;

	public PlayerRowView(PlayerListScreen screen, PlayerInfo player) {
		super();
		font= GameUtil.FONT_20;
		owner = screen;
		// Keeps the inherited anchor and alignment and sets only the row size.
		setBounds(anchorX, anchorY, 600,
				24,
				align);
		nameLabel = new StyledText(font, player.name);
		nameLabel.setTextColor(0xffffff);
		scoreLabel = new StyledText(font, "" + player.score);
		scoreLabel.setTextColor(0xffffff);
		stateLabel = new StyledText(font, player.state);
		stateLabel.setTextColor(0xffffff);
		// Location is followed by wins and losses in brackets, e.g. area[3,1].
		rankLabel = new StyledText(font, "" + player.location + "["
				+ player.wins + "," + player.losses + "]");
		rankLabel.setTextColor(0xffffff);
	}

	@Override
	public void paint(Graphics g) {
		// Name, score and state sit at x offsets 0, 144 and 276, and all share the row's bottom
		// edge.
		nameLabel.setPosition(getX(), getBottom(), 36);
		nameLabel.paint(g);
		scoreLabel.setPosition(getX() + 144, getBottom(), 36);
		scoreLabel.paint(g);
		stateLabel.setPosition(getX() + 276, getBottom(), 36);
		stateLabel.paint(g);
		rankLabel.setPosition(getLeft() - 160, getBottom(), 36);
		rankLabel.paint(g);
	}
}
