/*
 * Battle scene that offers the player's spells for casting. It is built from one of two skill
 * buttons, and which one is set decides the filter: spellBook keeps only passive skills,
 * spellBookAlt only the others. show starts a loading overlay and a spell list request; while
 * overlay is non-null, painting and every touch handler do nothing. When the reply arrives,
 * useSpellList sorts spells by faction, tier and MP cost into usable and unusable ones, fills a
 * MagicPanel and activates the screen. hide undoes the handler registration and frees the panel
 * and cast button.
 */
package app.battle.item;

import game.battle.ui.widget.MenuButton;
import game.battle.ListEntry;

import java.util.Vector;
import game.net.BattleState;
import app.loading.LoadingAnimation;
import engine.Scene;
import engine.GameCanvas;
import game.battle.skill.SkillButtonStateHandler;
import game.battle.skill.MagicSkillButton;
import game.battle.skill.StunSkillButton;
import app.battle.gui.panel.MagicPanel;
import app.ui.shop.GameUtil;
import app.ui.shop.SkillFactory;
import app.team.TeamScreen;
import app.game2.GameMain;
import app.game3.GameScreen;
import game2.BattleUnit;
import app.data.skill.Controllable;
import platform.ui.graphics.Graphics;

public class SpellScreen extends Scene implements SkillButtonStateHandler
{
	/**
	 * Non-null from show until SpellListReader clears it after parsing.
	 */
	LoadingAnimation overlay;
	MagicSkillButton spellBook;
	StunSkillButton spellBookAlt;
	BattleState game;
	private SpellCastButton castButton;
	private boolean active;
	private MagicPanel magicPanel;
	/**
	 * Battle's selected index, captured in show; only skill 14 uses it.
	 */
	private int magicValue;
	int magicPenalty;
	int levelBonus;
	
	public BattleState getGame()
	{
		return game;
	}
	
	/**
	 * Registers on the button's own game, which need not be the battle passed in.
	 */
	public SpellScreen(MagicSkillButton magicSBE, BattleState battle)
	{
		spellBook = magicSBE;
		spellBook.getGame().addHandler(this);
		game = battle;
	}
	
	public SpellScreen(StunSkillButton magicSBE, BattleState battle)
	{
		spellBookAlt = magicSBE;
		spellBookAlt.getGame().addHandler(this);
		game = battle;
	}

	/**
	 * Called once the spell list reply has been parsed. Unit types 4 to 6 see tiers 1 and 3, and
	 * every other type sees tiers 1 and 2. Spells of any other tier go into neither list and are
	 * never shown.
	 */
	void useSpellList(SpellListLoader script)
	{	
		BattleUnit pc = null;
		
		if(spellBook != null) {
			// The player's unit is looked up by the world id as a string key.
			pc = (BattleUnit)spellBook.getGame().units.get(String.valueOf(GameScreen.world.getId()));
		} else if(spellBookAlt != null) {
			pc = (BattleUnit)spellBookAlt.getGame().units.get(String.valueOf(GameScreen.world.getId()));
		}
		
		Vector failedSpells = new Vector();
		Vector acceptedSpells = new Vector();
		
		for(int i = 0; i < script.spells.size(); i++)
		{
			Controllable spell = (Controllable)script.spells.elementAt(i);
			
			switch(pc.getFaction())
			{
				default:
					switch(spell.getTier())
					{
						case 1:
						case 2:
						{
							classifySpell(spell, pc, failedSpells, acceptedSpells);
							break;
						}
						
					}
					break;
				case 4:
				case 5:
				case 6:
					switch(spell.getTier())
					{
						case 1:
						case 3:
						{
							classifySpell(spell, pc, failedSpells, acceptedSpells);
							break;
						}
					}
					break;
			}
			
			
		}
		
		// With no usable spell the screen is left, the battle menu shown again and an error
		// message displayed, so unusable spells are not listed either.
		if(acceptedSpells.size() == 0)
		{
			GameMain.switchScene(null); 
			game.setMenuShown(true);
			GameUtil.showMessage("当前技能不能使用！", 0);
		}
		else
		{
			int lastSkillId = -1;
			if(game.getStore().getSprite("MagicList") != null) lastSkillId = ((ListEntry) game.getStore().getSprite("MagicList")).getId();
			
			if(acceptedSpells.size() > 0 || failedSpells.size() > 0)
			{
				// Created once and reused if the list is loaded again.
				if(magicPanel == null) magicPanel = new MagicPanel(95,
						GameCanvas.screenWidth >> 1,
						GameCanvas.screenHeight - 195,
						3);
				
				for(int i = 0; i < acceptedSpells.size(); i++)
				{
					magicPanel.addSpell((Controllable)acceptedSpells.elementAt(i), this, false);
					if(lastSkillId == ((Controllable)acceptedSpells.elementAt(i)).getId())
					{
						// When an accepted spell has the last selected id, the panel's current
						// selection is stored back under "MagicList".
						game.getStore().putSprite("MagicList", magicPanel.getSelected());
					}
				}
				for(int i = 0; i < failedSpells.size(); i++)
				{
					// Unusable spells are added with the flag true, after all usable ones, so they
					// come last.
					magicPanel.addSpell((Controllable)failedSpells.elementAt(i), this, true);
				}
				
				// The battle menu is hidden before the panel is built and the screen activated.
				game.setMenuShown(false);
				magicPanel.build();
				setActive(true);
			}
			else
			{
				GameMain.switchScene(null); 
				game.setMenuShown(true);
				GameUtil.showMessage("魔力值不足！", 0);
			}
		}
		
		
	}
	
