package ui.field;

import app.game3.MapView;
import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.TextUtil;
import platform.ui.graphics.Graphics;
import sprite2.SmokeSprite;
import sprite2.SpriteObject;

/**
 * A map object the player can walk up to and use: kind 4 (actor) or kind 7 (a timed container
 * with an owner, a title and an end time). Its type byte is 1 when it blocks its tile. A marker
 * (player) is attached while it is in use, and a floating panel can be shown above it.
 */
public class Actor extends BaseNode {
    protected final MapView map;
    protected int level;
    protected int direction;
    protected byte type;
    protected String label = "";
    protected String displayName = "";
    protected long timer;
    protected byte duration;
    protected Object player;
    protected BaseView panel;
    protected SmokeSprite effect;
    protected boolean gathering;
    protected String caption;

    public Actor(SpriteObject sprite, int tileX, int tileY, String key, int level, int direction, int kind, byte type, MapView map) {
        super(sprite, tileX, tileY, key, kind);
        this.level = level;
        this.direction = direction;
        this.type = type;
        this.map = map;
    }

    public Actor(SpriteObject sprite, int tileX, int tileY, String key, int level, int direction, int kind, byte type, MapView map, String label, String displayName, long timer, byte duration) {
        this(sprite, tileX, tileY, key, level, direction, kind, type, map);
        this.label = label;
        this.displayName = displayName;
        this.timer = timer;
        this.duration = duration;
    }

    public void paint(Graphics g) {
        super.paint(g);
        int centerX = this.screenX + 24;
        if (this.effect != null) {
            this.effect.drawAt(g, this.screenX, this.screenY);
            if (this.effect.isFinished()) {
                this.effect = null;
            }
        }
        if (this.caption != null && this.selected) {
            TextUtil.drawOutlinedText(g, GameUtil.FONT_16, this.caption, centerX, this.getTop() - 2, 33, 0xFFFFFF, 0);
        }
        if (this.panel != null) {
            this.panel.setPosition(centerX, this.getTop() - 20, 33);
            this.panel.paint(g);
        }
    }

    public byte getType() {
        return this.type;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Object getPlayer() {
        return this.player;
    }

    /**
     * Attaches the marker of the current use (a gather marker, a smoke puff, a dialog); null
     * detaches it.
     */
    public void setPlayer(Object player) {
        this.player = player;
    }

    /**
     * Shows a floating panel above the object.
     */
    public void render(BaseView panel) {
        this.panel = panel;
    }

    public void setName(String caption) {
        this.caption = caption;
    }

    public void setEffect(SmokeSprite effect) {
        this.effect = effect;
    }

    public void setGathering(boolean gathering) {
        this.gathering = gathering;
    }

    public void setSprite(SpriteObject sprite) {
        this.sprite = sprite;
    }

    public long getTimer() {
        return this.timer;
    }

    public void setTimer(long timer) {
        this.timer = timer;
    }

    public String getLabel() {
        return this.label;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public byte getDuration() {
        return this.duration;
    }
}
