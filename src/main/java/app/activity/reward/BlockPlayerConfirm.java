/*
 * Handles the two answers of the block-list removal prompt, and both answers first close the
 * hosting dialog scene.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.ui.friends.FriendCache;
import game.ConfirmDialog;

class BlockPlayerConfirm extends ConfirmDialog
{
	final BlockPlayerDialog parent;
	
	BlockPlayerConfirm(final BlockPlayerDialog parent, final String message, final int x, final int y, final int anchor)
	{
		super(message, x, y, anchor);
		this.parent = parent;
	}
	
	@Override
	public void onConfirm()
	{
		GameMain.removeScene(this.parent);
		// Confirm takes the row out of the list, clears the selection that still points at it,
		// then deletes the name from FriendCache; the name is read from the removed item, so its
		// data must stay bound.
		this.parent.action.owner.list.removeChild(this.parent.target);
		this.parent.action.owner.list.clearSelection();
		FriendCache.removeEntry(this.parent.target.getData().info.getName());
	}
	
	@Override
	public void onCancel()
	{
		GameMain.removeScene(this.parent);
	}
}
