/*
 * Shows a dialogue with two dark bars that slide in from the top and bottom. Each queued message
 * is then typed out in the bottom bar, prefixed with the speaker's name, while the previous
 * message moves to the top bar. paint drives everything: it draws and then steps the state machine
 * once per call. The team screen is hidden on construction and shown again once the bars have slid
 * out, after which onFinished runs if it is set.
 */
package app.quest;

import app.entity.Creature;
import game.command.Action;
import app.team.TeamScreen;
import app.ui.layout.ColorBlock;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;

import java.util.Vector;

public class MessageBox {

    private StyledText textLabel;
    private TypewriterText typewriter;

    private ColorBlock topBar;
    private ColorBlock bottomBar;
    private byte state;
    private boolean finished;
    private Vector messages;
    private Action onFinished;

    private int slide;
    private long lastChangeTime;
    private Creature speakerInfo;
    final private int barHeight;
    final private int fadeStep;
    final private byte stateIdle;
    final private byte stateShowing;
    final private byte stateFadingOut;

    /**
     * Set by a tap or by the typewriter's fade-out, and cleared when the next message starts.
     */
    boolean advanceRequested;

    public MessageBox(Creature speaker) {
        this.barHeight = 72;
        this.fadeStep = 8;
        this.stateIdle = 0;
        this.stateShowing = 1;
        this.stateFadingOut = 2;
        this.state = 0;
        this.speakerInfo = speaker;

        this.topBar = new ColorBlock(GameCanvas.screenWidth, 72, -671088640);
        this.bottomBar = new ColorBlock(GameCanvas.screenWidth, 72, -671088640);
        this.textLabel = new StyledText(GameUtil.FONT_24, "", GameCanvas.screenWidth - 80, 8);
        this.textLabel.setBaseColor(13421772);

        this.typewriter = new TypewriterText(this, GameCanvas.screenWidth - 80);
        this.messages = new Vector();
        TeamScreen.setScreenVisible(false);
        // Messages must be queued before the slide-in ends, nine paints later, or the first line
        // shown is the speaker name with empty text.
        this.startFadeIn();
    }

    // 0: showing messages, 1: bars sliding in, 2: bars sliding out
    private void updateState() {
        switch (this.state) {
            case 0:
                // Once the last message is done, the box waits for an advance request, then drops
                // both text views and starts sliding out.
                if (this.typewriter.isDone() && this.messages.isEmpty()) {
                    if (this.advanceRequested) {
                        this.releaseViews();
                        this.state = 2;
                    }
                    break;
                } else if (this.typewriter.isDone()) {
                    if (this.advanceRequested) {
                        // The finished line is copied to the top bar before the typewriter takes
                        // the next message.
                        this.textLabel.setTextWithWidth(this.typewriter.getText(), this.textLabel.getSpan());

                        this.typewriter.setText(this.speakerInfo.getName() + "：" + this.pollMessage());
                        this.advanceRequested = false;
                    }
                } else {
                    // Called once per frame; the typewriter paces the characters itself.
                    this.typewriter.typeNextChar();
                    this.lastChangeTime = System.currentTimeMillis();
                }
                // Reached while a line is running or while a finished line waits with more queued,
                // so its timed fade-out can request the advance.
                this.typewriter.updateFade();
                break;
            case 1:
                // The bars move 8 per frame: 8, 16, up to 64 over eight frames, then on the ninth
                // frame slide becomes 72 and the first message starts.
                if (this.slide + 8 < 72) {
                    this.slide += 8;
                } else {
                    this.typewriter.setText(this.speakerInfo.getName() + "：" + this.pollMessage());
                    this.slide = 72;
                    this.state = 0;
                    this.lastChangeTime = System.currentTimeMillis();
                }
                break;
            case 2:
                // The bars slide out in the same 8-pixel steps, and the team screen is shown again
                // when slide reaches 0.
                if (this.slide - 8 > 0) {
                    this.slide -= 8;
                } else {
                    this.slide = 0;
                    this.finished = true;
                    TeamScreen.setScreenVisible(true);
                    if (this.onFinished != null) {
                        this.onFinished.execute();
                    }
                }
                break;
        }
    }
    
    private String pollMessage() {
        String message;
        if (this.messages.isEmpty()) {
            message = "";
        } else {
            message = (String)this.messages.firstElement();
            // Vector.remove(Object) deletes the first equal element, which is the head just read,
            // so messages come out in the order they were queued.
            this.messages.remove(message);
        }
        return message;
    }
    
    private void releaseViews() {
        // After this, presses are ignored and paint draws only the bars.
        this.textLabel = null;
        this.typewriter = null;
    }

    public void onPress(int x, int y) {
        if (this.typewriter != null) {
            // A tap on a line still being typed shows it in full at once; a tap on a finished line
            // asks for the next one.
            if (this.typewriter.isDone()) {
                this.advanceRequested = true;
            } else {
                this.typewriter.startTyping();
            }
        }
    }

    public void onRelease(int x, int y) {
    }
    
    public void queueMessage(final String message) {
        this.messages.addElement(message);
    }

    public void paint(Graphics g) {
        // Both bar positions are computed from slide, so the two bars move together as slide
        // changes.
        this.topBar.setPosition(GameCanvas.screenWidth >> 1, this.slide, 33);
        this.topBar.paint(g);
        this.bottomBar.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight - this.slide, 17);
        this.bottomBar.paint(g);
        if (this.typewriter != null) {
            this.typewriter.setPosition(this.bottomBar.getDrawX(), this.bottomBar.getDrawY(), 3);
            this.typewriter.paint(g);
        }
        if (this.textLabel != null) {
            this.textLabel.setPosition(this.topBar.getDrawX(), this.topBar.getDrawY(), 3);
            this.textLabel.paint(g);
        }
        // The state steps after drawing, so each frame shows the result of the previous step.
        this.updateState();
    }

    public boolean isFinished() {
        return this.finished;
    }

    public void startFadeIn() {
        this.state = 1;
    }
}
