/*
 * Registers the AreaInfoCallback that fills guildName and sets loaded, then sends the area-info
 * request. Registering first puts the handler in place before the request goes out. The owning
 * dialog polls loaded.
 */
package app.activity.reward;

import app.game2.GameMain;

class AreaInfoLoader {
    public boolean loaded;
    public String guildName;
    final AreaInfoDialog owner;

    public AreaInfoLoader(AreaInfoDialog owner) {
        this.owner = owner;

        try {
            GameMain.loader.registerHandler(new AreaInfoCallback(this));
            GameMain.loader.sendByte((byte) -25);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
