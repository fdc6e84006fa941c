package chat;

import app.game3.GameScreen;
import testing.Session;
import ysj.main.GameActivity;

/**
 * The program as these tests drive it (testing.Session): the game connection logged in as demo and
 * the field entered as Aria as game.ui.CounterEffect enters it; frames run here.
 */
final class Rig extends Session {
	static final String SCREEN = "w960dp-h640dp-land-mdpi";
	GameScreen field;

	Rig(String... seed) throws Exception {
		super(seed);
		login("demo", "demo123");
		field = field(troop("Aria", enter("Aria")));
	}

	/** The colour the last frame drew the text's first character in, where it drew it last (on top). */
	int colour(String text) {
		int at = String.join("", texts).lastIndexOf(text);
		if (at < 0) throw new AssertionError(text + " not on the screen: " + texts);
		for (int i = 0; ; at -= texts.get(i++).length()) {
			if (at < texts.get(i).length()) return colours.get(i);
		}
	}

	/** Types into the input field the game has opened and presses Done. */
	static void type(String text) {
		android.widget.EditText field = GameActivity.activity.findViewById(moveber.game.R.id.chatEditText);
		if (field == null) throw new AssertionError("no input field open");
		field.setText(text);
		field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
	}
}
