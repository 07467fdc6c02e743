/*
 * Downloads the opening bytes of video urls on two background threads into one cache file per url.
 * addPreloadTask skips urls that are already queued, running or cached and submits a Task;
 * removePreloadTask cancels one. The tasks map is shared between callers and pool threads, and a
 * Task removes its own entry when it ends, whether it succeeded, failed or was cancelled. Data
 * goes to a .part file and is renamed to the cache name only after an uninterrupted fetch, so a
 * cache file exists only for a finished fetch.
 */
package base.app.core.video;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Fetches the first PRELOAD_BYTES of each video into cacheDir/video_preload in the background; removing a task cancels it. */
public class PreloadManager {
    /**
     * 512 KiB, that is 524,288 bytes; the Range header asks for bytes 0 to 524,287.
     */
    static final int PRELOAD_BYTES = 512 * 1024;
    private static PreloadManager instance;
    private final File dir;
    /**
     * At most two downloads run at once; further tasks wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Concurrent because entries are added by callers and removed from pool threads.
     */
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();

    private PreloadManager(Context context) {
        dir = new File(context.getApplicationContext().getCacheDir(), "video_preload");
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) instance = new PreloadManager(context);
        return instance;
    }

    public void addPreloadTask(String url, int position) {
        // A null url, a url already queued or running, or one whose cache file exists is ignored.
        if (url == null || tasks.containsKey(url) || cacheFile(url).exists()) return;
        Task task = new Task(url);
        tasks.put(url, task);
        // The entry is in the map before the task can run, so the task's final remove finds it.
        task.future = executor.submit(task);
    }

    public void removePreloadTask(String url) {
        Task task = url == null ? null : tasks.remove(url);
        if (task != null) task.cancel();
    }

    private File cacheFile(String url) {
        // The file name is the url's hash code in hex, so the same url maps to the same file
        // across runs.
        return new File(dir, Integer.toHexString(url.hashCode()));
    }

    private class Task implements Runnable {
        final String url;
        Future<?> future;
        volatile HttpURLConnection conn;

        Task(String url) {
            this.url = url;
        }

        void cancel() {
            // Interrupting the thread alone does not end a blocking socket read, so the open
            // connection is also disconnected.
            future.cancel(true);
            HttpURLConnection c = conn;
            if (c != null) c.disconnect();
        }

        @Override
        public void run() {
            File part = new File(dir, cacheFile(url).getName() + ".part");
            boolean done = false;
            try {
                dir.mkdirs();
                conn = (HttpURLConnection) new URL(url).openConnection();
                // Asks the server for only the first PRELOAD_BYTES; the loop below also stops at
                // that limit if the server sends more.
                conn.setRequestProperty("Range", "bytes=0-" + (PRELOAD_BYTES - 1));
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    int total = 0, n;
                    // Each read is capped at the bytes still wanted, so total never passes
                    // PRELOAD_BYTES: after 64 full 8192-byte reads, total is 524,288 and the loop
                    // stops. A read returning 0 or -1 ends it early.
                    while (total < PRELOAD_BYTES && (n = in.read(buf, 0, Math.min(buf.length, PRELOAD_BYTES - total))) > 0) {
                        out.write(buf, 0, n);
                        total += n;
                    }
                }
                // Only an uninterrupted fetch is renamed into place; a body shorter than the limit
                // still counts as done.
                done = !Thread.currentThread().isInterrupted() && part.renameTo(cacheFile(url));
            } catch (Exception e) {
                // a cancelled or failed fetch leaves no file behind
            } finally {
                if (!done) part.delete();
                if (conn != null) conn.disconnect();
                // The two-argument remove leaves alone a newer task for the same url.
                tasks.remove(url, this);
            }
        }
    }
}
