/*
 * Takes loader results through its package methods and lays its child views out afresh on every
 * paint. onDetailLoaded fills the name, title, status and attribute views, records the id used for
 * tactics and makes the view visible; resetReady hides it again. Skill lists from the detail data
 * or from a slot list both go through showSkills, and the filter in fillSkills runs again on each
 * paint, so a change of modalOpen rebuilds the list on the next frame.
 */
package app.ui.equip;

import app.data3.SkillRepository;
import app.game3.GameScreen;
import effect.SkillEntry;
import app.model.CharacterData;
import app.model.EquipData;
import app.shop.select.ToggleGrid;
import app.ui.contract.Widget;
import app.ui.layout.BaseView;
import app.ui.skilltree.AttributePanel;
import app.ui.skilltree.MercenaryListPanel;
import app.ui.skilltree.NameStrip;
import app.ui.skilltree.SkillDialog;
import app.ui.skilltree.StatusPanel;
import app.ui.skilltree.TitleStrip;
import java.util.Hashtable;
import java.util.Vector;
import platform.ui.graphics.Graphics;

/**
 * The state tab: the roster on top and, for the chosen card, its name, title, level, HP and
 * experience, attributes and skills. The own card also loads its skill list (73), rank title (77)
 * and items (69); any card loads its stats (40 own, 152 other). The occupation and special tabs
 * switch the skill list between occupation skills (type 10) and the others; the tactics tab opens
 * the tactics screen for the card.
 */
class MenuCallback extends BaseView implements Widget {
    final GamePanel tabs;
    MercenaryListPanel owner;
    Hashtable cache;
    /**
     * True lists the skills whose type is not 10; false lists only type 10.
     */
    boolean modalOpen;
    /**
     * Id of the chosen character: the world's id for the own card, otherwise the id of the
     * request's data.
     */
    int tactics;
    DetailLoader slotListener;
    SlotList slotList;
    PlayerInfo ready;
    ItemList activeWindow;
    /**
     * Sparkle animation that paint draws until it reports finished, then releases and clears.
     */
    Animation pendingItems;
    private NameStrip nameStrip;
    private TitleStrip titleStrip;
    private StatusPanel status;
    private AttributePanel attributes;
    private SkillDialog skills;
    private ToggleGrid buttons;
    /**
     * Last list given to showSkills; starts empty, so a paint before any load fills nothing.
     */
    private Vector skillEntries = new Vector();
    /**
     * The modalOpen value the skill view was last filled for; fillSkills rebuilds only when the
     * two differ.
     */
    private boolean shownSpecial;
    /**
     * False until a detail load completes, and false again after resetReady.
     */
    private boolean visible;

    public MenuCallback(GamePanel panel, int x, int y, int width, int height, int align) {
        setBounds(x, y, width, height, align);
        this.tabs = panel;
        this.cache = new SkillRepository().getSkillTable();
        this.nameStrip = new NameStrip();
        this.titleStrip = new TitleStrip();
        this.status = new StatusPanel();
        this.attributes = new AttributePanel();
        this.skills = new SkillDialog();
        this.buttons = new ToggleGrid();
        this.buttons.add(new OccupationTab(this));
        this.buttons.add(new SpecialSkillTab(this));
        this.buttons.add(new TacticsTab(this));
        this.owner = new MercenaryListPanel(panel.level);
        this.owner.setListener(new PanelDataListener(this));
    }

    void resetReady() {
        this.visible = false;
    }

    void onDetailLoaded(DetailLoader loader) {
        CharacterData data = loader.stats.attributes;
        this.tactics = loader.request.isMine() ? GameScreen.world.id : loader.request.getData().getId();
        this.nameStrip.setName(data.getName());
        this.titleStrip.setTitle(data.getTitle());
        this.status.setLevel(data.getLevel());
        this.status.updateHp(data.getHp(), data.getMaxHp());
        this.status.setExp(data.getExp());
        this.status.setNext(data.getMaxExp());
        this.attributes.setStrength(data.getStrength());
        this.attributes.setConstitution(data.getStamina());
        this.attributes.setSpirit(data.getIntellect());
        this.attributes.setAgility(data.getAgility());
        // Only EquipData carries skills; other data leave the list shown before in place.
        if (data instanceof EquipData) {
            showSkills(((EquipData) data).getSkills());
        }
        this.visible = true;
    }

