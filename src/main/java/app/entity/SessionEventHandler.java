/*
 * Handles message 28, which ends an interaction session. It drops the controller's pathfinder,
 * popping a screen if that pathfinder had not finished, and re-enables the world. A nonzero actor
 * id is followed by a prompt style. Style 0 unfreezes the actor, shows a greeting dialog and chat
 * line, and releases the first pending actor. Any other style clears the pending actors and, for
 * an actor with no dialog and a type other than 18, opens a DuelScreen.
 */
package app.entity;

import app.game2.GameMain;
import engine.Scene;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import net.valroza.PacketHandler;
import app.game3.GameScreen;
import data.stream.DataReader;
import app.ui.shop.GameUtil;
import game.chat.ChatMessage;
import app.team.TeamScreen;
import app.duel.DuelScreen;
import aa.b.a.dialog.MessageDialog;

public class SessionEventHandler
  implements PacketHandler
{
  final SceneController context;

  public SessionEventHandler(SceneController controller)
  {
    this.context = controller;
  }

  @Override
  public String getMessageId() {
    return String.valueOf(28);
  }

  @Override
  public void handle(ByteArrayInputStream data) {
    DataReader reader = new DataReader(data);
    try {
      int actorId = reader.readInt();

      if (this.context.pathfinder != null) {
        if (!this.context.pathfinder.isFinished()) {
          GameUtil.popScreen();
        }
        this.context.pathfinder = null;
      }
      GameScreen.world.setEnabled(true);
      if (actorId != 0) {
        int promptStyle = reader.readInt();
        System.out.println("value " + promptStyle);
        if (promptStyle == 0) {
          // Ids are looked up as decimal strings. An unknown id skips the greeting, but the
          // pending actors are still released.
          if (this.context.getActors().containsKey(String.valueOf(actorId))) {
            Creature actor = this.context.getActor(String.valueOf(actorId));
            actor.setFrozen(false);
            actor.setBusy(false);
            actor.rebuildSprite();
            MessageDialog dialog = new MessageDialog("你好！", actor);
            this.context.addHitZoneItem(dialog);
            actor.setDialog(dialog);
            ChatMessage chatMessage = new ChatMessage(128, actor.title, "你好！");
            chatMessage.setSerial(actorId);
            TeamScreen.chatPanel.addMessage(chatMessage);
          }
          // Only the first pending actor is unfrozen and marked not busy before the whole queue is
          // cleared.
          if (!this.context.pendingActors.isEmpty()) {
            ((Creature)this.context.pendingActors.firstElement()).setFrozen(false);
            ((Creature)this.context.pendingActors.firstElement()).setBusy(false);
          }
          this.context.pendingActors.removeAllElements();
        } else {
          if (!this.context.pendingActors.isEmpty())
            this.context.pendingActors.removeAllElements();
          else if (this.context.selectedItems.isEmpty());
          if (this.context.getActors().containsKey(String.valueOf(actorId))) {
            Creature actor = this.context.getActor(String.valueOf(actorId));
            if (actor != null) {
              actor.rebuildSprite();
              if (actor.getDialog() == null) {
                if (actor.type != 18)
                {
                  // Three null switches run before the DuelScreen. It receives the prompt style,
                  // the actor's screenX and its screenY minus 20.
                  GameMain.switchScene((Scene) null);
                  GameMain.switchScene((Scene) null);
                  GameMain.switchScene((Scene) null);
                  GameMain.switchScene(new DuelScreen(this.context, actor, promptStyle, actor.screenX, actor.screenY - 20, 33));
                }
              }
              else if (actor.isBusy())
                actor.setBusy(false);
            }
          }
        }
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
}