	private void classifySpell(Controllable spell, BattleUnit pc, Vector failedSpells, Vector acceptedSpells)
	{
		// skills 45 and 46 are only offered to a matching caster type
		if(pc.getMp() < calcSpellCost(spell, 1))
		{
			// Low MP: with spellBook only passive skills are kept as unusable; others are dropped.
			if(spellBook != null)
			{
				if(SkillFactory.isPassiveSkill(spell.getId()))
				{
					failedSpells.addElement(spell);
				}
			}
			else if(spellBookAlt != null)
			{
				if(!SkillFactory.isPassiveSkill(spell.getId()))
				{
					if(spell.getId() == 45)
					{
						// Skill 45 is only listed for non-caster units, skill 46 only for caster
						// units; otherwise they are dropped.
						if(!isCasterType(pc)) failedSpells.addElement(spell);
					}
					else if(spell.getId() == 46)
					{
						if(isCasterType(pc)) failedSpells.addElement(spell);
					}
					else
					{
						failedSpells.addElement(spell);
					}
				}
			}
		}
		else
		{
			// Enough MP: spellBook keeps only passive skills.
			if(spellBook != null)
			{
				if(SkillFactory.isPassiveSkill(spell.getId()))
				{
					acceptedSpells.addElement(spell);
				}
			}
			else if(spellBookAlt != null)
			{
				if(!SkillFactory.isPassiveSkill(spell.getId()))
				{
					if(spell.getId() == 14)
					{
						// Skill 14 also needs magicValue, the selected index captured in show, to
						// be at least 1.
						if(magicValue >= 1) acceptedSpells.addElement(spell);
						else failedSpells.addElement(spell);
					}
					else if(spell.getId() == 45)
					{
						if(!isCasterType(pc))
						    {
							// Skills 45 and 46 also need MP exactly at its maximum; any lower
							// value makes them unusable.
							if(pc.getMp() == pc.getMaxMp()) acceptedSpells.addElement(spell);
						    	else failedSpells.addElement(spell);
						    }
					}
					else if(spell.getId() == 46)
					{
							if(isCasterType(pc))
						{
							if(pc.getMp() == pc.getMaxMp()) acceptedSpells.addElement(spell);
							else failedSpells.addElement(spell);
					}
					}
					else
					{
						acceptedSpells.addElement(spell);
					}
				}
			}
		}
		
	}
	
	/**
	 * Factions 4, 5 and 6 count as casters, as in useSpellList.
	 */
	private boolean isCasterType(BattleUnit pc)
	{
		switch(pc.getFaction())
		{
			case 4:
			case 5:
			case 6:
				return true;
		}
		return false;
	}

	/**
	 * Cost is basePower times level, plus the scaled penalty, minus the scaled bonus, floored at
	 * 1. Example: basePower 10, level 1, magicPenalty -9 gives 3, levelBonus 12 gives 2, so cost
	 * is 11. Skills 45 and 46 use basePower alone, with no floor.
	 */
	public int calcSpellCost(Controllable spell, int level)
	{
		int value = 1;
		
		if(spell.getId() == 45 || spell.getId() == 46)
		{
			value = spell.getBasePower();
		}
		else
		{
			int computedCost = spell.getBasePower() * level + getMagicPenalty() - getLevelBonus();
			if(computedCost >= 1) value = computedCost;
		}
		return value;
	}

	@Override
	public void onDrag(int x, int y)
	{
		if(overlay == null)
		{
		if(active)
		{
			// Targets are tested in a fixed order and only the first hit is handled; the magic
			// panel gets the touch only when its focused item's state is NONE.
			if(game.getAutoToggle().containsTouch(x, y))
			{game.getAutoToggle().handlePress(x, y);}
			else if(castButton.containsTouch(x, y))
			{castButton.setEnabled(true);}
			else if(game.getTeamPanel().containsTouch(x, y)) game.getTeamPanel().handlePress(x, y);
			else if(game.getReturnButton().containsTouch(x, y))
			{game.getReturnButton().setVisible(true);}
			else if(TeamScreen.chatPanel.containsTouch(x, y))
			{TeamScreen.chatPanel.handlePress(x, y);}
			else
			{
				if(magicPanel.getFocused().getState() == magicPanel.getFocused().NONE)
					{magicPanel.handlePress(x, y);}
			}
		}
		}
	}

