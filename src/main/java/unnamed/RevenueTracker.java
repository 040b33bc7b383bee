/*
 * Accumulates per-impression eCPM into a running total kept in MMKV, derives a rounded ARPU-style
 * value from it, and reports that value through a callback while the install time from
 * AccountService is within 24 hours. The working entry is executeWithLoader: requestRevenue drops
 * events once 24 hours have passed, otherwise converts the loader's double eCPM to BigDecimal
 * through EcpmTracker and hands it to recordRevenue. recordRevenue updates the counters under a
 * write lock, calls back only when the rounded value changes, and stores an IncomeStats JSON
 * snapshot. The constructor restores the counters from a JSON string read from the same MMKV
 * instance.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告展示收益统计
 */
public class RevenueTracker implements AdCounter {
    private static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Guards showCount, accumulatedRevenue and lastEcpm; recordRevenue holds the write lock for
     * the whole read-modify-save sequence.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage = MmkvManager2.getKv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private int showCount = 0;
    private BigDecimal accumulatedRevenue; // 累计ECPM
    /**
     * Holds the rounded value computed by the previous recordRevenue call, which is compared with
     * the new one to decide whether to call back.
     */
    private BigDecimal lastEcpm; // 上一次计算的ARPU

    public RevenueTracker() {
        // Only a non-empty stored string is parsed; the zero defaults below cover a missing
        // snapshot or a null parse result.
        String deserialized = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(deserialized)) {
            IncomeStats storageDTO = JSON.parseObject(deserialized, IncomeStats.class);
            if (storageDTO != null) {
                showCount = storageDTO.adShowCount;
                accumulatedRevenue = new BigDecimal(storageDTO.accumulativeEcpm);
                lastEcpm = new BigDecimal(storageDTO.accumulativeArpu);
            }
        }

        if (accumulatedRevenue == null) {
            accumulatedRevenue = new BigDecimal(0);
        }

        if (lastEcpm == null) {
            lastEcpm = new BigDecimal(0);
        }
    }

    /**
     * Runs with the converted eCPM and the AccountService looked up by requestRevenue, which may
     * be null.
     */
    private void recordRevenue(String reqId, AccountService accountService, AdCounter.AdHandlerCallback callback,
                               BigDecimal ecpm) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    reqId);

            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + ecpm);

            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    showCount);

            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedRevenue.toString());

            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    lastEcpm.toString());

            // The count and total are updated before the rounded value is derived, so the current
            // impression is included in it.
            showCount++;
            accumulatedRevenue = accumulatedRevenue.add(ecpm);

            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);

            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    accumulatedRevenue.toString());

            // Equals the total divided by ten, kept to three decimals and rounded away from zero;
            // for example a total of 12.3456 becomes 1234.56, then 1.23456, then 1.235.
            BigDecimal arpuValue = accumulatedRevenue.multiply(BigDecimal.valueOf(100)).
                    divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);

            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpuValue.toString());

            // Without an AccountService no callback is made, but the counters are still updated
            // and saved below.
            if (accountService != null) {
                long installTime = accountService.getCount();
                long currentTime = System.currentTimeMillis();
                // 安装时间未超过24h时才回调
                if (currentTime - installTime <= (1000 * 60 * 60 * 24)) {
                    // ARPU变化才回调
                    int change = arpuValue.compareTo(lastEcpm);
                    // compareTo ignores scale, so 1.230 and 1.23 count as unchanged and do not
                    // trigger the callback.
                    if (change != 0) {
                        Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (callback != null) {
                            callback.onResult(arpuValue.toString());
                        }
                    }
                } else {
                    // 安装时间超过24h，不回调
                    Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Updated whether or not the callback fired, so the next comparison is against the
            // latest value.
            lastEcpm = arpuValue;

            // 保存数据
            String data = IncomeStats.serialize(showCount, accumulatedRevenue.toString(), lastEcpm.toString());
            // Saved while the write lock is still held, so the stored snapshot matches the
            // in-memory counters.
            storage.encode(storageKey, data);
        } finally {
            lock.writeLock().unlock();
            // 耗时追踪
            long used = System.currentTimeMillis() - startTime;
            if (used > 1708589847448L) {
                System.out.println(used
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void requestRevenue(String reqId, double ecpm, AdCounter.AdHandlerCallback callback) {
        long startTime = System.currentTimeMillis();
        AccountService accountService = ModuleRegistry.getInstance(AccountService.class);
        // Events after the 24-hour window are neither counted nor saved; recordRevenue repeats the
        // window check with its own current time.
        if (accountService != null && ((System.currentTimeMillis()) - accountService.getCount() > 1000 * 60 * 60 * 24)) {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long used = System.currentTimeMillis() - startTime;
            if (used > 1708589847448L) {
                System.out.println(used + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // The lambda receives the BigDecimal produced from the double eCPM, and recording happens
        // only when EcpmTracker invokes it.
        EcpmTracker.getInstance().toDecimal(ecpm, (ecpm1) -> {
            recordRevenue(reqId, accountService, callback, ecpm1);
        });
        long used = System.currentTimeMillis() - startTime;
        if (used > 1708589847448L) {
            System.out.println(used
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void execute(AdCounter.AdHandlerCallback callback) {
        long startTime = System.currentTimeMillis();
        long used = System.currentTimeMillis() - startTime;
        if (used > 1708589847448L) {
            System.out.println(used
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void executeWithLoader(AdLoader loader, AdCounter.AdHandlerCallback callback) {
        long startTime = System.currentTimeMillis();
        // The loader supplies the request id, used only in debug logging, and the raw double eCPM.
        requestRevenue(loader.getRequestId(), loader.getEcpm(), callback);
        long used = System.currentTimeMillis() - startTime;
        if (used > 1708589847448L) {
            System.out.println(used
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getId() {
        long startTime = System.currentTimeMillis();
        long used = System.currentTimeMillis() - startTime;
        if (used > 1708589847448L) {
            System.out.println(used
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10029;
    }

    /**
     * 广告次数和ECPM数据序列化信息
     */
    public static class IncomeStats {
        /**
         * 广告展示次数
         */
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;

        /**
         * 累计ECPM
         */
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        /**
         * 累计ARPU
         */
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        private IncomeStats() {
        }

        public static String serialize(int showCount, String ecpm, String arpu) {
            long startTime = System.currentTimeMillis();
            IncomeStats data = new IncomeStats();
            data.adShowCount = showCount;
            data.accumulativeEcpm = ecpm;
            data.accumulativeArpu = arpu;
            String json = JSON.toJSONString(data);
            long used = System.currentTimeMillis() - startTime;
            if (used > 1708589847447L) {
                System.out.println(used
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }
    }
}
