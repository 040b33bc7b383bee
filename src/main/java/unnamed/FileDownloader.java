/*
 * Downloads files with OkHttp into cache files supplied by AdStrategyManager, keyed by a request
 * key. requestFile refreshes a file in the background at most once per five minutes per key.
 * loadFile returns a cached copy at once, or downloads the file and reports its path. Both use
 * loadingUrls to avoid starting a second download for a key already in flight, and both go through
 * downloadToFile, whose callbacks run on OkHttp's callback thread.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class FileDownloader {
    private final AdStrategyManager fileCache;
    /**
     * Keys with a download in flight. They are added before downloadToFile and removed in its
     * callbacks on another thread, which is why the set is synchronized.
     */
    private final Set<String> loadingUrls;
    /**
     * Start time per key for requestFile's throttle; only requestFile reads or writes this map.
     */
    private final Map<String, Long> lastRequestTimes;

    public FileDownloader(AdStrategyManager cache) {
        this.fileCache = cache;
        this.loadingUrls = Collections.synchronizedSet(new HashSet<>());
        this.lastRequestTimes = new HashMap<>();
    }

    /**
     * 同一请求两次加载之间的最小间隔时间
     */
    public static final int TIMEOUT_MILLIS = 1000 * 60 * 5; // 5分钟

    public void requestFile(String requestKey, String fileUrl) {
        if (!loadingUrls.contains(requestKey)) {
            final Long lastTime = lastRequestTimes.get(requestKey);
            // A key never seen before counts as time 0, so the elapsed check below passes on its
            // first request.
            final long currentTime = (lastTime == null) ? 0L : lastTime;
            // 超时才会进行加载
            if (System.currentTimeMillis() - currentTime >= TIMEOUT_MILLIS) {
                // The timestamp is stored before the download starts, so a failed download still
                // blocks retries for the full interval. For example, a start at minute 0 makes a
                // call at minute 4 skip and one at minute 5 proceed.
                lastRequestTimes.put(requestKey, System.currentTimeMillis());
                loadingUrls.add(requestKey);

                // Any existing readable copy is deleted first so that the new download replaces
                // it.
                final File readableFile = fileCache.getReadableFile(requestKey);
                if (readableFile != null) {
                    fileCache.deleteFile(readableFile);
                }

                downloadToFile(requestKey, fileUrl, new ResultCallback4<String>() {
                    public void handleSuccess(String path) {
                        loadingUrls.remove(requestKey);
                    }

                    @Override
                    public void onFailure(String error) {
                        loadingUrls.remove(requestKey);
                    }

                    @Override
                    public void onSuccess(String path) {
                        handleSuccess(path);
                    }
                });
            }
        }
    }

    public void loadFile(String requestKey, String fileUrl, ResultCallback4<String> callback) {
        final File readableFile = fileCache.getReadableFile(requestKey);
        if (readableFile != null) {
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // On a cache hit the callback runs synchronously on the caller's thread and nothing is
            // downloaded.
            callback.onSuccess(readableFile.getAbsolutePath());
        } else {
            if (!loadingUrls.contains(requestKey)) {
                loadingUrls.add(requestKey);

                downloadToFile(requestKey, fileUrl, new ResultCallback4<String>() {
                    public void handleSuccess(String filePath) {
                        loadingUrls.remove(requestKey);
                        if (callback != null) {
                            callback.onSuccess(filePath);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        loadingUrls.remove(requestKey);
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }

                    @Override
                    public void onSuccess(String filePath) {
                        handleSuccess(filePath);
                    }
                });
            } else {
                // A download for this key is already running, so this call only logs and its
                // callback is never invoked.
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + requestKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void downloadToFile(String requestKey, String fileUrl, ResultCallback4<String> callback) {
        ApiRequest3.getClient().newCall(new Request.Builder()
                .url(fileUrl)
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                boolean isSaved = false;
                String errMsg = null;

                // The target file is resolved on OkHttp's callback thread, and the response body
                // is streamed straight into it.
                final File file = fileCache.getCacheFile(requestKey);
                final String tag = Thread.currentThread().getName();
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getAbsolutePath());

                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        // A non-2xx reply becomes an IOException whose message is the status code,
                        // so a 404 ends as a failure message of the prefix string plus "404".
                        throw new IOException(String.valueOf(response.code()));
                    }
                    sink = Okio.buffer(Okio.sink(file));
                    sink.writeAll(response.body().source());

                    sink.close();
                    isSaved = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    errMsg = e.getMessage();
                    // A write or status error deletes the partly written file so that no partial
                    // download is left behind.
                    fileCache.deleteFile(file);
                } finally {
                    // Closes the sink when writeAll throws before the explicit close above.
                    if (sink != null) {
                        sink.close();
                    }
                }

                // isSaved is set only after the sink closes without error, so success means the
                // whole body was written.
                if (callback != null) {
                    if (isSaved) {
                        callback.onSuccess(file.getAbsolutePath());
                    } else {
                        callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                    }
                }
            }
        });
    }
}
