package launcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testing.GameBoot;

/**
 * The start: the host's part and no more. Starts the stand-in server (stubs/server) on loopback and
 * launches GameActivity against it, lets the frame loop run, saves the screen as a PNG, then plays
 * each tap (design coordinates, 960x640) with a PNG after each:
 * mvn test -Dtest=StartLauncher -Dtaps="480,320;700,500" -Dshots=target/shots [-Dwait=3000]
 * A step "text:demo" types demo into the input box the last tap opened, then Done; "wait:20000" lets
 * the game run 20 s more (while another client acts). -Djoin=14999 joins the stand-in already
 * running on that loopback port instead of starting one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameBoot.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {
    private final long wait = Long.getLong("wait", 3000);
    private final File shots = new File(System.getProperty("shots", "target/shots"));

    @Test
    public void start() throws Exception {
        shots.mkdirs();
        GameBoot boot = GameBoot.start(Integer.getInteger("join", 0));
        boot.run(wait);
        shot(boot.screen, "0-start.png");

        int n = 0;
        for (String tap : System.getProperty("taps", "").split(";")) {
            if (tap.isBlank()) {
                continue;
            }
            if (tap.startsWith("wait:")) {
                boot.run(Long.parseLong(tap.substring(5).trim()));
                shot(boot.screen, ++n + "-wait.png");
                continue;
            }
            if (tap.startsWith("text:")) {
                boot.type(tap.substring(5));
                boot.run(wait);
                shot(boot.screen, ++n + "-text.png");
                continue;
            }
            String[] xy = tap.split(",");
            boot.tap(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
            boot.run(wait);
            shot(boot.screen, ++n + "-tap-" + xy[0].trim() + "-" + xy[1].trim() + ".png");
        }
        GameBoot.stop();
    }

    private void shot(Bitmap screen, String name) throws IOException {
        File file = new File(shots, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
