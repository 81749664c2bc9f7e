// Stands in for the file downloader's manager (coolerfall DownloadManager): add() starts a request at once on a shared pool.
package downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadQueue {
    private static final AtomicInteger lastId = new AtomicInteger();
    private static ExecutorService pool;
    private final HttpDownloader downloader;

    public DownloadQueue(Builder builder) {
        downloader = builder.downloader;
        synchronized (DownloadQueue.class) {
            if (pool == null) {
                // The pool is created once, for all queues, so only the first queue's threadCount
                // counts. Later queues share that pool and their threadCount is ignored.
                pool = Executors.newFixedThreadPool(builder.threadCount, runnable -> {
                    Thread thread = new Thread(runnable, "downloader");
                    thread.setDaemon(true);
                    return thread;
                });
            }
        }
    }

    public int add(DownloadRequest request) {
        int id = lastId.incrementAndGet();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        pool.execute(() -> downloader.download(id, request, mainHandler));
        return id;
    }

    public static class Builder {
        public Context context;
        public HttpDownloader downloader;
        public int threadCount;
    }
}
