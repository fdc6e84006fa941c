/*
 * Popup scene that shows the action menu for one target creature and decides what a tap or a plain
 * approach does. A 32-bit flag mask picks which actions exist: each set bit that isFeatureEnabled
 * accepts becomes an ActionButton, in bit order. While the scene is up the target is marked busy
 * and in duel. update either runs a lone action at once, hands input back to auto battle, or in
 * plunder mode sends a PK request that PkResultHandler answers. Touch events go to the ActionList,
 * and a release that fires no button closes the scene.
 */
package app.duel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import aa.b.a.dialog.MessageDialog;
import app.entity.Creature;
import app.entity.SceneController;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.team.TeamScreen;
import app.tutorial.GameSettings;
import app.tutorial.guide.TutorialRunner;
import app.tutorial.step.guide.steps.DuelStep;
import data.stream.DataWriter;
import engine.Scene;
import game.chat.ChatMessage;
import platform.ui.graphics.Graphics;

public class DuelScreen extends Scene {
    public ActionList actions;
    private byte state;
    private boolean hasSpecialAction;
    private Creature target;
    private int flags;
    private long lastActionTime;
    private SceneController screenView;

    public DuelScreen(SceneController view, Creature target, int flags, int x, int y, int anchor) {
        this.target = target;
        this.flags = flags;
        this.actions = new ActionList(x, y, anchor);
        this.screenView = view;
        this.initActions();
        if (target != null) {
            target.setBusy(true);
            target.setInDuel(true);
        }
        // With no buttons at all, the menu closes and the target instead gets a greeting dialog
        // and a matching chat entry keyed by its id.
        if (this.actions != null && this.actions.size() <= 1 && this.actions.size() == 0) {
            GameMain.switchScene((Scene)null);
            MessageDialog dialog = new MessageDialog("你好！", target);
            view.addHitZoneItem(dialog);
            target.setDialog(dialog);
            ChatMessage message = new ChatMessage(128, target.getName(), "你好！");
            message.setSerial(target.id);
            TeamScreen.chatPanel.addMessage(message);
        }
    }

    private boolean hasFlag(int pos) {
        // Shift binds tighter than &, so this tests (1 << pos) & flags; e.g. flags 9 (binary 1001)
        // has bits 0 and 3 set.
        return (1 << pos & this.flags) != 0;
    }

    private boolean isFeatureEnabled(int bit) {
        boolean available = false;
        if (this.hasFlag(bit)) {
            switch (bit) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 21:
                case 25:
                case 26:
                case 31:
                    // Falls through to the empty default. Bits not listed, such as 10 and 17,
                    // never make a button.
                    available = true;
                default:
            }
        }

        return available;
    }

    private void initActions() {
        // bit 17 of the flags marks the target as a player
        boolean isPlayer = (this.flags & 131072) > 0;

        for(int bit = 0; bit < 32; ++bit) {
            if (this.isFeatureEnabled(bit)) {
                if (bit == 16) {
                    // Bit 16 is tracked because a lone bit-16 button is drawn and left open,
                    // instead of being run at once.
                    hasSpecialAction = true;
                }

                // The current count becomes the button's index, which staggers its bob animation.
                int id = this.actions.size();
                ActionButton button = new ActionButton(this.screenView, this.target, bit, 0, 0, 0, id, isPlayer);
                this.actions.addAction(button);
            }
        }

        // Layout runs once, after all buttons exist, because the row's width depends on the count.
        this.actions.layoutActions();
    }

    @Override
    public void update() {
        // Outside plunder mode (the HUD's PK toggle, world.getSelected()), retreat is used. In it,
        // meeting a target sends a PK request at once, but only for a target that stands still.
        if (!GameScreen.world.getSelected()) {
            this.retreat();
        } else {
            GameMain.switchScene((Scene)null);
            // An empty move queue means the target is standing still; a moving target falls back
            // to retreat.
            if (target != null && target.moves.size() == 0) {
                try {
                    // Registered before sending so the reply finds its handler; the 212 used by
                    // PkResultHandler is the unsigned value of -44.
                    GameMain.loader.registerHandler(new PkResultHandler(this));
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    DataWriter writer = new DataWriter(bytes);

                    try {
                        writer.writeInt(this.target.id);
                    } catch (Exception ex) {
                    }
                    byte[] payload = bytes.toByteArray();
                    GameMain.loader.sendBytes((byte)-44, payload);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            } else {
                this.retreat();
            }
        }

    }

    @Override
    public void onDrag(int x, int y) {
        // A drag is forwarded as a press, and state 1 records that a press happened.
        this.actions.handlePress(x, y);
        this.state = 1;
    }

    @Override
    public void onPress(int x, int y) {
        this.actions.handleRelease(x, y);
        // Closes the menu only when a press was seen and the release fired no button.
        if (!this.actions.isSelectionChanged() && this.state == 1) {
            GameMain.switchScene((Scene)null);
        }

    }

    @Override
    public void paint(Graphics g) {
        // A single button is drawn only if it is the bit-16 one; other lone buttons are run by
        // retreat instead.
        if (this.actions.size() == 1) {
            if (hasSpecialAction) {
                // The row is anchored 20 pixels above the target's screen point, with anchor 33.
                this.actions.setPosition(this.target.screenX, this.target.screenY - 20, 33);
                this.actions.paint(g);
            }
        } else {
            this.actions.setPosition(this.target.screenX, this.target.screenY - 20, 33);
            this.actions.paint(g);
            if (GameSettings.isTutorialOn() && GameSettings.isStepEnabled((byte)0)) {
                switch (TutorialRunner.currentStep) {
                    case 1:
                        // Starts the tutorial step when the tutorial and its step flag are on, the
                        // runner is at step 1 and the target is in state 54. This check repeats on
                        // every paint.
                        if (this.target.getState() == 54) {
                            TutorialRunner.start(new DuelStep(this));
                        }
                    default:
                }
            }
        }

    }

    public void retreat() {
        // A lone action other than bit 16 runs at once after the menu closes. With flags exactly 1
        // (only bit 0), the input, action panel and auto battle are left as they are.
        if (this.actions.size() == 1 && !hasSpecialAction) {
            GameMain.switchScene((Scene)null);
            if (this.flags != 1) {
                this.screenView.resetInput();
                this.screenView.hideActionPanel();
                this.screenView.getAutoBattle().reset();
            }

            this.actions.firstAction().onActivate();
        } else if (lastActionTime == 0L) {
            lastActionTime = System.currentTimeMillis();
            this.screenView.resetInput();
            this.screenView.hideActionPanel();
            this.screenView.getAutoBattle().handlePress(0, 0);
        }

    }

    @Override
    public void hide() {
        if (this.target != null) {
            // Only the in-duel mark is cleared here; the busy mark set in the constructor stays.
            this.target.setInDuel(false);
        }

        this.actions.releaseResources();
    }
}
