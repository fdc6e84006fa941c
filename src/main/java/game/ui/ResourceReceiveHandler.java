/*
 * Handles message 8, one chunk of a resource file. The chunk goes to MultipartFileCache and
 * progress is shown on the status line. A completed file is written to the client's file store
 * under its own name.
 */
package game.ui;

import app.download.MultipartFile;
import app.download.MultipartFileCache;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import net.valroza.PacketHandler;

/**
 * 资源传递数据处理
 */
class ResourceReceiveHandler implements PacketHandler {
    final GameClient client;

    ResourceReceiveHandler(GameClient client) {
        this.client = client;
    }

    public String getMessageId() {
        return "8";
    }

    public void handle(ByteArrayInputStream data) {
        // Status is -1 while a transfer is in progress or after a failure, and becomes 2 only once
        // a completed file has been saved.
        client.status = -1;
        try {
            MultipartFile file = MultipartFileCache.load(data);
            if (file.isComplete()) {
                var fileBytes = file.assemble();
                client.statusLine.setText(new StringBuilder(String.valueOf(file.getName()))
                        .append("    接收完成，正在保存资源...").toString());
                if (!isRelativeInside(file.getName())) {
                    throw new IOException("invalid resource name: " + file.getName());
                }
                client.fileStore.writeData(file.getName(), fileBytes);
                client.statusLine.setText(new StringBuilder(String.valueOf(file.getName())).append("    完成！")
                        .toString());
                client.status = 2;
                return;
            } else {
                client.statusLine.setText(new StringBuilder(String.valueOf(file.getName()))
                        .append("    ").append(file.getPercent()).append("%").toString());
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * After normalize, absolute paths and paths whose first element is exactly .. are rejected:
     * a/../../b becomes ../b and fails, img/a.png passes, and ..foo/x passes because its first
     * element is ..foo.
     */
    private static boolean isRelativeInside(String name) {
        Path path = Paths.get(name).normalize();
        return !path.isAbsolute() && !path.startsWith("..");
    }
}
