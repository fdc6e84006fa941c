/*
 * Models one creature on a tile map: where it stands, how it steps between tiles, and how its
 * sprite and attached visuals are drawn each frame. Moves are queued as int arrays of row, column
 * and direction. updateQueue starts the head move through startMove, or moveParty for a party
 * leader, and paint's call to applyMotion then walks pixelX/pixelY toward the target a few pixels
 * per frame. read loads the creature's fields from a DataReader and rebuilds its sprite.
 * setScreenPos must run before paint, because every draw helper positions itself from screenX,
 * worldX and worldY. Party and roster leaders also turn their members to the idle facing once
 * movement ends.
 */
package app.entity;

import app.lookup.ActionHolder;
import app.lookup.SpriteAnimation;
import app.entity.badge.Badge;
import app.entity.effect.Banner;
import app.entity.effect.Overlay;
import app.entity.aura.Aura;
import app.entity.effect.Effect;
import ad.party.PartyManager;
import ad.party.PartyRoster;
import game.autowalk.AutoWalkManager;
import engine.GameCanvas;
import aa.b.a.dialog.Dialog;
import app.game2.GameMain;
import game.effect.Entity;
import app.model.AttributeNames;
import e.p.g.timer.Listener;
import app.ui.shop.GameUtil;
import app.ui.shop.ImageCache;
import game.sprite.MissEffect;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;
import model.Frame;
import sprite2.Renderable;
import app.model.StageInfo;
import app.game3.Dimensions;
import game.level.StageController;
import data.stream.DataReader;
import data.stream.DataWriter;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import sprite.SpriteView;

public class Creature implements Renderable, StageInfo, Dimensions
{
    /**
     * Pixel distance still left in the current step, signed, counted toward zero by stepX; zero on
     * both axes means idle.
     */
    public int moveX;
    public int moveY;
    /**
     * Per-frame change applied to both moveX and pixelX; startMove gives it the opposite sign of
     * moveX so the remainder shrinks.
     */
    public int stepX;
    public int stepY;
    /**
     * Row used by getZOrder for draw ordering; read copies tileY into it.
     */
    public int lastRow;
    public StageController stage;
    public ActionHolder actionHolder;
    /**
     * Sprite offset as of the last rebuildSprite, copied from worldX/worldY.
     */
    public int lastScreenX;
    public int lastScreenY;
    /**
     * Extra horizontal shift added to the stage marker's position in drawStage.
     */
    public byte labelOffset;
    public PartyManager party;
    public byte placeMode;
    public boolean marked;
    public int prevCol;
    public int prevRow;
    /**
     * Direction held before the last startMove; setOverlayEffect(null) restores it when it is
     * nonzero.
     */
    public byte savedDir;
    public Badge badge;
    public MoveController controller;
    /**
     * Once true, queueMove snaps to every reported position instead of popping a matching queue
     * head.
     */
    public boolean resynced;
    protected Image icon;
    /**
     * Horizontal label centre: anchorX plus the x given to setScreenPos; names, stage, actions and
     * dialogs align to it.
     */
    public int screenX;
    private boolean selected;
    /**
     * Entities drawn by drawEffects; stays null until clearEffects creates it.
     */
    private Vector effects;
    /**
     * Pixel width of title in FONT_20, summed by computeNameWidth.
     */
    private short nameWidth;
    private byte mode;
    private Dialog dialog;
    private MissEffect missEffect;
    private NameBanner nameBanner;
    private NameBanner nameTag;
    private boolean frozen;
    private boolean busy;
    private boolean inDuel;
    private boolean flagged;
    /**
     * Listeners added by addListener; drawEffect keeps the base effect alive only while this is
     * non-empty.
     */
    private Vector items;
    private game.sprite.SpriteAnimation halo;
    private Aura aura;
    private boolean auraOn;
    private AutoWalkManager autoWalk;
    /**
     * Read from the stream; value 3 makes paint draw the sprite with a pulsing alpha.
     */
    private byte hitType;
    /**
     * Loaded lazily by loadRankIcon and kept until clearRankIcon.
     */
    private Image rankIcon;
    private PlayerInfo info;
    public int screenY;
    /**
     * While false, updateFollowers turns this creature to its idle facing on every idle call.
     */
    protected boolean ready;
    public PartyRoster roster;
    /**
     * pixelX minus the screen x passed to setScreenPos; drawEffects hands this and offsetY to each
     * entity.
     */
    public int offsetX;
    public int offsetY;
    protected Overlay overlay;
    public Banner banner;
    public Vector floatingTexts;
    /**
     * Icon drawn just left of the title: the rank image from read, or the image setSelected loads.
     */
    private Image titleIcon;
    /**
     * Half of nameWidth plus 2, so the icon's right edge sits just left of the centred title.
     */
    private short iconOffset;
    /**
     * True while the queue head is being walked; updateQueue clears it and drops the head once the
     * step ends.
     */
    protected boolean moving;
    private SpriteView spriteView;
    private Effect effect;
    private Effect secondEffect;
    private app.entity.Effect overlayEffect;
    /**
     * Reset to 0 by setOverlayEffect; paint counts it down only while it is above 0.
     */
    private byte overlayTimer;
    private byte swayTick;
    private boolean swayUp;
    private byte swayCount;
    private byte overlayDy;
    private byte overlayDx;
    /**
     * Index into stageOffsets, and the choice between draw (0) and drawHighlighted (1) in
     * drawStage.
     */
    private byte stageSlot;
    private byte actionSlot;
    /**
     * FIFO of skill effects; only the head advances and draws, and the list becomes null once
     * drained.
     */
    private Vector skillEffects;
    public boolean locked;
    public byte job;
    public byte rank;
    public byte type;
    public byte faction;
    public int honor;
    public int level;
    public short hp;
    public short maxHp;
    public short mp;
    public short maxMp;
    public short skinLevel;
    public int worldX;
    public int worldY;
    public boolean visible = true;
    public boolean enabled = true;
    public String title = "";
    public String name;
    public int mapMode = 1;
    public boolean active = true;
    /**
     * Pixels per frame for a lone step: 48 / 12 gives a 4-frame step.
     */
    public byte stepSize = 12;
    /**
     * Copies stepSize's initial 12 when the object is built; resetStepSize restores stepSize from
     * it.
     */
    public byte defaultStepSize = stepSize;
    public short altSpeed;
    public short baseAltSpeed;
    public byte priority;
    /**
     * The deploy slot of a mercenary; 0 while it has none.
     */
    public byte slot;
    public int[] values = new int[6];
    /**
     * Colour tables indexed by read, applySkinColors and setColorTheme; the chosen entries go to
     * bodyColor and nameColor.
     */
    public int[] bodyColors = {39168, 13527044, 3381759, 6710886, 13369344, 16766720};
    public int[] nameColors = {16777164, 11711411, 15726591, 13421772, 16777215, 16777164};
    public byte cellSize = 48;
    /**
     * Per-direction sprite nudges returned by getStepOffsetX/Y; directions d and d+4 share each
     * value.
     */
    private byte shiftX2 = 6;
    private byte shiftX3 = 2;
    private byte shiftX4 = -4;
    private byte shiftX1 = -4;
    private byte shiftY2 = 2;
    private byte shiftY3 = 2;
    private byte shiftY4 = 2;
    private byte shiftY1 = 2;
    /**
     * Added to the screen position in setScreenPos; 24 is half of the 48-pixel tile.
     */
    private byte anchorX = 24;
    private byte anchorY = 24;
    /**
     * Alpha used for the hitType 3 pulse; sway moves it between 95 and 100.
     */
    private short alpha = 100;
    /**
     * Stage marker x offset for stageSlot 0 and 1.
     */
    private byte[] stageOffsets = {15, -22};
    /**
     * Shared by setStage and setAction; it starts at -1 so the first attachment gets slot 0 and
     * the second gets slot 1.
     */
    byte slotCounter = -1;
    /**
     * Queue of int[]{row, col, direction}; element 0 is the move in progress or the next one to
     * start.
     */
    public Vector moves;
    /**
     * With count and mapMode, selects the Frame each SpriteAnimation is built from; rebuildSprite
     * does nothing while it is 0.
     */
    public int mapId;
    public int count;
    /**
     * Facing 1–8; promote turns 1–4 into the idle set 5–8, and read maps values above 4 back down
     * by 4.
     */
    public byte direction;
    public SpriteAnimation sprite;
    public int id;
    public int tileY;
    public int tileX;
    /**
     * Pixel position; it equals tile times 48 at rest and lags the tile while a step runs.
     */
    public int pixelX;
    public int pixelY;
    public int bodyColor;
    public int nameColor;
    /**
     * State code; 0 and 9 enable promote and the item-driven effect, 9 is what isEnabled reports,
     * and drawNameTag skips the plain title at 9.
     */
    private byte state;
    
