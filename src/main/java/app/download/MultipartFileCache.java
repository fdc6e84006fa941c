/*
 * Reads one chunk message (cache name, part count, part index, then the chunk bytes) and stores
 * the chunk in the MultipartFile kept under that name, creating that file the first time the name
 * is seen. The table is static and is created by the constructor, so an instance must be built
 * before load is called.
 */
package app.download;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import data.stream.DataReader;

public class MultipartFileCache {
    private static Hashtable cache;

    public MultipartFileCache() {
        cache = new Hashtable();
    }

    public static synchronized MultipartFile load(InputStream is) throws IOException {
        DataReader r = new DataReader(is);
        String cacheName = r.readUTF();
        int totalParts = r.readInt();
        int currentPart = r.readInt();
        if (totalParts <= 0 || currentPart < 0 || currentPart >= totalParts) {
            throw new IOException("Invalid part index " + currentPart + " of " + totalParts);
        }
        // The part count of the first chunk fixes the slot count, and setPart ignores a later
        // index beyond it.
        MultipartFile file = (MultipartFile)cache.get(cacheName);
        if (file == null) {
            file = new MultipartFile(cacheName, totalParts);
            cache.put(cacheName, file);
        }

        file.setPart(currentPart, r.readShortBytes());
        return file;
    }
}
