/*
 * Keeps byte arrays as files in one directory, one file per key, and enforces a size and count
 * limit by evicting the least recently used files. GestureStore hands out a shared instance per
 * directory and process. Its put and get go through the inner DiskCacheStore, which tracks total
 * bytes, file count and last-access times; a background scanner also writes to that state.
 * PayloadCodec reads an optional text header in stored bytes that carries a timestamp and a max
 * age. get drops entries whose age has passed and strips the header from the rest.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture.drawgesture;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class GestureStore {
    // one instance per cache directory and process id
    private static Map<String, GestureStore> instances = new HashMap<>();
    private DiskCacheStore store;


    /**
     * Creates the directory if it is absent and throws RuntimeException when it can't; the store
     * then starts its background scan of that directory.
     */
    private GestureStore(File cacheDir, long maxSize, int maxCount) {
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {  // make dirs in local for store the file
            throw new RuntimeException("can't make dirs in "
                    + cacheDir.getAbsolutePath());
        }
        this.store = new DiskCacheStore(cacheDir, maxSize, maxCount);
    }


    /**
     * Default instance in the app's cache directory under the "ACache" folder, with the same
     * limits as getInstanceNamed.
     */
    public static GestureStore getInstance(Context ctx) {
        return getInstanceNamed(ctx, "ACache");
    }


    /**
     * Deletes the key's file and lowers the counters; returns false when there was no file or the
     * delete failed.
     */
    public boolean remove(String key) {
        return store.deleteEntry(key);
    }


    public static GestureStore getInstanceNamed(Context ctx, String name) {
        // Limits are 50,000,000 bytes in total and a count of Integer.MAX_VALUE, so in effect
        // there is no count limit.
        return openCache(new File(ctx.getCacheDir(), name), 50 * 1000 * 1000, Integer.MAX_VALUE);
    }


    private static String pidSuffix() {
        // Key suffix built from the current process id, e.g. "_1234".
        return "_" + android.os.Process.myPid();
    }


    public static GestureStore getInstanceAt(File cacheDir) {
        // Same limits as getInstanceNamed, for a caller-chosen directory.
        return openCache(cacheDir, 50 * 1000 * 1000, Integer.MAX_VALUE);
    }


    public static GestureStore openCache(File cacheDir, long maxSize, int maxCount) {
        // Looks up by absolute path plus the pid suffix; concatenating the File uses its path, so
        // this lookup and the put below form the same key.
        GestureStore manager = instances.get(cacheDir.getAbsoluteFile() + pidSuffix());
        // The first call for a directory fixes its limits; later calls with other limits get the
        // existing instance unchanged.
        if (manager == null) {
            manager = new GestureStore(cacheDir, maxSize, maxCount);
            instances.put(cacheDir.getAbsolutePath() + pidSuffix(), manager);
        }
        return manager;
    }


    public void put(String key, byte[] value) {
        // Deleting first takes the old file's size and count out of the totals before the new
        // bytes are written.
        store.deleteEntry(key);
        File file = store.fileFor(key);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(value);
        } catch (Exception e) {
            // Write failures are only printed; the call still returns normally.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Admitted in finally, so even a failed or partial write is counted, with whatever
            // length the file has.
            store.admitFile(file);
        }
    }


    public byte[] get(String key) {
        RandomAccessFile RAFile = null;
        byte[] byteArray = null;
        try {
            // touchFile marks the entry as just used, moving it to the back of the eviction order.
            File file = store.touchFile(key);
            if (!file.exists())
                return null;
            boolean removeFile;
            RAFile = new RandomAccessFile(file, "r");
            byte[] byteArrayContent = new byte[(int) RAFile.length()];
            RAFile.read(byteArrayContent);
            // Only a header whose time has passed counts as expired; bytes without a header never
            // expire.
            if (PayloadCodec.isExpired(byteArrayContent)) {
                removeFile = true;
            } else {
                removeFile = false;
                // Strips the header when there is one; bytes without a header are returned as they
                // are.
                byteArray = PayloadCodec.unwrapPayload(byteArrayContent);
            }
            if (removeFile) {
                // Expired entries are deleted on read, and the method returns null because
                // byteArray stays unset.
                remove(key);
            }
        } catch (Exception e) {
            // Any read or parse error is printed and leads to a null return.
            e.printStackTrace();
        } finally {
            if (RAFile != null) {
                try {
                    RAFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return byteArray;
    }


    // payload layout: 13-digit timestamp, '-', max age in seconds, ' ', data
    private static class PayloadCodec {

        /**
         * A space ends the header; the first space anywhere in the array is taken as that end.
         */
        private final static char mSeparator = ' ';

        /**
         * Returns bytes [start, end) as a new array and throws when end < start; if end runs past
         * the source, the tail stays zero.
         */
        private static byte[] copyRange(byte[] from, int start, int end) {
            int length = end - start;
            if (length < 0)
                throw new IllegalArgumentException(start + " > " + end);
            byte[] result = new byte[length];
            System.arraycopy(from, start, result, 0,
                    Math.min(from.length - start, length));
            return result;
        }

        private static int indexOf(byte[] input, char element) {
            // Linear scan for the first byte equal to element; -1 when there is none.
            for (int index = 0; index < input.length; index++) {
                if (input[index] == element) {
                    return index;
                }
            }
            return -1;
        }

        private static boolean hasHeader(byte[] data) {
            // A header needs more than 15 bytes, a '-' at index 13, and a first space after index
            // 14, so the max age has at least one digit. For example, "0000000001000-60 ab"
            // passes: '-' is at 13 and the space at 16.
            return data != null && data.length > 15 && data[13] == '-'
                    && indexOf(data, mSeparator) > 14;
        }


        private static String[] splitHeader(byte[] data) {
            // Returns null when there is no header, which isExpired treats as not expired.
            if (!hasHeader(data)) {
                return null;
            }
            int sep1 = indexOf(data, mSeparator);
            String timeStamp = new String(copyRange(data, 0, 13));
            // The max age is the bytes between the '-' and the first space.
            String maxAge = new String(copyRange(data, 14, sep1));
            return new String[]{timeStamp, maxAge};
        }


        private static boolean isExpired(byte[] data) {
            String[] info = splitHeader(data);
            if (info != null && info.length == 2) {
                String timeStampString = info[0];
                // Leading zeros are stripped before parsing; for example, "0000000001000" becomes
                // "1000".
                while (timeStampString.startsWith("0")) {
                    timeStampString = timeStampString.substring(1,
                            timeStampString.length());
                }
                Long timeStamp = Long.valueOf(timeStampString);
                Long maxAge = Long.valueOf(info[1]);
                // Max age is in seconds and the timestamp in milliseconds: with timestamp 1000 and
                // max age 60, the entry expires once the clock passes 61000 ms.
                if (System.currentTimeMillis() > timeStamp + maxAge * 1000) {
                    return true;
                }
            }
            return false;
        }


        private static byte[] unwrapPayload(byte[] data) {

            byte[] copy = data;
            if (!hasHeader(copy)) {
                return copy;
            } else {
                // Data starts right after the first space; in the example above that is index 17,
                // giving "ab".
                int index = indexOf(copy, mSeparator) + 1;
                return copyRange(copy, index, copy.length);
            }
        }

    }


    /**
     * Tracks what is on disk for one directory. Total bytes and file count live in atomics, and
     * each file's last-access time sits in a synchronized map that decides which file is evicted.
     */
    public class DiskCacheStore {
        protected File directory;
        private final long maxSize;
        private final int maxCount;
        /**
         * Running byte total, kept in step by put, delete and eviction, and overwritten as a whole
         * by the background scan.
         */
        final AtomicLong  totalSize;
        final AtomicInteger fileCount;
        /**
         * Per-file last-access times; the file with the smallest value is evicted first.
         */
        final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());


        private DiskCacheStore(File dir, long sizeLimit, int countLimit) {
            this.directory = dir;
            this.maxSize = sizeLimit;
            this.maxCount = countLimit;
            totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            // The scan runs on its own thread, so the counters and access times can be incomplete
            // right after construction.
            scanExistingFiles();
        }



        private boolean deleteEntry(String key) {
            // touchFile also updates the file's modified time before the delete.
            File file = touchFile(key);
            // Size is read before deleting, since File.length reports 0 for a file that no longer
            // exists.
            long size = fileSize(file);
            boolean deleted = file.delete();
            if (deleted) {
                totalSize.addAndGet(-size);
                fileCount.addAndGet(-1);
                fileTimes.remove(file);
            }
            return deleted;
        }

        // count size and number of existing files in the background
        private void scanExistingFiles() {
            Thread scanner = new Thread(new CacheSizeLoader(this));
            scanner.start();
        }


        long fileSize(File file) {
            return file.length();
        }


        private void admitFile(File file) {
            // Makes room by count first: each eviction takes one file and its bytes out of the
            // totals.
            while (fileCount.get() + 1 > maxCount) {
                long removedSize = evictOldest();
                totalSize.addAndGet(-removedSize);
                fileCount.addAndGet(-1);
            }
            // The new file is counted before the size check.
            fileCount.addAndGet(1);

            long currentSize = fileSize(file);
            // Then evicts the oldest files until the new file fits; with a limit of 100, a total
            // of 90 and a 20-byte file, files are evicted until the total is 80 or less.
            while (totalSize.get() + currentSize > maxSize) {
                long removedSize = evictOldest();
                totalSize.addAndGet(-removedSize);
            }
            totalSize.addAndGet(currentSize);
            // The new file gets the current time on disk and in the map, making it the last to be
            // evicted.
            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            fileTimes.put(file, now);
        }


        private File fileFor(String key) {
            // The decimal hashCode of the key names the file; for example, key "a" maps to file
            // "97".
            return new File(directory, "" + key.hashCode());
        }


        /**
         * Updates the access time on disk and, for an existing file, in the map, which sets
         * eviction order.
         */
        private File touchFile(String key) {
            File file = fileFor(key);
            Long now = System.currentTimeMillis();
            // setLastModified is tried even on a missing file; only existing files enter the map.
            file.setLastModified(now);
            if (file.exists()) {
                fileTimes.put(file, now);
            }
            return file;
        }


        /**
         * Iterating a synchronizedMap needs its lock held by hand. Drops the oldest entry and
         * returns its file's size, or 0 when delete fails.
         */
        private long evictOldest() {

            // An empty map yields 0 and removes nothing.
            if (fileTimes.isEmpty()) {
                return 0;
            }
            Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();
            File oldest = null;
            Long oldestStamp = null;

            synchronized (fileTimes) {
                // Linear scan keeps the entry with the smallest time; on a tie the first one seen
                // stays.
                for (Map.Entry<File, Long> entry : entries) {
                    if (oldest == null) {
                        oldest = entry.getKey();
                        oldestStamp = entry.getValue();
                        continue;
                    }
                    Long stamp = entry.getValue();
                    if (stamp < oldestStamp) {
                        oldest = entry.getKey();
                        oldestStamp = stamp;
                    }
                }
            }
            long removedSize = fileSize(oldest);
            // The entry leaves the map even when delete fails, and 0 bytes are then reported as
            // freed.
            boolean deleted = oldest.delete();
            fileTimes.remove(oldest);
            return deleted ? removedSize : 0;

        }


    }
}
