/*
 * Holds a snapshot of one cached file's name, last-modified time and length, read once at
 * construction, together with the key it was stored under. The static label strings are filled in
 * by initStrings from the static initializer, and toString is the only code here that reads them.
 */
package app.io;

import java.io.File;

/** A cache entry. Immutable. */
public final class CacheEntry implements CacheItem {
    static String lengthLabel;
    static String toStringPrefix;
    static String suffix;
    static String keyLabel;
    static String modifiedLabel;

    public final String fileName;
    public final long lastModified;
    public final long length;
    public final String key;

    static {
        initStrings(false);
    }

    /**
     * The file's metadata is read here and never refreshed, so later changes on disk do not show.
     * java.io.File reports 0 for both values when the file does not exist.
     */
    public CacheEntry(File file, String key) {
        this.fileName = file.getName();
        this.lastModified = file.lastModified();
        this.length = file.length();
        this.key = key;
    }

    /**
     * With fromClinit true, the method first calls itself with false, so the same assignments run
     * twice.
     */
    public static void initStrings(boolean fromClinit) {
        if (fromClinit) {
            initStrings(false);
        }
        modifiedLabel = CountingInputStream.decrypt("");
        lengthLabel = CountingInputStream.decrypt("");
        suffix = CountingInputStream.decrypt("");
        keyLabel = CountingInputStream.decrypt("");
        toStringPrefix = CountingInputStream.decrypt("");
    }

    @Override
    public final String toString() {
        // The labels sit between the raw values, and a null key is printed as the text null.
        return toStringPrefix
            + fileName
            + modifiedLabel
            + (lastModified)
            + lengthLabel
            + (length)
            + keyLabel
            + key
            + suffix;
    }
}
