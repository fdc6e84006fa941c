/*
 * Music switch whose state is stored in DataStore under ConfigMusic rather than in a MainPanel
 * flag. The constructor reads the saved byte. A click flips the toggle, posts a chat notice, plays
 * a click sound and saves 0 or 1. It then disables or enables both MusicPlayer and SoundManager.
 */
package app.ui.toggle;

import game.chat.ChatMessage;
import app.ui.system.ImagePanel;
import app.team.TeamScreen;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;
import sound.MusicPlayer;
import sound.SoundManager;
import app.storage.DataStore;

public class MusicToggleButton extends ToggleButton {

    public MusicToggleButton(int x, int y, int align) {
        super(x, y, align);
        labelImage = loadBitmap("word_shengyin.png", 20);
        icon = new ImagePanel("icon_shengyin.png", "", getDrawX(), getTop() + 55, 3);
        toggle = new ToggleImage(loadBitmap("word_kaiqi.png", 20), loadBitmap("word_guanbi.png", 20));
        // music is on unless a saved setting says otherwise
        if (DataStore.fileExists("ConfigMusic")) {
            // Only a stored 1 counts as on; any other stored value, such as 0 or 2, leaves the
            // toggle off.
            if (DataStore.readByte("ConfigMusic", (byte) 0, 1) == 1) {
                toggle.setOn(true);
            } else {
                toggle.setOn(false);
            }
        } else {
            toggle.setOn(true);
        }
    }

    @Override
    public void onClick() {
        // The notice and click sound come before SoundManager.disable. Saving 0 here keeps the next
        // constructor read in step.
        if (toggle.isOn()) {
            ChatMessage chatMsg = new ChatMessage(64, "", "音乐关闭");
            TeamScreen.chatPanel.addIfNotEmpty(chatMsg);
            // Sound 3 marks switching off and sound 4 switching on, as in the permission toggles.
            SoundEffects.playSound((byte) 3, 1);
            toggle.setOn(false);
            DataStore.writeByte("ConfigMusic", (byte) 0, 1);
            MusicPlayer.disable();
            SoundManager.disable();
        } else {
            ChatMessage chatMsg = new ChatMessage(64, "", "音乐开启");
            TeamScreen.chatPanel.addIfNotEmpty(chatMsg);
            SoundEffects.playSound((byte) 4, 1);
            toggle.setOn(true);
            DataStore.writeByte("ConfigMusic", (byte) 1, 1);
            MusicPlayer.enable();
            // Only the on branch starts playback. It passes -1 after MusicPlayer.enable and before
            // SoundManager.enable, while the off branch just disables both.
            MusicPlayer.play(-1);
            SoundManager.enable();
        }
    }

    @Override
    protected void drawOverlay(Graphics g) {
    }

    @Override
    public void update() {
        // The icon's resources are released on every update call.
        icon.releaseResources();
    }
}
