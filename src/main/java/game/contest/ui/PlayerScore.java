/*
 * Money and points block of a player row: a divider with the money icon above it and the point
 * icon below, each followed by its number. The numbers are converted to strings once in the
 * constructor, so they show the values at construction time.
 */
package game.contest.ui;

import engine.GameCanvas;
import app.ui.shop.GameUtil;
import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;

class PlayerScore extends BaseView {
	final PlayerRow owner;
	private ImageWidget divider;
	
	private ImageWidget moneyIcon;
	private ImageWidget pointIcon;
	
	private String moneyText;
	private String pointText;
	
	public PlayerScore(PlayerRow owner, PlayerData data) {
		super();
		this.owner = owner;
		this.divider = new ImageWidget(this.loadBitmap("line3.png", 5));

		this.moneyIcon = new ImageWidget(this.loadBitmap("icon_money.png", 6));
		this.pointIcon = new ImageWidget(this.loadBitmap("icon_point.png", 6));
		
		this.moneyText = String.valueOf(data.getMoney());
		this.pointText = String.valueOf(data.getPoints());
		
		this.setBounds(anchorX, anchorY, 96, 64, align);
	}

	@Override
	public void paint(Graphics g) {
		this.divider.setPosition(this.getDrawX() + 24, this.getDrawY(), 3);
		this.divider.paint(g);

		// Both icons are placed from the divider's y, so the divider is positioned first.
		this.moneyIcon.setPosition(this.getX(), this.divider.getDrawY() - 4, 36);
		this.moneyIcon.paint(g);

		this.pointIcon.setPosition(this.getX(), this.divider.getDrawY() + 4, 20);
		this.pointIcon.paint(g);

		g.setColor(0xFFFFFF);
		g.setFont(GameUtil.FONT_22_STYLE3);
		
		g.drawString(this.pointText, this.pointIcon.getLeft() + 8, this.pointIcon.getDrawY(), 6);
		g.drawString(this.moneyText, this.moneyIcon.getLeft() + 8, this.moneyIcon.getDrawY(), 6);
		// Restores the default font after drawing with the styled one.
		g.setFont(GameCanvas.font);
	}
}
