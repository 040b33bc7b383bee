/*
 * Obtains the TDRisk device blackbox and hands it to callers that ask for it. init starts the SDK
 * on a background task and fetches the value twice, once through the SDK callback and once
 * synchronously. Both results are stored and funneled through notifyListeners. requestBlackBox
 * answers a caller at once from those stored values or a persisted copy, or queues it and waits
 * for either an SDK result or a delay timer. The state is static and shared: the pending callback
 * list, the resultReady flag that lets one delivery through per request, and the last delivered
 * value.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.mobrisk.TDRisk;
import cn.tongdun.mobrisk.TDRiskCallback;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 同盾相关工具类
 * 管理同盾的初始化和blackbox的获取
 */
public class BlackBoxManager {
    public static final String TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    /**
     * Last value handed to callbacks by a delivery path; it stays null until some delivery
     * happens, since the SDK results alone are kept in memoryBox and remoteBox.
     */
    private static String blackBox;
    /**
     * Callbacks waiting for a value. requestBlackBox adds them, and the main thread iterates and
     * clears them, so the copy-on-write list lets adds and iteration overlap without
     * ConcurrentModificationException.
     */
    private static final List<BlackBoxCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Set once a request has been answered, so the SDK callback, the synchronous fetch and the
     * delay timer deliver only once; requestBlackBox clears it on every new request.
     */
    private static final AtomicBoolean resultReady = new AtomicBoolean(false);
    /**
     * Guards the status report in notifyListeners, so it is sent by whichever result arrives
     * first, even when no callback is waiting.
     */
    private static final AtomicBoolean reported = new AtomicBoolean(false); // 控制只上报一次
    /**
     * Baseline for the elapsed times in the reports; init resets it, so before init it holds the
     * class-load time.
     */
    public static long startTime = SystemClock.elapsedRealtime();

    public static final int SOURCE_MEMORY = 0;
    public static final int SOURCE_REMOTE = 1;
    public static final int SOURCE_NONE = -1;

    // 保存来自不同来源的blackbox和来源标记
    public static Pair<String, Integer> memoryBox = null; // 从内存获取
    /**
     * The synchronous fetch in init sets remoteBox and the SDK callback sets memoryBox;
     * getCachedBox checks memoryBox first, and either may hold an empty value.
     */
    public static Pair<String, Integer> remoteBox = null; // 从远程获取

    /**
     * 外部使用的回调接口
     */
    public interface BlackBoxCallback {
        void onResult(String blackBox);
    }

