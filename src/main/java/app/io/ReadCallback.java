package app.io;

/**
 * Receives what {@link DiskCache#get} read: the entry's name, its key, its bytes and its modification time;
 * key and bytes are null when the entry is missing or cannot be read.
 */
public interface ReadCallback {
    void onResult(String fileName, String key, byte[] data, long lastModified);
}
