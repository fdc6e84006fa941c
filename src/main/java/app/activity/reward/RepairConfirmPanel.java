/*
 * Confirmation scene for one repair or reinforcement. It builds a coloured message naming both
 * items, lays out Details, Confirm and Cancel buttons along the bottom of a centred framed panel,
 * and draws the message on a bar between the panel top and the buttons.
 */
package app.activity.reward;

import app.shop.select.FramedPanel;
import app.model.AttributeNames;
import app.model.item.Item;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.widget.button.AbstractToggle;
import engine.GameCanvas;
import engine.Scene;
import app.ui.layout.ColorBlock;
import platform.ui.graphics.Graphics;

class RepairConfirmPanel extends Scene {
	private AbstractToggle[] buttons;
	private FramedPanel panel;
	/**
	 * Paint lays out the buttons with the literal 96, not with this field.
	 */
	private final int buttonWidth = 96;
	/**
	 * Read by ConfirmRepairButton and DetailsButton; the tool id goes first in the request.
	 */
	Item tool;
	Item target;
	final RepairPanel owner;
	private ColorBlock frameBar;
	private StyledText messageLabel;

	public RepairConfirmPanel(RepairPanel repairPanel, Item target, Item tool) {
		super();
		this.owner = repairPanel;
		this.target = target;
		this.tool = tool;
		this.panel = new FramedPanel(168);
		// Array order sets the left-to-right order on screen and the order in which presses are
		// checked.
		this.buttons = new AbstractToggle[3];
		this.buttons[0] = new DetailsButton(this);
		this.buttons[1] = new ConfirmRepairButton(this);
		this.buttons[2] = new CancelConfirmButton(this);
		// '\u00a4' starts a color tag, followed by the color in hex
		StringBuffer buffer = new StringBuffer();
		// Reinforcing text names both items; subtype 70 adds a notice about 50 points of maximum
		// durability, and subtype 72 adds a notice that the equipment will never wear.
		if(repairPanel.special) {
			buffer.append("是否使用[");
			buffer.append('\u00a4');
			buffer.append(AttributeNames.getColorCode(target.getQuality()));
			buffer.append(target.getName());
			buffer.append('\u00a4');
			buffer.append("ffffff");
			buffer.append("]加固装备[");
			buffer.append('\u00a4');
			buffer.append(AttributeNames.getColorCode(tool.getQuality()));
			buffer.append(tool.getName());
			buffer.append('\u00a4');
			buffer.append("ffffff");
			buffer.append("]？$");
			buffer.append('\u00a4');
			buffer.append(AttributeNames.getColorCode(target.getQuality()));
			buffer.append(target.getName());
			if(target.getSubType() == 70) {
				buffer.append('\u00a4');
				buffer.append(AttributeNames.getColorCode(tool.getQuality()));
				buffer.append(tool.getName());
				buffer.append('\u00a4');
				buffer.append("ffffff");
				buffer.append("]");
				buffer.append('\u00a4');
				buffer.append("ffff00");
				buffer.append("50点耐久值上限");
				buffer.append('\u00a4');
				buffer.append("ffffff");
			} else if(target.getSubType() == 72) {
				buffer.append('\u00a4');
				buffer.append("ffffff");
				buffer.append("：使装备变成“");
				buffer.append('\u00a4');
				buffer.append("FFE384");
				buffer.append("永不磨损");
				buffer.append('\u00a4');
				buffer.append("ffffff");
				buffer.append("”属性！");
			}
		} else {
			buffer.append("是否使用[");
			buffer.append('\u00a4');
			buffer.append(AttributeNames.getColorCode(target.getQuality()));
			buffer.append(target.getName());
			buffer.append('\u00a4');
			buffer.append("ffffff");
			buffer.append("]来修理[");
			buffer.append('\u00a4');
			buffer.append(AttributeNames.getColorCode(tool.getQuality()));
			buffer.append(tool.getName());
			buffer.append('\u00a4');
			buffer.append("ffffff");
			buffer.append("]？");
			// When repairing with anything other than the golden wrench, a hint about that wrench
			// is added, with its name coloured by quality 3.
			if(!target.getName().equals("黄金扳手")) {
				buffer.append("使用[");
				buffer.append('\u00a4');
				buffer.append(AttributeNames.getColorCode(3));
				buffer.append("黄金扳手");
				buffer.append('\u00a4');
				buffer.append("ffffff");
				buffer.append("]可以将耐久值立刻修复而且");
				buffer.append('\u00a4');
				buffer.append("ffff00");
				buffer.append("不会损耗最大耐久值");
				buffer.append('\u00a4');
				buffer.append("ffffff");
				buffer.append("！");
			}
		}

		// Text wraps at 14/16 of the panel span; a span of 320 gives 280.
		this.messageLabel = new StyledText(GameUtil.FONT_22, buffer.toString(), this.panel.getSpan() * 14 / 16, 4);
		this.messageLabel.setBaseColor(16777215);
		// Bar height follows the wrapped text: the label's getY() value plus 24.
		this.frameBar = new ColorBlock(this.panel.getSpan(), this.messageLabel.getY() + 24, -452984832);
	}

	@Override
	public void onDrag(int x, int y) {
		// Only the first button under the touch is selected, and the loop stops there.
		for(int i = 0; i < this.buttons.length; ++i) {
			if(this.buttons[i].containsTouch(x, y)) {
				this.buttons[i].setSelected(true);
				break;
			}
		}

	}

	@Override
	public void paint(Graphics graphics) {
		this.panel.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
		this.panel.paint(graphics);

		for(int i = 0; i < this.buttons.length; ++i) {
			// Buttons are centred on the panel: with 3 buttons, x = drawX - 144 + 48 + i*96,
			// giving drawX - 96, drawX and drawX + 96.
			this.buttons[i].setPosition(this.panel.getDrawX() - (this.buttons.length * 96 >> 1) + 48 + i * 96, this.panel.getBottom() - 8, 33);
			this.buttons[i].paint(graphics);
		}

		// getButtonY reads the buttons' tops, so the buttons must be positioned before the bar and
		// the label.
		this.frameBar.setPosition(this.panel.getDrawX(), this.getButtonY(), 3);
		this.frameBar.paint(graphics);
		// Starting span/16 from the panel's left matches the 14/16 wrap width, so the text has
		// equal margins; a span of 320 gives 20 on each side.
		this.messageLabel.setPosition(this.panel.getX() + (this.panel.getSpan() >> 4), this.getButtonY() + 8, 6);
		this.messageLabel.paint(graphics);
	}

	@Override
	public void onPress(int x, int y) {
		// Every button under the touch is activated, and each button is unselected whether it was
		// hit or not.
		for(int i = 0; i < this.buttons.length; ++i) {
			if(this.buttons[i].containsTouch(x, y)) {
				this.buttons[i].activate();
			}

			this.buttons[i].setSelected(false);
		}

	}

	public int getButtonY() {
		// Midpoint between the panel top and the first button's top: a top of 100 and a button top
		// of 260 give 180.
		return this.panel.getTop() + (this.buttons[0].getTop() - this.panel.getTop() >> 1);
	}

	@Override
	public void hide() {
		// The null checks let hide run even if construction stopped early.
		if(this.panel != null) {
			this.panel.releaseResources();
		}

		if(this.frameBar != null) {
			this.frameBar.releaseResources();
		}

		if(this.buttons != null) {
			for(int i = 0; i < this.buttons.length; ++i) {
				this.buttons[i].releaseResources();
			}
		}

	}
}
