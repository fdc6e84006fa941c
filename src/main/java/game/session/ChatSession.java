package game.session;

import app.ui.friends.FriendCache;

/**
 * The chat's view of the block list, for a friend card opened from chat: creating it loads the
 * list, and lookup tells whether a name is on it (the name, or null).
 */
public class ChatSession {

    public ChatSession() {
        FriendCache.load();
    }

    public String lookup(String name) {
        return FriendCache.getEntry(name);
    }
}
