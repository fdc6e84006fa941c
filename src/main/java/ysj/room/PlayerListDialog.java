/*
 * Shows a dialog with scrolling help text, taken from a freshly created GameScreen, above a
 * single-line command field. Its three buttons submit the command, open the name prompt, or
 * request the player list. Those listeners reach activity, nameInput and serverData through their
 * owner reference. sortPlayers orders the decoded PlayerInfo entries for the list screen.
 */
package ysj.room;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.gm.GameScreen;

import java.util.Vector;

public class PlayerListDialog {
	GameScreen serverData;
	Activity activity;
	EditText nameInput;
	private LinearLayout layout;
	private AlertDialog.Builder dialogBuilder;

	public PlayerListDialog(Activity activity) {
		this.activity = activity;
		serverData = new GameScreen();
		layout = new LinearLayout(this.activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView helpView = new TextView(this.activity);
		helpView.setWidth(480);
		helpView.setHeight(160);
		helpView.setMovementMethod(new ScrollingMovementMethod());
		String[] help = serverData.helpText;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < help.length; i++) {
			sb.append(help[i]);
			sb.append("\n");
		}
		helpView.setText(sb.toString());
		layout.addView(helpView);
		nameInput = new EditText(this.activity);
		nameInput.setSingleLine();
		nameInput.setWidth(480);
		dialogBuilder = new AlertDialog.Builder(this.activity);
		dialogBuilder.setTitle("");
		dialogBuilder.setPositiveButton("", new SubmitListener(this));
		dialogBuilder.setNeutralButton("", new OpenNameInputListener(this));
		dialogBuilder.setNegativeButton("", new RefreshListListener(this));
		layout.addView(nameInput);

		dialogBuilder.setView(layout);
		dialogBuilder.show();
	}

	// Binary insertion sort, highest score first.
	final Vector sortPlayers(Vector vector) {
		Vector sorted = new Vector();
		// The first player seeds the result, and the loop starts at 1; an empty input returns an
		// empty Vector.
		if (!vector.isEmpty())
			sorted.addElement(vector.firstElement());
		for (int i = 1; i < vector.size(); i++) {
			PlayerInfo player = (PlayerInfo) vector.elementAt(i);
			int low = 0;
			int high = sorted.size() - 1;
			int insertBefore = 0;
			int mid = 0;
			// Binary search: a higher score moves left, while an equal or lower score moves right,
			// so ties keep their input order. insertBefore records the last comparison to choose
			// between mid and mid + 1. Example: sorted [90, 50] with a new 70 first compares 90
			// (low = 1), then 50 (high = 0, insertBefore = 1), and is inserted at 1, giving [90,
			// 70, 50].
			while (low <= high) {
				// + binds tighter than >>, so this is (low + high) / 2.
				mid = low + high >> 1;
				PlayerInfo other = (PlayerInfo) sorted.elementAt(mid);
				if (player.score > other.score) {
					high = mid - 1;
					insertBefore = 1;
					continue;
				}
				low = mid + 1;
				insertBefore = 0;
			}

			if (insertBefore != 0) {
				sorted.insertElementAt(vector.elementAt(i), mid);
				continue;
			}
			sorted.insertElementAt(vector.elementAt(i), mid + 1);
		}

		return sorted;
	}
}
