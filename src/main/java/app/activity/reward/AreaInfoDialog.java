/*
 * Shows a framed scene with the current map's name and its description text from areainfo.dat,
 * plus a guild line when the server sends one. The constructor builds the layout and an
 * AreaInfoLoader, which sends the request. The reply arrives through AreaInfoCallback, which calls
 * showAreaInfo and then sets the loader's loaded flag. Until paint sees that flag, the loading
 * overlay stays up and every touch is ignored. After that, touches scroll the text list, and a
 * touch outside the frame closes the scene.
 */
package app.activity.reward;

import app.game.ProgressBar;
import app.game2.GameMain;
import app.game3.MapTable;
import app.game3.GameScreen;
import app.loading.LoadingAnimation;
import app.ui.layout.TiledFrame;
import app.ui.layout.VerticalScrollList;
import app.ui.shop.GameUtil;
import app.ui.shop.ImageCache;
import app.ui.shop.StringTable;
import app.ui.shop.StyledText;
import engine.Scene;
import java.io.IOException;
import platform.ui.graphics.Graphics;

public class AreaInfoDialog extends Scene {
    private TiledFrame frame;
    private LoadingAnimation loadingOverlay;
    private VerticalScrollList infoPanel;
    private DialogTitleBar titleBar;
    private AreaInfoLoader areaLoader;
    private ProgressBar scroller;
    private int areaId = GameScreen.world.currentMapId; // the map the role is on, as GameScreen loads it

    public AreaInfoDialog(int x, int y, int align) {
        new MapTable(); // fills the names that lookupName reads
        this.frame = new TiledFrame(ImageCache.acquireImage("rect5.png", 5), x, y, 480, 264, align);
        this.titleBar = new DialogTitleBar(this, MapTable.lookupName(areaId));
        this.infoPanel = new VerticalScrollList(this.frame.getSpan() - 64, this.frame.getY() - 80);
        this.scroller = new ProgressBar(this.infoPanel.getY() * 6 / 7);
        this.loadingOverlay = new LoadingAnimation();
        // Created last, because its constructor sends the request and the reply calls back into
        // showAreaInfo, which uses infoPanel.
        this.areaLoader = new AreaInfoLoader(this);
    }

    void showAreaInfo(AreaInfoLoader source) {
        try {
            StringTable table = new StringTable(GameMain.openFile("areainfo.dat"));
            // Looks up the bracketed section named after the map and turns its line breaks into
            // '$'. If the lookup gives null, no label is added at all.
            String info = table.replaceLineBreaks(table.getBracketSection(MapTable.lookupName(this.areaId)), String.valueOf('$'));
            if (info != null) {
                System.out.println(info);
                // Text after each full-width colon switches to white, so the value that follows
                // each label is drawn in white.
                info = info.replaceAll("：", "：¤FFFFFF");
                // '$' separates the lines; each new line starts in yellow
                info = info.replace(String.valueOf('$'), "$¤FFFF00");
                StringBuffer sb = new StringBuffer();
                sb.append(info);

                // The guild line is added only for a non-null, non-empty name, on its own
                // '$'-separated line with its own color marker.
                if (source.guildName != null && !source.guildName.equals("")) {
                    sb.append('$');
                    sb.append("¤ff6103所属公会：" + source.guildName);
                }

                StyledText label = new StyledText(GameUtil.FONT_20, sb.toString(), this.infoPanel.getSpan(), 6);
                label.setStyle(3);
                label.setColors(16776960, 12632256);
                this.infoPanel.addChild(label);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void clearLoadingOverlay() {
        if (this.loadingOverlay != null && this.areaLoader != null && this.areaLoader.loaded)
            this.loadingOverlay = null;
    }

    private void closeDialog() {
        GameMain.removeScene(this);
    }

    @Override
    public void onDrag(int x, int y) {
        if (this.loadingOverlay == null) {
            if (this.frame.containsTouch(x, y)) {
                if (this.infoPanel.containsTouch(x, y))
                    this.infoPanel.handlePress(x, y);
            } else {
                // A touch outside the frame closes the scene; inside it, only touches on the text
                // list are passed on.
                this.closeDialog();
            }
        }
    }

    @Override
    public void paint(Graphics g) {
        this.frame.paint(g);
        this.titleBar.setPosition(this.frame.getDrawX(), this.frame.getTop() + 16, 17);
        this.titleBar.paint(g);
        this.infoPanel.setPosition(this.titleBar.getDrawX(), this.titleBar.getBottom() + 8, 17);
        this.infoPanel.paint(g);
        // The scroll bar is placed and drawn only when the text is taller than the list.
        if (this.infoPanel.isOverflowing()) {
            this.scroller.setPosition(this.infoPanel.getLeft(), this.infoPanel.getDrawY(), 3);
            this.scroller.updateBar(this.infoPanel.getTop(), this.infoPanel.getFirstChild().getTop(), this.infoPanel.getContentHeight(), this.infoPanel.getY(), this.infoPanel.getScrollOffset());
            this.scroller.paint(g);
        }

        // Runs every frame, so the overlay is dropped on the first paint after the loader reports
        // loaded; from then on touches are passed on.
        this.clearLoadingOverlay();
        if (this.loadingOverlay != null)
            this.loadingOverlay.paint(g);
    }

    @Override
    public void onPress(int x, int y) {
        if (this.loadingOverlay == null)
            this.infoPanel.handleRelease(x, y);
    }

    @Override
    public void onRelease(int x, int y) {
        if (this.loadingOverlay == null) {
            this.infoPanel.handleDrag(x, y);
            if (this.infoPanel.isTouched())
                this.scroller.startTimer();
        }
    }
}
