/*
 * Extends Creature into a leader that owns a list of child creatures, matched by id, and places
 * them on the map beside itself. createChild picks a free neighbouring tile through the grid.
 * deploy then registers each child in the map's actors, in a PartyRoster whose first member is the
 * troop itself, and in the team view. queueDeploy holds children in a pending queue, which
 * tickPendingDeploy drops after repeated failed checks. setMap and setGrid must come before
 * children are created or laid out, and deploying is skipped while the troop belongs to a party.
 */
package app.entity;

import game.chat.ChatMessage;
import app.entity.effect.Banner;
import app.entity.effect.Overlay;
import ad.party.PartyRoster;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.game3.MapView;
import app.model.StageInfo;
import app.team.TeamScreen;
import java.util.Enumeration;
import java.util.Vector;

/**
 * 带领佣兵的角色：管理佣兵的生成、出战与回收
 */
public class Troop extends Creature implements StageInfo {
    public int unitX;
    public int unitY;
    public int unitLevel;
    /**
     * 孩子（佣兵）
     */
    public Vector children;
    public byte slotA;
    public byte slotB;
    public byte slotC;
    /**
     * A bit set, read and written through setFlag, clearFlag and hasFlag.
     */
    public byte flags;
    private byte kind;
    private long timestamp;
    private boolean selected;
    private SceneController map;
    private MapView grid;
    private TeamScreen view;
    /**
     * Queue of PendingDeploy entries from queueDeploy; tickPendingDeploy only ever looks at the
     * first one.
     */
    private Vector pending;
    /**
     * When true, layoutChildren leaves child positions alone and deploy skips the overlay.
     * layoutChildren resets it to false at its end.
     */
    private boolean refreshPending;
    private boolean loading;
    private boolean active;
    private long startTime;
    public int currentMapId;
    public int mapWidth;
    public int mapHeight;
    public byte mapType;
    public byte tileSetId;
    public short speedA;
    public short speedB;
    public byte dirA;
    public byte dirB;
    public byte dirC;
    public byte dirD;
    public byte dirE;
    public int selectedIndex = -1;
    private boolean enabled = true;
    /** The role as the role list (id 13) gives it: constellation, pk value, status, vip. */
    public byte constellation;
    public int pkValue;
    public byte status;
    public byte vipLevel;
    /** VIP end time in ms, and whether VIP counts as valid (set by field message 18). */
    public long vipExpiry;
    public boolean vipFlag;
    /** The area phase from message 187; auto-walk and the competition ticks run only up to 1. */
    public byte phase;
    /** Experience and the experience needed for the next level (message 50). */
    public int exp;
    public int nextExp;

    public Troop(int serverId, int luaId, byte kind, int serialNum) {
        super(serverId, luaId, kind, serialNum);
    }

    /**
     * While moving, a facing from 5 to 8 is lowered by 4, and it is raised again when the move
     * queue empties, with the sprite rebuilt each time. A troop facing 6 turns to 2 and later back
     * to 6. The frame that lowers the facing skips the empty check, so stopping comes one frame
     * later at the soonest.
     */
    @Override
    public void advanceFrame() {
        super.advanceFrame();
        updateMove();
        if (moving) {
            if (direction >= 5) {
                direction -= 4;
                rebuildSprite();
            } else if (moves.isEmpty()) {
                if (direction < 5) {
                    direction += 4;
                    rebuildSprite();
                }
                moving = false;
            }
        }
    }

    /**
     * Adds the child only when no entry shares its id, creating the list on first use. A duplicate
     * is silently dropped.
     */
    private void addChildIfAbsent(Creature child) {
        boolean found = false;
        if (children != null) {
            Enumeration e = children.elements();
            while (e.hasMoreElements()) {
                Creature entry = (Creature) e.nextElement();
                if (entry.id == child.id) {
                    found = true;
                    break;
                }
            }
        }
        if (!found) {
            if (children == null) {
                children = new Vector();
            }
            children.addElement(child);
        }
    }

