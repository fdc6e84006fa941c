/*
 * Contract for an object that can be reset and asked whether it is active.
 */
package game.battle.skill;

public abstract interface SkillButtonStateHandler
{
  public abstract void reset();

  public abstract boolean isActive();
}
