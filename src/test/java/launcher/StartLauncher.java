package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ysj.main.DisplayConfig;
import ysj.main.GameActivity;

/**
 * The start: the host's part and no more. Starts the stand-in server (stubs/server; its class is in
 * the unnamed package, hence called by name) on loopback, launches GameActivity under Robolectric,
 * lets the frame loop run, saves the screen as a PNG, then plays each tap (design coordinates,
 * scaled to the screen) with a PNG after each:
 * mvn test -Dtest=StartLauncher -Dtaps="480,320;700,500" -Dshots=target/shots [-Dwait=3000]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {
    private final long wait = Long.getLong("wait", 3000);
    private final File shots = new File(System.getProperty("shots", "target/shots"));

    @Test
    public void start() throws Exception {
        shots.mkdirs();
        Robolectric.buildActivity(GameActivity.class).setup();
        // The server listens on the port of the game's own setting (assets/server.properties).
        String port = GameActivity.getServerConfig().getPort();
        Thread server = new Thread(() -> {
            try {
                Class.forName("StandInServer").getMethod("main", String[].class).invoke(null, (Object) new String[] {port});
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }, "stand-in server");
        server.setDaemon(true);
        server.start();
        View canvas = GameActivity.rootLayout.getChildAt(0);
        run(wait);
        shot(canvas, "0-start.png");

        int n = 0;
        for (String tap : System.getProperty("taps", "").split(";")) {
            if (tap.isBlank()) {
                continue;
            }
            String[] xy = tap.split(",");
            float x = Float.parseFloat(xy[0].trim()) * DisplayConfig.scaleX;
            float y = Float.parseFloat(xy[1].trim()) * DisplayConfig.scaleY;
            long down = SystemClock.uptimeMillis();
            canvas.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            run(100);
            canvas.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
            run(wait);
            shot(canvas, ++n + "-tap-" + xy[0].trim() + "-" + xy[1].trim() + ".png");
        }
    }

    /** Lets the frame loop (its own threads) run while the main looper serves their posts. */
    private static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private void shot(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(shots, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
