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

/**
 * One bag cell for a single Equipment: background block, name frame, hp/mp bars, sprite and level
 * badge.
 */
class BagSlot extends Cell {

	final BagPanel owner;
	private PropBlock propBlock;
	private ImageWidget frame;
	private GaugeBarRenderer bars;
	private SpriteAnimation barWidget;
	private StyledText countLabel;
	private LevelFiveBadge stackLabel;
	private Equipment item;

	public BagSlot(BagPanel o) {
		propBlock = new PropBlock(this);
		frame = new ImageWidget(loadBitmap("rect11.png", 5));
		owner = o;
		// Sized from the block: its getSpan() plus 32, and its getY().
		setBounds(anchorX, anchorY, propBlock.getSpan() + 32, propBlock.getY(), align);
	}

	/**
	 * Rebuilds every part from the item. UseItemReply calls it again after stats change, so name,
	 * level and sprite follow. Until the first call, bars, sprite and labels are null and paint
	 * skips them.
	 */
	public void setItem(Equipment item) {
		this.item = item;
		Image emptyImg = loadBitmap("tiao.png", 5);
		Image barImg = loadBitmap("b_hp.png", 5);
		Image barImg2 = loadBitmap("b_mp.png", 5);
		bars = new GaugeBarRenderer(emptyImg, barImg, barImg2);
		barWidget = new SpriteAnimation(new ItemBarModel(this, item), 9);
		countLabel = new StyledText(GameUtil.FONT_16, item.getName());
		countLabel.setBaseColor(0xFFFFFF);
		if (stackLabel != null) {
			stackLabel.release3();
		}
		stackLabel = new LevelFiveBadge();
		stackLabel.setText(String.valueOf(item.getLevel()));
	}

	@Override
	public void paint(Graphics g) {
		propBlock.setPosition(getDrawX(), getDrawY(), 3);
		propBlock.paint(g);

		frame.setPosition(propBlock.getDrawX(),
				propBlock.getBottom() - 6, 33);
		frame.paint(g);
		if (bars != null) {
			// Bars are recomputed each frame from current and max values with a scale of 22, so
			// new stats show without a rebuild.
			bars.setWidth(RandomUtil.scaledValue(item.getHp(), item.getMaxHp(), 22));
			bars.setSecondWidth(RandomUtil.scaledValue(item.getMp(), item.getMaxMp(), 22));
			bars.drawSecondary(g, propBlock.getX() + 6, propBlock.getTop() + 8,
					0x14);
		}
		if (barWidget != null) {
			barWidget.setOffsetX(propBlock.getDrawX()
					- (barWidget.getHeight() >> 1));
			barWidget.setOffsetY(propBlock.getDrawY()
					- (barWidget.getWidth() >> 1));
			barWidget.draw(g);
		}
		if (countLabel != null) {
			countLabel.setPosition(frame.getDrawX(), frame.getDrawY(), 3);
			countLabel.paint(g);
		}
		if (stackLabel != null) {
			stackLabel.setPosition(propBlock.getLeft() - 6,
					propBlock.getTop() + 4, 24);
			stackLabel.paint(g);
		}
	}

	/**
	 * Called after a successful use reply. The dialog is 48 narrower and 32 shorter than the slot.
	 */
	public void openUseDialog() {
		GameMain.switchScene(new ItemUseDialog(owner, getDrawX(),
				getDrawY(), getSpan() - 48, getY() - 32, 3));
		SoundEffects.playSound((byte) 0x0a, 1);
	}

	public Equipment getItem() {
		return item;
	}

	@Override
	protected void onDestroy() {
		// The badge is null until setItem has run, hence the check.
		if (stackLabel != null) {
			stackLabel.release3();
		}
	}
}
