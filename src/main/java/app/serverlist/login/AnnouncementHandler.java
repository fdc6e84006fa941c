/*
 * Handles message id 9 by reading one UTF string and showing it through the activity's notice
 * display. Each ServerItem registers one of these in its constructor, and nothing here unregisters
 * it.
 */
package app.serverlist.login;

import data.stream.DataReader;
import net.valroza.PacketHandler;

import java.io.ByteArrayInputStream;

import ysj.main.GameActivity;

class AnnouncementHandler implements PacketHandler {

    final ServerItem item;

    AnnouncementHandler(ServerItem item) {
        this.item = item;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(9);
    }

    @Override
    public void handle(ByteArrayInputStream data) {
        try {
            DataReader reader = new DataReader(data);
            String message = reader.readUTF();
            GameActivity.getInstance().showNotice(message);
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
