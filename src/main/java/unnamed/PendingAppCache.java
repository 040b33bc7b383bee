/*
 * Tracks packages registered through register and keeps each one until it is installed or its
 * record reports it has expired. The whole map is persisted as JSON in an MMKV store. register
 * adds a record and starts checking, and resumePending restarts checking for records restored at
 * construction. Checks run on a dedicated HandlerThread: the first runs at once, and each check
 * that leaves records behind queues another one 60000 ms later. When a package is found installed,
 * its label is parsed into a RecordData, marked cached and sent to EventReporter2, and then the
 * record is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps records of apps waiting to be installed until the app is installed or the
 * record expires. The records are persisted with `MMKV`.
 */
public class PendingAppCache {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String DEBUG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key under which saveToStore writes the JSON of pendingApps.
     */
    private static final String STORE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Records are keyed by package name. Callers of register write to it, and checkPending reads
     * and prunes it on the handler thread. ConcurrentHashMap iterators are weakly consistent, so a
     * record added during a check may or may not be seen by that check.
     */
    private final Map<String, AdClickRecord> pendingApps = new ConcurrentHashMap<>();
    /**
     * Created on the first scheduleCheck and reused afterwards. checkPending is reached only
     * through this thread's runnable.
     */
    private DelayedTaskThread delayedTask;
    /**
     * Field initializers run before the constructor body, so store is ready when the constructor
     * reads from it.
     */
    private final MMKV store = MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private void saveAsync() {
        long startTime = System.currentTimeMillis();
        // The lambda reads pendingApps when the executor runs it, so the saved JSON reflects the
        // map at that moment, not at the time saveAsync was called.
        AsyncExecutor.getInstance().post(() -> {
            this.saveToStore();
        });
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847343L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveToStore() {
        long startTime = System.currentTimeMillis();
        // Writes every record each time and replaces the previous value, so removed records leave
        // storage only through this rewrite.
        store.encode(STORE_KEY, GsonUtils.toJson(this.pendingApps));
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847343L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static PendingAppCache getInstance() {
        long startTime = System.currentTimeMillis();
        PendingAppCache result = InstanceHolder.get();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847343L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void scheduleCheck() {
        long startTime = System.currentTimeMillis();
        if (this.delayedTask == null) {
            // initHandler starts the thread and builds its Handler. It must run before any
            // scheduleDelayed call, because scheduleTask uses the handler without a null check.
            DelayedTaskThread.initHandler(this.delayedTask = new DelayedTaskThread(this::checkPending));
        }
        if (!pendingApps.isEmpty()) {
            Logger2.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A zero delay runs a check as soon as the handler thread reaches it. Because
            // scheduleTask first clears any queued check, repeated registrations collapse into one
            // pending run.
            DelayedTaskThread.scheduleDelayed(this.delayedTask, 0);
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847343L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void checkPending() {
        long startTime = System.currentTimeMillis();
        if (pendingApps.isEmpty()) {
            Logger2.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1708589847343L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger2.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AppContextHolder2.isDebugEnabled()) {
            Logger2.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingApps);
        }
        Iterator<String> iterator = pendingApps.keySet().iterator();
        List<String> toRemove = new ArrayList<>();
        while (iterator.hasNext()) {
            String packageName = iterator.next();
            // Expiry is tested before installation, so an expired record is dropped without a
            // report even if its package is installed by now.
            if (pendingApps.get(packageName).isClickExpired()) {
                Logger2.logInfo(LOG_TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                toRemove.add(packageName);
            } else if (!AppUtils.isAppInstalled(packageName)) {
                Logger2.logInfo(LOG_TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger2.logInfo(LOG_TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                String widgetJson = pendingApps.get(packageName).getLabel();
                if (widgetJson != null) {
                    // The label holds the JSON that addPendingApp made from appItem.source. It is
                    // turned back into a RecordData and flagged as cached before being reported.
                    RecordData widgetResponse = GsonUtils.fromJson(widgetJson, RecordData.class);
                    widgetResponse.setCached(true);
                    EventReporter2.sendDetailedReport(widgetResponse);
                }
                toRemove.add(packageName);
            }
        }
        // Removal waits until iteration ends. Example: records a (expired), b (not installed) and
        // c (installed) give toRemove [a, c], leaving only b.
        for (String packageName : toRemove) {
            pendingApps.remove(packageName);
        }
        // Saves even when nothing was removed.
        saveAsync();
        if (!pendingApps.isEmpty()) {
            Logger2.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // With b still pending, the next check runs in 60000 ms and replaces any other queued
            // check.
            DelayedTaskThread.scheduleDelayed(this.delayedTask, 60000);
        } else {
            Logger2.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847343L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addPendingApp(TimedAdHolder appItem) {
        long startTime = System.currentTimeMillis();
        AdClickRecord cache = new AdClickRecord();
        String packageName = appItem.getId();
        // A package already installed at registration gets no record and no report.
        if (AppUtils.isAppInstalled(packageName)) {
            Logger2.logInfo(LOG_TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1708589847343L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        cache.setAdAppPackageName(packageName);
        cache.setClickTime(appItem.getCreatedAt());
        cache.setLabel(GsonUtils.toJson(appItem.source));
        // A second registration for the same package replaces the earlier record, including its
        // click time and label. Nothing is saved here; the map is persisted after the check that
        // scheduleCheck triggers.
        pendingApps.put(packageName, cache);
        scheduleCheck();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847343L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void resumePending() {
        long startTime = System.currentTimeMillis();
        // Without an initialized app context nothing is scheduled, so restored records wait for a
        // later call.
        if (!AppContext2.isInitialized()) {
            Logger2.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1708589847343L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (pendingApps.isEmpty()) {
            Logger2.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1708589847343L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Needed after construction, because the constructor restores records but never schedules
        // a check.
        scheduleCheck();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847343L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void register(TimedAdHolder appItem) {
        long startTime = System.currentTimeMillis();
        // Calls made before the app context is initialized are dropped, not queued.
        if (!AppContext2.isInitialized()) {
            Logger2.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1708589847343L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (appItem == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1708589847343L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        addPendingApp(appItem);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1708589847343L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private PendingAppCache() {
        // Restore the persisted records
        String json = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty stored string leaves the map empty, and a null parse result does the
        // same.
        if (!TextUtils.isEmpty(json)) {
            Map<String, AdClickRecord> restored = GsonUtils.fromJson(json, new TypeToken<Map<String, AdClickRecord>>() {}.getType());
            if (restored != null) {
                pendingApps.putAll(restored);
            }
        }
    }

    public static class InstanceHolder {
        /**
         * Built during InstanceHolder's class initialization, which the JVM runs once, so all
         * callers share one instance and stored records are read once.
         */
        private static final PendingAppCache INSTANCE = new PendingAppCache();

        private InstanceHolder() {}

        public static PendingAppCache get() {
            long startTime = System.currentTimeMillis();
            PendingAppCache result = INSTANCE;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1708589847342L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Runs task on its own looper thread. The Handler is attached after start, and each schedule
     * replaces earlier queued runs.
     */
    public static class DelayedTaskThread extends HandlerThread {
        private final Runnable task;
        private Handler handler;

        public DelayedTaskThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        public static void scheduleDelayed(DelayedTaskThread task, long delayMillis) {
            long startTime = System.currentTimeMillis();
            task.scheduleTask(delayMillis);
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1708589847343L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void startHandler() {
            long startTime = System.currentTimeMillis();
            // getLooper blocks until the started thread has prepared its looper, so the Handler
            // below gets a live looper. start may be called only once per thread.
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1708589847343L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void scheduleTask(long delayMillis) {
            long startTime = System.currentTimeMillis();
            // A null token removes every callback and message on this handler, so at most one run
            // of task is queued after this call.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delayMillis);
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1708589847343L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public static void initHandler(DelayedTaskThread task) {
            long startTime = System.currentTimeMillis();
            task.startHandler();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1708589847343L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
