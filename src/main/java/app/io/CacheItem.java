package app.io;

/** An entry of a {@link DiskCache}. */
public interface CacheItem {
}