	@Override
	public void paint(Graphics g)
    {
		// The panel advances its animation only while it is painted.
		if(overlay == null)
		{
    if(active)
	{magicPanel.paint(g);magicPanel.onTick();castButton.paint(g);}
		}
	}

    public void setActive(boolean state)
    {
        active = state;
    }
	
	@Override
	public void onPress(int x, int y)
	{
		if(overlay == null)
		{
		if(active)
		{
		// The team panel gets every release, even when another target also takes the touch.
		game.getTeamPanel().handleRelease(x, y);
		if(castButton.isEnabled() && castButton.containsTouch(x, y)) castButton.onClick();
		else if(game.getReturnButton().isVisible() && game.getReturnButton().containsTouch(x, y))
		{
			game.getReturnButton().onClick();
			// In phase 1 the return button also deactivates this screen and ends the turn.
			if(BattleState.phase == 1)
			{
				setActive(false);
				game.endTurn();
			}
		}
		else if(TeamScreen.chatPanel.containsTouch(x, y)) TeamScreen.chatPanel.handleRelease(x, y);
		else
		{
			if(game.getAutoToggle().isPressed()) game.getAutoToggle().handleRelease(x, y);
			else if(magicPanel.getFocused().getState() == magicPanel.getFocused().NONE)
			{
				magicPanel.handleRelease(x, y);
				if(magicPanel.isDragging())
				{
					if(!magicPanel.isScrolling())
					{
						if(magicPanel.getSelectedItem() == null)
						{
							// A drag on the panel that is not a scroll, with no item selected,
							// casts.
							castButton.onClick();
						}
						else if(game.getStore().getSprite("MagicList") != null &&
						game.getStore().getSprite("MagicList") != magicPanel.getSelectedItem())
						{
							((MenuButton) game.getStore().getSprite("MagicList")).setSelected(false);
						}
					}
					else
					{
						// A scrolling drag disables the panel.
						magicPanel.setEnabled(false);
					}
				}
			}
		}
		}
		
		// These resets run on every press once loading is done, even when the screen is inactive.
		castButton.setEnabled(false);
		game.getReturnButton().setVisible(false);
		game.getAutoToggle().setPressed(false);
		TeamScreen.chatPanel.handleRelease(x, y);
		}
	}
	
	@Override
	public void show()
	{
		// Captured before loading so classifySpell can read it when the reply arrives.
		magicValue = game.getSelectedIndex();
		overlay = new LoadingAnimation();
		castButton = new SpellCastButton(this, GameCanvas.screenWidth - 10, GameCanvas.screenHeight - 195, 10);
		// Its constructor sends the request at once.
		new SpellListLoader(this);
		// Replaces the team panel's listener with one that ignores card selections.
		game.getTeamPanel().setListener(new SpellEventListener(this));
	}
	
	@Override
	public void onRelease(int x, int y)
	{
		if(overlay == null)
		{
		if(active)
		{
			// Forwards to the panel's drag handling while its focused item's state is NONE.
			if(magicPanel.getFocused().getState() == magicPanel.getFocused().NONE) magicPanel.handleDrag(x, y);
		}
		}
	}
	
	@Override
	public void reset() { GameMain.switchScene(null); }
	@Override
	public boolean isActive() { return false; }

    public int getMagicPenalty() {
        // Only a negative penalty counts: it is divided by 3, truncating toward zero, then made
        // positive. Example: -7 gives 2; 0 or more gives 0.
        return magicPenalty < 0 ? Math.abs(magicPenalty / 3) : 0;
    }

    public int getLevelBonus() {
        // Integer division truncates: 12 gives 2, 4 gives 0.
        return levelBonus / 5;
    }
    
    public MagicSkillButton getSpellBook()
    {
    	return spellBook;
    }
    
    public StunSkillButton getSpellBookAlt()
    {
    	return spellBookAlt;
    }

	@Override
	public void hide() {
		// castButton is created in show, so show must have run before hide.
		castButton.releaseResources();
		
		if(spellBook != null) {
			// Mirrors the registration done in the constructor.
			spellBook.getGame().removeHandler(this);
		} else if(spellBookAlt != null) {
			spellBookAlt.getGame().removeHandler(this);
		}
		
		if(magicPanel != null) magicPanel.releaseResources();
	}

}