    /**
     * Without a map this does nothing. Otherwise the unit gets a fresh Banner, is keyed by its id
     * string in this map's actorsByKey, and is taken out of the shared SceneController.actorsById
     * table.
     */
    private void stashUnit(Creature child) {
        if (map != null) {
            child.setBanner(new Banner());
            map.actorsByKey.put(String.valueOf(child.id), child);
            SceneController.actorsById.remove(String.valueOf(child.id));
        }
    }

    /**
     * Tries the troop's own facing first, then facings 5, 6, 7 and 8 in turn, and takes the first
     * free side. Side 8 is one column right, 5 one column left, 6 one row down and 7 one row up,
     * and the row is passed before the column. If every side is blocked, the child shares the
     * troop's tile facing 8. A troop at column 10, row 4, facing 2 with the tile below free gets a
     * child at row 5 facing 6.
     */
    private Creature createChild(int serverId, String state, int luaId, int serialNum) {
        Creature child = null;
        byte direction = findFreeDirection(this.direction);
        if (direction == -1) {
            for (int i = 0; i < 4; i++) {
                direction = findFreeDirection(i + 5);
                if (direction > 0)
                    break;
            }
        }
        if (direction > 0) {
            if (direction == 8) {
                child = new Creature(serverId, state, luaId, serialNum, (byte) 8, tileY, tileX + 1);
            } else if (direction == 5) {
                child = new Creature(serverId, state, luaId, serialNum, (byte) 5, tileY, tileX - 1);
            } else if (direction == 6) {
                child = new Creature(serverId, state, luaId, serialNum, (byte) 6, tileY + 1, tileX);
            } else if (direction == 7) {
                child = new Creature(serverId, state, luaId, serialNum, (byte) 7, tileY - 1, tileX);
            }
        } else {
            child = new Creature(serverId, state, luaId, serialNum, (byte) 8, tileY, tileX);
        }
        return child;
    }

    /**
     * Reads the neighbour tile in grid-local coordinates by subtracting the grid's start column
     * and row, so grid must be set. Facings 1 and 5 look left, 2 and 6 down, 3 and 7 up, and 4 and
     * 8 right. A free side comes back as its code from 5 to 8; a blocked side, or any other input,
     * gives -1.
     */
    private byte findFreeDirection(int kind) {
        switch (kind) {
            case 1:
            case 5:
                if (!isBlocked(grid.tileAt(tileX - grid.getStartCol() - 1, tileY - grid.getStartRow()))) {
                    return 5;
                }
                break;
            case 2:
            case 6:
                if (!isBlocked(grid.tileAt(tileX - grid.getStartCol(), tileY - grid.getStartRow() + 1))) {
                    return 6;
                }
                break;
            case 3:
            case 7:
                if (!isBlocked(grid.tileAt(tileX - grid.getStartCol(), tileY - grid.getStartRow() - 1))) {
                    return 7;
                }
                break;
            case 4:
            case 8:
                if (!isBlocked(grid.tileAt(tileX - grid.getStartCol() + 1, tileY - grid.getStartRow()))) {
                    return 8;
                }
                break;
        }
        return -1;
    }


    /**
     * Only the first child with a matching id is renamed; an unknown id changes nothing.
     */
    public void setChildName(int id, String name) {
        if (children != null) {
            Enumeration e = children.elements();
            while (e.hasMoreElements()) {
                Creature entry = (Creature) e.nextElement();
                if (entry.id == id) {
                    entry.title = name;
                    break;
                }
            }
        }
    }

    /**
     * x and y go on to createChild as the creature's luaId and serialNum, not as a position, since
     * the spot comes from the troop's neighbouring tiles. Unlike spawnChild, the child is only
     * listed, not deployed, and no map is needed.
     */
    public void addChild(int id, String n, int x, int y) {
        if (children == null)
            children = new Vector();
        boolean flag = false;
        if (children != null) {
            Enumeration e = children.elements();
            while (e.hasMoreElements()) {
                Creature entry = (Creature) e.nextElement();
                if (entry.id == id) {
                    flag = true;
                    break;
                }
            }
        }

        if (!flag) {
            if (children == null)
                children = new Vector();
            Creature child = createChild(id, n, x, y);
            children.addElement(child);
        }
    }


    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Works only outside a party and needs map set. The troop becomes the roster's first member
     * when the roster is created, which is why other loops here start at index 1 to reach only the
     * children.
     */
    public void deploy(Creature child) {
        if (party == null) {
            map.getActors().put(String.valueOf(child.id), child);
            child.setColorTheme(honor);
            if (!refreshPending)
                child.setOverlay(new Overlay());
            if (roster == null) {
                roster = new PartyRoster();
                roster.addMember(this);
            }
            roster.addMember(child);
            child.setRoster(roster);
            if (view != null) {
                view.addMember(child);
                view.setLastSlotActive(true);
            }
        }
    }

