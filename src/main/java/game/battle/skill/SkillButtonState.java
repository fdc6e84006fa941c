package game.battle.skill;

public abstract interface SkillButtonState
{
  public abstract void setEnabled(boolean paramBoolean);

  public abstract int getX();

  public abstract int getY();

  public abstract int getLevel();
}
