package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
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
        byte[] body = new byte[20_000];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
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
            for (int i = 0; i < 100 && error.get() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(body.length, loaded.get());
            assertTrue(error.get() instanceof FileNotFoundException);
            File kept = new DiskCacheFiles().getFile(key);
            assertFalse(kept.exists());
        } finally {
            server.stop(0);
        }
    }
}
