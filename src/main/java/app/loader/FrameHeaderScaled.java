/*
 * Reads a six-byte frame header, like the other six-byte readers, but stores flags multiplied by
 * 24 before using it. The vertical origin therefore moves in steps of 24.
 */
package app.loader;

import data.stream.DataReader;
import java.io.IOException;
import sprite2.SpriteFrameData;

public class FrameHeaderScaled extends SpriteFrameData {
    public FrameHeaderScaled(final DataReader reader, final int flags) throws IOException {
        this.height = reader.readByte();
        this.width = reader.readByte();
        this.anchorX = reader.readByte();
        this.anchorY = reader.readByte();
        this.frameDelay = reader.readByte();
        this.layerDepth = reader.readByte();
        // flags counts whole 24-pixel tiles here
        this.flags = (short)(flags * 24);
        this.originX = this.anchorX;
        // This reads the scaled short, so flags 2 gives 48, and anchorY 60 then yields originY 12.
        this.originY = this.anchorY - this.flags;
    }
}
