/*
 * Handles message 14: reads a version code, a version name and a download address in that order.
 * It stores them in public fields, logs them and sets client.status to 99.
 */
package game.ui;

import data.stream.DataReader;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

/**
 * 版本信息数据处理
 */
class VersionInfoHandler implements PacketHandler {

    final GameClient client;

    VersionInfoHandler(GameClient client) {
        this.client = client;
    }

    public String getMessageId() {
        return String.valueOf(14);
    }

    public int versionCode;
    public String versionName;
    public String downloadUrl;

    public void handle(ByteArrayInputStream data) {
        try {
            DataReader reader = new DataReader(data);
            this.versionCode = reader.readInt();
            this.versionName = reader.readUTF();
            this.downloadUrl = reader.readUTF();
            System.out.println("版本号:" + this.versionCode);
            System.out.println("版本名:" + this.versionName);
            System.out.println("下载地址:" + this.downloadUrl);
            // Status changes only if all three reads succeed; a failure partway can leave earlier
            // fields updated and later ones unchanged.
            client.status = 99;
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
