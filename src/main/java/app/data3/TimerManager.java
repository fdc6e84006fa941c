/*
 * Keeps a shared byte countdown that TimerPacketHandler sets from the server. reduceTimer counts
 * it down, clamped at 0, and tells TeamScreen when it reaches zero. Constructing a manager
 * registers that handler.
 */
package app.data3;

import app.game2.GameMain;
import app.team.TeamScreen;

public class TimerManager {
    static byte timer;

    public TimerManager() {
        GameMain.loader.registerHandler(new TimerPacketHandler(this));
    }

    public static void resetTimer() {
        TimerManager.timer = 0;
    }

    public static void reduceTimer(int reduceAmount) {
        // Clamped at 0: timer 5 reduced by 3 gives 2, and reduced by 7 gives 0. A call made while
        // the timer is already 0 notifies TeamScreen again.
        TimerManager.timer = (byte) Math.max(0, TimerManager.timer - reduceAmount);
        if (TimerManager.timer == 0) {
            TeamScreen.instance.onTimerExpired();
        }
    }

    public static boolean isTimerActive() {
        return TimerManager.timer > 0;
    }
}
