package app.activity.reward;

import game.command.Action;
import app.game2.GameMain;
import app.shop.select.BlinkButton;
import audio.SoundEffects;
import engine.Scene;

/**
 * Exit icon button that also listens to itself.
 */
class ExitButton extends BlinkButton implements Action {

	final SocialScreen owner;

	public ExitButton(SocialScreen owner) {
		this.owner = owner;
		setIcon(loadBitmap("function_icon_exit.png", 5));
		setListener(this);
	}

	public void execute() {
		SoundEffects.playSound((byte) 3, 1);
		// Passes null to switchScene instead of closing one scene by reference.
		GameMain.switchScene((Scene) null);
	}

}
