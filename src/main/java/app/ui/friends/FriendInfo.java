/*
 * Data about one friend that FriendPanel shows. A null name greys the panel, sameServer chooses
 * the transfer dialog, and playerData is created non-null.
 */
package app.ui.friends;

import game.session.data.PlayerData;

public class FriendInfo
{
    public String name;
    public PlayerData playerData;
    final FriendEntry owner;
    public String location;
    public boolean sameServer;
    
    public FriendInfo(final FriendEntry owner) {
        this.owner = owner;
        this.playerData = new PlayerData();
    }
}
