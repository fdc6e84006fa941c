/*
 * Starts the game. startGame packs the screen size and four setup bytes into a byte stream, and
 * loadGame reads them back into GameCanvas statics before building the canvas with a LogoScreen on
 * the same stream. Once the canvas exists, a later startGame call only shows it again.
 */
package engine;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import platform.micro.app.GameMidlet;

public class GameApp extends GameMidlet {
    public final void startGame(int pW, int pH, boolean debug) {

        if (game == null) {

            try {
                ByteArrayOutputStream o = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(o);

                out.writeShort(pW);
                out.writeShort(pH);
                // loadGame reads these back in this order: two grid bytes, then the frame budget
                // and the repaint delay, both 40 milliseconds.
                out.writeByte(-6);
                out.writeByte(-7);
                out.writeByte(40);
                out.writeByte(40);

                GameCanvas.logEnabled = debug;

                loadGame(new ByteArrayInputStream(o.toByteArray()));
            } catch (Exception ignored) {
            }
        } else {
            game.onShow();
        }
    }

    protected static GameCanvas game;

    public void loadGame(ByteArrayInputStream m) {
        DataInputStream in = new DataInputStream(m);

        try {
            GameCanvas.screenWidth = in.readShort();
            GameCanvas.screenHeight = in.readShort();
            GameCanvas.gridCols = in.readByte();
            GameCanvas.gridRows = in.readByte();
            GameCanvas.frameBudget = (short) in.readByte();
            GameCanvas.repaintDelay = (short) in.readByte();

            // The LogoScreen goes on reading the same stream, starting after these six fields.
            game = new GameCanvas(this, new LogoScreen(m));
        } catch (Exception e) {
            quit();
            e.printStackTrace();
        }
    }

}
