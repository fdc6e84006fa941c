/*
 * A scene that shows the unlock price and passes its touch input to one UnlockConfirmButton.
 * SoulUnlockResponseHandler creates it with the price from the reply, and the button keeps a
 * reference back to this dialog to remove it and to reach its owner and rune.
 */
package app.ui.equip;

import game.ConfirmDialog;
import app.data.skill.Skill;
import engine.GameCanvas;
import engine.Scene;
import platform.ui.graphics.Graphics;

class UnlockConfirmDialog extends Scene
{
    final SoulUnlockButton owner;
    Skill soul;
    private ConfirmDialog confirmButton;

    public UnlockConfirmDialog(SoulUnlockButton button, Skill selectedSoul, int price)
    {
        this.owner = button;
        this.soul = selectedSoul;

        StringBuffer confirmBuf = new StringBuffer();
        // The rune name and the price are each wrapped in '¤'-prefixed six-character sequences,
        // and the price number is joined to a text suffix.
        confirmBuf.append("解锁符文『").append('¤').append("7d5886").append(selectedSoul.getName()).append('¤').append("ffffff").append("』需『").append('¤').append("6666cc").append(price + "宝石").append('¤').append("ffffff").append("』，确定这样做吗？");

        // Shifting right by one halves the screen size, so the button is placed at the screen
        // centre with anchor 3.
        confirmButton = new UnlockConfirmButton(this, confirmBuf.toString(), GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
    }

    @Override
    public void onDrag(int x, int y)
    {
        // Drags inside the button reach it as presses, while onPress below passes every press on
        // as a release without a bounds check.
        if (confirmButton.containsTouch(x, y))
        {
            confirmButton.handlePress(x, y);
        }
    }

    @Override
    public void paint(Graphics g)
    {
        confirmButton.paint(g);
    }

    @Override
    public void onPress(int x, int y)
    {
        confirmButton.handleRelease(x, y);
    }
}
