/*
 * Robolectric tests that download from an in-process JDK HttpServer bound to a free loopback port.
 * The first enqueues a package download through DownloadManager2 and idles the main looper until
 * the error callback fires. It then checks that progress reached the full body before the package
 * check rejected the file and its cache copy was removed. The second and third use
 * AdStrategyManager: a strategy download that fails or is cut short must report exactly one
 * failure and leave nothing readable, and repeated strategy reads must not pile up open file
 * descriptors. Each server is stopped in a finally block, so a failed assertion still frees its
 * port.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Job: a package download as the web bridge starts it (disk cache, package check). It loads from a server the test
 * starts; what it gets is no valid package, so the check rejects it after the progress has been reported.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Test
    public void loadedFileThatIsNoPackageIsRejected() throws Exception {
        // 20,000 zero bytes form a body of known length, so the last progress value can be
        // compared exactly, yet it is not a valid package.
        byte[] body = new byte[20_000];
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            // The length is sent before the body, so the client knows the total while reporting
            // progress.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            CacheEntryKey key = new CacheEntryKey();
            key.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk");
            key.setFileName("app.apk");
            AtomicLong loaded = new AtomicLong();
            AtomicReference<Throwable> error = new AtomicReference<>();
            // Only progress and error are overridden on the silent callback, so the test observes
            // just the final byte count and the failure.
            DownloadTaskBuilder task = DownloadTaskBuilder.create().setCacheDir(new DiskCacheFiles())
                    .setExistenceCheck(new FileExistenceTask())
                    .setCallback(new DownloadCallbackWrapper(new SilentDownloadCallback() {
                        @Override
                        public void onDownloadProgress(long current, long total) {
                            loaded.set(current);
                        }

                        @Override
                        public void onDownloadError(Throwable e) {
                            error.set(e);
                        }
                    }));
            DownloadManager2.getInstance().enqueue(key, task);
            // Polls up to 100 times at 50 ms, about five seconds, and leaves early once an error
            // is recorded. Idling runs callbacks the download posted to the main thread.
            for (int i = 0; i < 100 && error.get() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Progress reached all 20,000 bytes, so the failure came after the transfer, from the
            // package check, and not from the network.
            assertEquals(body.length, loaded.get());
            assertTrue(error.get() instanceof FileNotFoundException);
            // A fresh DiskCacheFiles maps the same key to the cache path, and that file must no
            // longer exist after the rejection.
            File kept = new DiskCacheFiles().getFile(key);
            assertFalse(kept.exists());
        } finally {
            server.stop(0);
        }
    }

    /** A strategy file the server answers with an error status or cuts short is reported failed and kept nowhere. */
    @Test
    public void strategyFileThatFailsToLoadIsNotCached() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/missing", exchange -> {
            byte[] page = "not found".getBytes();
            // A 404 status with a body: data does arrive, but the status alone must make the load
            // fail.
            exchange.sendResponseHeaders(404, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.createContext("/cut", exchange -> {
            // Promises 20,000 bytes, sends 10 and then throws inside the handler, so the client
            // sees the body end early under a 200 status.
            exchange.sendResponseHeaders(200, 20_000);
            exchange.getResponseBody().write(new byte[10]);
            exchange.getResponseBody().flush();
            throw new IOException("connection lost");
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            for (String path : new String[]{"/missing", "/cut"}) {
                // Gives each case its own cache key: "/missing" becomes "strategymissing" and
                // "/cut" becomes "strategycut".
                String key = "strategy" + path.substring(1);
                AtomicInteger failures = new AtomicInteger();
                AtomicReference<String> loaded = new AtomicReference<>();
                ResultCallback4<String> callback = new ResultCallback4<String>() {
                    @Override
                    public void onSuccess(String result) {
                        loaded.set(result);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        failures.incrementAndGet();
                    }
                };
                new FileDownloader(AdStrategyManager.getInstance()).loadFile(key, base + path, callback);
                // Waits up to about five seconds for either callback. This loop only sleeps and
                // does not idle the main looper.
                for (int i = 0; i < 100 && failures.get() == 0 && loaded.get() == null; i++) {
                    Thread.sleep(50);
                }
                // Exactly one failure is required, so a load that reported its failure twice would
                // also fail here. The path doubles as the assertion message, naming the case that
                // broke.
                assertEquals(path, 1, failures.get());
                assertNull(path, loaded.get());
                // Neither a failed nor a truncated download may leave a readable file under the
                // key.
                assertNull(path, AdStrategyManager.getInstance().getReadableFile(key));
            }
        } finally {
            server.stop(0);
        }
    }

    /** A cached strategy file is read as often as the engine asks, and each read leaves no file open. */
    @Test
    public void cachedStrategyReadsLeaveNoFileOpen() throws Exception {
        // An empty cache file is written under the key, so loadStrategy finds a file to open each
        // time.
        java.nio.file.Files.write(AdStrategyManager.getInstance().getCacheFile("strategy-read").toPath(), new byte[0]);
        // Counts the entries in /proc/self/fd, the process's open descriptors, before the reads.
        // This relies on a Linux-style /proc.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 50; i++) {
            AdStrategyManager.getInstance().loadStrategy("strategy-read");
        }
        // Fifty reads may add at most nine descriptors, which leaves room for unrelated ones the
        // runtime opens. A read that kept one file open per call would add about fifty.
        assertTrue(new File("/proc/self/fd").list().length < open + 10);
    }
}
