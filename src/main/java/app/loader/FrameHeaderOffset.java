/*
 * Reads six header bytes in order: height, width, anchor x, anchor y, frame delay, layer depth.
 * The caller's flags are stored as a short and lowered from anchorY to give originY, while originX
 * equals anchorX.
 */
package app.loader;

import data.stream.DataReader;
import java.io.IOException;
import sprite2.SpriteFrameData;

public class FrameHeaderOffset extends SpriteFrameData {
    public FrameHeaderOffset(final DataReader reader, final int flags) throws IOException {
        this.height = reader.readByte();
        this.width = reader.readByte();
        this.anchorX = reader.readByte();
        this.anchorY = reader.readByte();
        // The delay byte sits between the anchor and the depth, so it must be read fifth.
        this.frameDelay = reader.readByte();
        this.layerDepth = reader.readByte();
        this.flags = (short)flags;
        this.originX = this.anchorX;
        this.originY = this.anchorY - flags;
    }
}
