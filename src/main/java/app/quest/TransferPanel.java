/*
 * Scene that shows one quest and lets the player transfer to its targets or abandon it.
 * Construction starts a TaskLoader, and a loading overlay blocks input until the loader is ready.
 * TaskLoadHandler then calls setTask, which fills the StoryPanel and adds the action buttons.
 * Transfer pages, dialogs and reply handlers call sendPacket and refresh on this panel, and
 * refresh closes it by removing the scene.
 */
package app.quest;

import app.game2.GameMain;
import app.loading.LoadingAnimation;
import app.tutorial.GameSettings;
import app.tutorial.guide.TutorialRunner;
import app.tutorial.guide.quest.button.TransferButtonGuide;
import app.tutorial.guide.quest.target.TransferTargetGuide;
import app.ui.shop.GameUtil;
import app.ui.widget.button.AbstractToggle;
import data.stream.DataWriter;
import engine.GameCanvas;
import engine.Scene;
import app.data.quest.QuestData;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import platform.ui.graphics.Graphics;

public class TransferPanel
extends Scene {
    /**
     * Set by TransferAction and cleared when a drag lands outside it. While it is non-null,
     * touches go to it first.
     */
    public PageMenu transferBox;
    /**
     * The transfer button. It stays null for quests with status 3, and then no transfer menu is
     * ever drawn.
     */
    public AbstractToggle summary;
    private QuestData task;
    private int taskId;
    /**
     * Painted in place of the menu until clearOverlay sets it to null. While it is non-null, all
     * touch input is ignored.
     */
    private LoadingAnimation overlay = new LoadingAnimation();
    private StoryPanel menu = new StoryPanel();
    private TaskLoader loader;

    public TransferPanel(String questId) {
        // The request goes out at once. Its reply arrives later through TaskLoadHandler.
        this.loader = new TaskLoader(this, questId);
    }

    /**
     * Called from TaskLoadHandler once the quest details are parsed. It must run before the
     * loader's ready flag is set.
     */
    void setTask(QuestData quest) {
        this.task = quest;
        this.menu.bindData(quest);
        this.menu.setListener(new RefreshCallback(this));
        try {
            // the numeric part of the id is everything before the '_'
            this.taskId = Integer.parseInt(quest.getKey().substring(0, quest.getKey().indexOf(95)));
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // Only quests whose status is not 3 get a transfer button. Every quest gets the give-up
        // button.
        if (quest.getStatus() != 3) {
            this.summary = new TransferAction(this, quest);
            this.menu.addOverlay(this.summary);
        }
        this.menu.addOverlay(new GiveUpAction(this, quest));
    }

    void sendPacket(String questId, byte[] payload) {
        // Matched by the popScreen in TransferResultHandler when the reply arrives.
        GameUtil.pushMenuScreen();
        try {
            // Registered under 88 before sending. TransferReplyHandler unregisters itself from 88
            // before it opens a dialog, so this registration can take that id.
            GameMain.loader.registerHandler(new TransferResultHandler(this, questId, payload));
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataWriter dataWriter = new DataWriter(byteArrayOutputStream);
            // Mode byte 1 is followed by the quest key and the raw payload bytes. TransferTask's
            // query uses mode 0 with the same body.
            dataWriter.writeByte(1);
            dataWriter.writeUTF(questId);
            for (int i = 0; i < payload.length; ++i) {
                dataWriter.writeByte(payload[i]);
            }
            byte[] data = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            dataWriter.close();
            GameMain.loader.sendBytes((byte)88, data);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Runs after every paint. The overlay is dropped only when the loader is ready and a task was
     * set; ready with no task closes the panel instead.
     */
    private void clearOverlay() {
        if (this.overlay == null) return;
        if (this.loader == null) return;
        if (!this.loader.ready) return;
        // Ready with no quest: the request could not be sent, and the panel closes.
        if (this.task == null) {
            this.refresh();
            return;
        }
        this.overlay = null;
    }

    final void refresh() {
        GameMain.removeScene(this);
    }

    @Override
    public void onDrag(int x, int y) {
        // Input is blocked while loading.
        if (this.overlay != null) return;
        if (this.transferBox != null) {
            // A drag outside the open transfer menu closes it and releases its resources, and that
            // drag is not passed on to the panel.
            if (this.transferBox.contains(x, y)) {
                this.transferBox.handlePress(x, y);
                return;
            }
            this.transferBox.releaseResources();
            this.transferBox = null;
            return;
        }
        if (!this.menu.contains(x, y)) return;
        this.menu.handlePress(x, y);
    }

    @Override
    public void paint(Graphics graphics) {
        if (this.overlay != null) {
            this.overlay.paint(graphics);
        } else {
            // Re-centred every frame, so a change in screen size takes effect on the next paint.
            this.menu.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
            this.menu.paint(graphics);
            if (this.summary != null && this.transferBox != null) {
                // The menu hangs 8 pixels below the transfer button's bottom edge, at the button's
                // draw x, with anchor 17.
                this.transferBox.setPosition(this.summary.getDrawX(), this.summary.getBottom() + 8, 17);
                this.transferBox.paint(graphics);
            }
            if (GameSettings.isTutorialOn() && GameSettings.isStepEnabled((byte)0)) {
                switch (TutorialRunner.currentStep) {
                    case 4: {
                        TutorialRunner.start(new TransferButtonGuide(this));
                        break;
                    }
                    // Tutorial step 5 starts only while the transfer menu is open for the quest
                    // with key "1_0".
                    case 5: {
                        if (this.transferBox == null) break;
                        if (this.task == null) break;
                        if (!this.task.getKey().equals("1_0")) break;
                        TutorialRunner.start(new TransferTargetGuide(this));
                    }
                }
            }
        }
        // Called after painting, so one overlay frame is drawn before the overlay is removed.
        this.clearOverlay();
    }

    @Override
    public void onPress(int x, int y) {
        if (this.overlay != null) return;
        if (this.transferBox != null) {
            // A press goes to both the open transfer menu and the story panel.
            this.transferBox.handleRelease(x, y);
        }
        this.menu.handleRelease(x, y);
    }

    @Override
    public void onRelease(int x, int y) {
        if (this.overlay != null) return;
        // A release event is passed to the menu as handleDrag.
        this.menu.handleDrag(x, y);
    }

    @Override
    public void hide() {
        if (this.menu != null) {
            this.menu.releaseResources();
        }
        try {
            // On hide, the menu's resources are released and one byte, -13, is sent. An
            // IOException is only printed.
            GameMain.loader.sendByte((byte)-13);
            return;
        }
        catch (IOException ioException) {
            ioException.printStackTrace();
        }
    }
}
