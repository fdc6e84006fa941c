/*
 * One combatant tile in a SlotList: paint stacks a portrait, a name, a two-value gauge, a digit
 * readout and a badge around the slot's position, and marks a zero current with the scene's icon.
 * When BattleScene.readUpdates sees current fall to zero, it calls bindImages, which swaps these
 * parts to gray images shared through the scene.
 */
package app.battle.overlay;

import app.game.RandomUtil;
import app.ui.digits.GlyphDigitText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.StyledText;
import app.ui.widget.Smiley;
import game2.GaugeBarRenderer;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class Slot extends BaseView {
	BattleScene scene;
	private int current;
	private int target;
	private ImageWidget portraitPanel;
	private Smiley nameLabel;
	private GaugeBarRenderer levelBar;
	private GlyphDigitText statBar;
	private StyledText cardBadge;
	private int nameColor;
	private int minBound;
	private int maxBound;
	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public void setTarget(int target) {
		this.target = target;
	}
	public void paint(Graphics g) {
		portraitPanel.setPosition(getDrawX(), getDrawY(), 3);
		portraitPanel.paint(g);
		nameLabel.setPosition(portraitPanel.getDrawX() + 4, portraitPanel.getTop() + 15, 17);
		nameLabel.drawWithMode(g, nameColor);
		// The first gauge width scales current against minBound and the second scales target
		// against maxBound, both mapped onto the gauge-left image width through
		// RandomUtil.scaledValue.
		levelBar.setWidth(RandomUtil.scaledValue(current, minBound, scene.gaugeLeftImage.getWidth()));
		levelBar.setSecondWidth(RandomUtil.scaledValue(target, maxBound, scene.gaugeLeftImage.getWidth()));
		levelBar.draw(g, portraitPanel.getLeft() - 9, nameLabel.getTop() + 3, 40);
		statBar.setPosition(getX()+22, getTop()+7, 17);
		statBar.paint(g);
		cardBadge.setPosition(getDrawX(), getBottom() - 16, 33);
		cardBadge.paint(g);
		// The icon is drawn last so it sits on top of a slot whose current is zero.
		if (current == 0) {
			g.drawImage(scene.iconImage, getDrawX(), getDrawY(), 3);
		}
	}

	// 换成灰色的图片，灰度图只生成一次并共用
	public void bindImages() {
		// Each gray image is made only while its scene field is still null, so the first slot to
		// drop pays for the conversion and later slots reuse it; the ten number images are loaded
		// and grayed here as well.
		if (scene.portraitImage == null) {
			scene.portraitImage = scene.scaleImage(scene.avatarImage, 0);
		}
		this.portraitPanel = new ImageWidget(scene.portraitImage, getX(), getTop(), 20);
		cardBadge.setBaseColor(0x777777);
		if (scene.digitLeftImage == null) {
			scene.digitLeftImage = scene.scaleImage(scene.gaugeLeftImage, 0);
			scene.digitMidImage = scene.scaleImage(scene.gaugeMidImage, 0);
			scene.digitRightImage = scene.scaleImage(scene.gaugeRightImage, 0);
		}
		levelBar.setImages(scene.digitLeftImage, scene.digitMidImage, scene.digitRightImage);
		if (scene.numberImages == null) {
			scene.numberImages = new Image[10];
			for (int i = 0; i < 10; i++) {
				scene.numberImages[i] = scene.scaleImage(loadBitmap("number_n_" + i + ".png", 8), 0);
			}
		}
		statBar.setGlyphs(scene.numberImages);
	}

	public void onDestroy() {
		nameLabel.releaseResources();
	}
}