    void onSlotListLoaded(SlotList list) {
        showSkills(list.selected);
    }

    void onPlayerInfoLoaded(PlayerInfo info) {
        if (info.title != null) {
            this.titleStrip.setTitle(info.title);
        }
    }

    void onItemListLoaded(ItemList list) {
    }

    private void showSkills(Vector entries) {
        this.skillEntries = entries;
        // Set opposite to modalOpen so the fillSkills call below always rebuilds with the new
        // entries.
        this.shownSpecial = !this.modalOpen;
        fillSkills();
    }

    private void fillSkills() {
        if (this.shownSpecial == this.modalOpen) {
            return;
        }
        this.shownSpecial = this.modalOpen;
        this.skills.clear();
        for (int i = 0; i < this.skillEntries.size(); i++) {
            SkillEntry entry = (SkillEntry) this.skillEntries.elementAt(i);
            // With modalOpen false an entry of type 10 passes; with it true, an entry of type 3
            // passes and one of type 10 does not.
            if ((entry.getType() == 10) != this.modalOpen) {
                this.skills.addEntry(entry);
            }
        }
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public void paint(Graphics g) {
        // Refilling here picks up any modalOpen change made since the last frame.
        fillSkills();
        // Order matters: the name strip hangs below the roster, the title below the name and the
        // status below the title, so each view is positioned from the one placed just before it.
        this.owner.setPosition(getX() + 32, getTop() + 112, 20);
        this.owner.paint(g);
        this.nameStrip.setPosition(getX() + 32, this.owner.getBottom() + 12, 20);
        this.nameStrip.paint(g);
        this.titleStrip.setPosition(this.nameStrip.getX(), this.nameStrip.getBottom() + 4, 20);
        this.titleStrip.paint(g);
        this.status.setPosition(this.titleStrip.getX(), this.titleStrip.getBottom() + 8, 20);
        this.status.paint(g);
        this.attributes.setPosition(this.status.getLeft() + 16, this.status.getTop(), 20);
        this.attributes.paint(g);
        this.skills.setPosition(getLeft() - 24, this.owner.getBottom() + 12, 24);
        this.skills.paint(g);
        this.buttons.setPosition(getLeft() - 16, getTop() + 96, 40);
        this.buttons.paint(g);
        // Released on the frame it reports finished, after its last paint.
        if (this.pendingItems != null) {
            this.pendingItems.paint(g);
            if (this.pendingItems.isFinished()) {
                this.pendingItems.releaseResources();
                this.pendingItems = null;
            }
        }
    }

    @Override
    public void handlePress(int x, int y) {
        // A press goes only to the first of roster, tab buttons and skills that contains it, so an
        // overlap is settled in that order.
        if (this.owner.containsTouch(x, y)) {
            this.owner.handlePress(x, y);
        } else if (this.buttons.containsTouch(x, y)) {
            this.buttons.handlePress(x, y);
        } else if (this.skills.containsTouch(x, y)) {
            this.skills.handlePress(x, y);
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        // Releases go to all three, so a view that took the press can finish it even when the
        // finger has moved off it.
        this.owner.handleRelease(x, y);
        this.buttons.handleRelease(x, y);
        this.skills.handleRelease(x, y);
    }

    @Override
    public void handleDrag(int x, int y) {
        // Only the roster and the skill list receive drags.
        this.owner.handleDrag(x, y);
        this.skills.handleDrag(x, y);
    }

    @Override
    protected void onDestroy() {
        this.owner.releaseResources();
        this.nameStrip.releaseResources();
        this.titleStrip.releaseResources();
        this.status.releaseResources();
        this.attributes.releaseResources();
        this.skills.releaseResources();
        this.buttons.releaseResources();
        // The animation may already be gone, since paint clears it once finished.
        if (this.pendingItems != null) {
            this.pendingItems.releaseResources();
        }
    }
}
