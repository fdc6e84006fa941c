/*
 * Dialog for the connection error screen whose confirm action plays sound 4 and then ends the game
 * through GameActivity.exitGame.
 */
package app.network;

import game.ui.dialog.MessageDialog;
import audio.SoundEffects;
import ysj.main.GameActivity;

class RetryButton extends MessageDialog {
    final ConnectErrorScreen owner;

    RetryButton(ConnectErrorScreen connectErrorScreen, String text, int x, int y, int offset) {
        super(text, x, y, offset);
        this.owner = connectErrorScreen;
    }

    @Override
    public void onConfirm() {
        SoundEffects.playSound((byte) 4,1);
        GameActivity.exitGame();
    }

}
