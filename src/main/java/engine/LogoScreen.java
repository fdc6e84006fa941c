/*
 * Splash screen that shows images read one after another from the startup stream, each for about
 * displayMillis, and then hands over to GameMain. update moves to the next image once the shown
 * time has passed. Key 4096 or a drag moves on early, and key 8192 skips straight to GameMain.
 * When a read fails, for example at the end of the stream, the reader is closed and GameMain
 * replaces this screen.
 */
package engine;

import java.io.ByteArrayInputStream;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import data.stream.DataReader;

public final class LogoScreen implements Screen {
    private long loadedAt;
    private Image logo;
    private DataReader reader;
    private int logoOffset;
    private int displayMillis = 2000;

    public LogoScreen(ByteArrayInputStream m) {

        reader = new DataReader(m);
    }

    private void loadLogo(DataReader in) {
        // Drops the previous image before reading the next one so its memory can be collected.
        logo = null;
        System.gc();

        try {
            // Each entry is an int used as the drawing color, followed by the image.
            logoOffset = in.readInt();
            logo = in.readByteString();
        } catch (Exception e2) {
            try {
                in.close();
            } catch (Exception ignored) {
            }

            GameCanvas.setDisplay(new GameMain());
        }

        loadedAt = System.currentTimeMillis();
    }

    @Override
    public void update() {
        // loadedAt starts at zero, so the first update loads the first image at once.
        if (System.currentTimeMillis() - displayMillis > loadedAt) {
            if (reader != null) {
                loadLogo(reader);
            } else {
                GameCanvas.setDisplay(new GameMain());
            }
        }
    }

    @Override
    public void onKey(int key) {
        switch (key) {
            case 4096:
                loadLogo(reader);
                break;
            case 8192:
                GameCanvas.setDisplay(new GameMain());
        }
    }

    @Override
    public void onDrag(int x, int y) {
        loadLogo(reader);
    }

    @Override
    public void onDragAt(int index, int x, int y) {

    }

    @Override
    public void paint(Graphics canvasGraphics) {
        if (logo != null) {
            canvasGraphics.setColor(logoOffset);
            canvasGraphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            // Draws at the screen midpoint, found by halving width and height with a shift, using
            // anchor 3.
            canvasGraphics.drawImage(logo, GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPress(int x, int y) {

    }

    @Override
    public void onPressAt(int index, int x, int y) {

    }

    @Override
    public void onRelease(int x, int y) {

    }

    @Override
    public void onReleaseAt(int index, int x, int y) {

    }
}
