/*
 * Menu button shown while the role is in a team. Activating it offers to leave the team, unless
 * getEnabled() reports that leaving is not allowed.
 */
package app.view.hud.menu;

import app.ui.shop.GameUtil;
import audio.SoundEffects;
import app.game2.GameMain;
import app.graphics.FrameArchive;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.game3.GameScreen;

public class TeamButton extends MenuButton {

	public TeamButton(FrameArchive bundle) {
		super(bundle);
	}

	@Override
	public void paint(Graphics g) {
		if (this.isSelected()) {
			this.offRect.setPosition(this.getDrawX() + 1, this.getDrawY() + 1, 3);
			this.offRect.paint(g);
		} else {
			this.onRect.setPosition(getDrawX(), getDrawY(), 3);
			this.onRect.paint(g);
		}

		// Only the frame shifts when the button is pressed; unlike MenuButton, the icon stays at
		// the unpressed spot.
		g.drawImage(this.icon, this.getDrawX(), this.getDrawY(), 3);
	}

	@Override
	public void activate() {
		// The sound plays even when leaving is refused. While getEnabled() is false, a message is
		// shown instead of the dialog.
		SoundEffects.playSound((byte) 4, 1);
		if (GameScreen.world.getEnabled()) {
			GameMain.switchScene(new TeamLeaveDialog(this));
		} else {
			// The message says the team cannot be left during a battle.
			GameUtil.showMessage("战斗中无法退出队伍", 1);
		}
	}

	@Override
	protected Image loadIcon() {
		return this.archive.getImage("menu_icon_team.png");
	}
}
