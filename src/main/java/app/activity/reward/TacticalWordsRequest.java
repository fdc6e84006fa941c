/*
 * Builds the two skill entries the target screen offers and asks the server for a player's
 * tactical words. It takes skills 31 and 15 from the screen's selected targets, sets each to kind
 * 1 at 100,100 and keeps them in slots. For the player's own id it sends a single-byte request
 * handled by JobSyncReply. For any other id it sends the id as an int and registers
 * PlayerInfoReply.
 */
package app.activity.reward;

import effect.SkillEntry;
import app.game2.GameMain;
import java.io.ByteArrayOutputStream;
import java.util.Vector;
import data.stream.DataWriter;
import app.game3.GameScreen;

class TacticalWordsRequest
{
  public boolean ready;
  public Vector slots;
  final TargetSelectScreen owner;

  public TacticalWordsRequest(TargetSelectScreen screen, int targetId)
  {
    this.owner = screen;
    this.slots = new Vector();
    SkillEntry firstSkill = screen.selectedTargets.getSkill(31);
    firstSkill.setKind((byte)1);
    firstSkill.setX(100);
    firstSkill.setY(100);
    SkillEntry secondSkill = screen.selectedTargets.getSkill(15);
    secondSkill.setKind((byte)1);
    secondSkill.setX(100);
    secondSkill.setY(100);
    this.slots.addElement(firstSkill);
    this.slots.addElement(secondSkill);
    // own words come from a plain request, another player's need the id
    if (targetId == GameScreen.world.id)
    {
      try
      {
        GameMain.loader.registerHandler(new JobSyncReply(this));
        GameMain.loader.sendByte((byte)73);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    else
    {
      try
      {
        GameMain.loader.registerHandler(new PlayerInfoReply(this));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataWriter writer = new DataWriter(out);
        writer.writeInt(targetId);
        byte[] data = out.toByteArray();
        out.close();
        writer.close();
        GameMain.loader.sendBytes((byte)-104, data);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
