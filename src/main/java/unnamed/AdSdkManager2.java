/*
 * Integrates the TTAdSdk library as one ad source: loadAd starts a single SDK initialization,
 * resolving the app id from the config, and routes the asynchronous result through
 * notifyInitResult to the caller and to any callbacks queued while it ran. The shared
 * initInProgress flag and pendingCallbacks set coordinate concurrent load requests.
 * onActivityReady asks for missing runtime permissions once, reportStatus pushes a state flag to
 * the SDK as JSON config data, and the nested controller supplies device identifiers to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkManager2 extends BaseAdListener {
    /**
     * Callbacks from loadAd calls made while an initialization was running; guarded by
     * synchronizing on the set itself, and as a HashSet it keeps one entry per equal callback.
     */
    public final Set<Callback2> pendingCallbacks = new HashSet<>();
    /**
     * True only between a successful compareAndSet in loadAd and the next notifyInitResult.
     */
    public final AtomicBoolean initInProgress = new AtomicBoolean(false);

    /**
     * Sends the state to the SDK as a one-element JSON array whose object holds two entries, the
     * second value chosen by state. If building the object throws, the empty array "[]" is still
     * sent.
     */
    @Override
    public void reportStatus(boolean state) {
        long f = System.currentTimeMillis();
        JSONArray group = new JSONArray();
        try {
            JSONObject entry = new JSONObject();
            entry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            entry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state ? StringDecoder.decode(new byte[]{28}, new byte[]{}) : StringDecoder.decode(new byte[]{29}, new byte[]{}));
            group.put(entry);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String batch = group.toString();
        TTAdConfig config = new TTAdConfig.Builder().data(batch).build();
        TTAdSdk.updateAdConfig(config);

        Logger2.logWarn(null,
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + state);
        long elapsed = System.currentTimeMillis() - f;
        if (elapsed > 1708589847173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityReady(Activity ctx) {
        long f = System.currentTimeMillis();
        super.onActivityReady(ctx);
        // Android6.0及以上版本需要手动处理应用权限
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> perm = new ArrayList<>();
            int status;
            status = ctx.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (status != PackageManager.PERMISSION_GRANTED) {
                perm.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            status = ctx.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (status != PackageManager.PERMISSION_GRANTED) {
                perm.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            status = ctx.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (status != PackageManager.PERMISSION_GRANTED) {
                perm.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            status = ctx.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (status != PackageManager.PERMISSION_GRANTED) {
                perm.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            if (perm.size() > 0) {
                String[] array = new String[perm.size()];
                perm.toArray(array);
                ctx.requestPermissions(array, 1025);
            }
        }
        enabled = false;
        long elapsed = System.currentTimeMillis() - f;
        if (elapsed > 1708589847173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void doLoad(Context ctx, AdSdkConfig config) {
        long f = System.currentTimeMillis();
        Logger2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadAd(ctx, config, null);
        long elapsed = System.currentTimeMillis() - f;
        if (elapsed > 1708589847173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears the in-progress flag before any callback runs, so a callback that calls loadAd again
     * starts a fresh initialization. The direct callback is told first, then every queued one, and
     * the queue is emptied so no callback is told twice.
     */
    public final void notifyInitResult(boolean success, String message, Callback2 callback) {
        long f = System.currentTimeMillis();
        initInProgress.set(false);
        if (callback != null) {
            callback.onResult(success, message);
        }
        synchronized (pendingCallbacks) {
            if (pendingCallbacks.size() > 0) {
                for (Callback2 callback2 : pendingCallbacks) {
                    callback2.onResult(success, message);
                }
                pendingCallbacks.clear();
            }
        }
        long elapsed = System.currentTimeMillis() - f;
        if (elapsed > 1708589847173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd(Context context, AdSdkConfig config, Callback2 callback) {
        long f = System.currentTimeMillis();
        if (!initInProgress.compareAndSet(false, true)) {
            if (callback != null) {
                if (isReady()) {
                    callback.onResult(true, null);
                    Logger2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Initialization is already running; notify this callback when it finishes
                    synchronized (pendingCallbacks) {
                        pendingCallbacks.add(callback);
                    }
                    Logger2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            long elapsed = System.currentTimeMillis() - f;
            if (elapsed > 1708589847173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger2.logDebug(null,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The explicit app id wins; only when it is null or empty is the first keyword for this
        // key used, e.g. appId "" and keywords ["a", "b"] give "a".
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String id = config.getAppId();
        if (TextUtils.isEmpty(id)) {
            List<String> ids = config.getKeywordsFor(key);
            if (ids != null && ids.size() > 0) {
                id = ids.get(0);
            }
        }
        // Without an id the SDK is never initialized; notifyInitResult still runs so the flag is
        // released and queued callbacks are not left waiting.
        if (TextUtils.isEmpty(id)) {
            Logger2.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyInitResult(false, StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
            long elapsed = System.currentTimeMillis() - f;
            if (elapsed > 1708589847173L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The SDK's app name comes from config.getLanguage(), and its debug mode follows
        // config.isEnabled().
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(id)
                .useTextureView(true)
                .appName(config.getLanguage())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(config.isEnabled())
                .directDownloadNetworkType(
                        4,
                        3,
                        5,
                        2)
                .supportMultiProcess(true);
        // The controller decides which device data the SDK may read, so it must be attached before
        // build().
        builder.customController(new AppCustomController(context));
        TTAdSdk.init(context, builder.build());
        // The result arrives asynchronously; both branches end in notifyInitResult, which is what
        // clears initInProgress.
        TTAdSdk.start(new TTAdSdk.Callback() {

            @Override
            public void fail(int code, String msg) {
                long f = System.currentTimeMillis();
                String codeMsg = String.format(
                        Locale.CHINA,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        code,
                        msg);
                Logger2.logError(null, codeMsg);
                notifyInitResult(false, codeMsg, callback);
                long elapsed = System.currentTimeMillis() - f;
                if (elapsed > 1708589847156L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void success() {
                long f = System.currentTimeMillis();
                AdSdkManager2.this.markReady();
                Logger2.logDebug(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                notifyInitResult(true, null, callback);
                long elapsed = System.currentTimeMillis() - f;
                if (elapsed > 1708589847156L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - f;
        if (elapsed > 1708589847173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean checkSupport(int type) {
        long f = System.currentTimeMillis();
        boolean ret = type == 2 || type == 5;
        long elapsed = System.currentTimeMillis() - f;
        if (elapsed > 1708589847173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public boolean isExpired() {
        long f = System.currentTimeMillis();
        boolean ret = true;
        long elapsed = System.currentTimeMillis() - f;
        if (elapsed > 1708589847173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String resolveSourceName() {
        long f = System.currentTimeMillis();
        String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - f;
        if (elapsed > 1708589847173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public boolean checkAvailable(int type) {
        long f = System.currentTimeMillis();
        boolean ret = type == 2 || type == 4 || type == 6 || type == 8 || type == 12;
        long elapsed = System.currentTimeMillis() - f;
        if (elapsed > 1708589847173L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Answers the SDK's device-data queries with values this app supplies instead of letting the
     * SDK collect them itself.
     */
    public static final class AppCustomController extends TTCustomController {
        /**
         * Holds the application context rather than the passed one, so a controller created from
         * an Activity does not keep that Activity alive.
         */
        public Context appContext;

        public AppCustomController(Context context) {
            appContext = context.getApplicationContext();
        }

        @Override
        public String getDevImei() {
            long f = System.currentTimeMillis();
            String imei = DeviceInfo4.getImei(appContext);
            long elapsed = System.currentTimeMillis() - f;
            if (elapsed > 1708589847171L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imei;
        }

        @Override
        public String getDevOaid() {
            long f = System.currentTimeMillis();
            String oaid = AppContext2.getInstance().getOaid();
            long elapsed = System.currentTimeMillis() - f;
            if (elapsed > 1708589847171L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return oaid;
        }

        @Override
        public boolean alist() {
            long f = System.currentTimeMillis();
            boolean alist = false;
            long elapsed = System.currentTimeMillis() - f;
            if (elapsed > 1708589847171L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return alist;
        }

        @Override
        public boolean isCanUsePhoneState() {
            long f = System.currentTimeMillis();
            boolean useState = false;
            long elapsed = System.currentTimeMillis() - f;
            if (elapsed > 1708589847171L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return useState;
        }
    }
}
