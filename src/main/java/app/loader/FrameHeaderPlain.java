/*
 * Parses a frame header from six successive bytes: height, width, anchor x and y, frame delay and
 * layer depth. The origin is the anchor, shifted on y by the flags value passed in.
 */
package app.loader;

import data.stream.DataReader;
import java.io.IOException;
import sprite2.SpriteFrameData;

public class FrameHeaderPlain extends SpriteFrameData {
    public FrameHeaderPlain(final DataReader reader, final int flags) throws IOException {
        this.height = reader.readByte();
        this.width = reader.readByte();
        this.anchorX = reader.readByte();
        this.anchorY = reader.readByte();
        this.frameDelay = reader.readByte();
        this.layerDepth = reader.readByte();
        this.flags = (short)flags;
        this.originX = this.anchorX;
        // Example: anchorY 12 with flags 12 puts originY at 0.
        this.originY = this.anchorY - flags;
    }
}
