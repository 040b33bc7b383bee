/*
 * Keeps one AlarmScheduler per key behind a lazily created singleton that holds an application
 * context. On first request for a key, getScheduler builds the scheduler and names it from the
 * package name, a decoded separator and the key; later requests return that same instance. Both
 * methods also time themselves and print the elapsed milliseconds with a decoded suffix only when
 * they pass a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class AlarmSchedulerCache {

    private static final String keySeparator = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static AlarmSchedulerCache instance;
    private Context appContext;

    private HashMap<String, AlarmScheduler> schedulers = new HashMap<>();

    private AlarmSchedulerCache(Context context) {
        Context cxt = context.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null, so the stored
        // context is never null.
        appContext = cxt == null ? context : cxt;
    }

    public static AlarmSchedulerCache getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        // The first caller's context decides the singleton; contexts passed in later calls are
        // ignored.
        if (instance == null) {
            instance = new AlarmSchedulerCache(context);
        }
        AlarmSchedulerCache result = instance;
        long time = System.currentTimeMillis() - startTime;
        if (time > 1708589847489L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AlarmScheduler getScheduler(String key) {
        long startTime = System.currentTimeMillis();
        // A null or empty key gets null, and nothing is created or cached.
        if (TextUtils.isEmpty(key)) {
            AlarmScheduler scheduler;
            long time = System.currentTimeMillis() - startTime;
            if (time > 1708589847489L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            scheduler = null;
            return scheduler;
        }
        AlarmScheduler scheduler;
        try {
            // Lookup and insert run under the map's lock, so two threads asking for the same key
            // get one shared scheduler.
            synchronized (schedulers) {
                scheduler = schedulers.get(key);
                if (scheduler == null) {
                    scheduler = new AlarmScheduler(appContext, appContext.getPackageName()
                            + keySeparator + key);
                    schedulers.put(key, scheduler);
                }
            }
        } catch (Throwable e) {
            long time = System.currentTimeMillis() - startTime;
            if (time > 1708589847489L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Rethrown after the timing check, so a failure in the constructor reaches the caller
            // and nothing is cached for that key.
            throw e;
        }
        long time1 = System.currentTimeMillis() - startTime;
        if (time1 > 1708589847489L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scheduler;
    }
}
