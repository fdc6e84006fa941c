/*
 * Reads six header bytes in fixed order: height, width, anchor x and y, frame delay and layer
 * depth. The flags argument is stored as a short, and originY is anchorY minus it, while originX
 * copies anchorX.
 */
package app.loader;

import data.stream.DataReader;
import java.io.IOException;
import sprite2.SpriteFrameData;

public class FrameHeaderWide extends SpriteFrameData {
    public FrameHeaderWide(final DataReader reader, final int flags) throws IOException {
        this.height = reader.readByte();
        this.width = reader.readByte();
        this.anchorX = reader.readByte();
        this.anchorY = reader.readByte();
        // The frame delay is the fifth byte, and the layer depth follows it.
        this.frameDelay = reader.readByte();
        this.layerDepth = reader.readByte();
        this.flags = (short)flags;
        this.originX = this.anchorX;
        this.originY = this.anchorY - flags;
    }
}