    /**
     * Builds the sprite at once from count, mapId and mapMode; the tile and pixel positions stay
     * 0.
     */
    public Creature(final int count, final int mapId, final byte direction, final int mapMode) {
        this.moves = new Vector();
        this.mapId = mapId;
        this.count = count;
        this.direction = direction;
        this.mapMode = mapMode;
        this.sprite = new SpriteAnimation(new Frame(count, mapId, this.mapMode), direction);
        this.cellSize = 48;
    }
    
    /**
     * Places the creature on a tile without building a sprite, then sends its id with message code
     * 26. Tile row 3, column 5 gives pixel (240, 144).
     */
    public Creature(final int id, final int row, final int col, final byte direction) {
        this.id = id;
        this.tileY = row;
        this.tileX = col;
        this.direction = direction;
        this.moves = new Vector();
        this.pixelX = this.tileX * 48;
        this.pixelY = this.tileY * 48;
        this.sendCode(this.id);
    }
    
    /**
     * Builds a titled creature with the index-1 colours and state 9, so drawNameTag draws no plain
     * title for it unless a name banner exists.
     */
    public Creature(final int id, final String title, final int count, final int mapId, final byte direction, final int row, final int col) {
        this.id = id;
        this.count = count;
        this.mapId = mapId;
        this.direction = direction;
        this.tileY = row;
        this.tileX = col;
        this.title = title;
        this.moves = new Vector();
        this.pixelX = col * 48;
        this.pixelY = row * 48;
        this.bodyColor = this.bodyColors[1];
        this.nameColor = this.nameColors[1];
        this.sprite = new SpriteAnimation(new Frame(this.count, this.mapId, this.mapMode), direction);
        this.state = 9;
    }
    
    /**
     * In state 0 or 9 the base effect follows items: it is created when items exist and released
     * when none do. Other states leave it unchanged.
     */
    private void drawEffect(final Graphics graphics, final int x, final int y, final int anchor) {
        if (this.state == 0 || this.state == 9) {
            if (this.getItems().isEmpty()) {
                if (this.effect != null) {
                    this.effect.release();
                    this.effect = null;
                }
            }
            else if (this.effect == null) {
                this.setEffect(new Effect(0));
            }
        }
        if (this.effect != null) {
            this.effect.render(graphics, x, y, anchor);
        }
    }
    
    /**
     * Frames for the next step, from the backlog: one queued move takes 48 / stepSize frames (4 by
     * default), two or three take 3, and more take 1, so a long queue catches up. An empty queue
     * also gives 3.
     */
    private int stepCount() {
        int steps = 1;
        if (this.moves.size() == 1) {
            steps = 48 / this.stepSize;
        }
        else if (this.moves.size() <= 3) {
            steps = 3;
        }
        return steps;
    }
    
    /**
     * Drawn at the same foot anchor as the base effect, and released through setSecondEffect once
     * it finishes.
     */
    private void drawSecondEffect(final Graphics graphics, final int x, final int y, final int anchor) {
        if (this.secondEffect != null) {
            this.secondEffect.render(graphics, x, y, anchor);
            if (this.secondEffect.isFinished()) {
                this.setSecondEffect(null);
            }
        }
    }
    
