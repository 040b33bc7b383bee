/*
 * Keeps a per-day running total of ad eCPM values and an ARPU figure derived from it, persists
 * both through MMKV, and notifies a callback when the ARPU changes. An AdLoader passed to
 * executeWithLoader supplies the ad id and eCPM. reportEcpm turns the eCPM into a BigDecimal
 * through toDecimal, and recordEcpm then updates the shared counters under a write lock, resets
 * them when the cached day is not today, and stores a StatsSnapshot JSON string. One instance is
 * created lazily through InstanceHolder, and its constructor restores the counters from a stored
 * snapshot, with both totals defaulting to zero.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * AdCounter implementation whose id is the fixed value 10; only executeWithLoader feeds data into
 * the counters.
 */
public class EcpmTracker implements AdCounter {
    private final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String STATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String DATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String STATS_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only recordEcpm takes this lock, and it takes the write side, so each recorded value is
     * applied to the counters and stored as one step.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Formats the current time into the day string that isSameDay and isCacheDayToday compare as
     * plain text, so two times match only when their formatted strings are equal.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
    private final MMKV storage = MmkvManager2.getKv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // 当前广告展示数量
    private int adShowCount = 0;
    // 累计ECPM
    private BigDecimal accumulativeEcpm;
    // 累计ARPU
    private BigDecimal accumulativeArpu;
    // 缓存日期
    private String cacheDay;

