/*
 * Offers one shared single-thread executor through an eagerly created instance, so submitted tasks
 * run one at a time in submission order.
 */
package app.map.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The map engine's one background thread (file scans, JS downloads). */
public final class ThreadPool {
    private static final ThreadPool INSTANCE = new ThreadPool();

    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "AMapJsPool");
        // A daemon thread does not by itself keep the process's JVM alive.
        thread.setDaemon(true);
        return thread;
    });

    public static ThreadPool getInstance() {
        return INSTANCE;
    }
}
