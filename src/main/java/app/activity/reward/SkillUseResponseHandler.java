/*
 * Handles one reply to a MoveSkillButton request: it pops the current screen, reads a type byte
 * and a result byte, and acts on the result before unregistering itself.
 */
package app.activity.reward;

import app.ui.shop.GameUtil;
import engine.Scene;
import app.game2.GameMain;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import data.stream.DataReader;

class SkillUseResponseHandler
  implements PacketHandler
{
  final MoveSkillButton owner;

  SkillUseResponseHandler(MoveSkillButton screen)
  {
    this.owner = screen;
  }

  @Override
  public String getMessageId()
  {
    return String.valueOf(65);
  }

  @Override
  public void handle(ByteArrayInputStream in)
  {
    GameUtil.popScreen();
    try
    {
      DataReader reader = new DataReader(in);
      byte type = reader.readByte();
      byte result = reader.readByte();
      System.out.println(type +

        "," + result);
      // Result 0 switches to a null scene, 1 and 2 show different messages, and any other value
      // does nothing.
      switch (result)
      {
      case 0:
        GameMain.switchScene((Scene) null);
        break;
      case 1:
        GameUtil.showMessage("\u8BE5\u526F\u672C\u5DF2\u7ECF\u5D29\u584C", 2);
        break;
      case 2:
        GameUtil.showMessage("\u300E" + "\u00a4ba55d8" + "\u65F6\u7A7A\u6C34\u6676" + "\u00A4ffffff" + "\u300F" + "\u4E0D\u8DB3", 2);
        break;
      default:
        break;
      }
      reader.close();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // This sits after the catch, so the handler is removed even when reading the reply throws.
    GameMain.loader.unregisterHandler(getMessageId());
  }
}
