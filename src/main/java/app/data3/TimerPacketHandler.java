/*
 * Handles message 135 by playing a sound and storing the received byte as the shared timer,
 * telling TeamScreen only when the new value is positive. Unlike ConfigLoader it stays registered,
 * so every later 135 message resets the timer.
 */
package app.data3;

import app.team.TeamScreen;
import audio.SoundEffects;
import data.stream.DataReader;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

class TimerPacketHandler implements PacketHandler
{
    final TimerManager manager;
    
    TimerPacketHandler(final TimerManager manager) {
        this.manager = manager;
    }
    
    @Override
    public String getMessageId() {
        return String.valueOf(135);
    }
    
    @Override
    public void handle(final ByteArrayInputStream byteArrayInputStream) {
        // The sound plays before parsing, so it plays even if the read fails.
        SoundEffects.playSound((byte)9, 1);
        try {
            final DataReader dataReader = new DataReader(byteArrayInputStream);
            // The byte is signed; a negative value is stored as it is, and isTimerActive then
            // reports false.
            TimerManager.timer = dataReader.readByte();
            if (TimerManager.timer > 0) {
                TeamScreen.instance.onTimerStarted();
            }
            dataReader.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
