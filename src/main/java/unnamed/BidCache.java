/*
 * Keeps one bid record per integer bid id in memory, filled once from an MMKV store when the
 * single instance is built and written back as one JSON string after each change. saveBid stores a
 * record when none exists, the stored one is over a day old, the root session differs or the new
 * price is higher. markShowed flags a record only when the caller's session id matches the one it
 * was saved with. getReportMap turns a fresh record into string pairs, or drops a stale one. Every
 * change ends in saveAsync, which serializes the whole map on a background task.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.pack.bean.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * 本地缓存竞价价格
 */
public class BidCache {


    /**
     * Runs once, when the holder class first builds INSTANCE, so records are already filled before
     * any caller gets the object. The store field is set by its initializer, which Java runs
     * before this constructor body, so load can read it.
     */
    private BidCache() {
        load();
    }

    private static final String TAG = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    private static final String BACKUP_TAG = StringDecoder.decode(
            new byte[]{
            }, new byte[]{});


    /**
     * A sorted concurrent map keyed by bid id, so caller threads and the background persist task
     * can read and change it at the same time. It rejects null keys and values.
     */
    private final Map<Integer, BidRecordBean> records = new ConcurrentSkipListMap<>();

    /**
     * 存储app竞价记录
     */
    private final static String STORAGE_KEY = StringDecoder.decode(
            new byte[]{
            }, new byte[]{});

    private final MMKV store = MmkvManager2.getKv(StringDecoder.decode(
            new byte[]{
            }, new byte[]{}));

    /**
     * Hands persist to ThreadUtils2.runTask and returns without waiting, so the measured time
     * covers only the hand-off and not the write.
     */
    private void saveAsync() {
        long __t = System.currentTimeMillis();
        ThreadUtils2.runTask(this::persist);

        long
                __timeCost = System.currentTimeMillis() - __t;
        if (__timeCost > 1708589847455L) {
            System.out.println(__timeCost + StringDecoder.decode(
                    new byte[]{
                    }, new byte[]{}));
        }
    }

    /**
     * Serializes the entire map, not just the changed entry, and overwrites the single value under
     * STORAGE_KEY, so whichever queued persist runs last decides what is on disk.
     */
    private void persist() {
        long __t = System.currentTimeMillis();
        String json = JSON.toJSONString(records);
        Logger2.logVerbose(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
        store.encode(STORAGE_KEY, json);

        long
                __timeCost = System.currentTimeMillis() - __t;
        if (__timeCost > 1708589847455L) {
            System.out.println(__timeCost + StringDecoder.decode(
                    new byte[]{
                    }, new byte[]{}));
        }
    }

    /**
     * Class-holder idiom: the JVM initializes this class on first use, so INSTANCE is built
     * exactly once and the class initialization rules make that thread-safe without locks.
     */
    public static final class InstanceHolder {
        private static final BidCache INSTANCE = new BidCache();

        private InstanceHolder() {}

        public static BidCache getInstance() {
            long
                    __t = System.currentTimeMillis();
            BidCache ins = INSTANCE;

            long
                    __timeCost = System.currentTimeMillis() - __t;
            if (__timeCost > 1708589847455L) {
                System.out.println(__timeCost + StringDecoder.decode(
                        new byte[]{
                        }, new byte[]{}));
            }
            return ins;
        }
    }

    /**
     * Delegates to the holder, so the first call here is what triggers construction and the disk
     * load.
     */
    public static BidCache getInstance() {
        long
                __t = System.currentTimeMillis();
        BidCache ins = InstanceHolder.getInstance();

        long
                __timeCost = System.currentTimeMillis() - __t;
        if (__timeCost > 1708589847455L) {
            System.out.println(__timeCost + StringDecoder.decode(
                    new byte[]{
                    }, new byte[]{}));
        }
        return ins;
    }

    private boolean isExpired(BidRecordBean bean) {
        long
                __t = System.currentTimeMillis();
        // Strictly more than 86,400,000 ms counts as expired: a requestTime 86,401,000 ms before
        // now is expired, while exactly 24 hours is still fresh.
        boolean
                expired = System.currentTimeMillis() - bean.requestTime > 1000 * 60 * 60 * 24;

        long
                __timeCost = System.currentTimeMillis() - __t;
        if (__timeCost > 1708589847455L) {
            System.out.println(__timeCost + StringDecoder.decode(
                    new byte[]{
                    }, new byte[]{}));
        }
        return expired;
    }

    private void load() {
        long __t = System.currentTimeMillis();
        // An empty default makes a missing key take the same path as an empty stored value,
        // leaving records empty.
        String json = store.decodeString(STORAGE_KEY, "");

        if (!TextUtils.isEmpty(json)) {
            Logger2.logVerbose(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
            // The TypeReference keeps the Integer key type, so JSON object keys, which are
            // strings, come back as Integer ids matching the lookups elsewhere.
            Map<Integer, BidRecordBean> map = JSON.parseObject(json, new TypeReference<Map<Integer, BidRecordBean>>() {
            });
            // Merges into the existing map; a null or empty parse result leaves records unchanged.
            if (map != null && !map.isEmpty()) records.putAll(map);

        }

        long
                __timeCost = System.currentTimeMillis() - __t;
        if (__timeCost > 1708589847455L) {
            System.out.println(__timeCost + StringDecoder.decode(
                    new byte[]{
                    }, new byte[]{}));
        }
    }

    /**
     * 判断对应的适配器是否存在
     */
    private boolean isConfigured() {
        long
                __t = System.currentTimeMillis();

        // The adapter is created only to test it against null and is then discarded.
        boolean
                configured = AdLoaderFactory2.createAdapter(StringDecoder.decode(
                new byte[]{
                }, new byte[]{})) != null;

        long
                __timeCost = System.currentTimeMillis() - __t;
        if (__timeCost > 1708589847455L) {
            System.out.println(__timeCost + StringDecoder.decode(
                    new byte[]{
                    }, new byte[]{}));
        }
        return configured;
    }

    public void markShowed(String sceneName, String sessionId, int bidId) {
        long
                __t = System.currentTimeMillis();

        Logger2.logVerbose(TAG,
                StringDecoder.decode(new byte[]{
                }, new byte[]{}) + sessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidId + StringDecoder.decode(new byte[]{
                }, new byte[]{}) + sceneName);
        BidRecordBean record = records.get(bidId);
        // Requires a non-null sessionId equal to the record's sourceSessionId; an unknown bid id
        // or another session leaves the record as it is and writes nothing.
        if (record != null && sessionId != null && sessionId.equals(record.sourceSessionId)) {
            record.isShowed = true;
            // The flag was set on the bean held in the map, so persisting the map is enough to
            // save it.
            saveAsync();
        }

        long
                __timeCost = System.currentTimeMillis() - __t;
        if (__timeCost > 1708589847455L) {
            System.out.println(__timeCost + StringDecoder.decode(
                    new byte[]{
                    }, new byte[]{}));
        }
    }

    /**
     * Returns null when there is no record for bidId or the record has expired; in the expired
     * case the record is also removed as a side effect.
     */
    public ArrayMap<String, String> getReportMap(final int bidId, final boolean isNow) {
        long
                __t = System.currentTimeMillis();
        BidRecordBean record = records.get(bidId);
        ArrayMap<String, String> result = null;
        if (record != null) {
            if (!isExpired(record)) {

                result = new ArrayMap<>();
                // Checked in order and the first match wins; a sourceType matching none of the
                // four, including null, takes the final branch.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Adds the configured threshold to the ecpm, scales by 100 and casts to int, which
                // drops the fraction: ecpm 1.25 with threshold 0.5 gives 175.0, sent as "175", and
                // 175.9 would also become 175.
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + (int) ((record.ecpm + AdConfigManager.getInstance().getEcpmThreshold().doubleValue()) * 100.0));
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isNow ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.isShowed ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));

            } else {
                // An expired record is dropped and the smaller map persisted, so it is neither
                // reported again nor reloaded on the next start.
                records.remove(bidId);
                saveAsync();
            }
        }

