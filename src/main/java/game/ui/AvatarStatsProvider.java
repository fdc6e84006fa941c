package game.ui;

import app.entity.Troop;
import app.lookup.IndexedEntry;

/**
 * Gives the sprite animation the role's look (the ids its map sprite is built from). The vertical
 * offset is always 0.
 */
class AvatarStatsProvider implements IndexedEntry {
    final AvatarView avatar;
    private Troop role;

    public AvatarStatsProvider(AvatarView avatar, Troop role) {
        this.avatar = avatar;
        this.role = role;
    }

    @Override
    public int getType() {
        return this.role.count;
    }

    @Override
    public int getFlag() {
        return this.role.mapId;
    }

    @Override
    public int getOffsetX() {
        return this.role.mapMode;
    }

    @Override
    public int getOffsetY() {
        return 0;
    }
}
