/*
 * Receives the text from the command input dialog, passes any non-empty line to the owning
 * screen's executeCommand, and then removes the last child of the activity's root layout.
 */
package app.gm;

import android.widget.EditText;
import dialog.InputCallback;
import ysj.main.GameActivity;

class CommandInputListener implements InputCallback{

	final CommandButton owner;

	CommandInputListener(CommandButton owner){
		this.owner = owner;
	}

	@Override
	public void submit(EditText text) {
		String command = text.getText().toString();
		if(command!=null && !command.equals("")){
			owner.owner.executeCommand(command);
		}
		// This runs even when the text is empty, so the removal happens on every submit.
		GameActivity.removeChildAt(GameActivity.rootLayout.getChildCount()-1);
	}
}