        long
                __timeCost = System.currentTimeMillis() - __t;
        if (__timeCost > 1708589847455L) {
            System.out.println(__timeCost + StringDecoder.decode(
                    new byte[]{
                    }, new byte[]{}));
        }
        return result;
    }

    /**
     * 保存竞价出价记录
     *
     * @param isClientBidding 是否客户端竞价
     * @param rootSessionId   session_id
     * @param sessionId       当前场景的session_id
     * @param sourceType      上游类型
     * @param sourceId        上游id
     * @param bidId           bid_id
     * @param price           竞价结果价格
     * @param extras          扩展信息
     * @param isNow           是否为实时竞价
     * @param requestStartTs  请求开始时间
     */
    public void saveBid(boolean isClientBidding, String rootSessionId,
                        String sessionId, String sourceType, String sourceId,
                        int bidId, double price, String extras, boolean isNow,
                        long requestStartTs) {
        long
                __t = System.currentTimeMillis();

        Logger2.logVerbose(TAG,
                StringDecoder.decode(new byte[]{
                }, new byte[]{}) + sessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceType + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + extras + StringDecoder.decode(new byte[]{}, new byte[]{}) + isClientBidding + StringDecoder.decode(new byte[]{}, new byte[]{}) + rootSessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + isNow + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestStartTs);
        // Without a sessionId or sourceId nothing is stored or persisted.
        if (sessionId == null || sourceId == null) {

            long
                    __timeCost = System.currentTimeMillis() - __t;
            if (__timeCost > 1708589847455L) {
                System.out.println(__timeCost + StringDecoder.decode(
                        new byte[]{
                        }, new byte[]{}));
            }
            return;
        }
        BidRecordBean record = records.get(bidId);

        // The existing record is serialized only when logging is enabled, so the JSON cost is
        // avoided otherwise.
        if (record != null && Logger2.isLogEnabled()) {
            Logger2.logVerbose(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(record));
        }

        // 无记录、已过期、session不同或出价更高时更新记录
        if (record == null ||
                isExpired(record) ||
                !rootSessionId.equals(record.sessionId) ||
                record.ecpm < price) {
            // The conditions short-circuit left to right, so expiry and session are checked only
            // for an existing record. With a fresh record for the same root session at ecpm 3.0, a
            // price of 3.5 replaces it, while 2.5 or exactly 3.0 keeps it.
            records.put(bidId, new BidRecordBean(rootSessionId, sessionId, sourceType, sourceId, bidId, price, extras, isNow, requestStartTs));
            saveAsync();
        }

        long
                __timeCost = System.currentTimeMillis() - __t;
        if (__timeCost > 1708589847455L) {
            System.out.println(__timeCost + StringDecoder.decode(
                    new byte[]{
                    }, new byte[]{}));
        }
    }

}
