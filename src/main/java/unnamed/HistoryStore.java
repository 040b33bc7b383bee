/*
 * Keeps a newest-first list of AdInfo2 records as one JSON string under a single key in an MMKV
 * store obtained from MmkvManager. addItem hands the work to AsyncExecutor, where prependItem
 * loads the list, inserts the item at index 0 and writes the whole list back. Loading treats a
 * missing store, an empty value or unparseable JSON as no list, and saving silently does nothing
 * when the store is unavailable.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class HistoryStore {
    /**
     * MMKV存储名
     */
    private final static String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 列表key
     */
    private final static String listKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 存列表
     */
    private static void saveList(List<AdInfo2> list) {
        // A null store from MmkvManager makes the write a no-op, so the item is dropped without
        // any error.
        MMKV mmkv = MmkvManager.getInstance()
            .getMmkv(storeName);
        if (mmkv == null) {
            return;
        }
        mmkv.encode(listKey, JSON.toJSONString(list));
    }

    /**
     * The JVM initializes the holder class, and so creates INSTANCE, only on the first getInstance
     * call, and class initialization runs once even under concurrent callers.
     */
    public static class HistoryStoreHolder {
        private static final HistoryStore INSTANCE = new HistoryStore();

        private HistoryStoreHolder() {
        }

        public static HistoryStore getInstance() {
            return INSTANCE;
        }
    }

    public static HistoryStore getInstance() {
        return HistoryStoreHolder.getInstance();
    }

    private HistoryStore() {
        // Requests a store from MmkvManager when the singleton is built and discards the result.
        MmkvManager.getInstance()
            .getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 取列表
     */
    private static List<AdInfo2> loadList() {
        MMKV mmkv = MmkvManager.getInstance()
            .getMmkv(storeName);
        if (mmkv == null) {

            return null;
        }
        // Any parse failure is swallowed and reported as null, the same result as an empty or
        // missing value.
        try {
            String string = mmkv.decodeString(listKey, "");
            if (TextUtils.isEmpty(string)) {
                return null;
            }
            return JSON.parseArray(string, AdInfo2.class);
        } catch (Exception exception) {

        }

        return null;
    }


    /**
     * 添加item到第一位
     */
    private static void prependItem(AdInfo2 item) {
        // The full list is read, changed and rewritten on every add, so each call costs time in
        // proportion to the stored list's length.
        List<AdInfo2> list = loadList();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(0, item);
        saveList(list);
    }

    /**
     * 添加一条记录 异步
     */
    public void addItem(final AdInfo2 item) {
        // The item is captured by the lambda and written later on AsyncExecutor, so addItem
        // returns before the record is stored.
        AsyncExecutor.getInstance().post(() -> prependItem(item));
    }

}
