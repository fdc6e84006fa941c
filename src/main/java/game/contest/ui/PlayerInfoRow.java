/*
 * Info block inside a ranking row: a frame line, two word icons, the hero's figure, the hero name,
 * an Lv. label and the score. Text values are fixed when the block is built from ContestData.
 * Paint lays out each piece relative to the frame or to pieces already placed, so the order of
 * steps in paint matters.
 */
package game.contest.ui;

import engine.GameCanvas;
import game.Actor;
import game.model.hero.Hero;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.digits.PercentDigitText;
import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;

class PlayerInfoRow extends BaseView {
	final RankRow owner;

	private ImageWidget characterIcon;
	private ImageWidget pointIcon;
	private ImageWidget frame;

	private StyledText levelText;
	private PercentDigitText scoreText;
	
	private String levelLabel;
	
	private Actor anchor;

	public PlayerInfoRow(RankRow owner, ContestData data) {
		super();
		this.owner = owner;
		
		Hero h = data.getPlayer();
		
		// The figure is built from the hero's Y, X and Z values in that order, so data.getPlayer()
		// must be non-null.
		this.anchor = new Actor(h.getY(), h.getX(), h.getZ());
		
		this.characterIcon = new ImageWidget(this.loadBitmap("eg_word_character.png", 7));
		this.pointIcon = new ImageWidget(this.loadBitmap("eg_word_point.png", 7));
		
		this.levelText = new StyledText(GameUtil.FONT_20, h.getName());
		this.levelText.setBaseColor(0xffffff);
		
		// For a level-12 hero this gives Lv.12.
		this.levelLabel = "Lv." + h.getLevel();
		this.scoreText = new PercentDigitText(String.valueOf(data.getScore()));
		
		this.frame = new ImageWidget(this.loadBitmap("line2.png", 5));
		this.setBounds(anchorX, anchorY, this.frame.getSpan(), 72, align);
	}

	@Override
	public void paint(Graphics g) {
		this.frame.setPosition(this.getDrawX(), this.getDrawY(), 3);
		this.frame.paint(g);

		this.characterIcon.setPosition(this.frame.getX() + 112, this.frame.getDrawY() - 6, 40);
		this.characterIcon.paint(g);

		this.pointIcon.setPosition(this.frame.getX() + 112, this.frame.getDrawY() + 6, 24);
		this.pointIcon.paint(g);
		
		this.anchor.setPosition(this.frame.getX() + 160, this.frame.getDrawY(), 33);
		this.anchor.paint(g);
		
		// Placed from the figure's left edge, so the figure must be positioned first.
		this.levelText.setPosition(this.anchor.getLeft() + 24, this.characterIcon.getBottom(), 36);
		this.levelText.paint(g);
		
		this.scoreText.setPosition(this.anchor.getX() - 4, this.pointIcon.getBottom(), 36);
		this.scoreText.paint(g);
		
		g.setFont(GameUtil.FONT_20_ITALIC);
		g.setColor(0xFFFFFF);
		g.drawString(this.levelLabel, this.frame.getLeft() - 72, this.levelText.getBottom(), 36);
		
		// Restores the shared default font so that views painted after this one are unaffected.
		g.setFont(GameCanvas.font);
	}

	@Override
	protected void onDestroy() {
		if (this.anchor != null) {
			this.anchor.releaseResources();
		}
	}
}