    public void setMap(SceneController map) {
        this.map = map;
    }

    public void setView(TeamScreen view) {
        this.view = view;
    }

    public void setGrid(MapView grid) {
        this.grid = grid;
        // Actors within half the map's loaded window of the troop count as in view (dirA across,
        // dirB down), as near the map edge where the window itself is used.
        this.dirA = (byte) (grid.width / 2);
        this.dirB = (byte) (grid.height / 2);
    }

    /**
     * Runs only before any roster or party exists. Unless refreshPending is set, each child goes
     * to the free side of the troop's current facing, with no fallback to other sides, at 48
     * pixels per tile. The troop does not move during the loop, so every child gets the same tile.
     * For a troop at row 7 facing 3, with the tile above free, the children go to row 6 with
     * pixelY 288.
     */
    public void layoutChildren() {
        if (party == null && roster == null) {
            if (children != null && !children.isEmpty()) {
                Enumeration e = children.elements();
                while (e.hasMoreElements()) {
                    Creature child = (Creature) e.nextElement();
                    if (!refreshPending) {
                        byte direction = findFreeDirection(this.direction);
                        if (direction > 0) {
                            if (direction == 8) {
                                child.tileX = tileX + 1;
                                child.tileY = tileY;
                                child.pixelY = child.tileY * 48;
                                child.pixelX = child.tileX * 48;
                                child.direction = direction;
                                child.rebuildSprite();
                            } else if (direction == 5) {
                                child.tileX = tileX - 1;
                                child.tileY = tileY;
                                child.pixelY = child.tileY * 48;
                                child.pixelX = child.tileX * 48;
                                child.direction = direction;
                                child.rebuildSprite();
                            } else if (direction == 6) {
                                child.tileX = tileX;
                                child.tileY = tileY + 1;
                                child.pixelY = child.tileY * 48;
                                child.pixelX = child.tileX * 48;
                                child.direction = direction;
                                child.rebuildSprite();
                            } else if (direction == 7) {
                                child.tileX = tileX;
                                child.tileY = tileY - 1;
                                child.pixelY = child.tileY * 48;
                                child.pixelX = child.tileX * 48;
                                child.direction = direction;
                                child.rebuildSprite();
                            }
                        } else {
                            // With that side blocked, the child stands on the troop's tile and
                            // takes the troop's facing raised into the 5-to-8 range, so 2 becomes
                            // 6.
                            child.tileX = tileX;
                            child.tileY = tileY;
                            child.pixelY = tileY * 48;
                            child.pixelX = tileX * 48;
                            direction = this.direction;
                            if (direction < 5)
                                direction += 4;
                            child.direction = direction;
                            child.rebuildSprite();
                        }
                    }
                    // Deploys every child, including one whose old position was kept because
                    // refreshPending was set.
                    deploy(child);
                }
            }
        }
        // Cleared even when the guard skipped the loop, so a pending refresh lasts for a single
        // call.
        refreshPending = false;
    }

    /**
     * In a party, the team view is rebuilt from the party, leaving out the member whose id is the
     * troop's.
     */
    public void pushRosterToView() {
        if (party != null && view != null && view != null) {
            view.clearTeam();
            for (int i = 0; i < party.getMemberCount(); i++) {
                Creature child = party.getMemberAt(i);
                if (child.id != id) {
                    view.addMember(child);
                }
            }
        }
    }

