/*
 * Tracks the total size, count and modification times of the cdu_-prefixed files in one cache
 * directory, and maps keys to those file names. The constructor queues a scan on the shared pool
 * that fills the atomic counters and the synchronized map. Until the scan runs, or if no executor
 * exists, they stay empty.
 */
package app.map.core;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class FileCacheIndex {

    public final File dir;

    public final long maxSize;

    public final int maxFiles;

    public final AtomicLong totalSize;

    public final AtomicInteger fileCount;

    public final Map<File, Long> fileModTimes;

    public FileCacheIndex(final File dir, final long maxSize, final int maxFiles) {
        this.fileModTimes = Collections.synchronizedMap(new HashMap<File, Long>());
        this.dir = dir;
        this.maxSize = maxSize;
        this.maxFiles = maxFiles;
        this.totalSize = new AtomicLong();
        this.fileCount = new AtomicInteger();
        ThreadPool pool = ThreadPool.getInstance();
        // 后台扫描已有缓存文件，统计大小和数量
        Runnable scanTask = new Runnable() {
            @Override
            public void run() {
                File[] list = dir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(final File file, final String filename) {
                        return filename.startsWith("cdu_");
                    }
                });
                // listFiles gives null if the directory is missing or unreadable, and the counters
                // then stay as they were.
                if (list == null) {
                    return;
                }
                long size = 0;
                int count = 0;
                for (final File file : list) {
                    size = size + file.length();
                    ++count;
                    fileModTimes.put(file, file.lastModified());
                }
                // Adds to the counters instead of setting them, so changes other threads made
                // while the scan ran are kept.
                totalSize.getAndAdd(size);
                fileCount.getAndAdd(count);
            }
        };
        ExecutorService executor = pool.executor;
        if (executor != null) {
            try {
                executor.execute(scanTask);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the first three characters and appends the hash of the rest: "abcdef" gives
     * "cdu_abc99333". Input shorter than three characters makes substring throw.
     */
    public static String cacheFileName(final String s) {
        return "cdu_" + s.substring(0, 3) + s.substring(3).hashCode();
    }

    public final File fileFor(final String s) {
        final File file = new File(this.dir, cacheFileName(s));
        // Null when no such file exists yet.
        return file.exists() ? file : null;
    }
}
