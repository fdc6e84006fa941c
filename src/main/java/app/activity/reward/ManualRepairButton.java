/*
 * Manual repair toggle of the repair method dialog: it draws a framed word image, with a
 * highlighted frame underneath while selected. When activated, it closes the dialog and opens a
 * RepairScreen for the dialog's item.
 */
package app.activity.reward;

import app.ui.widget.button.AbstractToggle;
import audio.SoundEffects;
import app.game2.GameMain;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class ManualRepairButton extends AbstractToggle {
	private Image titleImage;
	final RepairMethodDialog owner;
	private Image highlightFrame;
	private ImageWidget frame = new ImageWidget(super.loadBitmap("frame_button2.png", 5));

	public ManualRepairButton(RepairMethodDialog dialog) {
		super();
		this.highlightFrame = super.loadBitmap("frame_button2_light.png", 5);
		this.titleImage = super.loadBitmap("word_manyrepair.png", 7);
		this.owner = dialog;
		// Width is 8 less than the frame image's span and height is the frame's getY() value.
		super.setBounds(anchorX, anchorY, this.frame.getSpan() - 8, this.frame.getY(), align);
	}

	@Override
	public void paint(Graphics graphics) {
		if(super.isSelected()) {
			// The highlight is drawn before the normal frame and word, so those sit on top of it.
			graphics.drawImage(this.highlightFrame, super.getDrawX(), super.getDrawY(), 3);
		}

		this.frame.setPosition(super.getDrawX(), super.getDrawY(), 3);
		this.frame.paint(graphics);
		graphics.drawImage(this.titleImage, super.getDrawX(), super.getDrawY(), 3);
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte)4, 1);
		// The dialog is removed before the new scene is switched in.
		this.owner.close();
		RepairScreen screen = new RepairScreen(this.owner.item);
		// The dialog's selected Action is passed on as the repair screen's listener.
		screen.setListener(this.owner.selectedItem);
		GameMain.switchScene(screen);
	}
}
