package unnamed;
import android.os.SystemClock;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdSlotManager {

    public String positionKey;
    private static final int MAX_RETRY_COUNT = 8;
    private AdChainNode listener;

    private AdLoader currentLoader;

    private AdLoader cachedLoader = null;

    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;

    private long lastRefreshTime;

    private long startTime;

    private boolean enabled;

    private final AdCacheManager adManager;

    private final String positionKey2;

    private AdResponse adSource;

    private AdStateHolder adConfig;

    public void resetLoaderState() {
        long startTime = System.currentTimeMillis();

        prepareState();
        addStateFlag(1 << 8);
        addStateFlag(1 << 5);
        finishState();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847435L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportAdEvent(String p) {
        long startTime = System.currentTimeMillis();

        AdProvider position = getProvider();
        if (isBlocked()) {
            LoaderCache.blockedInstance().putCache(p, position);
        } else if (isLoadingInBackground()) {
            LoaderCache.backgroundInstance().putCache(p, position);
        } else {
            LoaderCache.defaultInstance().putCache(p, position);
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847435L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Double getBidLimitEcpm() {
        long startTime = System.currentTimeMillis();

        if (highEcpmItem == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1708589847435L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double result = highEcpmItem.bidLimitEcpm;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847435L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setAdSource(AdResponse source) {
        long startTime = System.currentTimeMillis();

        prepareState();
        this.adSource = source;
        addStateFlag(1 << 10);
        finishState();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847435L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPositionConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, long startTime, long refreshTime) {
        long startTime2 = System.currentTimeMillis();

        prepareState();
        addStateFlag(1 << 6);
        highEcpmItem = item;
        this.startTime = startTime;
        lastRefreshTime = refreshTime;
        finishState();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime2 > 1708589847435L) {
            System.out.println((endTime - startTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public synchronized void loadAd(String position) {
        long startTime = System.currentTimeMillis();

        AdCacheItem tracker = createTracker(position);
        boolean isRunning = tracker.isRunning();

        int depth = tracker.getDepth();
        int cacheHit = tracker.getLimit();
        int selectedIndex = tracker.getPriority();
        String note3 = tracker.getLabel();

        AdConfigItem collector = tracker.getOwner();
        int index3 = collector.getRetries();
        boolean visible = collector.isActive();
        String subtitle3 = collector.getCaption();

        collector.setTagline(adManager.getProvider());

        boolean shouldFinish = true;
        if (!isRunning) {
            AdLoader loader = getCachedLoader();
            long beginTime = collector.getTimestamp();
            long beginTimeNanos = SystemClock.uptimeMillis();

            // Prefer the cached loader when it serves this position with a higher ecpm
            if (cachedLoader != null && cachedLoader.getPosition().equals(position)) {
                if (loader == null || loader.getEcpm() < cachedLoader.getEcpm()) {
                    loader = cachedLoader;
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey2,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdCode());
                }
            }

            if (loader != null) {
                AdConfigItem ecpmCollector;

                if (loader.isShared() && !loader.getPosition().equals(position)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey2, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    ecpmCollector = collector;
                    if (isFlag4Set()) {
                        ecpmCollector.setTitle2(collector.getName3());
                        ecpmCollector.setName5(collector.getUrl());
                        ecpmCollector.setThreshold2(collector.getRate());
                        ecpmCollector.setPredictKey(collector.getPredictKey());
                        ecpmCollector.setSequence2(SystemClock.elapsedRealtime() - adConfig.getStartElapsed());
                    }
                } else {
                    // 获取加载器的配置项
                    ecpmCollector = loader.getConfigItem();
                    ecpmCollector.setCode(loader.getAdCode());
                    if (isFlag4Set()) {
                        ecpmCollector.setTitle2(loader.getAdCode());
                        ecpmCollector.setName5(loader.getSourceInfo().getUrl());
                        ecpmCollector.setThreshold2(loader.getEcpm());
                        ecpmCollector.setPredictKey(loader.getConfigItem().getPredictKey());
                        ecpmCollector.setSequence2(loader.getLoadedTime() - adConfig.getStartElapsed());
                    }
                }

                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey2, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmCollector.getName3() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmCollector.getBidPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmCollector.getRate());

                fillReportState(ecpmCollector, getSettings());

                if (isFlag4Set()) {
                    ecpmCollector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ecpmCollector.setNote2(adConfig.getLabel());
                    ecpmCollector.setModuleKey(adConfig.getModuleKey());
                    ecpmCollector.setScale(adConfig.getScale());
                    ecpmCollector.setToken2(adConfig.getToken());
                } else if (isBlocked()) {
                    ecpmCollector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isLoadingInBackground()) {
                    ecpmCollector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isRetryEnabled()) {
                    ecpmCollector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isFlag512Set()) {
                    ecpmCollector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isFlag2048Set()) {
                    ecpmCollector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (loader.getAdObject() != null) {
                    ecpmCollector.setSelectedIndex(loader.getAdObject().hashCode());
                }
                ecpmCollector.setFlag(collector.getEnabled());
                ecpmCollector.setIndex3(depth);
                ecpmCollector.setRetryCount(cacheHit);
                ecpmCollector.setSize(selectedIndex);
                ecpmCollector.setNote3(note3);
                ecpmCollector.setIndex(index3);
                ecpmCollector.setVisible(visible);
                ecpmCollector.setSubtitle3(subtitle3);

                long requestTime = tracker.getRequestTime();
                long duration = beginTimeNanos - requestTime;
                if (duration <= 0) {
                    duration = SystemClock.uptimeMillis() - requestTime;
                }
                adManager.setTimeoutMillis(duration);

                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmCollector.getName3() + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
                Logger2.logDebug(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );

                EventReporter2.sendDetailedReport(ecpmCollector, requestTime, beginTimeNanos, duration);

                tracker.setRunning(shouldFinish);
                if (tracker.isEnabled()) {
                    tracker.setEnabled(false);
                    adManager.applyResult(listener);
                }

                AdConfigItem config = loader.getConfigItem();
                BidCache.getInstance().saveBid(
                        true,
                        config.getDisplayName2(),
                        loader.getSourceName(),
                        config.getBidPrice(),
                        loader.getAdCode(),
                        loader.getAdStyle(),
                        config.getEffectiveRate(),
                        config.getUrl(),
                        false,
                        System.currentTimeMillis()
                );
            } else {
                fillReportState(collector, getSettings());

                if (isFlag4Set()) {
                    collector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isBlocked()) {
                    collector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isLoadingInBackground()) {
                    collector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isRetryEnabled()) {
                    collector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isFlag512Set()) {
                    collector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isFlag2048Set()) {
                    collector.setNotes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                collector.setSelectedIndex(hashCode());
                collector.setIndex3(depth);
                collector.setRetryCount(cacheHit);
                collector.setSize(selectedIndex);
                collector.setNote3(note3);
                collector.setExpireTimeMillis(SystemClock.uptimeMillis());

                EventReporter2.sendDetailedReport(collector, beginTime, beginTimeNanos, collector.getRemaining());
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + collector.getRemaining());
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                adManager.setTimeoutMillis(collector.getRemaining());
                tracker.setRunning(shouldFinish);
                if (tracker.isEnabled()) {
                    tracker.setEnabled(false);
                    adManager.applyResult(listener);
                }
            }
            shouldFinish = true;
        } else {
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            shouldFinish = false;
        }

        reportAdEvent(positionKey);

        if (shouldFinish) {
            attachLoader(null);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1708589847435L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
