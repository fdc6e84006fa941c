/*
 * Lists a player's jobs as selectable cards and opens a skill tree detail for the chosen one.
 * While detail is null, touches go to the card list: a press remembers the card under the finger
 * and marks it selected, a drag far enough forgets it, and a release on the same selected card
 * opens its detail. While detail is set, it gets all input and replaces the list on screen.
 * Tapping its info panel closes it, but only when there is more than one card to return to.
 */
package game.ui.jobtree;

import app.data.model.JobInfo;
import effect.SkillEntry;
import app.data3.ProfessionData;
import app.game.ProgressBar;
import app.ui.layout.BaseView;
import app.ui.layout.VerticalScrollList;
import app.ui.tiles.NinePatchFrame;
import audio.SoundEffects;
import java.util.Hashtable;
import java.util.Vector;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class SkillPanel
extends BaseView {
    private VerticalScrollList list;
    private SkillTreeView detail;
    private ProgressBar scrollBar;
    /**
     * Stored from the constructor; no other member of this class reads it.
     */
    private Hashtable table;
    private Image background;
    private SkillPopup popup;

    public SkillPanel(Hashtable table, int width, int height) {
        this.setBounds(anchorX, anchorY, width, height, align);
        this.table = table;
        this.list = new VerticalScrollList(width, height);
        this.list.setGap(4);
        // The scroll bar is 16 pixels shorter than the list.
        this.scrollBar = new ProgressBar(this.list.getY() - 16);
        // One 300×72 nine-patch background is built here and shared by every card that showPopup
        // adds.
        this.background = new NinePatchFrame(loadBitmap("rect14.png", 5), 300, 72).getImage();
    }

    /**
     * Builds a new detail view for the job. It adds the job's professions as talent rows (kind 4),
     * then each skill: a skill needing a higher level than the job has becomes a locked row (kind
     * 3), and any other skill uses its own kind. For example, at job level 10 a level-12 skill is
     * locked. The scroll is adjusted last, after all rows exist.
     */
    private void populateDetail(JobInfo jobInfo) {
        this.detail = new SkillTreeView();
        this.detail.setJobInfo(jobInfo.getJobId(), jobInfo.getLevel(), jobInfo.getExp(), jobInfo.getExpMax());
        ProfessionData professionData = new ProfessionData();
        professionData.loadProfessions(jobInfo.getJobId());
        Vector professions = professionData.getProfessions();
        for (int i = 0; i < professions.size(); ++i) {
            SkillEntry skillInfo = (SkillEntry)professions.elementAt(i);
            this.detail.addSkill(skillInfo, 4);
        }
        Vector skills = professionData.getSkills();
        for (int j = 0; j < skills.size(); ++j) {
            SkillEntry skillInfo = (SkillEntry)skills.elementAt(j);
            if (skillInfo.getLevel() > jobInfo.getLevel()) {
                this.detail.addSkill(skillInfo, 3);
                continue;
            }
            this.detail.addSkill(skillInfo, skillInfo.getKind());
        }
        this.detail.adjustScroll();
    }

    @Override
    public void handlePress(int x, int y) {
        if (this.detail != null) {
            // With only one card there is nothing to go back to, so a tap on the info panel is
            // passed on to the detail instead of closing it.
            if (this.list.getChildCount() > 1 && this.detail.info.containsTouch(x, y)) {
                SoundEffects.playSound((byte)4, 1);
                this.detail.releaseResources();
                this.detail = null;
            } else {
                this.detail.handlePress(x, y);
            }
        } else if (this.list.containsTouch(x, y)) {
            this.list.handlePress(x, y);
            // Remembers the card under the press; a null result means the press missed every card.
            this.popup = (SkillPopup)this.list.findChildAt(x, y);
            if (this.popup != null) {
                this.popup.setSelected(true);
            }
        }
    }

    public void showPopup(JobInfo jobInfo, boolean bl) {
        // When the list is still empty, the first job's detail opens directly, before its card is
        // added.
        if (this.list.isEmpty()) {
            this.populateDetail(jobInfo);
        }
        SkillPopup skillPopup = new SkillPopup(this, this.background, jobInfo, bl);
        this.list.addChild(skillPopup);
    }

    @Override
    public void paint(Graphics graphics) {
        if (this.detail != null) {
            this.detail.setPosition(this.getDrawX(), this.getDrawY(), 3);
            this.detail.paint(graphics);
        } else {
            this.list.setPosition(this.getDrawX(), this.getTop(), 17);
            this.list.paint(graphics);
            // The scroll bar is drawn only when the cards do not all fit.
            if (this.list.isOverflowing()) {
                this.scrollBar.setPosition(this.list.getLeft() + 6, this.list.getDrawY(), 6);
                this.scrollBar.updateBar(this.list.getTop(), this.list.getFirstChild().getTop(), this.list.getContentHeight(), this.list.getY(), this.list.getScrollOffset());
                this.scrollBar.paint(graphics);
            }
        }
    }

    @Override
    public void handleRelease(int x, int y) {
        if (this.detail != null) {
            this.detail.handleRelease(x, y);
        } else {
            this.list.handleRelease(x, y);
            if (this.popup != null) {
                // Opens the detail only if the release lands on the same card that was pressed and
                // that card is still selected.
                if (this.popup.isSelected() && this.popup.containsTouch(x, y)) {
                    SoundEffects.playSound((byte)4, 1);
                    this.populateDetail(this.popup.getSkill());
                    // The card reference is cleared so a later release does not reopen it.
                    this.popup = null;
                }
            }
        }
    }

    @Override
    public void handleDrag(int x, int y) {
        if (this.detail != null) {
            this.detail.handleDrag(x, y);
        } else {
            this.list.handleDrag(x, y);
            this.scrollBar.startTimer();
            // Once the movement counts as a drag, the pressed card is forgotten so the release
            // scrolls instead of opening it.
            if (this.list.isDragged(y)) {
                this.popup = null;
            }
        }
    }

    /**
     * Closes the detail from outside, returning the panel to the card list; it does nothing if no
     * detail is open.
     */
    public void closeDetail() {
        if (this.detail != null) {
            this.detail.releaseResources();
            this.detail = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (this.list != null) {
            this.list.releaseResources();
        }
        if (this.scrollBar != null) {
            this.scrollBar.releaseResources();
        }
        if (this.detail != null) {
            this.detail.releaseResources();
        }
        if (this.popup != null) {
            this.popup.releaseResources();
        }
    }
}
