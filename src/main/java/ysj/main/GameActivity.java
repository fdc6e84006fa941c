package ysj.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;
import java.io.InputStream;

import engine.GameApp;
import stats.PlayTimer;
import ysj.sdk.ChannelSdk;

/**
 * Launcher activity: starts the game on the design size, hosts the game canvas in rootLayout
 * (where inline input views are added above it), and serves assets, the server setting and the
 * channel SDK to the game.
 */
public class GameActivity extends Activity {
    /** The size the screens are laid out for; the canvas is scaled from it to the screen. */
    public static final int DESIGN_WIDTH = 960;
    public static final int DESIGN_HEIGHT = 640;

    public static GameActivity instance;
    public static GameActivity context;
    public static GameActivity activity;
    public static FrameLayout rootLayout;
    public static String versionName;
    public static int versionCode;
    public static int displayHeight;
    public static int strategyPage;
    public static int payMode;
    public static int loginMode;

    private static ChannelSdk channel;
    private static ServerConfig serverConfig;
    /** The play time kept on this device (record "addicion"), saved whenever the game leaves the screen. */
    private static PlayTimer playTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = context = activity = this;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
            serverConfig = new ServerConfig(getAssets().open("server.properties"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        channel = new ChannelSdk(this);
        playTime = new PlayTimer();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        DisplayConfig.scaleX = DisplayConfig.width = DisplayConfig.offsetX = metrics.widthPixels / (float) DESIGN_WIDTH;
        DisplayConfig.scaleY = DisplayConfig.height = DisplayConfig.offsetY = DisplayConfig.scale =
                metrics.heightPixels / (float) DESIGN_HEIGHT;
        displayHeight = DESIGN_HEIGHT;

        rootLayout = new FrameLayout(this);
        setContentView(rootLayout);
        // The canvas attaches itself to rootLayout, under any input views added later.
        new GameApp().startGame(DESIGN_WIDTH, DESIGN_HEIGHT,
                (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        playTime.persist();
    }

    /** Opens an asset by its game name, e.g. "/res/hd/a.img" is the asset "res/hd/a.img". */
    public static InputStream openAsset(String name) throws IOException {
        return instance.getAssets().open(name.startsWith("/") ? name.substring(1) : name);
    }

    /** Adds an inline input view above the canvas. */
    public static void addView(View view) {
        rootLayout.addView(view);
    }

    /** Removes the topmost inline input view, if one is shown above the canvas (child 0). */
    public static void removeInputView() {
        if (rootLayout.getChildCount() > 1) {
            removeChildAt(rootLayout.getChildCount() - 1);
        }
    }

    /** Removes child i of the root layout (callers pass the topmost, an input view). */
    public static void removeChildAt(int i) {
        rootLayout.removeViewAt(i);
    }

    public static void exitGame() {
        instance.finish();
    }

    public static void openUrl(String url) {
        instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static ServerConfig getServerConfig() {
        return serverConfig;
    }

    public static ChannelSdk getInstance() {
        return channel;
    }

    public static ChannelSdk getManager() {
        return channel;
    }
}
