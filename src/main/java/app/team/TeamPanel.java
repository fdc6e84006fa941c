/*
 * Shows the leader card and at most two member cards of the current page. Presses go to the page
 * switcher, the leader or a member card, and a drag that ends below the panel becomes a leave or
 * kick dialog. While DragHandler holds a card, paint stops laying out the member cards. addMember
 * and removeMember keep members, curPage, panelHeight and switcher in step. buildPacket supplies
 * the bodies that the two confirm dialogs send.
 */
package app.team;

import app.ui.shop.GameUtil;
import app.model.StageInfo;
import app.event.EventListener;
import ui.hud.PlayerCard;
import app.ui.listener.Interactive;
import app.game2.GameMain;
import app.entity.Creature;
import platform.ui.graphics.Graphics;
import java.io.ByteArrayOutputStream;
import java.util.Vector;
import app.ui.layout.BaseView;
import data.stream.DataWriter;
import app.game3.GameScreen;

/**
 * Party panel of the team screen.
 *
 * <p>The leader has its own {@link PlayerCard}; the other members are shown
 * two at a time and paged through {@link PageSwitcher} when there are more
 * than two of them.</p>
 */
public class TeamPanel extends BaseView implements Interactive {
    private final byte columns = 2;
    private final byte rows = 2;
    private PlayerCard leader;
    /**
     * PlayerCard entries in join order; page p shows the entries at indices 2p and 2p+1.
     */
    private Vector members;
    /**
     * Index of the page shown; paint, handlePress and removeMember work out the visible cards from
     * it.
     */
    private int curPage;
    private int panelHeight;
    private DragHandler dragHandler;
    private PageSwitcher switcher;
    private EventListener listener;

    public TeamPanel(StageInfo info, int x, int y, int width, int height,
                     int anchor) {
        this.setBounds(x, y, width, height, anchor);
        this.leader = new PlayerCard(info, this.getX(), this.getDrawY(), 6);
        this.dragHandler = new DragHandler(this);
        this.members = new Vector();
        // panelHeight starts at the leader's span and is used by containsTouch as the horizontal
        // extent of the panel. It grows and shrinks with the member cards and the switcher.
        this.panelHeight = this.leader.getSpan();
    }

    // Packet body: the op byte followed by the player id.
    byte[] buildPacket(int playerId, byte op) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataWriter writer = new DataWriter(bytes);

        // If a write throws, the exception is dropped and the bytes written so far are returned;
        // the op byte is written before the id.
        try {
            writer.writeByte(op);
            writer.writeInt(playerId);
        } catch (Exception ignored) {
        }

