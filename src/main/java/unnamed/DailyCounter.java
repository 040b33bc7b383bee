/*
 * Stores a day stamp and a count as a pair, and a stored count is valid only while its stamp
 * equals today's date. Reading the count never writes to the store.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 当天的广告展示次数：每个展示过的加载器记一次，跨天从头计，结果交回调上报（MMKV 持久化）。
 */
public class DailyCounter implements AdCounter {

    private static final String KEY_DAY = "daily_counter_day";
    private static final String KEY_COUNT = "daily_counter_count";

    private final MMKV store = MmkvManager2.getKv("daily_ad_counter");

    @Override
    public int getId() {
        return 8;
    }

    @Override
    public void execute(AdHandlerCallback callback) {
        callback.onResult(String.valueOf(todayCount()));
    }

    @Override
    public synchronized void executeWithLoader(AdLoader loader, AdHandlerCallback callback) {
        // A null loader or one that was not shown changes nothing, and the callback is not called.
        if (loader == null || !loader.isShown()) {
            return;
        }
        // If the stored stamp is from an earlier day, todayCount returns 0, so the first show of a
        // day stores 1. Because the method is synchronized, two shows cannot read the same count.
        int count = todayCount() + 1;
        store.encode(KEY_DAY, today());
        store.encode(KEY_COUNT, count);
        callback.onResult(String.valueOf(count));
    }

    private int todayCount() {
        return today().equals(store.decodeString(KEY_DAY, null)) ? store.decodeInt(KEY_COUNT, 0) : 0;
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