    /**
     * Runs on the main thread and delivers a value only when it is non-empty, someone is waiting
     * and no answer has gone out yet; an empty value leaves the callbacks queued, so the other
     * fetch or the delay timer can still answer.
     */
    private static void notifyListeners(String blackBox, int from, long startTime) {
        long it = System.currentTimeMillis();
        ThreadUtils2.runOnMainThreadNow(() -> {
            long it1 = System.currentTimeMillis();
            if (!TextUtils.isEmpty(blackBox) && callbacks.size() > 0 && !resultReady.get()) {
                // Set before the loop, so a second result reaching the main thread afterwards
                // falls through the check above.
                resultReady.set(true);
                BlackBoxManager.blackBox = blackBox; // 保存值
                for (BlackBoxCallback callback : callbacks) {
                    callback.onResult(blackBox);
                }
                // Clearing also makes the pending delay timer in requestBlackBox see an empty list
                // and return.
                callbacks.clear(); // 防止后来的没清除
                EventReporter.logConfigChange(!TextUtils.isEmpty(blackBox), SOURCE_NONE, SystemClock.elapsedRealtime() - startTime);
                Logger2.logInfo(TAG, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})
                        + blackBox + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})
                        + from);
            }
            // Sits outside the delivery check, so the first call reports whatever the value or
            // listener count.
            if (!reported.get()) {
                reported.set(true);
                EventReporter.reportStatus(false, SystemClock.elapsedRealtime() - startTime, from);
            }
            long il = System.currentTimeMillis() - it1;
            if (il > 1708589847547L) System.out.println(il + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        });
        long il = System.currentTimeMillis() - it;
        if (il > 1708589847547L) System.out.println(il + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
    }
    /**
     * 初始化同盾SDK
     */
    public static void init(Context context) {
        long it = System.currentTimeMillis();
        Logger2.logInfo(TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        // Restarted here so that reported times measure from SDK start rather than from class
        // load.
        startTime = SystemClock.elapsedRealtime();
        TDRisk.Builder builder = new TDRisk.Builder()
                .partnerCode(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}))
                .appKey(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}))
                .country(TDRisk.COUNTRY_CN)
                .disableInstallPackageList()
                .disableSensor();
        // Everything after building the options runs on a background task, including the blocking
        // synchronous fetch at the end.
        ThreadUtils2.runTask(() -> {
            long it1 = System.currentTimeMillis();
            try {
                TDRisk.initWithOptions(context, builder);
            } catch (Exception e) {
                // A failed init is only reported; both fetches below still run.
                if (AppContext2.isDebug()) {
                    ToastUtils.showLong(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
                Logger2.logInfo(TAG, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                e.printStackTrace();
            }
            // Asynchronous fetch. Its result is stored as memoryBox and dispatched. A non-empty
            // result is also persisted with its save time, and every result is posted through
            // FunApi.
            TDRisk.getBlackBox(new TDRiskCallback() {
                @Override
                public void onEvent(String blackBox) {
                    long it2 = System.currentTimeMillis();
                    Logger2.logInfo(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{})
                            + (SystemClock.elapsedRealtime() - startTime)
                            + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{})
                            + blackBox);
                    memoryBox = new Pair<>(blackBox, SOURCE_MEMORY);
                    dispatchResult(blackBox, SOURCE_MEMORY, startTime);
                    if (!TextUtils.isEmpty(blackBox)) {
                        // The stored time lets requestBlackBox reuse this value for seven days
                        // when nothing is held in memory.
                        KvStore.saveStringAndTime(blackBox);
                    }
                    new FunApi(context).postJson(blackBox, null, null);
                    long il = System.currentTimeMillis() - it2;
                    if (il > 1708589847547L) System.out.println(il + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
            });
            // 同步再获取一次blackbox
            try {
                // Second, synchronous fetch on the same task; whichever of the two fetches reaches
                // notifyListeners first with a non-empty value answers the waiting callbacks.
                String blackBox = TDRisk.getBlackBox();
                Logger2.logInfo(TAG, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + (SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})
                        + blackBox);
                remoteBox = new Pair<>(blackBox, SOURCE_REMOTE);
                notifyListeners(blackBox, SOURCE_REMOTE, startTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long il = System.currentTimeMillis() - it1;
            if (il > 1708589847547L) System.out.println(il + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        });
        Logger2.logInfo(TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        long il = System.currentTimeMillis() - it;
        if (il > 1708589847547L) System.out.println(il + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
    }

    /**
     * 获取当前blackbox，可能为空
     *
     * @return 同盾特征
     */
    public static String getBlackBox() {
        long it = System.currentTimeMillis();
        String blackBox = BlackBoxManager.blackBox;
        long il = System.currentTimeMillis() - it;
        if (il > 1708589847547L) System.out.println(il + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        return blackBox;
    }
    /**
     * 获取blackbox是否已经就绪，不论是成功还是失败
     *
     * @return 是否就绪
     */
    public static boolean isReady() {
        long it = System.currentTimeMillis();
        // True once the current request has been answered, including with an empty value or for a
        // null callback.
        boolean e = resultReady.get();
        long il = System.currentTimeMillis() - it;
        if (il > 1708589847547L) System.out.println(il + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        return e;
    }

    /**
     * 请求获取同盾值
     *
     * @param callback 回调接口
     */
    public static void requestBlackBox(BlackBoxCallback callback) {
        long it = System.currentTimeMillis();
        Logger2.logInfo(TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + callback);
        // Reopens delivery so this request can be answered even if an earlier one already was.
        resultReady.set(false);
        if (callback == null) {// 回调为空，直接标记为就绪
            resultReady.set(true);
            long il = System.currentTimeMillis() - it;
            if (il > 1708589847547L) System.out.println(il + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            return;
        }
        // Lookup order is memoryBox, then remoteBox, then a persisted value younger than seven
        // days.
        String cachedBox = getCachedBox();
        if (TextUtils.isEmpty(cachedBox)) {
            long timestamp = KvStore.getTimestamp();
            // Seven days is 1000*60*60*24*7 = 604,800,000 ms. A value saved three days ago is
            // reused, while one saved eight days ago leaves cachedBox empty.
            if ((System.currentTimeMillis() - timestamp) < 1000L * 60 * 60 * 24 * 7) {
                String stringValue = KvStore.getStringValue();
                cachedBox = stringValue;
                Logger2.logInfo(TAG, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + stringValue);
            } else {
                Logger2.logInfo(TAG, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
        // Wait time stored by saveTimestamp and passed below as the postBackgroundDelayed delay.
        long longValue = KvStore.getLongValue();
        Logger2.logInfo(TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + longValue);
        if (TextUtils.isEmpty(cachedBox) && longValue != 0) { // 数据还没就绪，延迟后再回调
            // Queued so that an SDK result arriving before the timer fires can answer it through
            // notifyListeners.
            callbacks.add(callback);
            ThreadUtils2.postBackgroundDelayed(() -> {
                long it1 = System.currentTimeMillis();
                // Nothing to do if an SDK result was already delivered; that delivery also cleared
                // the list.
                if (resultReady.get() || callbacks.size() < 1) {
                    long elapsed = System.currentTimeMillis() - it1;
                    if (elapsed > 1708589847547L) System.out.println(elapsed + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    return;
                }
                ThreadUtils2.runOnMainThreadNow(() -> {
                    long it2 = System.currentTimeMillis();
                    resultReady.set(true);
                    // Uses only the in-memory sources, so the callbacks may receive an empty
                    // string; the persisted copy read earlier is not consulted here.
                    String cachedBox1 = getCachedBox();
                    blackBox = cachedBox1; // 保存值
                    for (BlackBoxCallback callback1 : callbacks) {
                        callback1.onResult(cachedBox1);
                    }
                    Logger2.logInfo(TAG, StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) + cachedBox1 + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}) + callbacks.size());
                    callbacks.clear(); // 防止后来的没清除
                    EventReporter.logConfigChange(!TextUtils.isEmpty(cachedBox1), SOURCE_NONE, SystemClock.elapsedRealtime() - startTime);
                    long il2 = System.currentTimeMillis() - it2;
                    if (il2 > 1708589847547L) System.out.println(il2 + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                });
                long elapsed = System.currentTimeMillis() - it1;
                if (elapsed > 1708589847547L) System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }, longValue);
        } else {
            // Answers at once on the caller's thread; when cachedBox is empty and longValue is 0,
            // the callback gets that empty value.
            resultReady.set(true);
            blackBox = cachedBox;
            callback.onResult(cachedBox);
            EventReporter.logConfigChange(!TextUtils.isEmpty(cachedBox), SOURCE_NONE, SystemClock.elapsedRealtime() - startTime);
            Logger2.logInfo(TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}) + cachedBox);
        }
        long il = System.currentTimeMillis() - it;
        if (il > 1708589847547L) System.out.println(il + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
    }

    /**
     * Stores the value that requestBlackBox later reads as its wait before answering from the
     * in-memory sources.
     */
    public static void saveTimestamp(long timestamp) {
        long it = System.currentTimeMillis();
        Logger2.logInfo(TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + timestamp);
        KvStore.setLongValue(timestamp);
        long il = System.currentTimeMillis() - it;
        if (il > 1708589847547L) System.out.println(il + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
    }
    /**
     * Returns memoryBox, else remoteBox, else an empty string; each hit logs its source through
     * EventReporter, so lookups also produce reports.
     */
    private static String getCachedBox() {
        long it = System.currentTimeMillis();
        if (memoryBox != null) {
            EventReporter.logConfigChange(true, memoryBox.second, SystemClock.elapsedRealtime() - startTime);
            String cachedBox1 = memoryBox.first;
            long il3 = System.currentTimeMillis() - it;
            if (il3 > 1708589847547L) System.out.println(il3 + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            return cachedBox1;
        } else if (remoteBox != null) {
            EventReporter.logConfigChange(true, remoteBox.second, SystemClock.elapsedRealtime() - startTime);
            String cachedBox1 = remoteBox.first;
            long il2 = System.currentTimeMillis() - it;
            if (il2 > 1708589847547L) System.out.println(il2 + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            return cachedBox1;
        } else {
            long elapsed = System.currentTimeMillis() - it;
            if (elapsed > 1708589847547L) System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            return "";
        }
    }

    /**
     * Public entry to notifyListeners, used by the SDK callback in init; the same single-delivery
     * rules apply.
     */
    public static void dispatchResult(String blackBox, int from, long startTime) {
        long it = System.currentTimeMillis();
        notifyListeners(blackBox, from, startTime);
        long il = System.currentTimeMillis() - it;
        if (il > 1708589847547L) System.out.println(il + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
    }
}
