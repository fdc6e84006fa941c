/*
 * Handles message 24, which removes an actor. It reads the actor id and cancels that id in the
 * trade manager, if there is one. If the id's decimal string is a key in the shared actorsById
 * map, it gives the actor a fresh Banner and moves it from actorsById into the controller's
 * actorsByKey map. When the id is the local role's own, the scene is first switched to null.
 */
package app.entity;

import app.game2.GameMain;
import engine.Scene;
import app.entity.effect.Banner;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import net.valroza.PacketHandler;
import data.stream.DataReader;

public class PlayerRemoveHandler
  implements PacketHandler
{
  final SceneController context;

  public PlayerRemoveHandler(SceneController controller)
  {
    this.context = controller;
  }

  @Override
  public String getMessageId() {
    return String.valueOf(24);
  }

  @Override
  public void handle(ByteArrayInputStream data) {
    DataReader reader = new DataReader(data);
    try {
      int actorId = reader.readInt();
      String actorKey = String.valueOf(actorId);
      if (this.context.tradeManager != null) {
        this.context.tradeManager.cancelFor(actorId);
      }
      if (SceneController.actorsById.containsKey(actorKey)) {
        Creature creature = this.context.getActor(actorKey);
        if (this.context.role.id == actorId) {
          GameMain.switchScene((Scene) null);
        }
        if (creature != null) {
          creature.setBanner(new Banner());
          this.context.actorsByKey.put(actorKey, creature);
          SceneController.actorsById.remove(actorKey);
        }
      }
    } catch (IOException e) {
    }
  }
}
