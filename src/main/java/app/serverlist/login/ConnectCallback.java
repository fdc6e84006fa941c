/*
 * Receives the account string from the platform login, plays sound 4, stores the account in
 * GameClient and then has the row connect to its server.
 */
package app.serverlist.login;

import audio.SoundEffects;
import game.ui.GameClient;
import ysj.callback.StringCallback;

class ConnectCallback implements StringCallback {

    final ServerItem item;

    ConnectCallback(final ServerItem item) {
        this.item = item;
    }

    @Override
    public void onResult(String str) {
        SoundEffects.playSound((byte) 4, 1);
        GameClient.setAccount(str);
        this.item.connect();

    }
}
