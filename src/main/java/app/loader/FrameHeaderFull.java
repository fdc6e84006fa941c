/*
 * Parses a six-byte frame header: height, width, anchor x and y, frame delay, then layer depth.
 * The flags argument is kept as a short and subtracted from anchorY to place the origin.
 */
package app.loader;

import data.stream.DataReader;
import java.io.IOException;
import sprite2.SpriteFrameData;

public class FrameHeaderFull extends SpriteFrameData {
    public FrameHeaderFull(DataReader reader, int flags) throws IOException {
        this.height = reader.readByte();
        this.width = reader.readByte();
        this.anchorX = reader.readByte();
        this.anchorY = reader.readByte();
        this.frameDelay = reader.readByte();
        this.layerDepth = reader.readByte();
        this.flags = (short)flags;
        this.originX = this.anchorX;
        // Example: anchorY 40 and flags 8 give originY 32.
        this.originY = this.anchorY - flags;
    }
}
