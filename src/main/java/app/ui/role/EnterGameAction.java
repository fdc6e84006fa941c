/*
 * Opens an account page from the role screen. It takes the machine id from stored record 1 of
 * "account" or a fixed default. It opens the register page when an "accountNormal" store exists
 * and the login page otherwise, giving either the current login view as listener.
 */
package app.ui.role;

import app.login.register.AccountInfo;
import app.login.register.LoginPage;
import app.storage.DataStore;
import app.ui.register.RegisterPage;
import audio.SoundEffects;
import game.ui.GameClient;
import game.zodiac.ClickListener;

/**输入页*/
public class EnterGameAction implements ClickListener {
    private GameClient game;

    public EnterGameAction(GameClient game) {
        this.game = game;
    }

    @Override
    public void onClick() {
    	SoundEffects.playSound((byte)4, 1);
    	String idNumber = "1111111";
    	if(DataStore.fileExists("account")){
    		idNumber = DataStore.readUTF("account", "", 1);
    	}
    	// With a stored formal account, its first record prefills the account field of the
    	// register page.
    	if(DataStore.fileExists("accountNormal")){//正式账号界面
    		String account = DataStore.readUTF("accountNormal", "", 1);
    		DataStore.readUTF("accountNormal", "", 2);
    		AccountInfo accountInfo = new AccountInfo();
    		accountInfo.setMachineId(idNumber);
    		accountInfo.setAccount(account);
    		new RegisterPage(game,accountInfo).setListener(game.getLoginView());
    	}else{
    		AccountInfo accountInfo = new AccountInfo();
    		accountInfo.setMachineId(idNumber);
    		new LoginPage(game,accountInfo).setListener(game.getLoginView());
    	}
    }
}