    /**
     * Packs an int through DataWriter for sendBytes; on failure it prints the stack trace and
     * returns the bytes written so far.
     */
    private byte[] encodeInt(final int n) {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        final DataWriter writer = new DataWriter(stream);
        try {
            writer.writeInt(n);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return stream.toByteArray();
    }
    
    /**
     * Picks colours by skin level: below 10000 uses index 0, 10000–19999 index 5, and anything
     * higher index 4. Level 15000 gives index 5.
     */
    private void applySkinColors(final int n) {
        if (n < 10000) {
            this.bodyColor = this.bodyColors[0];
            this.nameColor = this.nameColors[0];
        }
        else if (n < 20000) {
            this.bodyColor = this.bodyColors[5];
            this.nameColor = this.nameColors[5];
        }
        else {
            this.bodyColor = this.bodyColors[4];
            this.nameColor = this.nameColors[4];
        }
    }
    
    /**
     * Only ensures an effect exists for skin levels 10000–19999; drawEffect later keeps or
     * releases it according to items.
     */
    private void spawnEffect(final Graphics graphics) {
        if (this.skinLevel >= 10000 && this.skinLevel < 20000 && this.effect == null) {
            this.setEffect(new Effect(0));
        }
    }
    
    /**
     * Drawn at the foot anchor and released as soon as its animation finishes.
     */
    private void drawHalo(final Graphics graphics) {
        if (this.halo != null) {
            this.halo.setPosition(this.worldX + (this.sprite.getHeight() >> 1) + this.sprite.getFrameX(), this.worldY + this.sprite.getFrameY() + 24, 17);
            this.halo.paint(graphics);
            if (this.halo.isFinished()) {
                this.removeHalo();
            }
        }
    }
    
    /**
     * Type 11 centres on screenX at worldY; other types sit 70 pixels above worldY, shifted by the
     * slot offset. The stage is reset before detaching, because setStage(null) only frees the
     * slot.
     */
    private void drawStage(final Graphics graphics) {
        if (this.stage != null) {
            if (this.stage.getType() == 11) {
                this.stage.setPosition(this.screenX, this.worldY);
            }
            else {
                this.stage.setPosition(this.worldX + this.stageOffsets[this.stageSlot] + this.labelOffset, this.worldY - 70);
            }
            this.stage.tick();
            if (this.stageSlot == 0) {
                this.stage.draw(graphics);
            }
            else if (this.stageSlot == 1) {
                this.stage.drawHighlighted(graphics);
            }
            if (this.stage.isFinished() && !this.stage.active) {
                this.stage.reset();
                this.setStage(null);
            }
        }
    }
    
    /**
     * The vertical lift depends on the holder type: 30, 20 or 10 pixels above worldY. Types
     * outside these cases are neither updated nor drawn, but are still cleared once finished.
     */
    private void drawAction(final Graphics graphics) {
        if (this.actionHolder != null) {
            switch (this.actionHolder.getType()) {
                case 2:
                case 3:
                case 4:
                case 8:
                case 9:
                case 10:
                case 11: {
                    this.actionHolder.setPosition(this.screenX, this.worldY - 30);
                    this.actionHolder.update();
                    this.actionHolder.drawOverlay(graphics);
                    break;
                }
                case 7:
                case 15: {
                    this.actionHolder.setPosition(this.screenX, this.worldY - 20);
                    this.actionHolder.update();
                    this.actionHolder.drawOverlay(graphics);
                    break;
                }
                case 12:
                case 18: {
                    this.actionHolder.setPosition(this.screenX, this.worldY - 10);
                    this.actionHolder.update();
                    this.actionHolder.drawOverlay(graphics);
                    break;
                }
                default: {
                    break;
                }
            }
            if (this.actionHolder.isFinished()) {
                this.actionHolder.reset();
                this.setAction((ActionHolder)null);
            }
        }
    }
    
    /**
     * Redrawn each frame centred on the creature; it is removed only by setSpriteView or
     * releaseAll.
     */
    private void drawSpriteView(final Graphics graphics) {
        if (this.spriteView != null) {
            this.spriteView.setPosition(this.screenX, this.worldY);
            this.spriteView.update();
            this.spriteView.draw(graphics);
        }
    }
    
    public boolean isSelected() {
        return this.selected;
    }
    
    /**
     * Clearing titleIcon first forces setSelected to load the selection image again, replacing any
     * rank icon.
     */
    public void refreshSelection() {
        if (this.selected) {
            this.titleIcon = null;
            this.setSelected(this.selected);
        }
    }
    
    /**
     * Sums per-character widths and sets iconOffset; a 40-pixel title gives iconOffset 22.
     */
    public void computeNameWidth() {
        this.nameWidth = 0;
        for (int i = 0; i < this.title.length(); ++i) {
            this.nameWidth += GameUtil.FONT_20.charWidth(this.title.charAt(i));
        }
        this.iconOffset = (short)((this.nameWidth >> 1) + 2);
    }
    
    /**
     * honor of 10 or more, and honor of 1-9, each use a fixed colour that overrides the rank
     * colour. 0 or below falls back to the rank's quality colour.
     */
    public int getNameColor() {
        int n;
        if (this.honor >= 10) {
            n = 16711680;
        }
        else if (this.honor > 0) {
            n = 10066329;
        }
        else {
            n = AttributeNames.getQualityColor(this.rank);
        }
        return n;
    }
    
    /**
     * Runs once, while honor is positive and no icon is loaded; it also recomputes name width so
     * the icon offset is current.
     */
    public void loadRankIcon() {
        if (this.honor > 0 && this.rankIcon == null) {
            this.computeNameWidth();
            this.rankIcon = ImageCache.acquireImage("pkz.png", 6);
        }
    }
    
    /**
     * The aura object persists across hide/show; drawAura still checks auraOn and the other
     * visuals before drawing.
     */
    public void showAura() {
        if (this.aura == null) {
            this.aura = new Aura();
        }
        this.auraOn = true;
    }
    
    public void hideAura() {
        this.auraOn = false;
    }
    
    /**
     * Creates the halo without starting it; activateHalo starts it, and drawHalo draws it whether
     * started or not.
     */
    public void showHalo() {
        if (this.halo == null) {
            this.halo = new game.sprite.SpriteAnimation(0);
        }
    }
    
    public void activateHalo() {
        if (this.halo != null) {
            this.halo.start();
        }
    }
    
    public void removeHalo() {
        if (this.halo != null) {
            this.halo.releaseResources();
            this.halo = null;
        }
    }
    
    public void updateEffect() {
        if (this.effect != null) {
            this.effect.update();
        }
    }
    
    /**
     * Directions d and d+4 share a shift, so walking and idle frames line up; direction 6 gives
     * shiftX2 = 6, and anything outside 1–8 gives 0.
     */
    public byte getStepOffsetX() {
        byte shift;
        switch (this.direction) {
            case 1:
            case 5: {
                shift = this.shiftX1;
                break;
            }
            case 2:
            case 6: {
                shift = this.shiftX2;
                break;
            }
            case 3:
            case 7: {
                shift = this.shiftX3;
                break;
            }
            case 4:
            case 8: {
                shift = this.shiftX4;
                break;
            }
            default: {
                shift = 0;
                break;
            }
        }
        return shift;
    }
    
    public byte getStepOffsetY() {
        byte shift;
        switch (this.direction) {
            case 1:
            case 5: {
                shift = this.shiftY1;
                break;
            }
            case 2:
            case 6: {
                shift = this.shiftY2;
                break;
            }
            case 3:
            case 7: {
                shift = this.shiftY3;
                break;
            }
            case 4:
            case 8: {
                shift = this.shiftY4;
                break;
            }
            default: {
                shift = 0;
                break;
            }
        }
        return shift;
    }
    
    public boolean isIdle() {
        return this.moveX == 0 && this.moveY == 0;
    }
    
    /**
     * Runs once per paint frame. Moving from column 5 to 6 gives moveX = -48 and stepX = 12, so
     * pixelX goes 240 → 288 over 4 frames and moveX reaches 0.
     */
    public void applyMotion() {
        if (this.moveX != 0) {
            this.moveX += this.stepX;
            this.pixelX += this.stepX;
        }
        if (this.moveY != 0) {
            this.moveY += this.stepY;
            this.pixelY += this.stepY;
        }
    }
    
    public void releaseController() {
        if (this.controller != null) {
            this.controller.release();
        }
    }
    
    /**
     * Without a controller the creature walks its own queue; with one it only keeps its followers'
     * facing up to date.
     */
    public void updateMove() {
        if (this.controller == null) {
            this.updateQueue();
        }
        else {
            this.updateFollowers();
        }
    }
    
    /**
     * Leadership means the member at index 0 has this id; a null or empty party means not leader.
     */
    public boolean isPartyLeader() {
        return this.party != null && this.party.getMemberCount() > 0 && this.party.getMemberAt(0).id == this.id;
    }
    
    public boolean isRosterLeader() {
        return this.roster != null && this.roster.getMemberCount() > 0 && this.roster.getMemberAt(0).id == this.id;
    }
    
    /**
     * Acts only between steps and while unlocked. A party leader turns members from index 1,
     * skipping index 0; a roster leader turns every roster member from index 0.
     */
    public void updateFollowers() {
        if (!this.isIdle() || this.locked) {
            return;
        }
        if (!this.ready) {
            this.promote();
        }
        if (this.isPartyLeader()) {
            for (byte i = 1; i < this.party.getMemberCount(); ++i) {
                this.party.getMemberAt(i).promote();
            }
        }
        else if (this.isRosterLeader()) {
            for (byte i = 0; i < this.roster.getMemberCount(); ++i) {
                this.roster.getMemberAt(i).promote();
            }
        }
    }
    
    /**
     * Ends a finished step by dropping its queue head, then either settles into the idle facing or
     * starts the next queued move.
     */
    public void updateQueue() {
        if (this.isIdle() && this.moving) {
            this.moving = false;
            if (!this.moves.isEmpty()) {
                this.moves.removeElementAt(0);
            }
        }
        // With nothing queued, a party leader turns itself and every member to idle, and a
        // creature with neither party nor roster turns itself; party non-leaders and roster
        // members are left to their leader.
        if (this.moves.isEmpty()) {
            if (this.party != null) {
                if (this.isPartyLeader()) {
                    this.promote();
                    final Enumeration elements = this.party.getMembers().elements();
                    while (elements.hasMoreElements()) {
                        ((Creature)elements.nextElement()).promote();
                    }
                }
            }
            else if (this.roster == null) {
                this.promote();
            }
        }
        else if (this.isIdle() && !this.moving) {
            this.moving = true;
            final int[] array = (int[])this.moves.elementAt(0);
            if (this.isPartyLeader()) {
                this.moveParty(array[0], array[1], array[2], this.stepCount());
            }
            else {
                this.startMove(array[0], array[1], array[2], this.stepCount());
            }
        }
    }
    
    /**
     * Turns a walking direction 1–4 into its idle twin 5–8 and rebuilds the sprite; direction 2
     * becomes 6. Repeat calls do nothing once the direction is 5 or more.
     */
    public void promote() {
        if (this.direction < 5 && (this.state == 0 || this.state == 9)) {
            this.direction += 4;
            this.rebuildSprite();
        }
    }
    
    /**
     * Returns frames per tile at the default speed: 48 / 12 = 4.
     */
    public int resetStepSize() {
        this.stepSize = this.defaultStepSize;
        return 48 / this.stepSize;
    }
    
    /**
     * A finished head is dropped on the same call; a drained list is set to null on the call
     * after.
     */
    public void updateSkills() {
        if (this.skillEffects != null) {
            if (!this.skillEffects.isEmpty()) {
                ((SkillEffect)this.skillEffects.elementAt(0)).advancePhase();
                if (((SkillEffect)this.skillEffects.elementAt(0)).isFinished()) {
                    this.skillEffects.removeElementAt(0);
                }
            }
            else {
                this.skillEffects = null;
            }
        }
    }
    
    public void updateFloatingTexts() {
        if (this.floatingTexts != null && !this.floatingTexts.isEmpty()) {
            ((FloatingText)this.floatingTexts.elementAt(0)).update();
        }
    }
    
    /**
     * Rebuilding loses the old sprite's offsets, so worldX/worldY are applied again to keep it
     * from jumping.
     */
    public void rebuildSprite() {
        if (this.mapId != 0) {
            this.sprite = null;
            this.sprite = new SpriteAnimation(new Frame(this.count, this.mapId, this.mapMode), this.direction);
            this.sprite.setOffsetX(this.worldX);
            this.sprite.setOffsetY(this.worldY);
            this.lastScreenX = this.worldX;
            this.lastScreenY = this.worldY;
        }
    }
    
    @Override
    public String getTitle() {
        return this.title;
    }
    
    /**
     * Sends the value with message code 26; an IOException is swallowed.
     */
    public void sendCode(final int n) {
        try {
            GameMain.loader.sendBytes((byte)26, this.encodeInt(n));
        }
        catch (IOException ex) {}
    }
    
    // pulses the alpha used while hitType is 3
    public void sway(final int step, final int turnAfter) {
        // Alpha changes by step on every third call and reverses direction after turnAfter changes. With
        // paint's sway(1, 5), starting at 100 and going down first, it cycles 100 → 95 → 100 over
        // 30 frames.
        if (this.swayTick < 2) {
            ++this.swayTick;
        }
        else {
            this.swayTick = 0;
            if (this.swayUp) {
                this.alpha += step;
            }
            else {
                this.alpha -= step;
            }
            ++this.swayCount;
            if (this.swayCount == turnAfter) {
                this.swayCount = 0;
                this.swayUp = !this.swayUp;
            }
        }
    }
    
    /**
     * Snaps to a tile and cancels any step in progress; the move queue is left as it is.
     */
    public void place(final int row, final int col, final byte direction, final byte placeMode) {
        this.tileY = row;
        this.tileX = col;
        this.direction = direction;
        this.placeMode = placeMode;
        this.pixelX = this.tileX * 48;
        this.pixelY = this.tileY * 48;
        this.moveX = 0;
        this.moveY = 0;
    }
    
    /**
     * resetStepSize both restores the default speed and supplies the frame count for the group
     * move.
     */
    public void moveGroup(final int row, final int col, final int facing) {
        if (this.isPartyLeader()) {
            this.moveParty(row, col, facing, this.resetStepSize());
        }
        else if (this.isRosterLeader()) {
            this.moveRoster(row, col, facing, this.resetStepSize());
        }
    }
    
    /**
     * Ignored while a step is running. The tile fields jump to the destination at once while
     * pixelX/pixelY start at the origin and catch up through applyMotion; prevCol and prevRow keep
     * the origin.
     */
    public void startMove(final int row, final int col, final int newDirection, final int steps) {
        if (this.isIdle()) {
            if (this.sprite != null) {
                this.savedDir = (byte)this.sprite.getAnimId();
            }
            this.savedDir = this.direction;
            if (this.direction != newDirection) {
                this.direction = (byte)newDirection;
                this.rebuildSprite();
            }
            this.moveX = (this.tileX - col) * 48;
            this.moveY = (this.tileY - row) * 48;
            // Integer division: a 48-pixel step over 3 frames moves 16 pixels per frame.
            this.stepX = -(this.moveX / steps);
            this.stepY = -(this.moveY / steps);
            this.pixelX = this.tileX * 48;
            this.pixelY = this.tileY * 48;
            this.prevCol = this.tileX;
            this.prevRow = this.tileY;
            this.tileX = col;
            this.tileY = row;
        }
    }
    
    /**
     * The previous dialog is finished before the new one replaces it.
     */
    public void setDialog(final Dialog dialog) {
        if (this.dialog != null) {
            this.dialog.finish();
        }
        this.dialog = dialog;
    }
    
    public void setSpriteView(final SpriteView spriteView) {
        this.spriteView = spriteView;
    }
    
    /**
     * Dropping nameTag lets updateNameTag rebuild it from the new info on the next draw.
     */
    public void setInfo(final PlayerInfo info) {
        this.info = info;
        this.nameTag = null;
    }
    
    public void setAutoWalk(final AutoWalkManager autoWalk) {
        if (this.autoWalk != null) {
            this.autoWalk = null;
        }
        this.autoWalk = autoWalk;
    }
    
    /**
     * Only a null argument releases the current effect; a non-null one simply takes its place.
     */
    public void setEffect(final Effect effect) {
        if (effect == null && this.effect != null) {
            this.effect.release();
        }
        this.effect = effect;
    }
    
    public void setOverlay(final Overlay overlay) {
        this.overlay = overlay;
    }
    
    public void setBanner(final Banner banner) {
        this.banner = banner;
    }
    
    public void setBadge(final Badge badge) {
        if (badge == null && this.badge != null) {
            this.badge.release();
            this.badge = null;
        }
        this.badge = badge;
    }
    
    public void setController(final MoveController controller) {
        this.controller = controller;
    }
    
    /**
     * Clearing the overlay effect turns the creature back to savedDir when one was recorded.
     */
    public void setOverlayEffect(final app.entity.Effect overlayEffect) {
        this.overlayEffect = overlayEffect;
        this.overlayTimer = 0;
        if (overlayEffect == null && this.savedDir != 0) {
            this.direction = this.savedDir;
            this.rebuildSprite();
        }
    }
    
    public void setParty(final PartyManager party) {
        this.party = party;
    }
    
    public void setRoster(final PartyRoster roster) {
        this.roster = roster;
    }
    
    /**
     * A null argument removes the head entry; otherwise the effect joins the end of the queue,
     * which is created on first use.
     */
    public void addSkillEffect(final SkillEffect skillEffect) {
        if (skillEffect == null) {
            if (this.skillEffects != null && this.skillEffects.size() > 0) {
                this.skillEffects.removeElementAt(0);
            }
        }
        else {
            if (this.skillEffects == null) {
                this.skillEffects = new Vector();
            }
            this.skillEffects.addElement(skillEffect);
        }
    }
    
    /**
     * Fields are read in a fixed order that must match the sender: state, skin level, title,
     * player name and title, honor, selection, job, rank, count, mapId, type, hp, maxHp, mp,
     * maxMp, faction, hitType.
     */
    public void read(final DataReader dataReader) {
        try {
            this.state = dataReader.readByte();
            this.skinLevel = dataReader.readShort();
            this.title = dataReader.readUTF();
            final String playerName = dataReader.readUTF();
            final String playerTitle = dataReader.readUTF();
            // An empty player name leaves any existing info and name unchanged.
            if (!playerName.equals("")) {
                final PlayerInfo info = new PlayerInfo();
                this.name = playerName;
                info.setName(playerName);
                info.setTitle(playerTitle);
                this.setInfo(info);
            }
            this.honor = dataReader.readInt();
            this.setSelected(dataReader.readBoolean());
            this.job = dataReader.readByte();
            this.rank = dataReader.readByte();
            this.count = dataReader.readInt();
            this.mapId = dataReader.readInt();
            this.type = dataReader.readByte();
            this.hp = dataReader.readShort();
            this.maxHp = dataReader.readShort();
            this.mp = dataReader.readShort();
            this.maxMp = dataReader.readShort();
            this.faction = dataReader.readByte();
            this.hitType = dataReader.readByte();
            this.computeNameWidth();
            // A rank above 31 is clamped to 31 before its image name is built, so rank 40 loads
            // "31.png". This rank icon replaces any selection icon setSelected just loaded.
            if (this.state > 0) {
                if (this.rank != 0) {
                    if (this.rank >= 31) {
                        this.rank = 31;
                    }
                    this.titleIcon = ImageCache.acquireImage(this.rank + ".png", 28);
                    this.iconOffset = (short)((this.nameWidth >> 1) + 2);
                    this.bodyColor = this.bodyColors[1];
                    this.nameColor = this.nameColors[1];
                }
                else {
                    this.applySkinColors(this.skinLevel);
                }
                if (this.direction > 4) {
                    this.direction -= 4;
                }
                if (this.nameBanner != null) {
                    this.nameBanner.releaseResources();
                }
                this.nameBanner = new NameBanner(this.title, this.titleIcon);
            }
            else if (this.state == 0) {
                this.nameColor = this.nameColors[0];
                this.bodyColor = this.bodyColors[0];
                this.setColorTheme(this.honor);
            }
            this.lastRow = this.tileY;
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        // The sprite is rebuilt even after a read error, then the id is sent with message code 85.
        this.sprite = new SpriteAnimation(new Frame(this.count, this.mapId, this.mapMode), this.direction);
        try {
            GameMain.loader.sendBytes((byte)85, this.encodeInt(this.id));
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    public void addListener(final Listener listener) {
        if (this.items == null) {
            this.items = new Vector();
        }
        this.items.addElement(listener);
    }
    
    /**
     * A holder with no action counts as null. A first attachment takes the next shared slot, a
     * replacement keeps the slot, and detaching releases the holder and steps the counter back.
     */
    public void setAction(ActionHolder actionHolder) {
        if (actionHolder != null && actionHolder.getAction() == null) {
            actionHolder = null;
        }
        if (actionHolder != null) {
            if (this.actionHolder == null) {
                // Example: a stage attached first gets slot 0 and an action attached next gets
                // slot 1; clearing the action returns the counter to 0.
                this.actionHolder = actionHolder;
                ++this.slotCounter;
                this.actionSlot = this.slotCounter;
            }
            else {
                this.actionHolder = null;
                this.actionHolder = actionHolder;
            }
        }
        else if (this.actionHolder != null) {
            --this.slotCounter;
            this.actionSlot = this.slotCounter;
            this.actionHolder.release();
            this.actionHolder = null;
        }
    }
    
    /**
     * Shares slotCounter with setAction; stageSlot picks both the x offset and the draw mode in
     * drawStage.
     */
    public void setStage(final StageController stage) {
        if (stage != null) {
            if (this.stage == null) {
                this.stage = stage;
                ++this.slotCounter;
                this.stageSlot = this.slotCounter;
            }
            else {
                this.stage = null;
                this.stage = stage;
            }
        }
        else if (this.stage != null) {
            --this.slotCounter;
            this.stageSlot = this.slotCounter;
            this.stage = null;
        }
    }
    
    @Override
    public void paint(final Graphics graphics) {
        if (this.overlay != null) {
            this.overlay.paint(graphics, this);
        }
        else if (this.banner != null) {
            this.banner.paint(graphics, this);
        }
        else {
            this.sprite.advance();
            this.drawNameTag(graphics);
            this.drawFloating(graphics, this.screenX + 1, this.worldY - (GameCanvas.lineHeight << 1) + 3);
            if (this.icon != null) {
                graphics.drawImage(this.icon, this.worldX + (this.sprite.getHeight() >> 1) + this.sprite.getFrameX(), this.worldY + this.sprite.getFrameY() + this.sprite.getWidth() - 4, 3);
            }
            this.applyMotion();
            // The alpha pulse applies only to the body sprite; alpha is set back to 255 so later
            // draws are opaque.
            if (this.hitType == 3) {
                this.sway(1, 5);
                graphics.setAlpha(this.alpha);
                this.sprite.draw(graphics);
                graphics.setAlpha(255);
            }
            else {
                this.sprite.draw(graphics);
            }
            if (this.skillEffects != null && !this.skillEffects.isEmpty()) {
                ((SkillEffect)this.skillEffects.elementAt(0)).draw(graphics, this.worldX, this.worldY, this.sprite.getHeight() >> 1, this.sprite.getWidth() >> 1);
            }
            this.drawEffect(graphics, this.worldX + (this.sprite.getHeight() >> 1) + this.sprite.getFrameX(), this.worldY + this.sprite.getFrameY() + this.sprite.getWidth() + 6, 33);
            this.drawSecondEffect(graphics, this.worldX + (this.sprite.getHeight() >> 1) + this.sprite.getFrameX(), this.worldY + this.sprite.getFrameY() + this.sprite.getWidth() + 6, 33);
            this.drawStage(graphics);
            this.drawAction(graphics);
            this.drawSpriteView(graphics);
            this.drawMissEffect(graphics);
            this.spawnEffect(graphics);
            this.drawHalo(graphics);
            this.drawAura(graphics);
            if (this.dialog != null) {
                this.dialog.paint(graphics, this.screenX, this.worldY - 20);
                if (this.dialog.isFinished()) {
                    this.dialog = null;
                }
            }
        }
        // Drawn whichever branch ran above, offset from the sprite by overlayDx/overlayDy.
        if (this.overlayEffect != null) {
            this.overlayEffect.render(graphics, this.worldX + 15 + this.overlayDx, this.worldY - 10 + this.overlayDy);
            this.overlayEffect.advance();
            if (this.overlayEffect.finished && this.overlayTimer > 0) {
                --this.overlayTimer;
                if (this.overlayTimer == 1) {
                    this.setOverlayEffect((app.entity.Effect)null);
                }
            }
        }
        this.drawEffects(graphics);
        // While key 0 is held, honor and skin level are printed above the creature.
        if (GameMain.isKeyDown(0)) {
            graphics.setColor(0);
            graphics.drawString(this.honor + "\u6807\u53f7:" + this.skinLevel, this.screenX, this.worldY - 50, 33);
        }
    }
    
    /**
     * Only the head text is drawn.
     */
    public void drawFloating(final Graphics graphics, final int x, final int y) {
        if (this.floatingTexts != null && !this.floatingTexts.isEmpty()) {
            ((FloatingText)this.floatingTexts.elementAt(0)).draw(graphics, x, y);
        }
    }
    
    public void setIcon(final Image icon) {
        this.icon = icon;
    }
    
    /**
     * Selecting loads the selection image only when no icon is set, so a rank icon stays;
     * deselecting clears whatever icon is set.
     */
    public void setSelected(final boolean selected) {
        this.selected = selected;
        if (this.selected) {
            if (this.titleIcon == null) {
                this.titleIcon = ImageCache.acquireImage("rob.png", 6);
            }
            this.computeNameWidth();
            this.iconOffset = (short)((this.nameWidth >> 1) + 2);
        }
        else {
            this.titleIcon = null;
        }
    }
    
    /**
     * Without a controller the move is appended; with one it is checked against the queue head
     * instead.
     */
    public void addMove(final int[] array) {
        if (this.controller == null) {
            this.moves.addElement(array);
        }
        else {
            this.queueMove(array);
        }
    }
    
    public boolean isBlocked(final byte b) {
        return b > 0;
    }
    
    public ActionHolder getAction() {
        return this.actionHolder;
    }
    
    public StageController getStage() {
        return this.stage;
    }
    
    public SpriteView getSpriteView() {
        return this.spriteView;
    }
    
    /**
     * Requires banner to be non-null.
     */
    public boolean isBannerVisible() {
        return this.banner.visible;
    }
    
    public boolean isBannerActive() {
        return this.banner.enabled;
    }
    
    public void clearRankIcon() {
        this.rankIcon = null;
    }
    
    @Override
    public int getState() {
        return this.state;
    }
    
    /**
     * Clears the static sprite cache shared by every creature.
     */
    public void clearCache() {
        SpriteAnimation.cache.clear();
    }
    
    /**
     * Leaves an empty, non-null list, unlike releaseEffects which sets it to null.
     */
    public void clearEffects() {
        if (this.effects == null) {
            this.effects = new Vector();
        }
        this.effects.removeAllElements();
    }
    
    public void releaseEffects() {
        if (this.effects != null) {
            this.effects.removeAllElements();
            this.effects = null;
        }
    }
    
    public Vector getEffects() {
        return this.effects;
    }
    
    public void ensureMissEffect() {
        if (this.missEffect == null) {
            this.missEffect = new MissEffect();
        }
    }
    
    public Dialog getDialog() {
        return this.dialog;
    }
    
    /**
     * Busy while the player is engaging this creature (walking up to it or talking to it).
     */
    public boolean isBusy() {
        return this.busy;
    }
    
    public void setBusy(final boolean busy) {
        this.busy = busy;
    }

    /**
     * Set while this creature's action menu is open.
     */
    public void setInDuel(final boolean inDuel) {
        this.inDuel = inDuel;
    }
    
    public boolean isFrozen() {
        return this.frozen;
    }
    
    public boolean isFlagged() {
        return this.flagged;
    }
    
    /**
     * Needs items to exist, through addListener or getItems, before it is called.
     */
    public void notifyItems() {
        final Enumeration elements = this.items.elements();
        while (elements.hasMoreElements()) {
            ((Listener)elements.nextElement()).releaseResources();
        }
    }
    
    public void releaseAll() {
        if (this.nameBanner != null) {
            this.nameBanner.releaseResources();
            this.nameBanner = null;
        }
        if (this.spriteView != null) {
            this.spriteView.release();
            this.spriteView = null;
        }
    }
    
    /**
     * The sprite is rebuilt only when the direction actually changes.
     */
    public void setDirection(final int n) {
        if (this.direction != n) {
            this.direction = (byte)n;
            this.rebuildSprite();
        }
    }
    
    /**
     * x,y is the tile's screen position. With x=100, y=200 and direction 2, screenX = 124, worldX
     * = 6+100+6 = 112, and worldY = 2+200-50 = 152. Nothing happens while there is no sprite.
     */
    public void setScreenPos(final int x, final int y) {
        if (this.sprite != null) {
            this.screenX = this.anchorX + x;
            this.screenY = this.anchorY + y;
            this.worldX = this.getStepOffsetX() + x + 6;
            this.worldY = this.getStepOffsetY() + y - 50;
            this.sprite.setOffsetX(this.worldX);
            this.sprite.setOffsetY(this.worldY);
            this.offsetX = this.pixelX - x;
            this.offsetY = this.pixelY - y;
        }
    }
    
    public void moveParty(final int row, final int col, final int facing, final int speed) {
        if (this.party != null) {
            this.party.updateMemberPositions(row, col, facing, speed);
        }
    }
    
    public void setSecondEffect(final Effect effect) {
        if (effect == null && this.secondEffect != null) {
            this.secondEffect.release();
        }
        this.secondEffect = effect;
    }
    
    /**
     * Walks from last to first, so the earliest entity paints on top; finished entities are
     * skipped but stay in the list.
     */
    public void drawEffects(final Graphics graphics) {
        if (this.effects != null) {
            for (int i = this.effects.size() - 1; i >= 0; --i) {
                if (!((Entity)this.effects.elementAt(i)).isDone()) {
                    final Renderable object = (Renderable)this.effects.elementAt(i);
                    object.setPriority(this.offsetX);
                    object.setState(this.offsetY);
                    ((Renderable)this.effects.elementAt(i)).advanceFrame();
                    ((Renderable)this.effects.elementAt(i)).paint(graphics);
                }
            }
        }
    }
    
    /**
     * Drops the queued moves and ends the current step where it is.
     */
    public void stopMoving() {
        this.moves.removeAllElements();
        this.moveX = 0;
        this.moveY = 0;
        this.moving = false;
    }
    
    public void setMoving(final boolean moving) {
        this.moving = moving;
    }
    
    /**
     * An update with an empty queue is ignored. A report matching the head's row and column
     * confirms that move and pops it.
     */
    public void queueMove(final int[] array) {
        if (this.moves.size() == 0) {
            return;
        }
        final int[] queued = (int[])this.moves.elementAt(0);
        if (array[0] == queued[0] && array[1] == queued[1] && !this.resynced) {
            this.moves.removeElementAt(0);
        }
        else {
            // the position no longer matches the queue: jump there and drop pending moves
            this.resynced = true;
            this.tileY = array[0];
            this.tileX = array[1];
            this.pixelX = this.tileX * 48;
            this.pixelY = this.tileY * 48;
            this.moveX = 0;
            this.moveY = 0;
            this.moves.removeAllElements();
            this.moves.size();
            if (this.autoWalk != null) {
                this.autoWalk.advanceRoute();
            }
        }
    }
    
    /**
     * 0 leaves the colours unchanged; values up to 10, negatives included, use index 3, and
     * anything above 10 uses index 4. Honor 12 gives index 4.
     */
    public void setColorTheme(final int n) {
        if (n != 0) {
            if (n <= 10) {
                this.bodyColor = this.bodyColors[3];
                this.nameColor = this.nameColors[3];
            }
            else {
                this.bodyColor = this.bodyColors[4];
                this.nameColor = this.nameColors[4];
            }
        }
    }
    
    public void moveRoster(final int row, final int col, final int facing, final int speed) {
        if (this.roster != null) {
            this.roster.updateMemberPositions(row, col, facing, speed);
        }
    }
    
    /**
     * Anchored at the sprite's foot and released once finished.
     */
    public void drawMissEffect(final Graphics graphics) {
        if (this.missEffect != null) {
            this.missEffect.setPosition(this.worldX + (this.sprite.getHeight() >> 1) + this.sprite.getFrameX(), this.worldY + this.sprite.getFrameY() + this.sprite.getWidth() + 6, 33);
            this.missEffect.paint(graphics);
            if (this.missEffect.isFinished()) {
                this.missEffect.releaseResources();
                this.missEffect = null;
            }
        }
    }
    
    public void setFrozen(final boolean frozen) {
        this.frozen = frozen;
    }
    
    @Override
    public int getRows() {
        return this.mp;
    }
    
    public void setMode(final int n) {
        this.mode = (byte)n;
    }
    
    /**
     * A name banner, built by read for states above 0, replaces all other name drawing. Otherwise,
     * outside state 9, the player tag is drawn and the title sits above it, lifted by the tag's y
     * plus 2. The badge is drawn in every case.
     */
    public void drawNameTag(final Graphics graphics) {
        if (this.nameBanner != null) {
            this.nameBanner.setPosition(this.screenX + 1, this.worldY - 9, 33);
            this.nameBanner.paint(graphics);
        }
        else if (this.state != 9) {
            this.updateNameTag();
            if (this.nameTag != null) {
                this.nameTag.setPosition(this.screenX, this.worldY - 2, 33);
                this.nameTag.drawLabel(graphics);
            }
            int tagHeight;
            if (this.nameTag != null) {
                tagHeight = this.nameTag.getY();
            }
            else {
                tagHeight = 0;
            }
            final int n = tagHeight + 2;
            graphics.setFont(GameUtil.FONT_20);
            graphics.setColor(12632256);
            // Shadow pass one pixel right and one down from the coloured title drawn next.
            graphics.drawString(this.title, this.screenX + 1, this.worldY - GameCanvas.lineHeight - 9 - n, 17);
            graphics.setColor(this.getNameColor());
            graphics.drawString(this.title, this.screenX, this.worldY - GameCanvas.lineHeight - 1 - 9 - n, 17);
            if (this.titleIcon != null) {
                graphics.drawImage(this.titleIcon, this.screenX - this.iconOffset, this.worldY - GameCanvas.lineHeight - 13 - n, 24);
            }
            else if (this.honor >= 10) {
                this.loadRankIcon();
                if (this.rankIcon != null) {
                    graphics.drawImage(this.rankIcon, this.screenX - this.iconOffset + 2, this.worldY - GameCanvas.lineHeight - 11 - n, 24);
                }
            }
        }
        if (this.badge != null) {
            this.badge.paint(graphics, this.screenX - 11, this.worldY - GameCanvas.lineHeight - 40);
        }
    }
    
    public void setFlagged(final boolean flagged) {
        this.flagged = flagged;
    }
    
    @Override
    public int getColumns() {
        return this.maxMp;
    }
    
    /**
     * Hidden while a dialog, freeze or halo is showing, or while a sprite view of type below 4 is
     * attached.
     */
    public void drawAura(final Graphics graphics) {
        if (this.getDialog() == null && !this.isFrozen() && this.halo == null && (this.getSpriteView() == null || this.getSpriteView().getType() >= 4) && this.aura != null && this.auraOn) {
            this.aura.setPosition(this.screenX, this.worldY - 11, 33);
            this.aura.paint(graphics);
            this.aura.update();
        }
    }
    
    @Override
    public byte getType() {
        return this.type;
    }
    
    /**
     * The party's leader id, or the creature's own id when it is in no party.
     */
    public int getTeamId() {
        return this.party != null ? this.party.getLeaderId() : this.id;
    }
    
    public int getLevel() {
        return this.level;
    }
    
    public int getCount() {
        return this.count;
    }
    
    public int getId() {
        return this.id;
    }
    
    @Override
    public boolean isEnabled() {
        return this.state == 9;
    }
    
    @Override
    public Vector getItems() {
        if (this.items == null) {
            this.items = new Vector();
        }
        return this.items;
    }
    
    @Override
    public void setPriority(final int n) {
    }
    
    public int getLayer() {
        return 0;
    }
    
    /**
     * Sets the state code; PlayerStateHandler shows state icons this way.
     */
    @Override
    public void setState(final int n) {
        this.state = (byte)n;
    }
    
    /**
     * Skills and badge advance first. An overlay whose visible flag is set is discarded, otherwise
     * it updates; the banner updates only when there is no overlay.
     */
    @Override
    public void advanceFrame() {
        this.updateSkills();
        if (this.badge != null) {
            this.badge.update();
        }
        if (this.overlay != null) {
            if (this.overlay.visible) {
                this.overlay = null;
            }
            else {
                this.overlay.update();
            }
        }
        else if (this.banner != null) {
            this.banner.update();
        }
        this.updateEffect();
    }
    
    @Override
    public byte getDepth() {
        return 0;
    }
    
    @Override
    public byte getFlags() {
        return 0;
    }
    
    public int getWidth() {
        return this.hp;
    }
    
    @Override
    public String getName() {
        return String.valueOf(this.id);
    }
    
    public int getHeight() {
        return this.maxHp;
    }
    
    @Override
    public short getOffsetX() {
        return 0;
    }
    
    @Override
    public short getOffsetY() {
        return 0;
    }
    
    @Override
    public byte getKind() {
        return -41;
    }
    
    /**
     * While stepping with direction 1, the creature sorts one row earlier: lastRow 7 gives 6.
     */
    @Override
    public int getZOrder() {
        int n;
        if (!this.isIdle() && this.direction == 1) {
            n = this.lastRow - 1;
        }
        else {
            n = this.lastRow;
        }
        return n;
    }
    
    public int getRow() {
        return this.tileY;
    }
    
    public int getCol() {
        return this.tileX;
    }
    
    @Override
    public int getSize() {
        return 0;
    }
    
    public int getPixelX() {
        return this.pixelX;
    }
    
    public int getPixelY() {
        return this.pixelY;
    }
    
    /**
     * Pixels still left in the current step, sign flipped; a rightward step reports 48 at its
     * start and falls to 0.
     */
    public int getX() {
        return -this.moveX;
    }
    
    public int getY() {
        return -this.moveY;
    }
    
    /**
     * As the map's focus (Dimensions): the tile row and column, and the pixel position.
     */
    public int getRed() {
        return this.tileY;
    }
    
    public int getGreen() {
        return this.tileX;
    }
    
    public int getBlue() {
        return this.pixelX;
    }
    
    public int getAlpha() {
        return this.pixelY;
    }
    
    /**
     * The tag is built once per info object; it is dropped when info is null.
     */
    public void updateNameTag() {
        if (this.info != null) {
            if (this.nameTag == null) {
                this.nameTag = new NameBanner(this.info.getName(), this.info.getTitle(), null);
            }
        }
        else if (this.nameTag != null) {
            this.nameTag = null;
        }
    }
    
    public void clearNameTag() {
        this.nameTag = null;
    }
    
    public PlayerInfo getInfo() {
        return this.info;
    }
}
