/*
 * Scrollable column of SkillCards that owns the selection, the press feedback and a scroll
 * indicator for the skill tree. It starts with five empty cards, which addSkill fills in order
 * before appending more. A tap that is not a drag opens a RuneWindow for a card that has a skill
 * and moves the selection to that card. animateToSkill and scrollToCard pick a target card and
 * create an Animator. paint then moves the selection to that target and runs a particle burst over
 * it until the burst finishes; it draws the scroll indicator last on every frame.
 */
package app.ui.skilltree;

import app.data.skill.Skill;
import app.effect.particle.Animator;
import app.effect.particle.Glint;
import app.ui.tiles.TiledBar;
import app.ui.shop.TextUtil;
import app.activity.reward.RuneWindow;
import audio.SoundEffects;
import app.game.ProgressBar;
import java.util.Vector;
import app.ui.layout.VerticalScrollList;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class SkillCardList extends VerticalScrollList
{
    private Animator animator;
    private SkillCard selectedCard;
    private SkillCard targetCard;
    private Image cardImage;
    private ProgressBar cursor;
    final SkillTreePanel owner;
    public SkillCardList(final SkillTreePanel owner, final int x, final int y, final int width, final int height, final int anchor) {
        super(x, y, width, height, anchor);
        // All cards share this one frame image, built by tiling a bitmap to 545 pixels.
        this.cardImage = new TiledBar(this.loadBitmap("rect5.png", 5), 545).getImage();
        this.cursor = new ProgressBar(this.getY() - 24);
        this.owner = owner;
        for (int i = 0; i < 5; ++i) {
            this.addChild(new SkillCard(owner, this.cardImage));
        }
    }

    /**
     * The first card whose skill id matches becomes the target; without a match the target is left
     * as it was, and the animation starts whenever a target is set.
     */
    public void animateToSkill(final int skillId) {
        for (int i = 0; i < this.getChildCount(); ++i) {
            final SkillCard card = (SkillCard)this.getChild(i);
            if (card.getSkill() != null && card.getSkill().getId() == skillId) {
                this.targetCard = card;
                break;
            }
        }
        if (this.targetCard != null) {
            this.animator = new Animator();
        }
    }

    @Override
    public void handlePress(final int x, final int y) {
        super.handlePress(x, y);
        if (this.touched) {
            final SkillCard card = (SkillCard)this.findChildAt(x, y);
            if (card != null) {
                card.setPressed(true);
            }
        }
    }

    /**
     * Fills the first card that has no skill yet and returns. Only when every card is filled does
     * it append a new card, and only on that path is the first card selected by default.
     */
    public void addSkill(final Skill skill) {
        final int childCount = this.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final SkillCard card = (SkillCard)this.getChild(i);
            if (card.getSkill() == null) {
                card.setSkill(skill);
                return;
            }
        }
        final SkillCard skillCard = new SkillCard(this.owner, this.cardImage);
        skillCard.setSkill(skill);
        this.addChild(skillCard);
        if (this.selectedCard == null && ((SkillCard)this.getFirstChild()).getSkill() != null) {
            (this.selectedCard = (SkillCard)this.getFirstChild()).setSelected(true);
        }
    }
    @Override
    public void paint(final Graphics graphics) {
        super.paint(graphics);
        if (this.animator != null) {
            if (this.selectedCard != null) {
                this.selectedCard.setSelected(false);
            }
            // While an animation runs, the selection is moved to the target card on every frame.
            this.selectedCard = this.targetCard;
            this.selectedCard.setSelected(true);
            // Particles are set up once, on the first frame: twenty Glints, each given a random
            // value between 0 and 1500, over the target card's bounds.
            if (!this.animator.isStarted()) {
                this.animator.setBounds(this.targetCard.getX(), this.targetCard.getTop(), this.targetCard.getSpan(), this.targetCard.getY(), 20);
                final Vector vector = new Vector<Glint>();
                for (int i = 0; i < 20; ++i) {
                    vector.add(new Glint(TextUtil.randomRange(0, 1500)));
                }
                this.animator.setParticles(vector);
                this.animator.start();
            }
            this.animator.paint(graphics);
            // Dropping the finished animator ends the per-frame selection override above.
            if (this.animator.isFinished()) {
                this.animator.releaseResources();
                this.animator = null;
            }
        }
        this.cursor.setPosition(this.getLeft() - 4, this.getDrawY(), 6);
        // The indicator is fed the view top, the first card's top, the content height, the view
        // height and the scroll offset, so it is recomputed from the list state on every frame.
        this.cursor.updateBar(this.getTop(), this.getFirstChild().getTop(), this.getContentHeight(), this.getY(), this.getScrollOffset());
        this.cursor.paint(graphics);
    }

    public void scrollToCard(final int skillId) {
        for (int i = 0; i < this.getChildCount(); ++i) {
            final SkillCard card = (SkillCard)this.getChild(i);
            if (card.getSkill() != null && card.getSkill().getId() == skillId) {
                this.targetCard = card;
                break;
            }
        }
        if (this.targetCard != null) {
            final SkillCard skillCard = (SkillCard)this.getFirstChild();
            // The first card's top is set so the target's middle lands at the list's draw y, then
            // clamped so the end of the content never rises above the list bottom. Example: a draw
            // y of 200, a target 300 pixels below the first card and 80 pixels tall gives -140;
            // with bottom 356 and content 600 the limit is -244, so -140 is kept.
            final int offset = this.targetCard.getTop() - skillCard.getTop();
            final int top = this.getDrawY() - offset - (this.targetCard.getY() >> 1);
            skillCard.setTop((top < this.getBottom() - this.getContentHeight()) ? (this.getBottom() - this.getContentHeight()) : top);
            this.animator = new Animator();
        }
    }

    @Override
    public void handleRelease(final int x, final int y) {
        super.handleRelease(x, y);
        // owner.cardList is this list, so a release that ends a drag never counts as a tap.
        if (!this.owner.cardList.isDragged(y)) {
            final SkillCard skillCard = (SkillCard)this.findChildAt(x, y);
            if (skillCard != null && skillCard.isPressed()) {
                SoundEffects.playSound((byte)4, 1);
                if (skillCard.getSkill() != null) {
                    final Skill skill = skillCard.getSkill();
                    GameMain.switchScene(new RuneWindow(skill));
                }
                if (this.selectedCard != null) {
                    this.selectedCard.setPressed(false);
                    this.selectedCard.setSelected(false);
                }
                skillCard.setSelected(true);
                this.selectedCard = skillCard;
            }
        }
        // Every card's pressed flag is cleared on release, whatever happened above.
        for (int childCount = this.children.size(), i = 0; i < childCount; ++i) {
            ((SkillCard)this.children.elementAt(i)).setPressed(false);
        }
    }

    @Override
    public void handleDrag(final int x, final int y) {
        super.handleDrag(x, y);
        // A drag cancels the pressed look of the selected card, and any touch restarts the
        // indicator's timer.
        if (this.isDragged(y) && this.selectedCard != null) {
            this.selectedCard.setPressed(false);
        }
        if (this.isTouched()) {
            this.cursor.startTimer();
        }
    }

    public void clearSelection() {
        if (this.selectedCard != null) {
            this.selectedCard.setSelected(false);
            this.selectedCard = null;
        }
    }

    public SkillCard getSelectedCard() {
        return this.selectedCard;
    }

    @Override
    public void onDestroy() {
        if (this.children != null) {
            for (int i = 0; i < this.children.size(); ++i) {
                final SkillCard skillCard = (SkillCard)this.children.elementAt(i);
                if (skillCard != null) {
                    skillCard.releaseResources();
                }
            }
            this.children.removeAllElements();
        }
        if (this.selectedCard != null) {
            this.selectedCard.releaseResources();
        }
        if (this.cursor != null) {
            this.cursor.releaseResources();
        }
    }
}
