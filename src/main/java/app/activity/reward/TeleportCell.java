/*
 * One teleport destination, drawn over a background image shared by all cells. An unlocked
 * destination shows a white name, a coloured level range and a CostLabel. A locked one shows grey
 * text and a red "未激活" label in the cost position, which is why costLabel is typed BaseView. The
 * bounds are the image size plus 8 wide and 3 high.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.cell.Cell;
import platform.ui.graphics.Image;
import platform.ui.graphics.Graphics;

class TeleportCell extends Cell {
	final TeleportPanel owner;
	private TeleportCellData data;
	private int width;

	private ImageWidget background;
	private StyledText nameLabel;
	private StyledText levelLabel;
	private BaseView costLabel;

	public TeleportCell(final TeleportPanel owner, final Image image,
			final TeleportCellData data, final int width)
	{
		this.owner = owner;
		this.data = data;
		
		this.width = width;
		this.background = new ImageWidget(image);
		if (data.unlocked)
		{
			this.nameLabel = new StyledText(GameUtil.FONT_24, data.name);
			this.nameLabel.setBaseColor(0xFFFFFF);
			// Midpoint level used to choose the colour, with integer division: levels 10 and 21
			// give 15.
			final int lv = (data.maxLevel + data.minLevel) / 2;
			// The range sits between (char) 164 markers that carry GameUtil.levelColor(lv) and
			// then "FFFFFF". TeleportResultHandler writes the same form literally as "¤ffff00".
			this.levelLabel = new StyledText(GameUtil.FONT_16, String.valueOf((char) 164) + GameUtil.levelColor(lv) + "Lv." + data.minLevel + " - Lv." + data.maxLevel + (char) 164 + "FFFFFF");
			this.levelLabel.setBaseColor(0xFFFFFF);
			
			this.costLabel = new CostLabel(this, data.cost, width);
		}
		else
		{
			this.nameLabel = new StyledText(GameUtil.FONT_24, data.name);
			this.nameLabel.setBaseColor(0xCCCCCC);
			this.levelLabel = new StyledText(GameUtil.FONT_16, "Lv." + data.minLevel + " - Lv." + data.maxLevel);
			this.levelLabel.setBaseColor(0xCCCCCC);
			this.costLabel = new StyledText(GameUtil.FONT_18, "未激活");
			((StyledText) this.costLabel).setBaseColor(0xE3170D);
		}
		setBounds(anchorX, anchorY, image.getWidth() + 8, image.getHeight() + 3, align);
	}

	@Override
	public void paint(Graphics g)
	{
		// A pressed cell draws its background one pixel right and one pixel down.
		if (isPressed()) {
			background.setPosition(getDrawX() + 1, getDrawY() + 1, 3);
		} else {
			background.setPosition(getDrawX(), getDrawY(), 3);
		}
		background.paint(g);
		nameLabel.setPosition(background.getX() + 16, background.getDrawY() - 2, 6);
		nameLabel.paint(g);
		levelLabel.setPosition(nameLabel.getLeft() + 8, nameLabel.getBottom(), 36);
		levelLabel.paint(g);
		// The cost is placed from background.getLeft() minus 40 minus half the shared cost width,
		// the same width each CostLabel was built with.
		costLabel.setPosition(background.getLeft() - 40 - (this.width >> 1), background.getDrawY() - 2, 3);
		costLabel.paint(g);
	}

	public TeleportCellData getData()
	{
		return this.data;
	}

	@Override
	protected void onDestroy()
	{
		if (this.costLabel != null) {
			this.costLabel.releaseResources();
		}
	}
}
