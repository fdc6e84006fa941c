/*
 * Keeps per-scene session data: the scene controller, the troop, a pending list and the creature
 * that last spoke, which SessionPacketHandler fills in. Construction registers that handler so
 * speech packets reach this state. fixColorCodes rewrites colour codes in speech text, and
 * setTimestamp with isTimedOut gives a 15-second timer.
 */
package session;

import app.entity.Creature;
import app.entity.effect.Effect;
import app.entity.SceneController;
import app.entity.Troop;
import app.game2.GameMain;

import java.util.Vector;

public class SessionState
{
    /**
     * Set by SessionPacketHandler when a known actor speaks.
     */
    Creature handler;
    private byte timeoutSeconds;
    private long timestamp;
    SceneController connection;
    private Troop config;
    private Vector pending;

    public SessionState(final SceneController sceneController, final Troop troop) {
        super();
        this.connection = sceneController;
        this.config = troop;
        this.pending = new Vector();
        GameMain.loader.registerHandler(new SessionPacketHandler(this));
    }

    private void onInit() {
    }

    // Colour codes are seven characters long; the black code is replaced by white, others are copied as they are.
    public String fixColorCodes(final String s) {
        final char[] charArray = s.toCharArray();
        final StringBuffer sb = new StringBuffer();
        for (int n = 0; n < charArray.length; ++n) {
            if (charArray[n] == '\u00a4') {
                String s2 = "";
                // Collects up to seven characters from the marker on; near the end of the text the
                // window is shorter, fails the match and is copied as it is.
                for (int i = n; i < n + 7 && i < charArray.length; ++i) {
                    s2 = String.valueOf(s2) + charArray[i];
                }
                // With exactly seven characters this match means the whole code equals the black
                // one; for example "x¤000000y" becomes "x¤ffffffy".
                if (s2.endsWith("\u00a4000000")) {
                    sb.append("\u00a4ffffff");
                }
                else {
                    sb.append(s2);
                }
                // Six plus the loop's own step moves past the seven characters just handled.
                n += 6;
            }
            else {
                sb.append(charArray[n]);
            }
        }
        return sb.toString();
    }

    public void onConnect() {
    }

    public void onPointer(final int n, final int n2) {
        this.onInit();
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
        // Every new timestamp restarts a 15-second window.
        this.timeoutSeconds = 15;
    }

    public void clear() {
        if (!this.pending.isEmpty()) {
            this.pending.removeAllElements();
            // The handler's effect is cleared only when something was pending.
            this.handler.setEffect((Effect)null);
        }
    }

    public boolean hasPending() {
        return !this.pending.isEmpty();
    }

    public boolean isTimedOut() {
        // Whole seconds are floored, so 14999 ms counts as 14 and is not yet timed out, while
        // 15000 ms is.
        return (System.currentTimeMillis() - this.timestamp) / 1000L >= this.timeoutSeconds;
    }
}
