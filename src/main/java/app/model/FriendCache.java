package app.model;

import app.model.social.FriendInfo;
import java.util.Hashtable;

/**
 * Friend infos of the open friend list, by name.
 */
public class FriendCache {
    private Hashtable friends = new Hashtable();

    /**
     * Returns null for an unknown name.
     */
    public FriendInfo get(String name) {
        return (FriendInfo) friends.get(name);
    }

    public void add(FriendInfo info) {
        friends.put(info.getName(), info);
    }

    public void removeFriend(FriendInfo info) {
        friends.remove(info.getName());
    }
}