    /**
     * Covers every roster member, the troop at index 0 included. The visual offset is taken out of
     * the pixel position and zeroed, so pixelX 500 with offsetX 20 becomes 480. Facings from 1 to
     * 4 are raised by 4.
     */
    public void clearCombatState() {
        if (roster != null) {
            for (int i = 0; i < roster.getMemberCount(); i++) {
                roster.getMemberAt(i).moves.removeAllElements();
                roster.getMemberAt(i).setMoving(false);
                roster.getMemberAt(i).pixelY -= roster.getMemberAt(i).offsetY;
                roster.getMemberAt(i).pixelX -= roster.getMemberAt(i).offsetX;
                roster.getMemberAt(i).offsetY = 0;
                roster.getMemberAt(i).offsetX = 0;
                if (roster.getMemberAt(i).direction < 5)
                    roster.getMemberAt(i).setDirection(roster.getMemberAt(i).direction + 4);
            }
        }
    }

    /**
     * Starts at index 1 so that only children move. Each one is stacked on the troop's tile and
     * pixel position with its facing and savedDir. It is then put back in the map's actors under
     * its name rather than its id string, so map must be set.
     */
    public void restoreChildrenToMap() {
        if (roster != null) {
            for (int i = 1; i < roster.getMemberCount(); i++) {
                roster.getMemberAt(i).tileX = tileX;
                roster.getMemberAt(i).tileY = tileY;
                roster.getMemberAt(i).pixelY = pixelY;
                roster.getMemberAt(i).pixelX = pixelX;
                roster.getMemberAt(i).setDirection(direction);
                roster.getMemberAt(i).savedDir = direction;
                map.getActors().put(roster.getMemberAt(i).getName(), roster.getMemberAt(i));
            }
        }
    }

    /**
     * Empties the move queue of every roster member and then the troop's own, which also covers
     * the case with no roster.
     */
    public void clearQueues() {
        if (roster != null) {
            for (byte i = 0; i < roster.getMemberCount(); i++)
                roster.getMemberAt(i).moves.removeAllElements();
        }
        moves.removeAllElements();
    }

    /**
     * Gives each listed child the troop's current honor theme, as deploy does for new ones.
     */
    public void applyStyleToChildren() {
        if (children == null || children.isEmpty())
            return;
        Enumeration e = children.elements();
        while (e.hasMoreElements()) {
            Creature child = (Creature) e.nextElement();
            child.setColorTheme(honor);
        }
    }


    /**
     * Looks only at the head of the queue, once per call, and counts an attempt while its unit's
     * slot stays 0. On the eighth such call the unit leaves the roster without touching the view,
     * where queued units never appear. The entry is then dropped, and the team chat shows that the
     * deployed slots are full. A head whose slot is not 0 stays in place, so the entries behind it
     * wait.
     */
    public void tickPendingDeploy() {
        ChatMessage msg;
        if (pending != null && !pending.isEmpty()) {
            PendingDeploy pd = (PendingDeploy) pending.firstElement();
            if (pd.unit.slot == 0) {
                pd.attempts++;
                if (pd.attempts >= 8) {
                    removeChildQuiet((pd.unit).id);
                    pending.removeElement(pd);
                    msg = new ChatMessage(64, "", "¤ffffff当前的出战佣兵已满，快增加佣兵出战数量吧！");
                    TeamScreen.chatPanel.addMessage(msg);
                }
            }
        }
    }


    public boolean getEnabled() {
        return enabled;
    }

    public boolean getActive() {
        return active;
    }

    public long getStartTime() {
        return startTime;
    }

    public SceneController getMap() {
        return map;
    }

    public boolean getSelected() {
        return selected;
    }

