/*
 * Gathers a file's numbered byte chunks into fixed slots and joins them in slot order once every
 * slot is filled. setPart fills a slot, countLoadedParts counts the non-null slots for isComplete
 * and getPercent, and assemble concatenates the slots and empties them. All three synchronize on
 * the instance that shares the parts array.
 */
package app.download;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class MultipartFile {
    private String name;
    private byte[][] parts;
    private final short bufferSize;
    private final byte bitDepth;

    public MultipartFile(String name, int numParts) {
        this.bitDepth = 8;
        this.bufferSize = 1024;
        this.name = name;
        // Every slot starts null, and null is what marks a chunk as still missing.
        this.parts = new byte[numParts][];
    }

    private synchronized int countLoadedParts() {
        int loaded = 0;

        for(int i = 0; i < this.parts.length; ++i) {
            if (this.parts[i] != null) {
                ++loaded;
            }
        }

        return loaded;
    }

    public String getName() {
        return this.name;
    }

    protected synchronized void setPart(int partIndex, byte[] data) {
        if (partIndex < 0 || partIndex >= this.parts.length) {
            // An out-of-range index is dropped without notice, and a repeated index overwrites the
            // earlier chunk.
            return;
        }
        this.parts[partIndex] = data;
    }

    public boolean isComplete() {
        return this.countLoadedParts() == this.parts.length;
    }

    public int getPercent() {
        int loaded = this.countLoadedParts();
        // Integer division truncates: 3 of 8 parts gives 300 / 8 = 37.
        return loaded * 100 / this.parts.length;
    }

    // Joins all parts once every one has arrived and releases them
    public synchronized byte[] assemble() throws IOException {
        byte[] tmp = null;
        if (this.isComplete()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            for (int i = 0; i < this.parts.length; ++i) {
                bos.write(this.parts[i]);
                // Emptying the slots makes a second call return null.
                this.parts[i] = null;
            }

            return bos.toByteArray();
        } else {
            return tmp;
        }
    }
}
