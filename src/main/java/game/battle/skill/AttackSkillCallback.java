/*
 * DataSource that AttackSkillButton hands to BoardScreen. It exposes the owner game's units table,
 * builds its control from SkillFactory, and clears the game's selection in load(); unload() does
 * nothing.
 */
package game.battle.skill;

import app.model.DataSource;
import app.data.skill.Controllable;
import app.ui.shop.SkillFactory;
import java.util.Hashtable;

class AttackSkillCallback
  implements DataSource
{
  final AttackSkillButton owner;

  AttackSkillCallback(AttackSkillButton owner)
  {
    this.owner = owner;
  }

  @Override
  public Hashtable getTable()
  {
    return this.owner.game.units;
  }

  @Override
  public Controllable getCanvas()
  {
    return SkillFactory.createSkill(31);
  }

  @Override
  public void load()
  {
    this.owner.game.clearSelection();
  }

  @Override
  public void unload()
  {
  }
}
