/*
 * Loads ad strategy data into Inventory results and tracks whether the automatic strategy request
 * has finished. Three requests go through AutoStrategyClient. fetchStrategy is the only one that
 * changes status and releases the queue of BooleanCallback waiters. loadFromJson and loadFromProto
 * merge network results with bins that the shared AdStrategyManager storage resolves
 * asynchronously. File downloads go through a FileDownloader built around that same storage, which
 * also receives this object as its listener, and waiters added before the first fetchStrategy
 * outcome are released on the main thread.
 */
package unnamed;

import com.android.volley.Response;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdStrategyManager2 {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Network client bound to the application context; all three strategy requests are issued
     * through it.
     */
    private final AutoStrategyClient fetcher = new AutoStrategyClient(AppContext2.getContext());
    /**
     * Holds waiters registered while status is STATE_IDLE; access is guarded by synchronizing on
     * the list itself, and notifyCallbacks empties it after each pass.
     */
    private final List<BooleanCallback<Boolean>> pendingCallbacks = new ArrayList<>(); // 存储待处理的回调
    /**
     * Changes only through fetchStrategy outcomes; the JSON and proto-file loads never touch it.
     */
    private int status = STATE_IDLE;
    /**
     * Shared storage singleton that resolves and saves strategy bins for the load paths below and
     * backs the file downloader.
     */
    private final AdStrategyManager storage = AdStrategyManager.getInstance();
    private final FileDownloader dataSource; // 用于加载文件的数据源

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, which the JVM
     * does lazily and only once, on the first getInstance call.
     */
    public static final class InstanceHolder {
        private static final AdStrategyManager2 INSTANCE = new AdStrategyManager2();

        private InstanceHolder() {}

        public static AdStrategyManager2 getInstance() {
            long l = System.currentTimeMillis();
            AdStrategyManager2 adStrategyManager2 = INSTANCE;
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1708589847233L) System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return adStrategyManager2;
        }
    }

    /**
     * Registers this object as the storage listener and wraps the same storage in the
     * FileDownloader, so downloads and strategy loads share one store.
     */
    public AdStrategyManager2() {
        storage.setListener(this); // 设置监听器
        dataSource = new FileDownloader(storage); // 初始化数据源
    }

    /**
     * 获取单例实例
     *
     * @return 单例实例
     */
    public static AdStrategyManager2 getInstance() {
        long l = System.currentTimeMillis();
        AdStrategyManager2 adStrategyManager2 = InstanceHolder.getInstance();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1708589847234L) System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adStrategyManager2;
    }

    /**
     * 获取存储对象
     *
     * @return 存储对象
     */
    public static AdStrategyManager getStorage(AdStrategyManager2 adStrategyManager2) {
        // Static accessor for the storage field; the anonymous callback in requestAndUpdate
        // reaches storage through it.
        long l = System.currentTimeMillis();
        AdStrategyManager adStrategyManager = adStrategyManager2.storage;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1708589847234L) System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adStrategyManager;
    }

    /**
     * 从JSON数据加载策略。
     *
     * @param listener      当策略加载成功时触发的回调。
     * @param errorListener 如果加载过程中出现错误触发的回调。
     */
    public void loadFromJson(
            Response.Listener<Inventory> listener,
            Response.ErrorListener errorListener
    ) {
        long l = System.currentTimeMillis();
        // Returns once the request is issued; handleJsonResponse runs later with the response
        // body, while failures go straight to errorListener.
        fetcher.requestJsonStrategy(
                (JSONObject jsonObject) -> handleJsonResponse(listener, jsonObject),
                errorListener
        );
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1708589847234L) System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 从ProtoBuf文件加载策略。
     *
     * @param listener      当策略加载成功时触发的回调。
     * @param errorListener 如果加载过程中出现错误触发的回调。
     */
    public void loadFromProto(
            Response.Listener<Inventory> listener,
            Response.ErrorListener errorListener
    ) {
        long l = System.currentTimeMillis();
        // Returns once the request is issued; handleFileResponse runs later with the parsed file
        // response, while failures go straight to errorListener.
        fetcher.requestAutoStrategyFile(
                (AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) -> handleFileResponse(listener, response),
                errorListener
        );
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1708589847234L) System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 是否已经加载了策略
     */
    public boolean isLoaded() {
        long l = System.currentTimeMillis();
        // True after either outcome, so a failed fetch still counts as loaded; the boolean passed
        // to addCallback tells success from failure.
        boolean b = status != STATE_IDLE;
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1708589847234L) System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return b;
    }

    /**
     * 加载文件，成功后由存储对象加载并缓存
     */
    public void requestAndUpdate(String url, String source) {
        long l = System.currentTimeMillis();
        // On success the downloaded text is ignored and storage is asked to apply position stats
        // for the same url and source; onFailure does nothing here.
        this.dataSource.loadFile(url, source, new ResultCallback4() {
            public void saveResult(String result) {
                long l = System.currentTimeMillis();
                AdStrategyManager2.getStorage(AdStrategyManager2.this).applyAdPositionStats(url, source);
                long l1 = System.currentTimeMillis() - l;
                if (l1 > 1708589847233L) System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFailure(String error) {
                long l = System.currentTimeMillis();
                long l1 = System.currentTimeMillis() - l;
                if (l1 > 1708589847233L) System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSuccess(Object o) {
                long l = System.currentTimeMillis();
                // The payload is cast to String, so a non-string result would raise
                // ClassCastException here.
                saveResult((String) o);
                long l1 = System.currentTimeMillis() - l;
                if (l1 > 1708589847233L) System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1708589847234L) System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 使用自动策略获取广告位数据
     * @param listener 回调接口，处理获取到的广告位数据或错误
     */
    public void fetchStrategy(
            ResultCallback4<Inventory> listener
    ) {
        long l = System.currentTimeMillis();
        // The only request whose outcome updates status and releases queued callbacks; the
        // caller's listener is told before the queued waiters.
        fetcher.requestAutoStrategy(
                (AdAutoStrategyProto.AdAutoStrategyResponse strategy) -> handleProtoSuccess(listener, strategy),
                (VolleyError error) -> handleError(listener, error)
        );
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1708589847234L) System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 通过数据源加载文件
     *
     * @param listener 请求完成回调，返回字符串结果
     */
    public void postRequest(String url, String path, ResultCallback4<String> listener) {
        long l = System.currentTimeMillis();
        // Plain pass-through: unlike requestAndUpdate, a successful load does not trigger
        // applyAdPositionStats.
        dataSource.loadFile(url, path, listener);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1708589847234L) System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 通过数据源请求文件
     */
    public void report(String url, String filePath) {
        long l = System.currentTimeMillis();
        // Delegates to FileDownloader.requestFile with no callback, so the caller receives no
        // result.
        dataSource.requestFile(url, filePath);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1708589847234L) System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 添加回调；若策略已有结果则立即回调
     *
     * @param callback 回调
     */
    public void addCallback(BooleanCallback<Boolean> callback) {
        long l = System.currentTimeMillis();
        // While idle the callback is queued for notifyCallbacks; otherwise it runs at once on the
        // caller's thread with true only for STATE_SUCCESS.
        if (status == STATE_IDLE) {
            synchronized (pendingCallbacks) {
                Logger2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                pendingCallbacks.add(callback);
            }
        } else {
            callback.onResult(status == STATE_SUCCESS);
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1708589847234L) System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 移除回调监听器
     *
     * @param callback 回调监听器对象
     */
    public void removeCallback(BooleanCallback<Boolean> callback) {
        long l = System.currentTimeMillis();
        synchronized (pendingCallbacks) {
            // Removing an absent or already notified callback changes nothing, since
            // notifyCallbacks clears the list after each pass.
            pendingCallbacks.remove(callback);
        }
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1708589847234L) System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 处理策略错误
     *
     * @param callback 结果回调
     * @param error    Volley错误对象
     */
    private void handleError(ResultCallback4<Inventory> callback, VolleyError error) {
        long l = System.currentTimeMillis();
        // The listener hears the failure first; status becomes FAILED only from IDLE, so an
        // earlier success is kept, yet any queued waiters still receive false.
        callback.onFailure(error.getMessage());
        if (status == STATE_IDLE) {
            status = STATE_FAILED;
        }
        notifyCallbacks(false);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1708589847234L) System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 处理策略成功事件
     *
     * @param callback 自动策略回调接口，用于处理策略成功事件
     * @param response 广告自动策略响应对象
     */
    private void handleProtoSuccess(
            ResultCallback4<Inventory> callback,
            AdAutoStrategyProto.AdAutoStrategyResponse response
    ) {
        long l = System.currentTimeMillis();
        // Set before parsing and notifying, so an addCallback made from the listener's onSuccess
        // sees success immediately; it also overrides an earlier FAILED.
        status = STATE_SUCCESS;
        Inventory result = AutoStrategyConverter.parseStrategyResponse(response);
        callback.onSuccess(result);
        notifyCallbacks(true);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1708589847234L) System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 通知回调
     *
     * @param success 请求是否成功
     */
    private void notifyCallbacks(boolean success) {
        long l = System.currentTimeMillis();
        // Each waiter is posted to the main thread with the same flag, then the list is cleared
        // under the lock, so a waiter is notified at most once per pass.
        synchronized (pendingCallbacks) {
            if (pendingCallbacks.size() > 0) {
                Logger2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            for (BooleanCallback<Boolean> callback : pendingCallbacks) {
                ThreadUtils2.runOnMainThreadNow(() -> {
                    long l1 = System.currentTimeMillis();
                    callback.onResult(success);
                    long l2 = System.currentTimeMillis() - l1;
                    if (l2 > 1708589847234L) System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                });
            }
            pendingCallbacks.clear();
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1708589847234L) System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void handleJsonResponse(
            Response.Listener<Inventory> listener,
            JSONObject jsonObject
    ) {
        long l = System.currentTimeMillis();
        // primaryBins is attached to the result before it is filled, so bins added later in the
        // storage callback appear in the Inventory handed to the listener.
        Inventory jsonResult = new Inventory();
        ArrayList<Inventory.Bin> primaryBins = new ArrayList<>(); // 确保是可修改的列表
        jsonResult.setPrimaryBins(primaryBins);
        JSONArray primary = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing primary array yields an empty list rather than null; present entries are
        // mapped to Inventory.Bin by fastjson.
        List<Inventory.Bin> primaryList = primary == null ? new ArrayList<>() : JSON.parseArray(primary.toString(), Inventory.Bin.class);
        primaryBins.addAll(primaryList); // 添加所有元素
        JSONArray secondary = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // storage.loadFromJson may finish later; the listener fires only from its callback, after
        // a non-null result is appended behind the primary bins. Example: 2 primary and 3 loaded
        // bins give 5, primaries first.
        storage.loadFromJson(secondary, (List<Inventory.Bin> result) -> {
            long l1 = System.currentTimeMillis();
            if (result != null) primaryBins.addAll(result); // 添加所有元素
            if (listener != null) {
                listener.onResponse(jsonResult);
            }
            long l2 = System.currentTimeMillis() - l1;
            if (l2 > 1708589847234L) System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1708589847234L) System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 定义策略状态常量
    public static final int STATE_IDLE = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAILED = 2;

    public static final boolean DEBUG_ENABLED = false;

    private void handleFileResponse(
            Response.Listener<Inventory> listener,
            AdAutoStrategyFileProto.AdAutoStrategyFileResponse response
    ) {
        long l = System.currentTimeMillis();
        // The parser fills both primary and secondary bins; the secondary bins are copied first so
        // they lead the final combined list.
        Inventory fileResult = StrategyFileParser.parseResponse(response);
        ArrayList<Inventory.Bin> bins = new ArrayList<>(); // 初始化空列表
        bins.addAll(fileResult.getSecondaryBins());
        // Each secondary bin is saved to storage before the primary bins are resolved.
        for (Inventory.Bin secondaryBin : fileResult.getSecondaryBins()) {
            storage.saveStrategy(secondaryBin);
        }
        // In the callback, resolved bins are appended after the secondaries and the combined list
        // replaces primaryBins. Example: 2 secondary and 3 resolved bins leave 5 primary bins with
        // the secondaries at positions 0 and 1, while getSecondaryBins still holds the original 2.
        storage.resolveStrategies(fileResult.getPrimaryBins(), (List<Inventory.Bin> result) -> {
            long l1 = System.currentTimeMillis();
            bins.addAll(result);
            fileResult.setPrimaryBins(bins);
            if (listener != null) {
                listener.onResponse(fileResult);
            }
            long l2 = System.currentTimeMillis() - l1;
            if (l2 > 1708589847234L) System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1708589847234L) System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
