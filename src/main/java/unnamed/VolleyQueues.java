/*
 * Builds Volley request queues that send HTTP through an OkHttp-backed stack, cache responses on
 * disk under the app cache directory, and deliver results on AsyncTask's serial executor. Two
 * synchronized getters lazily create one queue each and then keep returning it, with the network
 * thread count derived from the processor count.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * volley queues
 */
public class VolleyQueues {
    private static RequestQueue contextQueue;
    private static RequestQueue appQueue;
    private static RequestQueue queue;

    private VolleyQueues() {
    }

    public synchronized static RequestQueue getAppQueue() {
        int procNum = Runtime.getRuntime().availableProcessors();
        if (appQueue == null) {
            Application application = AppHelper.getApplication();
            // Uses one fewer thread than the processor count, clamped to 1 through 4, e.g. 8 cores
            // give 4 and 2 cores give 1.
            appQueue = createQueue(application, Math.min(4, Math.max(1, procNum - 1)));
        }
        return appQueue;
    }

    public synchronized static RequestQueue getContextQueue(Context context) {
        int procNum = Runtime.getRuntime().availableProcessors();
        if (contextQueue == null) {
            // At least 6 threads, e.g. 8 cores give 7; only the first caller's context is used,
            // because later calls return the cached queue.
            contextQueue = createQueue(context, Math.max(6, procNum - 1));
        }
        return contextQueue;
    }

    /**
     * Each call makes its own OkHttpClient, disk cache and started queue; only the two getters
     * cache the result for reuse.
     */
    public static RequestQueue createQueue(Context context, int maxNetworkExecutorSize) {
        File file = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        OkHttpClient clientBuilder = okHttpBuilder.build();
        OkHttpStack okHttpStack = new OkHttpStack(clientBuilder);
        BasicNetwork network = new BasicNetwork(okHttpStack);

        // ExecutorDelivery on SERIAL_EXECUTOR hands responses to callbacks one at a time on a
        // background thread rather than the main thread.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(file), network, maxNetworkExecutorSize, new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));

        // start launches the cache dispatcher and maxNetworkExecutorSize network dispatcher
        // threads that process added requests.
        queue.start();
        return queue;
    }

}
