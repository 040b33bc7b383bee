/*
 * Obtains the advertising device identifier (OAID), keeps it in memory, in a global cache and in a
 * local key-value store, and reports how the first attempt went as a stats event. requestDeviceId
 * picks a path: a stored id goes straight to the callback, followed by one background refresh; a
 * stored retry flag triggers a config reload and a refresh; otherwise a timed fetch starts unless
 * one is already pending. fetchIds uses OaidManager when the SDK config has a resolved carrier
 * name and MiitHelper otherwise. The static requestStartTime marks a fetch in flight, and
 * reportResult reads it for the elapsed time and then resets it to -1.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告SDK设备ID提供者
 * 
 * 负责获取和管理设备标识符(OAID)，支持:
 * - OAID获取: 有SDK配置时使用OaidManager，否则使用MiitHelper
 * - 缓存管理: 缓存已获取的设备ID，避免重复请求
 * - 上报统计: 上报设备ID获取结果用于分析
 * - 失败标记: 获取失败(500)且网络可用时记录标记
 * 
 * 单例获取方法使用 synchronized
 */
public class DeviceIdProvider {
    
    // ==================== 字段 ====================
    private LocalStore2 prefs;
    /**
     * In-memory id, first loaded from the store by the constructor and later replaced by
     * setDeviceId, including on silent fetch successes.
     */
    private String deviceId;
    /**
     * Lets requestOnce start a silent fetch only on its first call for this instance; nothing in
     * this class sets it back to false.
     */
    private boolean loading = false;
    /** 静态变量，记录请求开始时间 */
    public static long requestStartTime = -1;
    /** 是否已上报 */
    private boolean reported;
    /** 是否需要重试 */
    private boolean needRetry;
    
    /** 单例实例 */
    private static volatile DeviceIdProvider instance;
    
