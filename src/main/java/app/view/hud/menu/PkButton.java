/*
 * Menu button with the PK icon; activating it opens a PkDialog that holds a reference to this
 * button.
 */
package app.view.hud.menu;

import app.game2.GameMain;
import app.graphics.FrameArchive;
import platform.ui.graphics.Image;

public class PkButton extends MenuButton {

	public PkButton(FrameArchive bundle) {
		super(bundle);
	}

	@Override
	public void activate() {
		GameMain.switchScene(new PkDialog(this));
	}

	@Override
	protected Image loadIcon() {
		return this.archive.getImage("menu_icon_pk.png");
	}
}
