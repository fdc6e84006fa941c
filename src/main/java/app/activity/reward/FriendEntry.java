/*
 * Data for one row of the friend list; the constructor allocates a fresh FriendInfo, so info
 * starts non-null and callers can set fields on it at once.
 */
package app.activity.reward;

import app.model.social.FriendInfo;

public class FriendEntry
{
	final FriendListView owner;
	public FriendInfo info;
	public String label;
	public String note;
	public boolean highlighted;
	
	public FriendEntry(final FriendListView owner)
	{
		this.owner = owner;
		this.info = new FriendInfo();
	}
}
