/*
 * Menu button with the mail icon; MenuBar adds it only while TimerManager reports an active timer,
 * and tapping it opens a shop page.
 */
package app.view.hud.menu;

import app.data3.TimerManager;
import app.craft.ui.ShopPage;
import audio.SoundEffects;
import app.game2.GameMain;
import app.graphics.FrameArchive;
import platform.ui.graphics.Image;

public class MailButton extends MenuButton {

	public MailButton(FrameArchive bundle) {
		super(bundle);
	}

	@Override
	public void activate() {
		// Checked again here because the timer can end between MenuBar ticks; when no timer is
		// active a tap does nothing and plays no sound.
		if (TimerManager.isTimerActive()) {
			SoundEffects.playSound((byte) 4, 1);
			GameMain.switchScene(new ShopPage(2));
		}
	}

	@Override
	protected Image loadIcon() {
		return this.archive.getImage("menu_icon_mail.png");
	}
}
