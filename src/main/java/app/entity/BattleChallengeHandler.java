/*
 * Handles the battle-challenge reply (message 131): it re-enables the world, passes the packet's
 * remaining byte count plus a fixed suffix to GameMain.closeAsset, reads one result byte, hands it
 * to releaseKey and shows a message for result codes 1 to 5.
 */
package app.entity;

import app.game2.GameMain;
import app.game.GameResetter;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import app.game3.GameScreen;

public class BattleChallengeHandler
  implements PacketHandler
{
  final SceneController context;

  public BattleChallengeHandler(SceneController controller)
  {
    this.context = controller;
  }

  @Override
  public String getMessageId() {
    return String.valueOf(131);
  }

  @Override
  public void handle(ByteArrayInputStream data) {
    GameScreen.world.setEnabled(true);
    // available() is taken before the result byte is read, so the count passed here includes that
    // byte.
    GameMain.closeAsset(new StringBuilder(String.valueOf(data.available())).append("战斗PK").toString());
    int signal = data.read();
    GameMain.releaseKey(signal);
    // Any other code shows nothing, including -1, which read() returns when the packet is empty.
    switch (signal) {
    case 1:
      GameResetter.playEvent("对象不存在", 0, true);
      break;
    case 2:
      GameResetter.playEvent("对象功能没开启", 0, true);
      break;
    case 3:
      GameResetter.playEvent("对象不在身边", 0, true);
      break;
    case 4:
      GameResetter.playEvent("对象不在空闲", 0, true);
      break;
    case 5:
      GameResetter.playEvent("不是队长,不能挑战！", 0, true);
    }
  }
}