    // ==================== 构造方法 ====================
    public DeviceIdProvider(Context context) {
        // Restores the cached id and both persisted flags, so a new instance resumes whatever
        // state the previous run stored.
        prefs = new LocalStore2(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        deviceId = prefs.loadString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reported = prefs.loadBooleanOr(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        needRetry = prefs.loadBooleanOr(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }
    // ==================== 单例获取 ====================
    public static DeviceIdProvider getInstance(Context context) {
        // Double-checked locking on the volatile field builds the single instance once, using the
        // context of whichever call gets there first.
        if (instance == null) {
            synchronized (DeviceIdProvider.class) {
                if (instance == null) {
                    instance = new DeviceIdProvider(context);
                }
            }
        }
        return instance;
    }
    
    // ==================== Getter方法 ====================
    /** 获取LocalStore2 */
    public static LocalStore2 getPrefs(DeviceIdProvider provider) {
        return provider.prefs;
    }
    

    /**
     * Static bridge that the anonymous listeners in fetchIds use to reach the private onIdReady.
     */
    public static void completeWith(DeviceIdProvider provider, String oaid, Runnable callback) {
        provider.onIdReady(oaid, callback);
    }
    
    // ==================== 请求设备ID ====================
    /**
     * 请求设备ID
     * @param context 上下文
     * @param callback 回调（获取成功后执行）
     */
    public void requestDeviceId(Context context, Runnable callback) {
        // A cached id is served at once and then refreshed silently, so the caller never waits on
        // the SDK when an id exists.
        if (!TextUtils.isEmpty(deviceId)) {
            Logger2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
            onIdReady(deviceId, callback);
            requestOnce(context);
        } else if (needRetry) {
            Logger2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The retry branch never runs the callback; it only reloads config with argument 4 and
            // starts a silent refresh.
            ConfigManager.getInstance().loadConfigAsync(4);
            requestOnce(context);
        } else if (requestStartTime != -1) {
            // 正在请求中
        } else {
            // Timing starts only on the non-silent path; a later call that sees a value other than
            // -1 falls into the empty pending branch and drops its callback.
            requestStartTime = SystemClock.elapsedRealtime();
            fetchIds(context, false, callback);
        }
    }

    /**
     * 仅请求一次（不回调）
     */
    private void requestOnce(Context context) {
        if (loading) {
        } else {
            loading = true;
            fetchIds(context, true, null);
        }
    }
    
    // ==================== 设置设备ID ====================
    public static String setDeviceId(DeviceIdProvider provider, String deviceId) {
        provider.deviceId = deviceId;
        return deviceId;
    }
    
    // ==================== ID就绪处理 ====================
    /**
     * ID就绪回调
     */
    private void onIdReady(String deviceId, Runnable callback) {
        // The caller's callback runs after the global cache is updated but before the id is
        // persisted and config loading is started with argument 3.
        AppContext2.setCachedDeviceId(deviceId);
        if (callback != null) {
            callback.run();
        }
        prefs.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        ConfigManager.getInstance().loadConfigAsync(3);
    }
    
    // ==================== 检查是否被屏蔽 ====================
    /**
     * 始终返回 false
     */
    private boolean isBlocked() {
        return false;
    }
    
    // ==================== 获取设备ID ====================
    /**
     * 获取设备ID
     */
    private void fetchIds(Context context, boolean silent, Runnable callback) {
        AdSdkConfig cfg = AppContext2.getSdkConfig();
        // MiitHelper is used whenever there is no config or the config lacks a resolved carrier
        // name; otherwise that name is passed to OaidManager.init.
        if (isBlocked() || cfg == null || TextUtils.isEmpty(cfg.getCarrierNameResolved())) {
            // 使用MiitHelper获取OAID
            String manufacturer = Build.MANUFACTURER;
            String mf;
            // A null manufacturer is replaced by a fixed decoded value, so the comparisons below
            // always get a string to compare.
            if (manufacturer == null) {
                mf = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                mf = manufacturer.trim();
            }

            // 指定厂商直接按失败处理
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(mf) || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(mf)) {
                if (!silent) {
                    reportResult(context, 1008611, "");
                    ConfigManager.getInstance().loadConfigAsync(4);
                }
                return;
            }
            new MiitHelper(new MiitHelper.Listener() {
                @Override
                public void onSuccess(@NonNull String oaid) {
                    // A silent success only refreshes the id in the cache, the field and the
                    // store, with no report, no callback and no config load.
                    if (silent) {
                        AppContext2.setCachedDeviceId(oaid);
                        setDeviceId(DeviceIdProvider.this, oaid);
                        getPrefs(DeviceIdProvider.this).saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
                    } else {
                        notifyResult(DeviceIdProvider.this, context, 200, oaid);
                        completeWith(DeviceIdProvider.this, oaid, callback);
                    }
                }

                @Override
                public void onError(int errorCode) {
                    // Silent failures are ignored, so a failed background refresh leaves the
                    // previously cached id in place.
                    if (!silent) {
                        notifyResult(DeviceIdProvider.this, context, errorCode, "");
                        ConfigManager.getInstance().loadConfigAsync(4);
                    }
                }
            }).requestOaid(context);
            
        } else {
            // 使用OaidManager获取OAID
            OaidManager provider = new OaidManager(new OaidManager.Callback2() {
                @Override
                public void onSuccess(@NonNull String oaid) {
                    if (silent) {
                        AppContext2.setCachedDeviceId(oaid);
                        setDeviceId(DeviceIdProvider.this, oaid);
                        getPrefs(DeviceIdProvider.this).saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
                    } else {
                        notifyResult(DeviceIdProvider.this, context, 200, oaid);
                        completeWith(DeviceIdProvider.this, oaid, callback);
                    }
                }

                @Override
                public void onError(int errorCode) {
                    if (!silent) {
                        notifyResult(DeviceIdProvider.this, context, errorCode, "");
                        ConfigManager.getInstance().loadConfigAsync(4);
                    }
                }
            });
            // The OaidManager path does the same silent and non-silent handling as the MiitHelper
            // listener above, and only the id source differs.
            provider.init(context, cfg.getCarrierNameResolved());
        }
    }
    // ==================== 结果通知 ====================
    public static void notifyResult(DeviceIdProvider provider, Context context, int errorCode, String oaid) {
        provider.reportResult(context, errorCode, oaid);
    }
    
    // ==================== 结果上报 ====================
    /**
     * 上报OAID获取结果
     */
    private void reportResult(Context context, int errorCode, String oaid) {
        // For example, a fetch started at 10000 ms of elapsedRealtime that finishes at 10450 ms
        // gives a time of 450.
        long time = SystemClock.elapsedRealtime() - requestStartTime;
        Logger2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
            + (time) + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
        // The reset happens before the reported check, so the pending marker is cleared even when
        // no event is sent.
        requestStartTime = -1;
        // Because the flag is persisted, the stats event is sent at most once across launches, and
        // the retry check further down is reached only on that first report.
        if (reported) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode == 200);
            if (errorCode != 200) {
                // Codes not listed in the switch keep this default reason.
                String reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                switch (errorCode) {
                    case 1008611:
                        reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1008613:
                        reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1008612:
                        reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1008615:
                        reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 500:
                        reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        break;
                }
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
            } else {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
            }

        } catch (JSONException e) {
            // If a put fails, the event is still recorded with whatever keys were already added.
            e.printStackTrace();
        }

        StatsReporter.getInstance().recordEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        prefs.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        reported = true;

        // A 500 failure while the network is up sets and persists needRetry, so the next
        // requestDeviceId without a cached id takes the retry branch.
        if (errorCode == 500 && DeviceInfo4.isNetworkConnected(context)) {
            needRetry = true;
            prefs.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }
    }
}
