/*
 * Reads a five-byte header (height, width, anchor x, anchor y, layer depth) with no flags and no
 * delay. The origin is exactly the anchor, and flags and frameDelay are left unset here.
 */
package app.loader;

import data.stream.DataReader;
import java.io.IOException;
import sprite2.SpriteFrameData;

public class FrameHeaderMinimal extends SpriteFrameData {
    public FrameHeaderMinimal(final DataReader reader) throws IOException {
        this.height = reader.readByte();
        this.width = reader.readByte();
        this.anchorX = reader.readByte();
        this.anchorY = reader.readByte();
        this.layerDepth = reader.readByte();
        this.originX = this.anchorX;
        this.originY = this.anchorY;
    }
}
