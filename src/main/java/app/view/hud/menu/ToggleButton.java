package app.view.hud.menu;

import app.team.TeamScreen;
import audio.SoundEffects;
import engine.GameCanvas;
import app.graphics.FrameArchive;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class ToggleButton extends MenuButton {
	// 图标中心偏移，首次绘制或点击时计算
	private int offsetX;
	private int offsetY;

	public ToggleButton(FrameArchive bundle) {
		super(bundle);
	}

	@Override
	public void paint(Graphics g) {
		// The pressed background is drawn one pixel down and right.
		if (this.isSelected()) {
			this.offRect.setPosition(this.getDrawX() + 1, this.getDrawY() + 1, 3);
			this.offRect.paint(g);
		} else {
			this.onRect.setPosition(getDrawX(), getDrawY(), 3);
			this.onRect.paint(g);
		}
		// The offsets below are measured here if no press has set them yet.
		if (TeamScreen.chatPanel.isVisible()) {
			g.drawImage(this.icon, this.getDrawX(), this.getDrawY(), 3);
		} else {
			if (this.offsetX == 0) {
				this.offsetX = this.icon.getWidth() / 2;
			}
			if (this.offsetY == 0) {
				this.offsetY = this.icon.getHeight() / 2;
			}
			GameCanvas.textBundle.draw(g, this.icon, this.getDrawX() - this.offsetX,
					this.getDrawY() - this.offsetY, 0x4);
		}
	}

	@Override
	public void activate() {
		// Zero means the offset has not been measured yet. It is then half the icon size, e.g. 24
		// px wide gives 12.
		if (offsetX == 0) {
			offsetX = icon.getWidth() / 2;
		}
		if (offsetY == 0) {
			offsetY = icon.getHeight() / 2;
		}
		SoundEffects.playSound((byte) 4, 1);
		// Flips the panel: it is shown when it was hidden and hidden when it was
		// shown.
		TeamScreen.chatPanel.setVisible(!TeamScreen.chatPanel.isVisible());
	}

	@Override
	protected Image loadIcon() {
		return this.archive.getImage("menu_icon_downarrow.png");
	}
}
