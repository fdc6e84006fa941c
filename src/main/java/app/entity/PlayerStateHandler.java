/*
 * Handles message 20: it reads a player id and a state byte and, for any player other than the
 * local role, turns bytes 1 to 4 into actor states 5 to 8; other bytes change nothing.
 */
package app.entity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import net.valroza.PacketHandler;
import data.stream.DataReader;

public class PlayerStateHandler
  implements PacketHandler
{
  final SceneController context;

  public PlayerStateHandler(SceneController controller)
  {
    this.context = controller;
  }

  @Override
  public String getMessageId() {
    return String.valueOf(20);
  }

  @Override
  public void handle(ByteArrayInputStream data) {
    DataReader reader = new DataReader(data);
    try {
      int playerId = reader.readInt();
      switch (reader.readByte()) {
      case 1:
        if (this.context.role.id != playerId)
          this.context.getActor(String.valueOf(playerId)).setState(5);
        break;
      case 2:
        if (this.context.role.id != playerId)
          this.context.getActor(String.valueOf(playerId)).setState(6);
        break;
      case 3:
        if (this.context.role.id != playerId)
          this.context.getActor(String.valueOf(playerId)).setState(7);
        break;
      case 4:
        if (this.context.role.id != playerId)
          this.context.getActor(String.valueOf(playerId)).setState(8);
        break;
      }
      // The reader is closed only when parsing gets this far; an IOException skips the close and
      // is ignored.
      reader.close();
    } catch (IOException e) {
    }
  }
}
