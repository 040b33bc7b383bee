/*
 * enqueue prepares the target file, the install handler and the listener list on the caller's
 * thread, then hands run to AsyncExecutor. run either reports a kept file at once, or streams the
 * body into the part file, renames it and checks it. It calls every listener in list order on the
 * worker thread.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs downloads: a kept file that passes the task's check is used as it is; else the file is loaded over the app's
 * HTTP client into the cache, checked, and handed to the task's callback and its notification; a finished file is
 * installed from the task.
 */
public class DownloadManager2 {
    private static final DownloadManager2 INSTANCE = new DownloadManager2();

    public static DownloadManager2 getInstance() {
        return INSTANCE;
    }

    public void enqueue(CacheEntryKey key, DownloadTaskBuilder task) {
        File target = task.cacheDir.getFile(key);
        // Set before any work starts, so the handler always points at this key's target path,
        // whether the file is reused or fetched.
        task.setCompletionHandler(activity -> AppHelper.installApk(target.getAbsolutePath(), activity));
        List<DownloadListener> listeners = new ArrayList<>();
        if (task.callback != null) {
            listeners.add(task.callback);
        }
        Activity top = ActivityUtils.getTopActivity();
        // The notification listener is added only when the key asks for it, an installCreator is
        // set and an Activity is on top. Otherwise only the callback, if there is one, hears
        // events.
        if (key.isShowNotification() && task.installCreator != null && top != null) {
            listeners.add(task.installCreator.createListener(key, top));
        }
        AsyncExecutor.execute(() -> run(key, task, target, listeners));
    }

    private void run(CacheEntryKey key, DownloadTaskBuilder task, File target, List<DownloadListener> listeners) {
        // A reused file triggers only onDownloadSuccess, with no show and no progress calls.
        if (target.exists() && passes(task, target)) {
            for (DownloadListener l : listeners) {
                l.onDownloadSuccess(target);
            }
            return;
        }
        for (DownloadListener l : listeners) {
            l.show();
        }
        File part = task.cacheDir.getDirFile(key);
        try {
            Request request = new Request.Builder().url(key.getUrl()).build();
            try (Response response = HttpClientHolder.getClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body becomes an IOException whose message is the
                // status code, such as "404". That exception goes to the catch below.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException(String.valueOf(response.code()));
                }
                // contentLength is -1 when the size is unknown, and listeners then receive -1 as
                // the total.
                long total = body.contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        for (DownloadListener l : listeners) {
                            l.onDownloadProgress(done, total);
                        }
                    }
                }
            }
            // Skipped when the part and target files are the same. A failed rename fails the whole
            // download.
            if (!part.equals(target) && !part.renameTo(target)) {
                throw new IOException(target.getAbsolutePath());
            }
            if (task.existenceCheck != null) {
                task.existenceCheck.file = target;
                // Unlike passes, this skips an optional check entirely. A required check that
                // throws lands in the catch.
                if (!task.existenceCheck.isOptional()) {
                    task.existenceCheck.checkFileExists();
                }
            }
        } catch (Exception e) {
            part.delete();
            target.delete();
            for (DownloadListener l : listeners) {
                l.onDownloadError(e);
            }
            return;
        }
        for (DownloadListener l : listeners) {
            l.onDownloadSuccess(target);
        }
    }

    private static boolean passes(DownloadTaskBuilder task, File file) {
        if (task.existenceCheck == null) {
            return true;
        }
        task.existenceCheck.file = file;
        try {
            task.existenceCheck.checkFileExists();
            return true;
        } catch (Exception e) {
            try {
                // A failed check still passes when the check is optional. If isOptional itself
                // throws, the file is treated as failing.
                return task.existenceCheck.isOptional();
            } catch (Exception ignored) {
                return false;
            }
        }
    }
}
