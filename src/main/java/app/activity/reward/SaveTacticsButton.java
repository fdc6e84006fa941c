/*
 * On press it closes the screen, registers a SaveTacticsResponseHandler and sends the screen level
 * and the word setup as one packet. The handler then reports the outcome.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;
import app.game2.GameMain;
import java.io.ByteArrayOutputStream;
import java.util.Vector;
import data.stream.DataWriter;

class SaveTacticsButton extends WordFrameButton
{
  final TargetWindow owner;

  SaveTacticsButton(TargetWindow window)
  {
    this.owner = window;
  }

  @Override
  public Image createLightImage()
  {
    return loadBitmap("word_close.png", 7);
  }

  @Override
  public void activate()
  {
    SoundEffects.playSound((byte)3, 1);
    this.owner.screen.dispose();
    try
    {
      GameMain.loader.registerHandler(new SaveTacticsResponseHandler(this));
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      DataWriter writer = new DataWriter(out);
      // Payload order: byte 1, int screen level, byte word count, then for each word a short job
      // id and a byte rule status. Words come from getWords, so only filled entry slots are sent.
      writer.writeByte(1);
      writer.writeInt(this.owner.screen.level);
      Vector words = this.owner.listPanel.itemList.getWords();
      writer.writeByte(words.size());
      for (int i = 0; ; i++)
      {
        if (i >= words.size())
        {
          byte[] data = out.toByteArray();
          out.close();
          writer.close();
          // The reply handler listens on 251, which is this type byte -5 read as unsigned.
          GameMain.loader.sendBytes((byte)-5, data);
          break;
        }
        JobSlot slot = (JobSlot)words.elementAt(i);
        writer.writeShort(slot.getJob().getId());
        writer.writeByte(slot.getStatus());
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
