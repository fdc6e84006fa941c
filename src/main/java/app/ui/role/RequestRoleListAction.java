/*
 * Click handler that plays the click sound, disposes the current login view if there is one, and
 * sends the account role-list request through a new RoleListResponseHandler.
 */
package app.ui.role;

import audio.SoundEffects;
import game.ui.GameClient;
import game.zodiac.ClickListener;

/**请求所有角色信息*/
public class RequestRoleListAction implements ClickListener {
    private GameClient game;

    public RequestRoleListAction(GameClient game) {
        this.game = game;
    }
    
    @Override
    public void onClick() {
    	SoundEffects.playSound((byte)4, 1);
        if (game.getLoginView() != null) {
            game.getLoginView().dispose();
        }
        final RoleListResponseHandler responseHandler = new RoleListResponseHandler(this,game);
        responseHandler.requestRoles();  
    }
}