    /**
     * Adds one eCPM value to today's totals, recomputes ARPU from the new eCPM total, calls back
     * when ARPU changed, then saves a snapshot of all four counters.
     */
    private void recordEcpm(String key, AdHandlerCallback callback, BigDecimal ecpm) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            // On first use cacheDay is null, so isSameDay returns false and the counters start
            // from zero; a stored day that differs from today resets them the same way.
            if (!isSameDay(cacheDay)) {
                adShowCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                accumulativeArpu = new BigDecimal(0);
            }
            Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeArpu.toString());
            adShowCount++;
            //累计ECPM
            accumulativeEcpm = accumulativeEcpm.add(ecpm);
            Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            //计算ARPU
            BigDecimal arpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            // The callback is considered only when the day kept under DATE_KEY matches today;
            // otherwise the new values are still saved but nobody is told.
            if (isCacheDayToday()) {
                Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // compareTo ignores scale, so 1.25 and 1.250 count as equal and do not trigger the
                // callback.
                if (arpu.compareTo(accumulativeArpu) != 0) {
                    Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    //ARPU发生变化，通知调用方
                    if (callback != null) {
                        callback.onResult(arpu.toString());
                    }
                }
            } else {
                Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Logger2.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The new ARPU replaces the old one only after the comparison, so the next call
            // compares against this result.
            accumulativeArpu = arpu;
            // Setting cacheDay to today keeps later calls on the same day from resetting the
            // counters.
            cacheDay = dateFormat.format(System.currentTimeMillis());
            String json = StatsSnapshot.toJson(adShowCount, accumulativeEcpm.toString(), accumulativeArpu.toString(), cacheDay);
            storage.putString(STATS_KEY, json);
        } finally {
            lock.writeLock().unlock();

            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1708589847446L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * JSON form of the counters; the JSONField names fix the stored keys, so renaming a Java field
     * here does not change the saved data.
     */
    public static class StatsSnapshot {
        //当前广告展示数量
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        //累计ECPM
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        //累计ARPU
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        //缓存日期
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        private StatsSnapshot() {}

        /**
         * Copies the four values into a new snapshot and serializes it with fastjson; numbers
         * arrive as strings so BigDecimal values keep their exact digits.
         */
        public static String toJson(int currentAdShowCount, String accumulativeEcpm, String accumulativeArpu, String cacheDayArpu) {
            long startTime = System.currentTimeMillis();

            StatsSnapshot object = new StatsSnapshot();
            object.currentAdShowCount = currentAdShowCount;
            object.accumulativeEcpm = accumulativeEcpm;
            object.accumulativeArpu = accumulativeArpu;
            object.cacheDayArpu = cacheDayArpu;
            String result = JSON.toJSONString(object);

            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1708589847445L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
    }

    /**
     * Holder class whose static field is built when the class is first initialized, which the JVM
     * runs once, so every caller receives the same tracker.
     */
    public static class InstanceHolder {
        private final static EcpmTracker INSTANCE = new EcpmTracker();

        private InstanceHolder() {}

        public static EcpmTracker getInstance() {
            long startTime = System.currentTimeMillis();

            EcpmTracker result = INSTANCE;

            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1708589847445L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
    }

    public static EcpmTracker getInstance() {
        long startTime = System.currentTimeMillis();

        EcpmTracker result = InstanceHolder.getInstance();

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847446L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Converts the double eCPM and hands it to recordEcpm synchronously through the
     * DecimalCallback.
     */
    private void reportEcpm(String key, double ecpm, AdHandlerCallback callback) {
        long startTime = System.currentTimeMillis();

        toDecimal(ecpm, decimal-> recordEcpm(key, callback, decimal));

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847446L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 判断是否是同一天
    private boolean isSameDay(String dateString) {
        long startTime = System.currentTimeMillis();

        // A null or empty day string never counts as today.
        if (TextUtils.isEmpty(dateString)) {

            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1708589847446L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
        boolean result = dateString.equals(dateFormat.format(System.currentTimeMillis()));

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847446L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    // The stored date is written only once, when none is present yet
    private boolean isCacheDayToday() {
        long startTime = System.currentTimeMillis();

        // The date under DATE_KEY is separate from cacheDay in the snapshot; recordEcpm refreshes
        // cacheDay, but this method only writes DATE_KEY when it is missing.
        String cacheDayStr = storage.getString(DATE_KEY, null);
        if (TextUtils.isEmpty(cacheDayStr)) {
            // With no stored date, today is saved and treated as a match, so the first call
            // notifies on an ARPU change.
            storage.putString(DATE_KEY, dateFormat.format(System.currentTimeMillis()));

            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1708589847446L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        }

        boolean result = cacheDayStr.equals(dateFormat.format(System.currentTimeMillis()));

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847446L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public BigDecimal getAccumulativeArpu() {
        long startTime = System.currentTimeMillis();

        // Returned without taking the lock, straight from the field that recordEcpm replaces.
        BigDecimal result = accumulativeArpu;

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847446L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public int getId() {
        long startTime = System.currentTimeMillis();

        int result = 10;

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847446L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public void executeWithLoader(AdLoader adLoader, AdHandlerCallback callback) {
        long startTime = System.currentTimeMillis();

        // A null loader is ignored, leaving the counters untouched and the callback uncalled.
        if (adLoader == null) {

            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1708589847446L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        // The ad id is used only in a log line inside recordEcpm; only the eCPM affects the
        // totals.
        reportEcpm(adLoader.getAdId(), adLoader.getEcpm(), callback);

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847446L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void execute(AdHandlerCallback callback) {
        long startTime = System.currentTimeMillis();


        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847446L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Private, so instances come only from InstanceHolder; restores the counters from a JSON
     * snapshot in storage when one is present.
     */
    private EcpmTracker() {
        String jsonStr = storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(jsonStr)) {
            StatsSnapshot snapshot = JSON.parseObject(jsonStr, StatsSnapshot.class);
            if (snapshot != null) {
                adShowCount = snapshot.currentAdShowCount;
                accumulativeEcpm = new BigDecimal(snapshot.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(snapshot.accumulativeArpu);
                cacheDay = snapshot.cacheDayArpu;
            }
        }
        // With no snapshot, or one that could not be parsed into an object, the totals fall back
        // to zero so recordEcpm can add to them.
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    /**
     * Receives the converted value; toDecimal calls it once, before it returns.
     */
    public interface DecimalCallback {
        void onDecimal(BigDecimal ecpm);
    }

    public void toDecimal(double value, DecimalCallback callback) {
        long startTime = System.currentTimeMillis();


        // BigDecimal.valueOf goes through the double's shortest string form, so 0.1 becomes
        // exactly 0.1 rather than the long binary expansion that new BigDecimal(0.1) would give.
        BigDecimal ecpm = BigDecimal.valueOf(value);
        callback.onDecimal(ecpm);


        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1708589847446L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
