package app.ui.role;

public class DeleteRoleAction implements ClickListener 
{
	String roleName;
    boolean busy;
    GameClient game;

    public DeleteRoleAction(String roleName, GameClient game, int corner, int actionHint) {
        this.roleName = roleName;
        this.game = game;
    }

    @Override
    public void onClick() 
    {
    	SoundEffects.playSound((byte)4, 1);
        // Opens a centred input page. Its handler sends the entered text together with the role
        // name.
        Screen inputPage = new AccountInputPage(GameCanvas.screenWidth >> 1,
        		GameCanvas.screenHeight >> 1, 3,
            new DeleteRoleResponseHandler(this));
        GameMain.switchScene(inputPage);
    }
}
