/*
 * Handles the name dialog's close button. It adds no action, so closing only dismisses the dialog.
 */
package app.ui.name;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
	final NameInputDialog owner;

	CancelClickListener(NameInputDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
