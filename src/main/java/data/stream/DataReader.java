/*
 * Reads length-prefixed data. Single arrays carry an int or an unsigned-short length, while nested
 * arrays and short arrays carry a signed short count. DataWriter writes the int-prefixed and
 * short-prefixed byte forms.
 */
package data.stream;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import platform.ui.graphics.Image;

public class DataReader extends DataInputStream {
    public DataReader(InputStream stream) {
        super(stream);
    }
    /**
     * Reads an int-prefixed byte block and decodes it with Image.createImage.
     */
    public final Image readByteString() throws IOException {
        int length = readInt();
        byte bytes[] = new byte[length];
        readFully(bytes, 0, bytes.length);
        return Image.createImage(bytes, 0, bytes.length);
    }
    public final byte[] readBytes() throws IOException {
        int length = readInt();
        byte bytes[] = new byte[length];
        readFully(bytes, 0, bytes.length);
        return bytes;
    }
    public final byte[] readShortBytes() throws IOException {
        // Masking with 0xffff reads the length as unsigned, giving a range of 0–65535; e.g. a
        // stored -1 yields 65535.
        int length = readShort()&0xffff;
        byte bytes[] = new byte[length];
        readFully(bytes, 0, bytes.length);
        return bytes;
    }
    public final byte[][] readByteArrays() throws IOException {
        // The count is a signed short, so a negative value makes the allocation throw
        // NegativeArraySizeException.
        byte arrays[][] = new byte[readShort()][];
        for(int i = 0; i < arrays.length; i++)
            arrays[i] = readShortBytes();
        return arrays;
    }
    public final short[] readShortArray() throws IOException {
        short values[] = new short[readShort()];
        for(int i = 0; i < values.length; i++)
            values[i] = readShort();
        return values;
    }
    public final short[][] readShortMatrix() throws IOException {
        // Each row is read by readShortArray with its own count, so rows can differ in length.
        short rows[][] = new short[readShort()][];
        for(int i = 0; i < rows.length; i++)
            rows[i] = readShortArray();
        return rows;
    }
}