    public byte getTroopKind() {
        return kind;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Resets the step size of every listed child, skipping any that shares the troop's id.
     */
    public void restoreMoveSpeed() {
        if (children != null) {
            Enumeration e = children.elements();
            while (e.hasMoreElements()) {
                Creature entry = (Creature) e.nextElement();
                if (entry.id != id)
                    entry.stepSize = entry.defaultStepSize;
            }
        }
    }

    /**
     * Same as restoreMoveSpeed, but for altSpeed, which goes back to baseAltSpeed.
     */
    public void restoreAltMoveSpeed() {
        if (children != null) {
            Enumeration e = children.elements();
            while (e.hasMoreElements()) {
                Creature entry = (Creature) e.nextElement();
                if (entry.id != id)
                    entry.altSpeed = entry.baseAltSpeed;
            }
        }
    }

    /**
     * Acts only while the list is null. The list is created before the send, so a failed send is
     * printed, swallowed and never retried by later calls. It subscribes to ticks and sends one
     * request byte.
     */
    public void initChildren() {
        if (children == null) {
            children = new Vector();
            try {
                GameScreen.messageHandler.subscribeTicks();
                GameMain.loader.sendByte((byte) -105);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Outside a party, the roster's children from index 1 go to the view. In a party, every party
     * member except the troop goes to it. Without a view, nothing is added.
     */
    public void pushChildrenToView() {
        int i;
        if (party == null && roster != null) {
            for (i = 1; i < roster.getMemberCount(); i++) {
                if (view != null)
                    view.addMember(roster.getMemberAt(i));
            }
        }

        if (party != null) {
            for (i = 0; i < party.getMemberCount(); i++) {
                Creature child = party.getMemberAt(i);
                if (child.id != id && view != null)
                    view.addMember(child);
            }
        }
    }

    /**
     * Runs only with a roster and expects children to be non-null then. Taking a child off the
     * board edits the roster, not children, so the enumeration stays valid. The list itself is
     * kept, and only the roster is dropped.
     */
    public void removeAllChildren() {
        if (roster != null) {
            Enumeration e = children.elements();
            while (e.hasMoreElements()) {
                Creature child = (Creature) e.nextElement();
                removeChildFromBoard(child.id);
            }

            roster = null;
        }
    }

    public void refreshChildren() {
        if (children != null) {
            Enumeration e = children.elements();
            while (e.hasMoreElements()) {
                Creature child = (Creature) e.nextElement();
                child.rebuildSprite();
            }
        }
    }

    public void setKind(byte kind) {
        this.kind = kind;
    }

    /**
     * The child is built before the map check, so grid must already be set, and without a map the
     * child is discarded. A child whose id is already listed is not added again but is still
     * deployed.
     */
    public void spawnChild(int serverId, String state, int luaId, int serialNum) {
        Creature child = createChild(serverId, state, luaId, serialNum);
        if (map != null) {
            if (children == null) {
                children = new Vector();
            }
            addChildIfAbsent(child);
            deploy(child);
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Works like deploy, but the child goes into the pending queue instead of the children list
     * and the view. It always gets an overlay, whatever refreshPending says.
     */
    public void queueDeploy(int serverId, String state, int luaId, int serialNum) {
        if (map != null && party == null) {
            Creature child = createChild(serverId, state, luaId, serialNum);
            if (pending == null)
                pending = new Vector();
            pending.addElement(new PendingDeploy(this, child));
            map.getActors().put(String.valueOf(child.id), child);
            child.setColorTheme(honor);
            child.setOverlay(new Overlay());
            if (roster == null) {
                roster = new PartyRoster();
                roster.addMember(this);
            }
            roster.addMember(child);
            child.setRoster(roster);
        }
    }

    /**
     * Only the first match changes, and speed is cast to a byte, so 300 is stored as 44.
     */
    public void setChildSpeed(int id, int speed) {
        if (children != null) {
            Enumeration e = children.elements();
            while (e.hasMoreElements()) {
                Creature child = (Creature) e.nextElement();
                if (child.id == id) {
                    child.stepSize = (byte) speed;
                    break;
                }
            }
        }
    }

    public void setChildBaseSpeed(int id, int speed) {
        if (children != null) {
            Enumeration e = children.elements();
            while (e.hasMoreElements()) {
                Creature child = (Creature) e.nextElement();
                if (child.id == id) {
                    child.defaultStepSize = (byte) speed;
                    break;
                }
            }
        }
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * XOR clears the bit only after the test shows it is set, so flags 0b0110 with bit 2 gives
     * 0b0010. A clear bit is left alone.
     */
    public void clearFlag(int bit) {
        if ((flags & 1 << bit) > 0)
            flags = (byte) ((byte) (1 << bit) ^ flags);
    }

    public void setChildAltSpeed(int id, int speed) {
        if (children != null) {
            Enumeration e = children.elements();
            while (e.hasMoreElements()) {
                Creature entry = (Creature) e.nextElement();
                if (entry.id == id) {
                    entry.altSpeed = (short) speed;
                    break;
                }
            }
        }
    }

    public void setFlag(int bit) {
        flags = (byte) (flags | 1 << bit);
    }

    public void setChildSpeedAlt(int id, int speed) {
        if (children != null) {
            Enumeration e = children.elements();
            while (e.hasMoreElements()) {
                Creature entry = (Creature) e.nextElement();
                if (entry.id == id) {
                    entry.baseAltSpeed = (short) speed;
                    break;
                }
            }
        }
    }

    public void setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
    }

    /**
     * Set while a bank screen without a mode loads its data.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Returns the masked bit value rather than 0 or 1, so bit 2 set yields 4 and callers should
     * compare against zero.
     */
    public int hasFlag(int bit) {
        return flags & 1 << bit;
    }

    public void setChildPriority(int id, int priority) {
        if (children != null) {
            Enumeration e = children.elements();
            while (e.hasMoreElements()) {
                Creature entry = (Creature) e.nextElement();
                if (entry.id == id) {
                    entry.priority = (byte) priority;
                    break;
                }
            }
        }
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }

    /**
     * Drops the child from the list first, then from the roster, the view and the map through
     * removeChildFromBoard.
     */
    public void dismiss(int touchedActorId) {
        removeChild(touchedActorId);
        removeChildFromBoard(touchedActorId);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Removes only the first child with that id and stops at once, so the enumeration is not read
     * after the change.
     */
    public void removeChild(int serverId) {
        if (children != null && !children.isEmpty()) {
            Enumeration e = children.elements();
            while (e.hasMoreElements()) {
                Creature child = (Creature) e.nextElement();
                if (child.id == serverId) {
                    children.removeElement(child);
                    break;
                }
            }
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Acts only when the roster holds the id's string key. The unit leaves the team view and is
     * stashed in this map's actors. It is then removed from the roster along with the troop's id,
     * the troop and its controller.
     */
    public void removeChildFromBoard(int serverId) {
        if (roster != null
                && (roster.getMembers()).containsKey(String.valueOf(serverId))) {
            /* 将精灵从 界面中 移除*/
            if (view != null) {
                view.removeTeamMember(serverId);
            }
            Creature unit = roster.getMember(String
                    .valueOf(serverId));
            stashUnit(unit);
            roster.removeMember(id, serverId, this, controller, false);
        }
    }

    /**
     * Same as removeChildFromBoard, but leaves the team view untouched, as tickPendingDeploy needs
     * for units that queueDeploy never added there.
     */
    public void removeChildQuiet(int serverId) {
        if (roster != null && (roster.getMembers()).containsKey(String.valueOf(serverId))) {
            Creature unit = roster.getMember(String.valueOf(serverId));
            stashUnit(unit);
            roster.removeMember(id, serverId, this, controller, false);
        }
    }

    public boolean hasChild(int serverId) {
        if (children != null) {
            Enumeration e = children.elements();
            while (e.hasMoreElements()) {
                Creature entry = (Creature) e.nextElement();
                if (entry.id == serverId)
                    return true;
            }
        }
        return false;
    }

    /**
     * Linear search by id; returns null when the list is missing or has no match.
     */
    public Creature getChild(int serverId) {
        if (children != null) {
            Enumeration e = children.elements();
            while (e.hasMoreElements()) {
                Creature entry = (Creature) e.nextElement();
                if (entry.id == serverId)
                    return entry;
            }
        }
        return null;
    }

    /**
     * enabled is set even when nothing is shown. The actor becomes visible only when a map is set
     * and the shared actorsById table holds that id.
     */
    public void revealChild(int touchedActorId) {
        enabled = true;
        if (map != null && SceneController.actorsById != null && SceneController.actorsById.containsKey(
                String.valueOf(touchedActorId))) {
            map.getActor(String.valueOf(touchedActorId)).visible = true;
        }
    }

    /**
     * A restore at a healer (reply 165) fills HP to the maximum its dialog showed.
     */
    public void updateHpDisplay() {
        hp = maxHp;
    }

    /**
     * A restore at a healer (reply 165) fills MP to the maximum its dialog showed.
     */
    public void updateMpDisplay() {
        mp = maxMp;
    }
}
