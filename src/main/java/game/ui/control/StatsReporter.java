/*
 * Runs a short exit sequence for one creature through repeated update calls. The first call stops
 * the creature's actor, disables the world, may push the menu screen, and sends message 28
 * carrying the creature's id. Once two whole seconds have passed, it resets the scene's input,
 * action panel and auto battle, pushes the menu screen, and marks itself finished so the caller
 * can stop calling.
 */
package game.ui.control;

import app.entity.Creature;
import app.entity.SceneController;
import app.entity.Troop;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.ui.shop.GameUtil;
import data.stream.DataWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class StatsReporter
{
   private Creature session;
   private Troop connection;
   private long startTime;
   private byte state;
   private boolean finished;
   private int id;

   public StatsReporter(Troop packet, Creature creature)
   {
      session = creature;
      connection = packet;
      // The id is copied at construction, so later changes to session.id are not seen.
      id = session.id;
   }

   private byte[] encodeInt(int value)
   {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      DataWriter writer = new DataWriter(stream);
      try
      {
         writer.writeInt(value);
      }
      catch (Exception exception)
      {
      }
      // A failed write is ignored, and whatever bytes were already written are returned.
      return stream.toByteArray();
   }

   public boolean isFinished()
   {
      return finished;
   }

   public void update(SceneController base)
   {
      if (state < 4)
      {
         // state only ever becomes 4, so the start block below runs once, after which startTime is
         // non-zero.
         state = 4;
      }
      if (state >= 4 && startTime == 0L)
      {
         startTime = System.currentTimeMillis();
         try
         {
            if (SceneController.actorsById.containsKey(String.valueOf(id)))
            {
               base.getActor(String.valueOf(id)).stopMoving();
               GameScreen.world.setActive(false);
            }
            if (session.getAction() != null)
            {
               GameUtil.pushMenuScreen();
            }
            GameMain.loader.sendBytes((byte) 28, encodeInt(id));
         }
         catch (IOException exception)
         {
            exception.printStackTrace();
         }
      }
      // finish once more than a second has passed since the start
      if (startTime != 0L && !finished)
      {
         long currentTime = System.currentTimeMillis();
         // Integer division: at 1999 ms the result is 1 and nothing happens; at 2000 ms it is 2
         // and the sequence finishes.
         if ((currentTime - startTime) / 1000L > 1L)
         {
            finished = true;
            base.resetInput();
            base.hideActionPanel();
            base.getAutoBattle().reset();
            GameUtil.pushMenuScreen();
         }
      }
   }
}
