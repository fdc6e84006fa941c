/*
 * Pairs an equipment entry with its drawing: a block background, a name frame, HP and MP bars, the
 * item sprite, the name and a level badge. setItem builds the bars, sprite, label and badge, so
 * until it has run, paint draws only the block and the frame. UseItemReply calls setItem again
 * with updated stats and then openUseDialog, which opens a glint scene over this slot.
 */
package app.shop.select;

import app.game.RandomUtil;
import app.game2.GameMain;
import app.lookup.SpriteAnimation;
import app.model.data.Equipment;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.cell.Cell;
import audio.SoundEffects;
import game.ui.badge.LevelFiveBadge;
import game2.GaugeBarRenderer;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class BagSlot extends Cell {

	final BagPanel owner;
	private PropBlock propBlock;
	private ImageWidget frame;
	private GaugeBarRenderer bars;
	private SpriteAnimation sprite;
	private StyledText nameLabel;
	private LevelFiveBadge levelBadge;
	private Equipment item;

	public BagSlot(BagPanel o) {
		propBlock = new PropBlock(this);
		frame = new ImageWidget(loadBitmap("rect11.png", 5));
		owner = o;
		// Width is the block's span plus 32; height comes straight from the block.
		setBounds(anchorX, anchorY, propBlock.getSpan() + 32, propBlock.getY(), align);
	}

	public void setItem(Equipment item) {
		this.item = item;
		Image emptyImg = loadBitmap("tiao.png", 5);
		Image hpBarImg = loadBitmap("b_hp.png", 5);
		Image mpBarImg = loadBitmap("b_mp.png", 5);
		bars = new GaugeBarRenderer(emptyImg, hpBarImg, mpBarImg);
		sprite = new SpriteAnimation(new ItemBarModel(this, item), 9);
		nameLabel = new StyledText(GameUtil.FONT_16, item.getName());
		nameLabel.setBaseColor(0xFFFFFF);
		// setItem can run more than once, so the previous badge's resources are released before a
		// new badge replaces it.
		if (levelBadge != null) {
			levelBadge.releaseResources();
		}
		levelBadge = new LevelFiveBadge();
		levelBadge.setText(String.valueOf(item.getLevel()));
	}

	@Override
	public void paint(Graphics g) {
		propBlock.setPosition(getDrawX(), getDrawY(), 3);
		propBlock.paint(g);

		frame.setPosition(propBlock.getDrawX(),
				propBlock.getBottom() - 6, 33);
		frame.paint(g);
		if (bars != null) {
			// Bar widths are recomputed on every paint from the current and maximum values with a
			// scale of 22, so stats changed by a use reply appear without rebuilding the renderer.
			// A non-null renderer implies setItem ran, so item is set here.
			bars.setWidth(RandomUtil.scaledValue(item.getHp(), item.getMaxHp(), 22));
			bars.setSecondWidth(RandomUtil.scaledValue(item.getMp(), item.getMaxMp(), 22));
			bars.drawSecondary(g, propBlock.getX() + 6, propBlock.getTop() + 8,
					0x14);
		}
		if (sprite != null) {
			sprite.setOffsetX(propBlock.getDrawX()
					- (sprite.getHeight() >> 1));
			sprite.setOffsetY(propBlock.getDrawY()
					- (sprite.getWidth() >> 1));
			sprite.draw(g);
		}
		if (nameLabel != null) {
			nameLabel.setPosition(frame.getDrawX(), frame.getDrawY(), 3);
			nameLabel.paint(g);
		}
		if (levelBadge != null) {
			levelBadge.setPosition(propBlock.getLeft() - 6,
					propBlock.getTop() + 4, 24);
			levelBadge.paint(g);
		}
	}

	public void openUseDialog() {
		// The dialog is centred on this slot, with its size shrunk by 48 and 32 from the slot's
		// values.
		GameMain.switchScene(new ItemUseDialog(owner, getDrawX(),
				getDrawY(), getSpan() - 48, getY() - 32, 3));
		SoundEffects.playSound((byte) 0x0a, 1);
	}

	public Equipment getItem() {
		return item;
	}

	@Override
	protected void onDestroy() {
		if (levelBadge != null) {
			levelBadge.releaseResources();
		}
	}
}
