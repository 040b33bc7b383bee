package unnamed;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdController {

    @Deprecated
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private long lastRefreshTime;
    private boolean initialized;
    private long lastRequestTime;
    private long loadStartTime;
    private Context context;
    private AdChainNode listener;
    private AdParams adParams;
    private List<AdListener> observers = new CopyOnWriteArrayList<>();
    private final AtomicBoolean isRunning = new AtomicBoolean();
    private String adPositionTypeName;
    private String adPosName;
    private int priority;

    private final String tag;
    public String positionKey;
    private final String positionKey2;
    private AdLoader currentLoader;
    private String adPosName2;

    // 广告加载状态位
    private static final int FLAG_ACTIVE = 1;
    private static final int FLAG_EXPOSED = 2;
    private static final int FLAG_CLICKED = 4;
    private static final int FLAG_BIT_3 = 8;
    private static final int FLAG_BIT_4 = 16;
    private static final int FLAG_EXPIRED = 32;
    private static final int FLAG_BIT_6 = 64;
    private static final int FLAG_BIT_7 = 128;
    private static final int FLAG_BIT_8 = 256;
    private static final int FLAG_BIT_9 = 512;
    private static final int FLAG_BIT_10 = 1024;
    private static final int FLAG_AUTO_RELOAD = 2048;
    public static long DEFAULT_TIMEOUT_MS = 5000L;

    public static class FailureHandler implements AdCallback2 {
        private final String adPosition;
        private final AdController owner;

        public FailureHandler(String adPosition, AdController owner) {
            this.adPosition = adPosition;
            this.owner = owner;
        }

        @Override
        public void onConfigLoaded(PositionConfigBean cfg) {
            long staticInitStart = System.currentTimeMillis();
            AdController acc = this.owner;
            if (acc == null || acc.isFrequencyLimited()) {
                long staticInitDuration = System.currentTimeMillis() - staticInitStart;
                if (staticInitDuration > 1708589847433L) {
                    System.out.println(staticInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (getCallback(this.owner) != null) {
                getCallback(this.owner).onConfigLoaded(cfg);
            }
            setRequestId(this.owner, cfg.getVAdPosId());
            setPositionType(this.owner, cfg.getAdPositionType());
            setPositionTypeName(this.owner, cfg.getAdPositionTypeName());
            getAdManager(this.owner).recordBean(cfg, this.adPosition);
            if (this.owner.isBlocked() || this.owner.isLoadingInBackground()) {
                // 受阻或在后台加载时，以广告位类型作为 key
                this.owner.positionKey = String.valueOf(cfg.getAdPositionType());
            } else {
                // 否则调用 buildRequestKey() 生成 key 并赋值给 positionKey
                this.owner.positionKey = this.owner.buildRequestKey();
            }
            if (cfg.isAutoStrategy() || cfg.isBidStrategy()) {
                Logger2.logInfo(AdIdGenerator.TAG, this.owner.describeState() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdSdkHolder.getInstance().enableSwitch();
            }
            if (this.owner.isPending()) {
                if (!TextUtils.isEmpty(getRequestKey(this.owner))) {
                    if (AdPositionRegistry.getInstance().addRequest(getRequestKey(this.owner), this.owner)) {
                        Logger2.logVerbose(getRequestId(this.owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionCode(this.owner)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestKey(this.owner)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long staticInitDuration = System.currentTimeMillis() - staticInitStart;
                        if (staticInitDuration > 1708589847433L) {
                            System.out.println(staticInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } else {
                        Logger2.logVerbose(getRequestId(this.owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionCode(this.owner)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestKey(this.owner)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                AdLoader cs = AdController.findLoader(this.owner, cfg);
                if (cs != null) {
                    AdController.reportLoad(this.owner, cfg, cs, this.adPosition);
                    long staticInitDuration = System.currentTimeMillis() - staticInitStart;
                    if (staticInitDuration > 1708589847433L) {
                        System.out.println(staticInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            if (this.owner.hasExistingLoader() && AdController.getLoader(this.owner) != null) {
                AdController.handleLoaded(this.owner, cfg, AdController.getLoader(this.owner));
                Logger2.logVerbose(getRequestId(this.owner), getPositionCode(this.owner) + " " + getRequestKey(this.owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long staticInitDuration = System.currentTimeMillis() - staticInitStart;
                if (staticInitDuration > 1708589847433L) {
                    System.out.println(staticInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // 检查缓存的广告加载器
            if (this.owner.hasCachedAdLoader() && LoaderCache.getInstance().getCachedLoader(this.owner.positionKey) != null) {
                Logger2.logDebug(getRequestId(this.owner), getPositionCode(this.owner) + " " + getRequestKey(this.owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                getAdManager(this.owner).recordHit(cfg);
                if (getListener(this.owner) != null) {
                    getListener(this.owner).onAdLoaded();
                }
                long staticInitDuration = System.currentTimeMillis() - staticInitStart;
                if (staticInitDuration > 1708589847433L) {
                    System.out.println(staticInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            getAdManager(this.owner).recordLoad(cfg);
            int adPositionType = cfg.getAdPositionType();
            int priority = AdSdkHolder.getInstance().getSourceItem(adPositionType).priority;
            AdCacheItem entry = this.owner.createTracker(this.adPosition);
            long cms = entry.getSerial();
            if (cfg.isEmpty() && !TextUtils.isEmpty(cfg.getStgId())) {
                // 配置为空但带有策略 ID：上报后交由主线程处理
                AdConfigItem item = AdConfigItem.fromBean(cfg);
                item.setSelectedIndex(this.owner.hashCode());
                AdIdGenerator.applyPositionLimits(item, cfg);
                item.setModuleId(this.adPosition);
                item.setPositionCode(getPositionCode(this.owner));
                item.setLastLoadMillis(SystemClock.uptimeMillis());
                if (this.owner.isFlag4Set()) {
                    item.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (this.owner.isBlocked()) {
                    item.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (this.owner.isLoadingInBackground()) {
                    item.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (this.owner.isRetryEnabled()) {
                    item.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (this.owner.isFlag512Set()) {
                    item.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (this.owner.isFlag2048Set()) {
                    item.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    item.setNotes(cfg.isConfigFromCache()
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                item.setVisible(cfg.isConfigFromCache());
                if (this.owner.isBlocked()) {
                    item.setExpireTimeMillis(AdController.getLastRequestTime(this.owner));
                } else {
                    item.setExpireTimeMillis(SystemClock.uptimeMillis());
                }
                item.setLevel2(0);
                item.setDuration(priority);
                item.setNetworkAvailable(this.owner.isNetworkAvailable());
                if (AdController.getAdConfig(this.owner) != null) {
                    item.setPayload(AdController.getAdConfig(this.owner).getPositionCode());
                }
                AdIdGenerator.reportDetailed(item);
                Logger2.logVerbose(getRequestId(this.owner), getPositionCode(this.owner) + " " + getRequestKey(this.owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadUtils2.runOnMainThreadNow(() -> {
                    this.owner.handleConfigFailure(cfg);
                });
                long staticInitDuration = System.currentTimeMillis() - staticInitStart;
                if (staticInitDuration > 1708589847433L) {
                    System.out.println(staticInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            long uptimeMillis = SystemClock.uptimeMillis();
            entry.setTimestamp(uptimeMillis);
            AdConfigItem hf = AdConfigItem.fromBean(cfg);
            hf.setModuleId(this.adPosition);
            hf.setPositionCode(getPositionCode(this.owner));
            hf.setFillTargetNum(cfg.getFillAdTargetNum());
            hf.setLastLoadMillis(uptimeMillis);
            if (this.owner.isFlag4Set()) {
                hf.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (this.owner.isBlocked()) {
                hf.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (this.owner.isLoadingInBackground()) {
                hf.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (this.owner.isRetryEnabled()) {
                hf.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (this.owner.isFlag512Set()) {
                hf.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (this.owner.isFlag2048Set()) {
                hf.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                hf.setNotes(cfg.isConfigFromCache()
                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long duration = priority;
            hf.setDuration(duration);
            hf.setVisible(cfg.isConfigFromCache());
            hf.setSubtitle3(cfg.getUseLocalStgReason());
            hf.setNetworkAvailable(this.owner.isNetworkAvailable());
            if (AdController.getAdConfig(this.owner) != null) {
                hf.setPayload(AdController.getAdConfig(this.owner).getPositionCode());
            }
            hf.setWeight(this.owner.getEcpm());
            AdIdGenerator.applyPositionLimits(hf, cfg);
            entry.setOwner(hf);
            AdConfigItem v = AdConfigItem.fromBean(cfg);
            AdIdGenerator.applyPositionLimits(v, cfg);
            v.setModuleId(this.adPosition);
            v.setSelectedIndex(this.owner.hashCode());
            v.setPositionCode(getPositionCode(this.owner));
            v.setLastLoadMillis(cms);
            if (this.owner.isFlag4Set()) {
                v.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (this.owner.isBlocked()) {
                v.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (this.owner.isLoadingInBackground()) {
                v.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (this.owner.isRetryEnabled()) {
                v.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (this.owner.isFlag512Set()) {
                v.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (this.owner.isFlag2048Set()) {
                v.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                boolean configFromCache = cfg.isConfigFromCache();
                byte[] encoded = new byte[1];
                String notes;
                if (configFromCache) {
                    encoded[0] = 29;
                    notes = StringDecoder.decode(encoded, new byte[]{});
                } else {
                    encoded[0] = 28;
                    notes = StringDecoder.decode(encoded, new byte[]{});
                }
                v.setNotes(notes);
            }
            v.setVisible(cfg.isConfigFromCache());
            v.setSubtitle3(cfg.getUseLocalStgReason());
            if (this.owner.isBlocked()) {
                v.setExpireTimeMillis(AdController.getLastRequestTime(this.owner));
            } else {
                v.setExpireTimeMillis(SystemClock.uptimeMillis());
            }
            v.setLevel2(0);
            v.setDuration(duration);
            v.setNetworkAvailable(this.owner.isNetworkAvailable());
            if (AdController.getAdConfig(this.owner) != null) {
                v.setPayload(AdController.getAdConfig(this.owner).getPositionCode());
            }
            AdIdGenerator.reportDetailed(v);
            this.owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdController.getPosition(this.owner));
            this.owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdController.getPositionCode(this.owner));
            this.owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + cfg.getCpAdPosId());
            this.owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + cfg.getVAdPosId());
            this.owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + cfg.getAdPosName());
            this.owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + cfg.getStgId());
            Logger2.logDebug(getRequestId(this.owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdController.getPosition(this.owner)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdController.getPositionCode(this.owner)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.logDebug(getRequestId(this.owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdController.getPosition(this.owner)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdController.getPositionCode(this.owner)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + cfg.getVAdPosId());
            AdController.storeConfig(this.owner, this.adPosition, cfg);
            if (AdController.getBidState(this.owner) == null) {
                Logger2.logError(getRequestId(this.owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdController.getPosition(this.owner)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdController.getPositionCode(this.owner)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadUtils2.runOnMainThreadNow(() -> {
                    this.owner.handleLoadError();
                });
                long staticInitDuration = System.currentTimeMillis() - staticInitStart;
                if (staticInitDuration > 1708589847433L) {
                    System.out.println(staticInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            AdController.startLoading(this.owner, this.adPosition);
            Logger2.logDebug(getRequestId(this.owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionCode(this.owner));
            AdController.setRunningState(this.owner, false);
            AdController.getBidState(this.owner).refresh();
            int count = this.owner.countLoaders();
            AdController.getHandler(this.owner).removeCallbacksAndMessages(null);
            AdController.getHandler(this.owner).postDelayed(() -> {
                long staticInitStart1 = System.currentTimeMillis();
                AdController.clearState(this.owner);
                long staticInitDuration1 = System.currentTimeMillis() - staticInitStart1;
                if (staticInitDuration1 > 1708589847433L) {
                    System.out.println(staticInitDuration1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, AdController.getBidState(this.owner).getTimeout() * count);
            long staticInitDuration = System.currentTimeMillis() - staticInitStart;
            if (staticInitDuration > 1708589847433L) {
                System.out.println(staticInitDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
