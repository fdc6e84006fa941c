/*
 * Reads a frame header of six consecutive bytes in fixed order: height, width, anchor x, anchor y,
 * frame delay and layer depth. The flags argument is stored as a short, and originY is anchorY
 * minus flags.
 */
package app.loader;

import data.stream.DataReader;
import java.io.IOException;
import sprite2.SpriteFrameData;

public class FrameHeaderCopy extends SpriteFrameData {
    public FrameHeaderCopy(final DataReader reader, final int flags) throws IOException {
        // The read order is the stream layout, so reordering these calls shifts every later field.
        this.height = reader.readByte();
        this.width = reader.readByte();
        this.anchorX = reader.readByte();
        this.anchorY = reader.readByte();
        this.frameDelay = reader.readByte();
        this.layerDepth = reader.readByte();
        this.flags = (short)flags;
        this.originX = this.anchorX;
        this.originY = this.anchorY - flags;
    }
}
