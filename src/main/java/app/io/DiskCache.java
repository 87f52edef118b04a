/*
 * Stores byte blobs as files under one directory and keeps an in-memory map from file name to
 * CacheEntry, along with a running byte total. Keyed blobs go into a subfolder named by the hex of
 * the key's bytes. loadEntries rebuilds the map and total from disk. put trims entries in
 * EvictionComparator order when the new blob would push the total past maxSize or is larger than
 * free space, then writes the blob. get hands a blob to a ReadCallback and remove deletes one.
 * put, get and remove are synchronized on the instance, share entries and totalSize, and all find
 * files through entryFile.
 */
package app.io;

import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/** Disk based cache of byte blobs. */
public final class DiskCache {
    /**
     * These static strings hold the text for log messages, the date format and exception messages.
     * initStrings assigns all of them while the class initializes.
     */
    static String deleteFailedPathPrefix;
    static String lengthErrorPrefix;
    static String nameSeparator;
    static String freedSeparator;
    static String deleteFailedPrefix;
    static String dateFormat;
    static String trimStartMessage;
    static String dirLogSuffix;
    static String parentSeparator;
    static String removingLogPrefix;
    static String dateSeparator;
    static String dirLogPrefix;
    static String logTag;
    static String missingEntryMessage;
    static String expectedSeparator;
    static String spaceSeparator;
    static String mkdirFailedMessage;
    static String notDirectoryWarning;
    static String sizeSeparator;
    static String insufficientSpaceMessage;
    static String writeErrorMessage;
    static String mainThreadError;
    static String lengthSeparator;
    static String missingRemoveMessage;
    static String deletedLogMessage;
    static String overflowLogMessage;
    static String lengthMismatchSuffix;
    static String noTrimMessage;
    static String readingMessage;
    static String removeLogPrefix;
    static String keySeparator;
    static String spaceCheckMessage;
    static String trimCountSeparator;
    static String trimLogPrefix;
    static String fileLogPrefix;
    static String putLogMessage;
    static String readFailedPrefix;
    static String readLogPrefix;

    /**
     * Maximum directory size.
     */
    public final int maxSize = 5 << 20;
    /**
     * Root of the cache: files with no key sit directly in it, and keyed files sit in a child
     * folder named by the key's hex.
     */
    public final File directory;
    /**
     * Map from file name to entry.
     */
    public final HashMap entries = new HashMap();

    /**
     * Largest entry size seen so far.
     */
    public int maxEntrySize;
    /**
     * Sum of the size of all entries.
     */
    public long totalSize = 0;

    static {
        initStrings(false);
    }

    /**
     * Only stores the directory, so entries stays empty and totalSize stays 0 until loadEntries is
     * called.
     */
    public DiskCache(File directory) {
        this.directory = directory;
    }

