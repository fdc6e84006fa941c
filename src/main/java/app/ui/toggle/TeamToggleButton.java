package app.ui.toggle;

import game.chat.ChatMessage;
import app.ui.system.ImagePanel;
import app.ui.system.MainPanel;
import app.team.TeamScreen;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;

/**
 * Team-permission switch tied to flag 5 of the owning MainPanel. The constructor turns the toggle
 * on only when hasFlag(5) is positive. Each click flips the toggle, clears or sets flag 5 to
 * match, posts a notice to the team chat panel, and plays sound 3 when switching off or sound 4
 * when switching on. update releases the icon's resources.
 */
public class TeamToggleButton extends ToggleButton {

    private MainPanel owner;

    public TeamToggleButton(MainPanel mainPanel, int x, int y, int align) {
        super(x, y, align);
        owner = mainPanel;
        labelImage = loadBitmap("word_zudui.png", 20);
        icon = new ImagePanel("icon_zudui.png", "", getDrawX(), getTop() + 55, 3);
        toggle = new ToggleImage(loadBitmap("word_yunxu.png", 20), loadBitmap("word_jinzhi.png", 20));
        // ToggleImage starts off, so a non-positive hasFlag result needs no call.
        if (mainPanel.hasFlag(5) > 0) {
            toggle.setOn(true);
        }
    }

    @Override
    public void onClick() {
        if (toggle.isOn()) {
            toggle.setOn(false);
            // Clearing the flag alongside the toggle keeps a button built later from the same
            // panel in step.
            owner.clearFlag(5);
            ChatMessage chatMsg = new ChatMessage(64, "", "组队关闭");
            TeamScreen.chatPanel.addIfNotEmpty(chatMsg);
            SoundEffects.playSound((byte) 3, 1);
        } else {
            toggle.setOn(true);
            owner.setFlag(5);
            ChatMessage chatMsg = new ChatMessage(64, "", "组队开启");
            TeamScreen.chatPanel.addIfNotEmpty(chatMsg);
            SoundEffects.playSound((byte) 4, 1);
        }
    }

    @Override
    protected void drawOverlay(Graphics g) {
    }

    @Override
    public void update() {
        icon.releaseResources();
    }
}
