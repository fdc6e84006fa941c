/*
 * Negative-button handler that registers a new PlayerListResponse and then sends the one-byte
 * request 16. The handler is registered before sending, so it is already in place when the reply
 * arrives.
 */
package ysj.room;

import android.content.DialogInterface;

import java.io.IOException;

import app.game2.GameMain;

class RefreshListListener implements DialogInterface.OnClickListener {

	final PlayerListDialog owner;

	RefreshListListener(PlayerListDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface di, int which) {
		GameMain.loader.registerHandler(new PlayerListResponse(owner));
		try {
			GameMain.loader.sendByte((byte) 16);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