        return bytes.toByteArray();
    }

    @Override
    public void handlePress(int x, int y) {
        // The stats reset below runs while curPage still names the page being left, and curPage
        // takes the new page only afterwards.
        if (this.switcher != null && this.switcher.containsTouch(x, y)) {
            this.switcher.nextPage();
            // Example: with 5 members on page 2, min(2, 5 - 4) leaves 1 visible card.
            int visible = Math.min(2, this.members.size() - this.curPage * 2);

            for (int index = 0; index < visible; index++) {
                ((PlayerCard) this.members.elementAt(this.curPage * 2 + index))
                        .resetStats();
            }

            this.curPage = this.switcher.getPage();
        } else if (this.leader.containsTouch(x, y)) {
            // A hit inside the leader's hitTest area shows the VIP expiry instead of starting a
            // drag.
            if (this.leader.hitTest(x, y)) {
                System.out.println("777777777777777777777777");
                GameUtil.showVipExpiry();
            } else {
                this.dragHandler.startDrag(this.leader);
                // setPointer must follow startDrag so that the first moveDragged measures from the
                // press point.
                this.dragHandler.setPointer(x, y);
            }
        } else {
            int visible = Math.min(2, this.members.size() - this.curPage * 2);

            for (int index = 0; index < visible; index++) {
                PlayerCard card =
                        (PlayerCard) this.members
                                .elementAt(this.curPage * 2 + index);
                // Only cards on the current page can be picked up, and the first card containing
                // the point is taken.
                if (card.containsTouch(x, y)) {
                    this.dragHandler.startDrag(card);
                    this.dragHandler.setPointer(x, y);
                    return;
                }
            }
        }
    }

    public void addMember(StageInfo info) {
        PlayerCard card = new PlayerCard(info);
        this.members.addElement(card);
        // panelHeight grows by the card span plus 2 only for the first two members, the ones that
        // fit on one page.
        if (this.members.size() <= 2) {
            this.panelHeight = this.panelHeight + card.getSpan() + 2;
        }

        // The switcher appears with the third member, once size/2 exceeds 1 (3/2 = 1.5);
        // panelHeight then becomes the panel's own span minus 2.
        if (this.switcher == null && (float) this.members.size() / 2.0F > 1.0F) {
            this.switcher =
                    new PageSwitcher(this, this.getLeft(), this.getDrawY(), 10);
            this.panelHeight = this.getSpan() - 2;
        }

        if (this.switcher != null) {
            PageSwitcher pager = this.switcher;
            int half = this.members.size() / 2;
            // The page count is size/2 rounded up: 5 members give 2 + 1 = 3 pages.
            pager.setPageCount(half + (this.members.size() % 2 == 0 ? 0 : 1));
        }

    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void paint(Graphics g) {
        this.leader.paint(g);
        int visible = Math.min(2, this.members.size() - this.curPage * 2);

        for (int index = 0; index < visible; index++) {
            PlayerCard card =
                    (PlayerCard) this.members
                            .elementAt(this.curPage * 2 + index);
            // While any card is being dragged, the visible members keep their positions, so only
            // the dragged card moves.
            if (!this.dragHandler.isDragging()) {
                // Example: with leader left 20 and span 100, the first card goes to x 22 and the
                // second to x 124, both at the leader's draw y.
                card.setPosition(
                        this.leader.getLeft() + 2 + index % 2 * (2
                                + this.leader.getSpan()), this.leader.getDrawY(), 6);
            }

            card.paint(g);
        }

        if (this.switcher != null) {
            this.switcher.paint(g);
            // The switcher's animation advances by one step per paint, after the switcher is
            // drawn.
            this.switcher.onTick();
        }

    }

    public void setLeaderEnabled(boolean enabled) {
        this.leader.setBarsVisible(enabled);
    }

    @Override
    public void handleRelease(int x, int y) {
        if (this.dragHandler.isDragging()) {
            // Only a drop whose top lies below the panel's bottom counts as leaving the panel; any
            // other release reports the card to the listener.
            if (this.dragHandler.getDragged().getTop() > this.getBottom()) {
                if (GameScreen.world.party != null) {
                    // When online, the own card asks to leave and another card asks to kick (by the
                    // member's id, which TeamLeaveHandler reads back). Name and slot fall back to ""
                    // and 0 when the creature is not found. When offline, only the own card does
                    // anything.
                    if (GameScreen.world.isPartyLeader()) {
                        Creature creature = GameScreen.world.party
                                .getMember(String.valueOf(this.dragHandler
                                        .getDragged().getPlayer().getId()));
                        String name = "";
                        int slot = 0;
                        if (creature != null) {
                            name = creature.title;
                            slot = creature.id;
                        }

                        if (this.dragHandler.getDragged().getPlayer().getId() == GameScreen.world
                                .getId()) {
                            GameMain.switchScene(new LeaveConfirmDialog(this));
                        } else {
                            GameMain.switchScene(
                                    new KickConfirmDialog(this, name, slot));
                        }
                    } else if (this.dragHandler.getDragged().getPlayer()
                            .getId() == GameScreen.world.getId()) {
                        GameMain.switchScene(new LeaveConfirmDialog(this));
                    }
                }
            } else if (this.listener != null) {
                this.listener.onCardSelected(this.dragHandler.getDragged());
            }

            // Every release that ends a drag sends the card back to its start position, even when
            // a dialog was opened.
            this.dragHandler.drop();
        }

    }

    public void setMembersActive(boolean active) {
        for (int index = 0; index < this.members.size(); index++) {
            ((PlayerCard) this.members.elementAt(index)).setBarsVisible(active);
        }

    }

    @Override
    public void handleDrag(int x, int y) {
        if (this.dragHandler.isDragging()) {
            this.dragHandler.moveDragged(x, y);
        }

    }

    public void setLastMemberActive(boolean active) {
        if (!this.members.isEmpty()) {
            ((PlayerCard) this.members.lastElement()).setBarsVisible(active);
        }

    }

    @Override
    public boolean containsTouch(int x, int y) {
        // All four bounds are exclusive.
        return x > this.getX() && x < this.getX() + this.panelHeight
                && y > this.getTop() && y < this.getBottom();
    }

    public PlayerCard getLeaderSlot() {
        return this.leader;
    }

    public void removeAll() {
        // Walks backwards so that removing an element does not shift the cards still to be
        // visited.
        for (int index = this.members.size() - 1; index >= 0; --index) {
            this.removeMember(((PlayerCard) this.members.elementAt(index))
                    .getPlayer().getId());
        }

    }

    public void removeMember(int playerId) {
        int index = 0;

        while (true) {
            if (index < this.members.size()) {
                PlayerCard card = (PlayerCard) this.members.elementAt(index);
                // Only the first card with the given id is removed.
                if (card.getPlayer().getId() != playerId) {
                    ++index;
                    continue;
                }

                this.members.removeElement(card);
                // Mirrors addMember: the panel shrinks when the count drops from 2 to 1 or from 1
                // to 0.
                if (this.members.size() < 2) {
                    this.panelHeight = this.panelHeight - card.getSpan() - 2;
                }
            }

            // Runs even when no card matched. With 3 members on page 1, removing one leaves 2/2 =
            // 1, which is not above 1, so curPage falls back to 0.
            if ((float) this.members.size() / 2.0F <= (float) this.curPage) {
                this.curPage = Math.max(0, this.curPage - 1);
            }

            if (this.switcher != null) {
                PageSwitcher pager = this.switcher;
                int half = this.members.size() / 2;
                pager.setPageCount(half + (this.members.size() % 2 != 0 ?
                        1 :
                        0));
                // When one page is left, the switcher is dropped and its span plus 2 is taken off
                // panelHeight.
                if (this.switcher.getPageCount() < 2) {
                    this.panelHeight =
                            this.panelHeight - this.switcher.getSpan() - 2;
                    this.switcher = null;
                }
            }

            return;
        }
    }
}
