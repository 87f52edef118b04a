package app.io;

/** Receives the entries found when a {@link DiskCache} directory is scanned; null when there are none. */
public interface CacheScanCallback {
    void onEntriesLoaded(CacheItem[] entries);
}
