/*
 * Top-level skill tree view that wraps one SkillCardList and feeds it skills from the server. The
 * constructor starts a SkillDataLoader in add mode, so the first reply fills cards through
 * addSkills in level order. reloadSkills requests again in full mode, and that reply goes to
 * updateSkills, which rewrites existing cards in place. The loader's handler sets dataLoaded once
 * a reply parses. Input, painting, selection and scrolling are all passed on to the card list.
 */
package app.ui.skilltree;

import app.data.skill.Skill;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

public class SkillTreePanel extends BaseView
{
    boolean dataLoaded;
    SkillCardList cardList;
    private Hashtable skillTable;

    public SkillTreePanel(final Hashtable skillTable, final int x, final int y, final int anchor) {
        this.setBounds(x, y, 569, 356, anchor);
        this.cardList = new SkillCardList(this, this.getDrawX(), this.getTop(), 569, this.getY(), 17);
        this.skillTable = skillTable;
        // The loader sends its request when it is constructed; no reference to it is kept.
        new SkillDataLoader(this, this.skillTable, false);
    }

    // Binary insertion sort by level
    private Vector sortByLevel(final Vector vector) {
        // Equal levels go after the ones already placed, since a tie moves the search right;
        // levels 3,1,3,2 come out 1,2,3,3, with the two 3s in input order.
        final Vector sorted = new Vector();
        if (!vector.isEmpty()) {
            sorted.addElement(vector.firstElement());
        }
        for (int i = 1; i < vector.size(); ++i) {
            final Skill skill = (Skill)vector.elementAt(i);
            int high = sorted.size() - 1;
            int mid = 0;
            int low = 0;
            int insertBefore = 0;
            // Inserting level 2 into [1,3]: mid 0 compares 2 with 1 and moves low to 1; mid 1
            // finds 2 below 3 and sets insertBefore, so the skill goes at index 1.
            while (low <= high) {
                mid = low + high >> 1;
                if (skill.getLevel() < ((Skill)sorted.elementAt(mid)).getLevel()) {
                    high = mid - 1;
                    insertBefore = 1;
                }
                else {
                    low = mid + 1;
                    insertBefore = 0;
                }
            }
            if (insertBefore != 0) {
                sorted.insertElementAt(vector.elementAt(i), mid);
            }
            else {
                sorted.insertElementAt(vector.elementAt(i), mid + 1);
            }
        }
        return sorted;
    }

    void addSkills(final Hashtable hashtable) {
        final Vector<Skill> skills = new Vector<Skill>();
        // The enumeration order of a Hashtable is unspecified; the sort below fixes the card
        // order.
        final Enumeration<Skill> elements = (Enumeration<Skill>)hashtable.elements();
        while (elements.hasMoreElements()) {
            skills.addElement(elements.nextElement());
        }
        final Vector sorted = this.sortByLevel(skills);
        for (int size = sorted.size(), i = 0; i < size; ++i) {
            this.cardList.addSkill((Skill)sorted.elementAt(i));
        }
    }

    void updateSkills(final Hashtable hashtable) {
        final Enumeration elements = hashtable.elements();
        while (elements.hasMoreElements()) {
            // A skill of level n rewrites the card at index n-1, so levels must run from 1 to the
            // card count.
            final Skill skill = (Skill)elements.nextElement();
            ((SkillCard)this.cardList.getChild(skill.getLevel() - 1)).setSkill(skill);
        }
    }

    public void selectSkill(final int skillId) {
        this.cardList.animateToSkill(skillId);
    }

    @Override
    public void handlePress(final int x, final int y) {
        if (this.cardList.containsTouch(x, y)) {
            this.cardList.handlePress(x, y);
        }
    }

    @Override
    public void paint(final Graphics graphics) {
        if (!this.cardList.isEmpty()) {
            this.cardList.paint(graphics);
        }
    }

    public void scrollToSkill(final int skillId) {
        this.cardList.scrollToCard(skillId);
    }

    @Override
    public void handleRelease(final int x, final int y) {
        this.cardList.handleRelease(x, y);
    }

    @Override
    public void handleDrag(final int x, final int y) {
        this.cardList.handleDrag(x, y);
    }

    public void reloadSkills() {
        new SkillDataLoader(this, this.skillTable, true);
    }

    /**
     * Null while no card is selected.
     */
    public Skill getSelectedSkill() {
        SkillCard card = this.cardList.getSelectedCard();
        return card != null ? card.getSkill() : null;
    }

    public void clearSelection() {
        this.cardList.clearSelection();
    }

    public boolean isDataLoaded() {
        return this.dataLoaded;
    }

    @Override
    protected void onDestroy() {
        // The table cleared here is the one passed to the constructor, so the caller's table ends
        // up empty too.
        if (this.skillTable != null) {
            this.skillTable.clear();
        }
        if (this.cardList != null) {
            this.cardList.releaseResources();
        }
    }
}
