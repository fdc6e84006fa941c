package game.battle.skill;

import app.model.DataSource;
import game.engine.view.Canvas;
import app.ui.shop.SkillFactory;
import java.util.Hashtable;

class AttackSkillCallback
  implements DataSource
{
  final AttackSkillButton owner;

  AttackSkillCallback(AttackSkillButton obj)
  {
    this.owner = obj;
  }

  @Override
  public Hashtable getTable()
  {
    return this.owner.game.dataTable;
  }

  @Override
  public Canvas getCanvas()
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
