package platform.micro.ui;

import platform.micro.app.GameMidlet;
import ysj.main.GameActivity;

/** The display a game shows its canvas on (J2ME Display). */
public class Surface {
	public static Surface getSurface(GameMidlet app) {
		return new Surface();
	}

	/** Shows the canvas under any views in the launcher activity's root layout. */
	public void attach(BaseCanvas canvas) {
		GameActivity.rootLayout.addView(canvas, 0);
	}
}
