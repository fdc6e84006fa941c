/*
 * Reads a short frame header of five bytes: height, width, anchor x, anchor y and layer depth,
 * with no delay byte. It stores the flags and places originY at anchorY minus flags.
 */
package app.loader;

import data.stream.DataReader;
import java.io.IOException;
import sprite2.SpriteFrameData;

public class FrameHeaderShort extends SpriteFrameData {
    public FrameHeaderShort(final DataReader reader, final int flags) throws IOException {
        this.height = reader.readByte();
        this.width = reader.readByte();
        this.anchorX = reader.readByte();
        this.anchorY = reader.readByte();
        this.layerDepth = reader.readByte();
        this.flags = (short)flags;
        this.originX = this.anchorX;
        // Example: anchorY 20 and flags 4 give originY 16.
        this.originY = this.anchorY - flags;
    }
}
