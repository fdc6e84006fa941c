/*
 * Toolbar button that plays sound 3 and calls clearSecondary on GameUtil.defaultHandler. It then
 * sets GameScreen.loggedIn to false and switches to a null scene. It has no pressed icon.
 */
package app.ui.toolbar;

import app.game2.GameMain;
import app.screen.GameScreen;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import engine.Scene;
import game.chat.ChatMessageList;
import platform.ui.graphics.Image;

public class ExitButton extends ButtonBar
{
    public ExitButton(final ChatMessageList chatBox) {
        super(chatBox);
    }
    
    @Override
    public void activate() {
        SoundEffects.playSound((byte)3, 1);
        GameUtil.defaultHandler.clearSecondary();
        GameScreen.loggedIn = false;
        GameMain.switchScene((Scene)null);
    }
    
    @Override
    protected Image createIcon() {
        return this.loadBitmap("button_tuichu.png", 30);
    }
    
    @Override
    protected Image createPressedIcon() {
        return null;
    }
}
