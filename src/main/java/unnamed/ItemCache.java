/*
 * Keeps an inventory of bins both in a process-wide soft-referenced memory slot and in an MMKV
 * store, where each bin is saved as JSON under its own code and a separate entry lists the codes
 * joined by a separator. saveAsync puts a whole inventory into memory at once and then writes it
 * on a background task through persistAll. persistAll writes every bin, replaces the code list and
 * then deletes entries whose codes dropped out of that list. getCached serves the memory copy and
 * falls back to loadFromStorage, which rebuilds an inventory from the code list. updateItem and
 * saveItemAsync rewrite single bins without touching the code list.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ItemCache {
    /**
     * Name of the MMKV instance that every read and write in this class opens through
     * MmkvProvider.
     */
    public static final String storeId = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Removed at the start of every persistAll run and never written by this class.
     */
    private static final String indexKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used both as the only key in memoryCache and as the MMKV key that hasStoredData probes.
     */
    public static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Gets the wall-clock time of the last persistAll run that got past writing its bins.
     */
    public static final String updateTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * MMKV key whose value is the separator-joined list of bin codes, which loadFromStorage and
     * removeStaleKeys split again.
     */
    private static final String keysKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Concurrent map because background tasks and callers reach it from different threads; the
     * soft reference lets the garbage collector drop the inventory under memory pressure, after
     * which getCached reloads it from MMKV.
     */
    private static final Map<String, SoftReference<Object>> memoryCache = new ConcurrentHashMap<>();

    /**
     * Does nothing for a null inventory or one with no primary bins, even if it has secondary
     * bins.
     */
    public static void saveAsync(final Inventory inventory) {
        long startTime = System.currentTimeMillis();
        if (inventory == null || inventory.getPrimaryBins() == null || inventory.getPrimaryBins().isEmpty()) {
            long endTime = System.currentTimeMillis() - startTime;
            // Elapsed times are printed only when they exceed this fixed threshold constant, here
            // and in every other method of the class.
            if (endTime > 1708589847402L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The memory slot is set before the background write, so a getCached call made right away
        // returns this inventory even while the MMKV write is still running.
        memoryCache.put(cacheKey, new SoftReference<>(inventory));
        ThreadUtils2.runTask(() -> {
            long s = System.currentTimeMillis();
            persistAll(inventory);
            long e = System.currentTimeMillis() - s;
            if (e > 1708589847402L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1708589847402L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Needs a non-null item with a non-null code, because the comparison calls
     * item.getCode().equals.
     */
    public static void updateItem(Inventory.Bin item) {
        long startTime = System.currentTimeMillis();
        Inventory inventory = getCached();
        // The set merges secondary and primary bins from the cached inventory; when the cache is
        // empty or loading finds nothing, no bin matches and nothing is written.
        Set<Inventory.Bin> storageList = new HashSet<>();
        if (inventory != null) {
            if (inventory.getSecondaryBins() != null) {
                storageList.addAll(inventory.getSecondaryBins());
            }
            if (inventory.getPrimaryBins() != null) {
                storageList.addAll(inventory.getPrimaryBins());
            }
        }
        if (storageList.size() > 0) {
            // The loop does not stop at the first match, so every cached bin with the same code
            // gets the new shelves and its own background write.
            for (Inventory.Bin storage : storageList) {
                if (item.getCode().equals(storage.getCode())) {
                    final Inventory.Bin finalStorage = storage;
                    // Changing the shelves on the cached object updates the memory copy at once;
                    // the background task then serializes that same object, not the passed item.
                    storage.setShelves(item.getShelves());
                    ThreadUtils2.runTask(() -> {
                        long s = System.currentTimeMillis();
                        MMKV mmkv = MmkvProvider.getMmkv(storeId);
                        encodeItem(mmkv, finalStorage);
                        long e = System.currentTimeMillis() - s;
                        if (e > 1708589847402L) {
                            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                    // Calls item.getShelves().size(), so a matching item with null shelves throws
                    // here after its write was already queued.
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + finalStorage.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getShelves().size());
                }
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1708589847402L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when the code list is missing or empty, so getCached does not cache that result
     * and reads storage again next time.
     */
    private static Inventory loadFromStorage() {
        long startTime = System.currentTimeMillis();
        Inventory elementConfig = null;
        MMKV mmkv = MmkvProvider.getMmkv(storeId);
        long cacheReadStartTime = System.currentTimeMillis();
        try {
            try {
                String keys = mmkv.decodeString(keysKey);
                String[] keyArr = null;
                if (!TextUtils.isEmpty(keys)) {
                    keyArr = keys.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                int keyLen = 0;
                if (keyArr != null) {
                    keyLen = keyArr.length;
                }
                if (keyLen == 0) {
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - cacheReadStartTime));
                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1708589847402L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                // Every bin loaded is placed in the primary list, whichever list it was saved
                // from.
                elementConfig = new Inventory();
                ArrayList<Inventory.Bin> storageList = new ArrayList<>();
                elementConfig.setPrimaryBins(storageList);
                for (String key : keyArr) {
                    String configJson = mmkv.decodeString(key);
                    // Codes without a stored JSON value are skipped; for example, codes A, B, C
                    // where B was removed yield two bins.
                    if (!TextUtils.isEmpty(configJson)) {
                        Inventory.Bin storageConfig = JSON.parseObject(configJson, Inventory.Bin.class);
                        storageList.add(storageConfig);
                    }
                }
            } catch (Exception e) {
                ErrorReport report = new ErrorReport();
                report.detail = e.getMessage();
                report.tag = StringDecoder.decode(new byte[]{-59, -65, -123, -48, -71, -81, -36, -78, -101, -47, -89, -103, -41, -71, -96, -34, -103, -93, -42, -95, -120}, new byte[]{});
                EventReporter2.uploadSerialized(report);
            }
        } catch (Throwable th) {
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - cacheReadStartTime));
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1708589847402L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - cacheReadStartTime));
        long endTime2 = System.currentTimeMillis() - startTime;
        if (endTime2 > 1708589847402L) {
            System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return elementConfig;
    }

    /**
     * Reports false both when the value under cacheKey is empty or missing and when reading it
     * throws.
     */
    public static boolean hasStoredData() {
        String couponListJson = null;
        long startTime = System.currentTimeMillis();
        boolean isEmpty;
        try {
            couponListJson = MmkvProvider.getMmkv(storeId).decodeString(cacheKey, null);
            isEmpty = TextUtils.isEmpty(couponListJson);
        } catch (Exception e) {
            ErrorReport report = new ErrorReport();
            report.detail = couponListJson;
            report.tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter2.uploadSerialized(report);
            long endTime2 = System.currentTimeMillis() - startTime;
            if (endTime2 > 1708589847402L) {
                System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1708589847402L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return !isEmpty;
    }

    /**
     * Writes only this bin's JSON; it neither adds the code to the stored code list nor changes
     * the memory copy, so loadFromStorage finds the bin only if its code is already listed.
     */
    public static void saveItemAsync(final Inventory.Bin item) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runTask(() -> {
            long s = System.currentTimeMillis();
            MMKV mmkv = MmkvProvider.getMmkv(storeId);
            encodeItem(mmkv, item);
            long e = System.currentTimeMillis() - s;
            if (e > 1708589847402L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // Runs on the caller's thread after the task is queued, so null shelves throw here while
        // the write still goes ahead.
        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getShelves().size());
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1708589847402L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @WorkerThread
    private static void persistAll(Inventory inventory) {
        long startTime = System.currentTimeMillis();
        if (inventory == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1708589847402L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        MMKV mmkv = MmkvProvider.getMmkv(storeId);
        mmkv.remove(indexKey);
        StringBuilder keyJs = new StringBuilder();
        // Secondary bins come before primary ones, so for equal codes the primary bin's JSON is
        // written last and wins.
        ArrayList<Inventory.Bin> storageList = new ArrayList<>();
        if (inventory.getSecondaryBins() != null) {
            storageList.addAll(inventory.getSecondaryBins());
        }
        if (inventory.getPrimaryBins() != null) {
            storageList.addAll(inventory.getPrimaryBins());
        }
        try {
            for (int i = 0; i < storageList.size(); i++) {
                Inventory.Bin item = storageList.get(i);
                encodeItem(mmkv, item);
                String key = item.getCode();
                keyJs.append(key);
                // The separator goes only between codes, so codes A, B, C give A, sep, B, sep, C
                // with nothing trailing, which split turns back into three entries.
                if (i != storageList.size() - 1) {
                    keyJs.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            String key2 = keyJs.toString();
            String keysKey = ItemCache.keysKey;
            // The previous list is read before it is overwritten, because removeStaleKeys needs
            // both lists to tell which entries to drop.
            String keysJson = mmkv.decodeString(keysKey);
            mmkv.encode(keysKey, key2);
            mmkv.encode(updateTimeKey, System.currentTimeMillis());
            removeStaleKeys(mmkv, keysJson, key2);
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key2);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        long endTime2 = System.currentTimeMillis() - startTime;
        if (endTime2 > 1708589847402L) {
            System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null only when the memory slot is empty or cleared and loadFromStorage also finds
     * nothing.
     */
    public static Inventory getCached() {
        long startTime = System.currentTimeMillis();
        Object couponObj = null;
        SoftReference<Object> softReference = memoryCache.get(cacheKey);
        if (softReference != null) {
            couponObj = softReference.get();
        }
        // The instanceof check also covers a reference the collector has already cleared, since
        // get() then returns null.
        if (couponObj instanceof Inventory) {
            Inventory inventory = (Inventory) couponObj;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1708589847402L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return inventory;
        }
        Inventory elementConfig = loadFromStorage();
        if (elementConfig != null) {
            memoryCache.put(cacheKey, new SoftReference<>(elementConfig));
        }
        long endTime2 = System.currentTimeMillis() - startTime;
        if (endTime2 > 1708589847402L) {
            System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return elementConfig;
    }

    @WorkerThread
    private static void encodeItem(MMKV mmkv, Inventory.Bin item) {
        long startTime = System.currentTimeMillis();
        String json = JSON.toJSONString(item);
        mmkv.encode(item.getCode(), json);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1708589847402L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Removes stored entries (and their cached files) whose keys are no longer in the current key list.
    private static void removeStaleKeys(MMKV mmkv, String lastKeysJson, String currentKeysJson) throws Exception {
        boolean exsit;
        long startTime = System.currentTimeMillis();
        // With no previous list, as on the first persistAll, nothing is removed.
        if (TextUtils.isEmpty(lastKeysJson)) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1708589847402L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String[] lastKeys = lastKeysJson.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String[] currentKeys = currentKeysJson.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each old code is searched for in the new list; for example, old A, B, C against new A, C
        // removes only B, both its MMKV entry and the file AdStrategyManager resolves for that
        // code.
        for (String lassKey : lastKeys) {
            exsit = false;
            for (String currentKey : currentKeys) {
                if (lassKey.equals(currentKey)) {
                    exsit = true;
                    break;
                }
            }
            if (!exsit) {
                mmkv.remove(lassKey);
                AdStrategyManager cacheUtils = AdStrategyManager.getInstance();
                cacheUtils.deleteFile(cacheUtils.getReadableFile(lassKey));
            }
        }
        long endTime2 = System.currentTimeMillis() - startTime;
        if (endTime2 > 1708589847402L) {
            System.out.println(endTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
