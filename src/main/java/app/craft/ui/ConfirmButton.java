/*
 * A 64×30 toggle labelled with the max image. Activating it plays sound 4 and asks the owner's
 * amount selector to fill to its maximum.
 */
package app.craft.ui;

import app.ui.widget.button.AbstractToggle;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class ConfirmButton extends AbstractToggle {

	private Image normalFrame;

	private Image lightFrame;

	private Image maxWord;

	final GameHost owner;

	public ConfirmButton(final GameHost owner) {
		this.owner = owner;
		setBounds(anchorX, anchorY, 64, 30, align);
		normalFrame = loadBitmap("frame_button3.png", 5);
		lightFrame = loadBitmap("frame_button3_light.png", 5);
		maxWord = loadBitmap("amount_word_max.png", 7);
	}

	@Override
	public void paint(Graphics g) {
		// When selected, the light frame is drawn under the normal frame, and all layers shift one
		// pixel right and down to look pressed.
		if (isSelected()) {
			g.drawImage(lightFrame, getDrawX() + 1, getDrawY() + 1, 3);
			g.drawImage(normalFrame, getDrawX() + 1, getDrawY() + 1, 3);
			g.drawImage(maxWord, getDrawX() + 1, getDrawY() + 1, 3);
		} else {
			g.drawImage(normalFrame, this.getDrawX(), this.getDrawY(), 3);
			g.drawImage(maxWord, getDrawX(), getDrawY(), 3);
		}
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 4, 1);
		// The "max" button sets the amount to the most that can be made.
		owner.amountSelector.fillToMax();
	}
}