    /**
     * Reads exactly n bytes, looping because InputStream.read may return fewer bytes than asked
     * for. If the stream ends early, it throws IOException with both n and the count read.
     * Example: n=10 on a 6-byte stream reads 6, then gets -1, and total 6 != 10, so it throws. n=0
     * returns an empty array without reading, and a negative n fails when the array is allocated.
     */
    public static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] result = new byte[n];
        int total;
        int count;
        for (total = 0; total < n; total += count) {
            count = in.read(result, total, n - total);
            if (count == -1) {
                break;
            }
        }
        if (total != n) {
            throw new IOException(
                lengthErrorPrefix + n + expectedSeparator + total + lengthMismatchSuffix
            );
        }
        return result;
    }

    /**
     * Assigns every static text field through CountingInputStream.decrypt. Passing true makes the
     * assignments run twice.
     */
    public static void initStrings(boolean fromClinit) {
        if (fromClinit) {
            initStrings(false);
        }
        notDirectoryWarning = CountingInputStream.decrypt("");
        noTrimMessage = CountingInputStream.decrypt("");
        deletedLogMessage = CountingInputStream.decrypt("");
        readingMessage = CountingInputStream.decrypt("");
        fileLogPrefix = CountingInputStream.decrypt("");
        deleteFailedPrefix = CountingInputStream.decrypt("");
        keySeparator = CountingInputStream.decrypt("");
        trimLogPrefix = CountingInputStream.decrypt("");
        trimCountSeparator = CountingInputStream.decrypt("");
        deleteFailedPathPrefix = CountingInputStream.decrypt("");
        readFailedPrefix = CountingInputStream.decrypt("");
        logTag = CountingInputStream.decrypt("");
        spaceCheckMessage = CountingInputStream.decrypt("");
        writeErrorMessage = CountingInputStream.decrypt("");
        missingRemoveMessage = CountingInputStream.decrypt("");
        mainThreadError = CountingInputStream.decrypt("");
        mkdirFailedMessage = CountingInputStream.decrypt("");
        removingLogPrefix = CountingInputStream.decrypt("");
        expectedSeparator = CountingInputStream.decrypt("");
        missingEntryMessage = CountingInputStream.decrypt("");
        parentSeparator = CountingInputStream.decrypt("");
        dirLogSuffix = CountingInputStream.decrypt("");
        dirLogPrefix = CountingInputStream.decrypt("");
        sizeSeparator = CountingInputStream.decrypt("");
        lengthErrorPrefix = CountingInputStream.decrypt("");
        spaceSeparator = CountingInputStream.decrypt("");
        lengthMismatchSuffix = CountingInputStream.decrypt("");
        overflowLogMessage = CountingInputStream.decrypt("");
        trimStartMessage = CountingInputStream.decrypt("");
        freedSeparator = CountingInputStream.decrypt("");
        dateFormat = CountingInputStream.decrypt("");
        lengthSeparator = CountingInputStream.decrypt("");
        putLogMessage = CountingInputStream.decrypt("");
        removeLogPrefix = CountingInputStream.decrypt("");
        dateSeparator = CountingInputStream.decrypt("");
        nameSeparator = CountingInputStream.decrypt("");
        insufficientSpaceMessage = CountingInputStream.decrypt("");
        readLogPrefix = CountingInputStream.decrypt("");
    }

    /**
     * Loads the entries for all files in the cache directory.
     */
    public final int loadEntries(File dir) {
        // File.listFiles returns null when dir is not a readable directory, so the method reports
        // 0 entries.
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        int count = 0;
        for (File file : files) {
            if (file == null) {
                continue;
            }
            if (!file.exists()) {
                continue;
            }
            if (file.isDirectory()) {
                // Each subdirectory is walked recursively and its count is added. The folder
                // itself never becomes an entry.
                int countInDir = loadEntries(file);
                if (com.netflix.mediaclient.Log.enabled) {
                    com.netflix.mediaclient.Log.debug(
                        logTag,
                        dirLogPrefix
                            + file.getName()
                            + sizeSeparator
                            + countInDir
                            + dirLogSuffix
                    );
                }
                count += countInDir;
                continue;
            }

            // The parent directory name is the hex encoded entry key.
            String key = null;
            File parent = file.getParentFile();
            // Only files whose parent folder name differs from the cache directory's name get a
            // key, and top-level files keep a null key. The test compares names only, not full
            // paths.
            if (parent != null
                && !directory.getName().equals(parent.getName())
            ) {
                String dir_name = parent.getName();
                if (!com.netflix.mediaclient.util.ConnectivityUtils.isEmpty(dir_name)) {
                    // Each pair of hex digits becomes one byte, so a folder named 0a1b gives bytes
                    // 0x0a and 0x1b. An odd trailing character is dropped because n rounds down. A
                    // non-hex pair makes Integer.valueOf throw NumberFormatException, which is not
                    // caught here.
                    int n = dir_name.length() / 2;
                    byte[] key_bytes = new byte[n];
                    int j = 0;
                    while (j < n) {
                        key_bytes[j] = Integer.valueOf(dir_name.substring(j * 2, j * 2 + 2), 16).byteValue();
                        j++;
                    }
                    // The bytes are turned back into text with the platform default charset, the
                    // reverse of key.getBytes() in entryFile.
                    key = new String(key_bytes);
                }
            }
            if (com.netflix.mediaclient.Log.enabled) {
                com.netflix.mediaclient.Log.debug(
                    logTag,
                    fileLogPrefix
                        + file.getName()
                        + parentSeparator
                        + file.getParent()
                        + nameSeparator
                        + key
                        + dateSeparator
                        + new SimpleDateFormat(dateFormat).format(new Date(file.lastModified()))
                        + lengthSeparator
                        + file.length()
                );
            }

            CacheEntry entry = new CacheEntry(file, key);
            // The map key is the bare file name, not the path. totalSize is only added to here,
            // never reset, so the method builds on whatever state the cache already holds.
            entries.put(file.getName(), entry);
            totalSize += entry.length;
            ++count;
        }
        return count;
    }

    /**
     * Finds where a blob lives. A key that ConnectivityUtils.isEmpty does not reject selects a
     * subfolder named by the hex of key.getBytes(), created if absent. Otherwise the file goes
     * directly in directory.
     */
    public final File entryFile(String key, String name) {
        String dir_name = null;
        if (!com.netflix.mediaclient.util.ConnectivityUtils.isEmpty(key)) {
            dir_name = com.netflix.mediaclient.util.HandleCompanion.toHex(key.getBytes());
        }

        File dir = null;
        if (dir_name == null) {
            dir = directory;
        } else {
            dir = new File(directory, dir_name);
            if (!dir.exists()) {
                try {
                    dir.mkdir();
                } catch (Throwable t) {
                    com.netflix.mediaclient.Log.errorThrowable(
                        logTag,
                        mkdirFailedMessage,
                        t
                    );
                    // If creating the folder throws, the blob falls back to the root directory
                    // rather than failing.
                    dir = directory;
                }
            } else if (!dir.isDirectory()) {
                com.netflix.mediaclient.Log.errorFormat(
                    logTag,
                    notDirectoryWarning,
                    dir
                );
                // A plain file already sitting at the folder path also sends the blob to the root
                // directory.
                dir = directory;
            }
        }

        return new File(dir, name);
    }

    /**
     * Writes byte_data into the folder chosen by priority, under a name derived from key. Returns
     * that file name, or null when writing throws IOException.
     */
    public final synchronized String put(
        String key,
        byte[] byte_data,
        String priority
    ) {
        if (com.netflix.mediaclient.Log.enabled) {
            com.netflix.mediaclient.Log.debugFormat(
                logTag,
                putLogMessage,
                Thread.currentThread().getName(),
                key,
                !(Looper.myLooper() == Looper.getMainLooper())
            );
        }
        // Looper.myLooper() equals the main looper only on the Android main thread, so calling put
        // from the UI thread throws IllegalStateException before anything is touched.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(mainThreadError);
        }

        int entry_size = byte_data.length;
        if (entry_size > maxEntrySize) {
            maxEntrySize = entry_size;
        }

        // Example: totalSize 5,000,000 plus a 300,000-byte blob gives 5,300,000, which exceeds
        // maxSize (5 << 20 = 5,242,880), so trim is true.
        boolean trim = totalSize + entry_size > maxSize;
        com.netflix.mediaclient.Log.debugFormat(
            logTag,
            overflowLogMessage,
            trim
        );
        if (!trim) {
            long fs_size = com.netflix.mediaclient.util.ConditionalFragmentAdapter.getAvailableSpace(directory);
            // Even under the size limit, a blob larger than the free space reported for directory
            // still forces trimming.
            trim = entry_size > fs_size;
            com.netflix.mediaclient.Log.debugFormat(
                logTag,
                spaceCheckMessage,
                totalSize,
                fs_size,
                trim
            );
            if (!trim) {
                com.netflix.mediaclient.Log.debug(logTag, noTrimMessage);
            }
        }
        if (trim) {
            com.netflix.mediaclient.Log.debug(logTag, trimStartMessage);
            long old_size = totalSize;
            long start = SystemClock.elapsedRealtime();

            int count = 0;
            // Eviction walks a sorted copy of the map's values, so removing entries from the map
            // during the loop does not disturb the iteration.
            ArrayList old_list = new ArrayList(entries.values());
            Collections.sort(old_list, new EvictionComparator(this));

            Iterator iter = old_list.iterator();
            while (iter.hasNext()) {
                CacheEntry old_entry = (CacheEntry)iter.next();
                File old_file = entryFile(old_entry.key, old_entry.fileName);
                // The length is read before deleting because File.length() returns 0 once the file
                // is gone. totalSize only drops on a successful delete and never goes below zero.
                long old_file_length = old_file.length();
                if (old_file.delete()) {
                    if (totalSize >= old_file_length) {
                        totalSize -= old_file_length;
                    }
                } else {
                    com.netflix.mediaclient.Log.error(
                        logTag,
                        deleteFailedPrefix + old_file.getName()
                    );
                }

                // The entry leaves the map even when the delete fails, and it is still counted as
                // evicted.
                entries.remove(old_entry.fileName);
                ++count;

                // Stops once the total plus the new blob is strictly below maxSize, after at least
                // one entry is removed. Example: total 5,000,000 and a 300,000-byte blob, evicting
                // a 100,000-byte file leaves 4,900,000 + 300,000 = 5,200,000 < 5,242,880, so the
                // loop stops.
                if (totalSize + entry_size < maxSize) {
                    break;
                }
            }

            if (com.netflix.mediaclient.Log.enabled) {
                long fs_size = com.netflix.mediaclient.util.ConditionalFragmentAdapter.getAvailableSpace(directory);
                long end = SystemClock.elapsedRealtime();
                // totalSize - old_size is zero or negative, the change in tracked bytes caused by
                // trimming.
                com.netflix.mediaclient.Log.debug(
                    logTag,
                        trimLogPrefix
                        + count
                        + trimCountSeparator
                        + (end-start)
                        + freedSeparator
                        + (totalSize - old_size)
                        + spaceSeparator
                        + fs_size
                );
            }
        }

        long fs_size = com.netflix.mediaclient.util.ConditionalFragmentAdapter.getAvailableSpace(directory);
        // A free-space shortfall after trimming is only logged, and the write is still attempted.
        if (fs_size < byte_data.length) {
            com.netflix.mediaclient.Log.warnFormat(
                logTag,
                insufficientSpaceMessage,
                fs_size,
                byte_data.length
            );
        }

        String dir_name = null;
        if (com.netflix.mediaclient.util.ConnectivityUtils.isEmpty(null)) {
            // When the isEmpty check passes, the name is the decimal String.hashCode of each half
            // of key, joined together. For key "abcd", "ab" gives 3105 and "cd" gives 3169, so the
            // name is 31053169. An odd-length key puts the extra character in the second half.
            int n = key.length() / 2;
            String p1 = key.substring(0, n);
            String p2 = key.substring(n);
            dir_name = String.valueOf(p1.hashCode()) + String.valueOf(p2.hashCode());
        }

        // priority, not key, picks the subfolder, so loadEntries later decodes priority back as
        // the entry's key.
        File file = entryFile(priority, dir_name);

        try {
            // The same isEmpty check in the opposite sense sets append. When append is false, an
            // existing file is overwritten from the start.
            boolean append = !com.netflix.mediaclient.util.ConnectivityUtils.isEmpty(null);
            BufferedOutputStream stream = new BufferedOutputStream(
                new FileOutputStream(file, append));
            stream.write(byte_data);
            stream.flush();
            stream.close();

            // The entry is built after close so that its length and lastModified describe the
            // finished file.
            CacheEntry entry = new CacheEntry(file, priority);
            CacheEntry replaced = (CacheEntry)entries.put(file.getName(), entry);
            // Rewriting an existing file name first subtracts the replaced entry's recorded
            // length, so that file is counted once.
            if (replaced != null && totalSize >= replaced.length) {
                totalSize -= replaced.length;
            }
            totalSize += entry.length;
            return entry.fileName;
        } catch (IOException e) {
            com.netflix.mediaclient.Log.errorFormat(
                logTag,
                writeErrorMessage,
                e
            );
            // Any partial file is deleted. The map and totalSize are untouched because the entry
            // is only added after a successful write.
            if (!file.delete()) {
                com.netflix.mediaclient.Log.error(
                    logTag,
                    deleteFailedPathPrefix + file.getAbsolutePath()
                );
            }
            return null;
        }
    }

    /**
     * Removes the map entry, then deletes the file found through the entry's key. totalSize drops
     * by the recorded length only when the delete succeeds. An unknown name only logs a warning.
     */
    public final synchronized void remove(String fileName) {
        if (com.netflix.mediaclient.Log.enabled) {
            com.netflix.mediaclient.Log.debug(
                logTag,
                removeLogPrefix + fileName + keySeparator + fileName
            );
        }
        CacheItem item = (CacheItem)entries.remove(fileName);
        if (item != null) {
            if (com.netflix.mediaclient.Log.enabled) {
                com.netflix.mediaclient.Log.debug(
                    logTag,
                    removingLogPrefix + fileName
                );
            }

            CacheEntry entry = (CacheEntry)item;
            File file = entryFile(entry.key, fileName);
            boolean removed = file.delete();
            if (removed) {
                if (totalSize >= entry.length) {
                    totalSize -= entry.length;
                }
            }

            if (com.netflix.mediaclient.Log.enabled) {
                com.netflix.mediaclient.Log.debugFormat(
                    logTag,
                    deletedLogMessage,
                    file.getName(),
                    removed,
                    fileName,
                    totalSize
                );
            }
        } else {
            if (com.netflix.mediaclient.Log.enabled) {
                com.netflix.mediaclient.Log.warn(
                    logTag,
                    missingRemoveMessage + fileName
                );
            }
        }
    }

    /**
     * Calls callBack on the calling thread while holding this cache's lock. A missing entry or a
     * failed read both produce onResult(fileName, null, null, 0).
     */
    public final synchronized void get(String fileName, ReadCallback callBack) {
        String errorMessage = readFailedPrefix;
        CacheItem item = (CacheItem)entries.get(fileName);
        if (com.netflix.mediaclient.Log.enabled) {
            com.netflix.mediaclient.Log.debug(
                logTag,
                readLogPrefix + fileName + keySeparator + fileName
            );
        }

        if (item == null) {
            com.netflix.mediaclient.Log.debug(
                logTag,
                missingEntryMessage
            );
            callBack.onResult(fileName, null, null, 0L);
            return;
        }

        com.netflix.mediaclient.Log.debug(
            logTag,
            readingMessage
        );
        File file = entryFile(((CacheEntry)item).key, fileName);
        CountingInputStream stream = null;
        boolean failure = true;
        try {
            stream = new CountingInputStream(new FileInputStream(file), null);
            // The amount to read is the file length minus what getBytesRead reports for the
            // freshly opened stream. The length is cast to int, so the whole blob is held in one
            // array.
            byte[] byte_data = readFully(
                stream,
                (int)(file.length() - CountingInputStream.getBytesRead(stream)));
            callBack.onResult(
                fileName,
                ((CacheEntry)item).key,
                byte_data,
                file.lastModified());
            // failure is cleared only after the callback returns normally, so any IOException
            // leaves it true.
            failure = false;
        } catch (IOException e) {
            com.netflix.mediaclient.Log.errorFormat(
                logTag,
                errorMessage + file.getAbsolutePath(),
                e
            );
            // A read failure evicts the entry and its file. Java monitors are re-entrant, so
            // calling the synchronized remove from inside get does not block.
            remove(fileName);
        } finally {
            if (stream != null) {
                try {
                    // A close error is ignored because the data has already been delivered, or the
                    // failure has already been handled.
                    stream.close();
                } catch (IOException ignored) {}
            }
        }

        if (!failure) {
            return;
        }
        // Reached only after an IOException, so the caller sees the same empty result as for a
        // missing entry.
        callBack.onResult(fileName, null, null, 0L);
    }
}
