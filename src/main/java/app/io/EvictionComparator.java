package app.io;

import java.util.Comparator;

/** Orders the cache's entries for trimming: the least recently modified first. */
final class EvictionComparator implements Comparator<CacheEntry> {

    EvictionComparator(DiskCache cache) {
    }

    @Override
    public int compare(CacheEntry first, CacheEntry second) {
        return Long.compare(first.lastModified, second.lastModified);
    }
}
