/*
 * Handles message 213, which reports a mode toggle for an entity; it reads a type byte, an entity
 * id and an on/off flag. Type 0 shows the local player a message and stores the flag as the
 * actor's selected state. Any other type only tells the local player that the mode cannot be
 * turned on.
 */
package app.entity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import net.valroza.PacketHandler;
import app.game3.GameScreen;
import data.stream.DataReader;
import app.ui.shop.GameUtil;

public class StealthModeHandler
  implements PacketHandler
{
  final SceneController context;

  public StealthModeHandler(SceneController controller)
  {
    this.context = controller;
  }

  @Override
  public String getMessageId() {
    return String.valueOf(213);
  }

  @Override
  public void handle(ByteArrayInputStream data) {
    try {
      DataReader reader = new DataReader(data);
      byte stealthType = reader.readByte();
      int entityId = reader.readInt();
      boolean isStealthActivated = reader.readBoolean();
      switch (stealthType) {
      case 0:
        // The text for the local player follows world.getSelected(), not the received flag. Only
        // the actor's stealth state uses the flag.
        if (entityId == GameScreen.world.id) {
          if (GameScreen.world.getSelected())
            GameUtil.showMessage("\u00a4ffffff关闭劫掠模式", 0);
          else {
            GameUtil.showMessage("\u00a4ff0000开启劫掠模式", 0);
          }
        }
        // Only actors in the shared actorsById map are updated, so an unknown id changes no actor;
        // read errors are ignored.
        if (SceneController.actorsById.containsKey(String.valueOf(entityId))) {
          this.context.getActor(String.valueOf(entityId)).setSelected(isStealthActivated);
        }
        break;
      default:
        if (entityId == GameScreen.world.id)
          GameUtil.showMessage("平民无法开启劫掠模式", 2);
      }
    }
    catch (IOException e)
    {
    }
  }
}
