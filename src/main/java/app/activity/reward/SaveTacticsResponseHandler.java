/*
 * One-shot reply handler for the packet that SaveTacticsButton sends: it ignores the payload,
 * plays a sound, shows a confirmation message and unregisters itself by its own id.
 */
package app.activity.reward;

import app.ui.shop.GameUtil;
import audio.SoundEffects;
import app.game2.GameMain;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class SaveTacticsResponseHandler
  implements PacketHandler
{
  final SaveTacticsButton owner;

  SaveTacticsResponseHandler(SaveTacticsButton button)
  {
    this.owner = button;
  }

  @Override
  public String getMessageId()
  {
    return String.valueOf(251);
  }

  @Override
  public void handle(ByteArrayInputStream in)
  {
    SoundEffects.playSound((byte)6, 1);
    GameUtil.showMessage("战术设置成功", 0);
    GameMain.loader.unregisterHandler(getMessageId());
  }
}
