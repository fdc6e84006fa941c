/*
 * Skill-button contract; each implementation shown reports its centre point and level 0.
 */
package game.battle.skill;

public abstract interface SkillButtonState
{
  public abstract void setEnabled(boolean enabled);

  public abstract int getX();

  public abstract int getY();

  public abstract int getLevel();
}
