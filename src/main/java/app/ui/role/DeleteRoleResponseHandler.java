/*
 * Sends a delete request for the owning action's role and handles the reply on message id 11.
 * deleteRole shows a waiting screen, registers this handler, writes the role name and entered
 * text, and marks the owner busy. handle clears busy, closes the waiting screen, reads one result
 * byte and unregisters itself.
 */
package app.ui.role;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import data.stream.DataReader;
import data.stream.DataWriter;
import game.zodiac.GameUtils;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class DeleteRoleResponseHandler implements PacketHandler 
{

    final DeleteRoleAction owner;

	public DeleteRoleResponseHandler(DeleteRoleAction deleteRoleAction) 
	{
		owner = deleteRoleAction;
	}

	@Override
	public String getMessageId() 
	{
		return String.valueOf(11);
	}

	@Override
	public void handle(ByteArrayInputStream is) 
	{
		// Cleared first so a new attempt can be sent even if the reply fails to parse.
		owner.busy = false;
    	GameUtil.popScreen();
		DataReader dataReader = new DataReader(is);
        try {
            // 0 rebuilds the role selection screen on the current login view, 1 reports a wrong
            // delete password, and any other value does nothing.
            int requestResult = dataReader.readByte();
            switch (requestResult) {
				case 0:
					RoleSelectScreen actRole = new RoleSelectScreen(owner.game);
					actRole.setListener(owner.game.getLoginView());
					break;
	
				case 1:
					GameUtils.showIntro("删除密码错误，请重新输入！");
					break;
	
				default:
					break;
            }
        }catch (Exception e) {
        	e.printStackTrace();
        }
        // Runs even when parsing throws, so the next deleteRole registers afresh.
        GameMain.loader.unregisterHandler(this.getMessageId());
	}

	public void deleteRole(String inputString){
		 // While a request is outstanding further input is ignored; busy is set only after
		 // sendBytes returns without error.
		 if (!owner.busy){
        	GameUtil.pushNamedScreen("删除角色");
        	SoundEffects.playSound((byte)4, 1);
        	try {
        		GameMain.loader.registerHandler(this);
        		ByteArrayOutputStream byteOS = new ByteArrayOutputStream();
        		DataWriter dataWriter = new DataWriter(byteOS);
        		// Role name first, then the entered text, both as UTF strings, matching what the
        		// server reads for message 11.
        		dataWriter.writeUTF(owner.roleName);
                dataWriter.writeUTF(inputString);
  
                byte[] bytes = byteOS.toByteArray();
                dataWriter.close();
                byteOS.close();
                GameMain.loader.sendBytes((byte)11, bytes);
                owner.busy =true;
        		
        	}catch (Exception e) {
        		e.printStackTrace();
			}
        }
	}
}
