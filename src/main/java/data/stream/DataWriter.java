/*
 * Writes length-prefixed data for DataReader: an int length before raw bytes, or a short length
 * before byte blocks and int arrays.
 */
package data.stream;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DataWriter extends DataOutputStream {
    public DataWriter(OutputStream stream) {
        super(stream);
    }
    public final void writeBytes(byte bytes[]) throws IOException {
        writeInt(bytes.length);
        write(bytes);
    }
    public final void writeIntArray(int values[]) throws IOException {
        // The count is written as a short, so only the low 16 bits of the length are kept.
        writeShort(values.length);
        for(int i = 0; i < values.length; i++)
            writeInt(values[i]);
    }
    public final void writeShortBytes(byte bytes[]) throws IOException {
        // Rejecting lengths over 32767 keeps the short prefix non-negative.
        if(bytes.length > 32767)
            throw new IOException();
        writeShort(bytes.length);
        write(bytes);
    }
}
