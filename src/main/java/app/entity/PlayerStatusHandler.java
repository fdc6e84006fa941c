/*
 * Handles message 29, which sets an action type for an actor. It reads a target id and a type
 * byte. If the id is in actorsById but getActor returns null, the type goes to the matching roster
 * member of the local role; otherwise it goes to the scene actor. Types 0 and 1 clear the action,
 * and every other type installs a new ActionHolder from ActionFactory and unpauses it.
 */
package app.entity;

import app.lookup.ActionFactory;
import app.lookup.ActionHolder;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import net.valroza.PacketHandler;
import data.stream.DataReader;

public class PlayerStatusHandler
  implements PacketHandler
{
  final SceneController context;

  public PlayerStatusHandler(SceneController controller)
  {
    this.context = controller;
  }

  @Override
  public String getMessageId() {
    return String.valueOf(29);
  }

  @Override
  public void handle(ByteArrayInputStream data) {
    DataReader reader = new DataReader(data);
    try {
      int targetId = reader.readInt();
      byte movementType = reader.readByte();
      // The update happens only for ids in actorsById, and then only if the type is 0 or 1,
      // getActor has no such actor, or the type differs from the actor's current one; repeating
      // the same type does nothing.
      if ((SceneController.actorsById.containsKey(String.valueOf(targetId))) && 
        ((movementType == 0) || 
        (movementType == 1) || 
        (this.context.getActor(String.valueOf(targetId)) == null) || 
        (this.context.getActor(String.valueOf(targetId)).type != movementType))) {
        if (this.context.getActor(String.valueOf(targetId)) == null)
        {
          if (this.context.role.roster != null)
            for (byte i = 0; i < this.context.role.roster.getMemberCount(); i = (byte)(i + 1)) {
              if (this.context.role.roster.getMemberId(i).equals(String.valueOf(targetId))) {
                this.context.role.roster.getMemberAt(i).type = movementType;

                if ((movementType == 0) || (movementType == 1)) {
                  this.context.role.roster.getMemberAt(i).setAction((ActionHolder) null);
                }
                else
                {
                  this.context.role.roster.getMemberAt(i).setAction(new ActionHolder(ActionFactory.create(movementType)));

                  this.context.role.roster.getMemberAt(i).getAction().getAction().setPaused(false);
                }

                break;
              }
            }
        }
        else {
          // The old type is still in place here, so an actor leaving type 14 for type 0 or 1 has
          // stopMoving called.
          if ((movementType == 0) || (movementType == 1)) {
            this.context.getActor(String.valueOf(targetId)).setAction((ActionHolder) null);

            if (this.context.getActor(String.valueOf(targetId)).type == 14) {
              this.context.getActor(String.valueOf(targetId)).stopMoving();
            }
          }
          this.context.getActor(String.valueOf(targetId)).type = movementType;

          if ((movementType != 0) && (movementType != 1)) {
            if (movementType != 7)
              this.context.getActor(String.valueOf(targetId)).setAction(new ActionHolder(ActionFactory.create(movementType)));

            if (movementType == 7)
            {
              this.context.getActor(String.valueOf(targetId)).setAction(new ActionHolder(ActionFactory.create(movementType)));

              this.context.getActor(String.valueOf(targetId)).getAction().getAction().setPaused(false);
            }
            else if (movementType == 14)
            {
              // The action for type 14 was already set above, since only type 7 skips that step;
              // this branch also clears the dialog and passes the actor to spawnEffect.
              this.context.getActor(String.valueOf(targetId)).setDialog(null);
              this.context.bufferPool.spawnEffect(this.context.getActor(String.valueOf(targetId)), false);

              this.context.getActor(String.valueOf(targetId)).getAction().getAction().setPaused(false);
            }
            else
            {
              this.context.getActor(String.valueOf(targetId)).getAction().getAction().setPaused(false);
            }
          }
        }
      }
    } catch (IOException e) {
      // Read errors are printed and the packet is otherwise dropped.
      e.printStackTrace();
    }
  }
}
