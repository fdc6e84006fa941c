/*
 * Reads six header bytes in stream order (height, width, anchor x, anchor y, frame delay, layer
 * depth). It then derives the origin: originX copies anchorX and originY is anchorY less the
 * caller's flags.
 */
package app.loader;

import data.stream.DataReader;
import java.io.IOException;
import sprite2.SpriteFrameData;

public class FrameHeaderExtended extends SpriteFrameData {
    public FrameHeaderExtended(final DataReader reader, final int flags) throws IOException {
        // Each readByte consumes the next byte, so these calls must keep this exact order.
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
