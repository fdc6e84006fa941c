/*
 * Reads a compact frame header of five bytes: height, width, anchor x, anchor y and layer depth.
 * There is no frame delay byte. The caller's flags are stored and set the vertical origin.
 */
package app.loader;

import data.stream.DataReader;
import java.io.IOException;
import sprite2.SpriteFrameData;

public class FrameHeaderCompact extends SpriteFrameData {
    public FrameHeaderCompact(final DataReader reader, final int flags) throws IOException {
        this.height = reader.readByte();
        this.width = reader.readByte();
        this.anchorX = reader.readByte();
        this.anchorY = reader.readByte();
        this.layerDepth = reader.readByte();
        this.flags = (short)flags;
        this.originX = this.anchorX;
        // Example: anchorY 30 with flags 6 gives originY 24, and flags 0 leaves the origin on the
        // anchor.
        this.originY = this.anchorY - flags;
    }
}
