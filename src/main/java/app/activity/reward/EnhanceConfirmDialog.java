/*
 * Confirmation scene for using one item to enhance another: a framed panel placed at the screen's
 * centre point holds a coloured question and three buttons (detail, confirm, cancel). Paint lays
 * everything out each frame relative to the panel. onDrag highlights the first button under the
 * touch, onPress activates any button hit and clears every highlight, and hide releases the panel,
 * divider and buttons.
 */
package app.activity.reward;

import app.model.AttributeNames;
import app.model.item.Item;
import app.ui.widget.button.AbstractToggle;
import app.shop.select.FramedPanel;
import app.ui.layout.ColorBlock;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import engine.GameCanvas;
import engine.Scene;
import platform.ui.graphics.Graphics;

class EnhanceConfirmDialog extends Scene {

	final EquipPickWindow owner;

	Item base;

	Item material;

	private FramedPanel panel;

	/**
	 * Array order is the left-to-right order on screen; getChoiceY reads choices[0], so the array
	 * needs at least one button.
	 */
	private AbstractToggle[] choices;

	private final int slotWidth;

	private StyledText message;

	private ColorBlock divider;

	public EnhanceConfirmDialog(EquipPickWindow owner, Item base, Item material) {
		this.owner = owner;
		slotWidth = 96;
		this.base = base;
		this.material = material;
		panel = new FramedPanel(168);
		choices = new AbstractToggle[3];
		choices[0] = new DetailButton(this);
		choices[1] = new EnhanceConfirmButton(this);
		choices[2] = new DialogCancelButton(this);
		StringBuffer sb = new StringBuffer();
		sb.append("是否使用[");
		sb.append('\u00a4');
		sb.append(AttributeNames.getColorCode(base.getQuality()));
		sb.append(base.getName());
		sb.append('\u00a4');
		sb.append("ffffff");
		sb.append("]来强化[");
		sb.append('\u00a4');
		sb.append(AttributeNames.getColorCode(material.getQuality()));
		sb.append(material.getName());
		sb.append('\u00a4');
		sb.append("ffffff");
		sb.append("]？");
		// Text wraps at 14/16 of the panel span, and paint shifts it right by span/16; a 320 span
		// gives a width of 280 and a margin of 20 on each side.
		message = new StyledText(GameUtil.FONT_22, sb.toString(), panel.getSpan() * 14 / 16, 4);
		message.setBaseColor(0xFFFFFF);
		divider = new ColorBlock(panel.getSpan(), message.getY() + 24, 0xE5000000);
	}

	public void onDrag(int x, int y) {
		for (int i = 0; i < choices.length; i++) {
			if (choices[i].containsTouch(x, y)) {
				choices[i].setSelected(true);
				break;
			}
		}
	}

	public void paint(Graphics g) {
		panel.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
		panel.paint(g);
		for (int i = 0; i < choices.length; i++) {
			// With three slots of 96 the offset is -144 + 48 + 96i, so the buttons sit at -96, 0
			// and +96 from panel.getDrawX().
			choices[i].setPosition(panel.getDrawX() - (choices.length * slotWidth >> 1) + (slotWidth >> 1) + i * slotWidth, panel.getBottom() - 8, 33);
			choices[i].paint(g);
		}
		divider.setPosition(panel.getDrawX(), getChoiceY(), 3);
		divider.paint(g);
		message.setPosition(panel.getX() + (panel.getSpan() >> 4), getChoiceY() + 8, 6);
		message.paint(g);
	}

	public void onPress(int x, int y) {
		for (int i = 0; i < choices.length; i++) {
			if (choices[i].containsTouch(x, y)) {
				choices[i].activate();
			}
			choices[i].setSelected(false);
		}
	}

	// Halfway between the panel top and the top of the buttons
	public int getChoiceY() {
		return panel.getTop() + (choices[0].getTop() - panel.getTop() >> 1);
	}

	public void hide() {
		if (panel != null) {
			panel.releaseResources();
		}
		if (divider != null) {
			divider.releaseResources();
		}
		if (choices != null) {
			for (int i = 0; i < choices.length; i++) {
				choices[i].releaseResources();
			}
		}
	}

}
