/*
 * Scene that shows a loading animation until the main panel reports it has loaded, then hands
 * update, painting and input to a dual-panel screen. show creates all three objects, so update,
 * paint and hide need show to have run first. Once loading finishes the animation is released and
 * never recreated until show runs again. Input arriving while loading is dropped.
 */
package app.ui.pack;

import app.loading.LoadingAnimation;
import app.screen.DualPanelScreen;
import app.ui.system.MainPanel;
import engine.GameCanvas;
import engine.Scene;
import platform.ui.graphics.Graphics;

public class ItemPanel extends Scene {
    private MainPanel actionButton;
    private LoadingAnimation content;
    private DualPanelScreen listView;

    @Override
    public void update() {
        if (content != null) {
            content.onTick();
            // The animation ticks each update until the panel reports it is loaded; from then on
            // updates go to the list view.
            if (actionButton.isLoaded()) {
                content.releaseResources();
                content = null;
            }
        } else {
            listView.update();
        }
    }

    @Override
    public void onDragAt(int x, int y, int button) {
        if (content == null) {
            listView.onDragAt(x, y, button);
        }
    }

    @Override
    public void paint(Graphics g) {
        if (content != null) {
            content.paint(g);
        } else {
            listView.paint(g);
        }
    }

    @Override
    public void onPressAt(int x, int y, int button) {
        if (content == null) {
            listView.onPressAt(x, y, button);
        }
    }

    @Override
    public void show() {
        content = new LoadingAnimation();
        // The panel is centred on the screen and shifted 30 pixels down.
        actionButton = new MainPanel(88, GameCanvas.screenWidth >> 1, (GameCanvas.screenHeight >> 1) + 30,3);
        // The screen is built around the panel, so both exist before the first update.
        listView = new DualPanelScreen(actionButton);
    }

    @Override
    public void onReleaseAt(int x, int y, int button) {
        if (content == null) {
            listView.onReleaseAt(x, y, button);
        }
    }

    @Override
    public void hide() {
        // show must have run first, or listView is null.
        listView.hide();
    }

}
