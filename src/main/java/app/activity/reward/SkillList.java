/*
 * Scrolling, snapping list of SkillEntry rows with a scroll bar and one tracked selection. A press
 * marks the row under it as pressed and a drag clears all pressed marks. A release on an enabled
 * row selects it, plays a sound and pushes its description to SkillPanel. Every child is cast to
 * SkillEntry, so only those may be added.
 */
package app.activity.reward;

import platform.ui.graphics.Graphics;
import app.ui.layout.VerticalSnapList;
import app.game.ProgressBar;
import app.ui.shop.StringTable;
import app.game2.GameMain;
import audio.SoundEffects;

class SkillList extends VerticalSnapList {
	
	final SkillPanel owner;
	/**
	 * Field initializers run after super(width, height), so getY() here already reflects the
	 * list's height.
	 */
	private ProgressBar scrollBar = new ProgressBar(getY() - 32);
	private SkillEntry selected;

	public SkillList(SkillPanel owner, int width, int height) {

		super(width, height);
		this.owner = owner;
	}

	/**
	 * Reads jobinfo.dat afresh on each call, takes the section keyed by the skill name, and passes
	 * it through replaceLineBreaks with "$". Any failure yields an empty description.
	 */
	private String loadDescription(effect.SkillEntry data) {
		String description;

		try {
			StringTable table = new StringTable(GameMain.openFile("jobinfo.dat"));
			description = table.getHighlightSection(data.getName());
			description = table.replaceLineBreaks(description, String.valueOf('$'));
		} catch (Exception e) {

			e.printStackTrace();
			description = "";
		}
		return description;
	}

	public void handlePress(int x, int y) {
		super.handlePress(x, y);

		if (isTouched()) {

			SkillEntry entry = (SkillEntry) findChildAt(x, y);

			if (entry != null) {
				entry.setPressed(true);
			}
		}
	}

	public void paint(Graphics g) {
		super.paint(g);

		if (!isEmpty()) {

			scrollBar.setPosition(getX() - 4, getDrawY(), 10);
			scrollBar.updateBar(getTop(), getFirstChild().getTop(), getContentHeight(), getY(), getScrollOffset());
			scrollBar.paint(g);
		}
	}

	public void handleRelease(int x, int y) {
		super.handleRelease(x, y);

		SkillEntry entry = (SkillEntry) findChildAt(x, y);

		if (entry != null) {

			if (entry.isEnabled() && entry.containsTouch(x, y)) {

				for (int i = 0; i < getChildCount(); i++) {

					((SkillEntry) getChild(i)).setSelected(false);
				}

				SoundEffects.playSound((byte) 4, 1);
				entry.setSelected(true);
				owner.setDescription(loadDescription(entry.skill.skillInfo));
				this.selected = entry;
			}

			// The pressed mark is cleared even when the release missed the row or the row was
			// disabled.
			entry.setPressed(false);
		}
	}

	public void handleDrag(int x, int y) {
		super.handleDrag(x, y);

		// Once the gesture counts as a drag, no row stays marked as pressed while scrolling.
		if (isDragged(y)) {

			for (int i = 0; i < getChildCount(); i++) {

				((SkillEntry) getChild(i)).setPressed(false);
			}
		}

		if (isTouched()) {
			this.scrollBar.startTimer();
		}
	}

	public SkillEntry getSelected() {
		return this.selected;
	}

	/**
	 * Selects the first row without clearing the others, which is enough for the single call made
	 * after rows are loaded. An empty list leaves selected null.
	 */
	public void selectFirst() {

		if (!isEmpty()) {

			SkillEntry firstChild = (SkillEntry) getFirstChild();
			firstChild.setSelected(true);
			owner.setDescription(loadDescription(firstChild.skill.skillInfo));
			this.selected = firstChild;
		}
	}
}
