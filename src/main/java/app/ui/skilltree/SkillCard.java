/*
 * A single skill card in the skill tree list: a framed image with a level badge, a title header, a
 * one-line description and one small block per rune. Cards can exist empty; setSkill builds all
 * sub-views from a Skill, and paint draws each one only when it exists. paint repositions
 * everything relative to the frame on every frame. SkillCardList sets the selected flag, which
 * paint passes to the header as a highlight.
 */
package app.ui.skilltree;

import app.data.skill.Skill;
import app.data.skill.SkillRune;
import app.ui.cell.Cell;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class SkillCard extends Cell
{
    private Skill skill;
    private SkillLevelBadge levelBadge;
    private SkillCardHeader header;
    private StyledText nameLabel;
    private SkillRuneLine[] runeLines;
    private ImageWidget frame;
    final SkillTreePanel owner;
    private boolean selected;
    public SkillCard(final SkillTreePanel owner, final Image image) {
        super();
        this.owner = owner;
        this.frame = new ImageWidget(image);
        // The card is 24 pixels wider and 8 pixels taller than the frame image.
        this.setBounds(this.anchorX, this.anchorY, image.getWidth() + 24, image.getHeight() + 8, this.align);
    }

    public void setSkill(final Skill skill) {
        this.skill = skill;
        // Calling this again replaces every sub-view with new ones built from the new skill; the
        // skill's active flag chooses the color of both the header and the description.
        this.levelBadge = new SkillLevelBadge(this, skill.getLevel());
        this.header = new SkillCardHeader(this, skill.getName(), skill.isActive());
        (this.nameLabel = new StyledText(GameUtil.FONT_18, "· " + skill.getDescription())).setBaseColor(skill.isActive() ? 16777215 : 8750469);
        this.runeLines = new SkillRuneLine[skill.getRunes().size()];
        for (int i = 0; i < skill.getRunes().size(); ++i) {
            // Runes are taken from the end of the skill's list, so with three runes runeLines[0]
            // holds the last one and runeLines[2] the first.
            final SkillRune skillRune = (SkillRune)skill.getRunes().elementAt(skill.getRunes().size() - 1 - i);
            this.runeLines[i] = new SkillRuneLine(this, skillRune.getAttribute(), skillRune.getAttribute(), skillRune.getValue(), skillRune.isActive());
        }
    }

    @Override
    public void paint(final Graphics graphics) {
        // A pressed card shifts its frame one pixel right and down, and every other part follows
        // because it is placed relative to the frame.
        if (this.isPressed()) {
            this.frame.setPosition(this.getDrawX() + 1, this.getBottom() + 1, 33);
        }
        else {
            this.frame.setPosition(this.getDrawX(), this.getBottom(), 33);
        }
        this.frame.paint(graphics);
        if (this.header != null) {
            this.header.setHighlight(this.selected);
            this.header.setPosition(this.frame.getX() + 152, this.frame.getTop() + 24, 3);
            this.header.paint(graphics);
        }
        if (this.nameLabel != null) {
            this.nameLabel.setPosition(this.frame.getX() + 24, this.frame.getBottom() - 10, 36);
            this.nameLabel.paint(graphics);
        }
        if (this.runeLines != null) {
            for (int i = this.runeLines.length - 1; i >= 0; --i) {
                if (this.runeLines[i] != null) {
                    // Each rune block steps 60 pixels further left, starting 20 pixels left of the
                    // frame, so index 0 is closest and index 2 sits 140 pixels left; drawing runs
                    // from the highest index down.
                    this.runeLines[i].setPosition(this.frame.getLeft() - 20 - i * 60, this.frame.getDrawY(), 10);
                    this.runeLines[i].paint(graphics);
                }
            }
        }
        if (this.levelBadge != null) {
            this.levelBadge.setPosition(this.frame.getX() + 12, this.frame.getTop() + 8, 6);
            this.levelBadge.paint(graphics);
        }
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public Skill getSkill() {
        return this.skill;
    }

    @Override
    public void onDestroy() {
        if (this.frame != null) {
            this.frame.releaseResources();
        }
        if (this.header != null) {
            this.header.releaseResources();
        }
        this.skill = null;
        if (this.levelBadge != null) {
            this.levelBadge.releaseResources();
        }
        if (this.header != null) {
            this.header.releaseResources();
        }
        this.nameLabel = null;
        if (this.runeLines != null) {
            for (int i = 0; i < this.runeLines.length; ++i) {
                if (this.runeLines[i] != null) {
                    this.runeLines[i].releaseResources();
                }
            }
        }
    }
}
