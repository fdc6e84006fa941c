package app.battle.gui.panel;

import app.battle.item.SkillMenuPanel;
import app.battle.item.SpellScreen;
import app.data.skill.Controllable;
import app.game2.GameMain;
import app.ui.layout.ImageWidget;
import audio.SoundEffects;
import game.battle.ItemList;
import game.battle.ListEntry;
import platform.ui.graphics.Graphics;

/**
 * The row of spells of the magic and stunt screens. Clicking a usable spell opens its level
 * choice; an unusable one only sounds the refusal.
 */
public class MagicPanel extends ItemList {

	public MagicPanel(int spacing, int x, int y, int anchor) {
		super(spacing, x, y, anchor);
	}

	public void addSpell(final Controllable spell, final SpellScreen screen, final boolean unusable) {
		ListEntry entry = new ListEntry(0, this.getListY(), 6, spell.getName()) {
			public void onClick() {
				if (unusable) {
					SoundEffects.playSound((byte) 3, 1);
					return;
				}
				SoundEffects.playSound((byte) 4, 1);
				screen.getGame().getStore().putSprite("MagicList", this);
				GameMain.switchScene(new SkillMenuPanel(screen.getGame(), screen, spell));
			}

			protected void paintOverlay(Graphics g) {
			}

			public int getId() {
				return spell.getId();
			}

			{
				icon = new ImageWidget(loadLabelImage(spell.getId() + ".png", 12), getCenterX(), getTop() + 55, 3);
			}
		};
		entry.setAvailable(!unusable);
		this.addEntry(entry);
	}
}
