package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdLoadController extends BaseAdChain implements Observer {
    private static final int LOAD_TIMEOUT_SECONDS = 25;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 加载器完成时的处理
     *
     * @param loader 完成的加载器
     */
    public void onLoaderFinished(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (isEmpty()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847351L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (cachedLoader != null && loader == cachedLoader) {
            if (cacheOnly) {
                Logger2.logInfoWithFile(logTag, printHead + StringDecoder.decode(new byte[]{}, new byte[]{}), traceList);
                if (loader.isFinished() && loader.isSuccess()) {
                    if (loader.reusable) {
                        loaderList.add(loader);
                    }
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847351L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (loader.isFinished() && loader.isSuccess()) {
                // 停止定时加载
                mainHandler.removeCallbacksAndMessages(null);

                if (loader.reusable) {
                    // 结果复用
                    String infoToPrint = "";
                    clearResult(loader);
                    linkLoaders(loader, currentLoader);
                    AdLoader cacheAd = takeLoader();
                    if (cacheAd != null) {
                        infoToPrint = StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheAd.getLoaderId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheAd.getLoaderKey()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheAd.getPriority()
                                + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    Logger2.logInfoWithFile(logTag, printHead + StringDecoder.decode(new byte[]{}, new byte[]{}) + infoToPrint, traceList);

                    // 触发广告填充
                    Logger2.logInfoWithFile(logTag, printHead + StringDecoder.decode(new byte[]{}, new byte[]{}), traceList);
                    tryFill(cacheAd);
                    cacheAd = takeLoader();
                    infoToPrint = "";
                    if (cacheAd != null) {
                        infoToPrint = StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheAd.getLoaderId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheAd.getLoaderKey()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheAd.getPriority()
                                + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    Logger2.logInfoWithFile(logTag, printHead + StringDecoder.decode(new byte[]{}, new byte[]{}) + infoToPrint, traceList);

                    ThreadUtils2.runOnMainThreadNow(() -> {
                        notifyAdLoaded2();
                    });

                    adLoading = true;

                    if (placement != null) {
                        placement.reportAdEvent(slotKey);
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1708589847351L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    // 非复用结果-释放广告
                    Logger2.logInfo(logTag, printHead + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getLoaderKey());
                    Logger2.logInfoWithFile(logTag, printHead + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getLoaderKey(), traceList);
                    handleLoadedAd(cachedLoader);
                }
            }
        }

        if (pendingLoader != null && loader == pendingLoader) {
            if (loader.reusable) {
                mainHandler.removeCallbacksAndMessages(null);
                cacheAdLoader(slotKey, loader);
                pendingLoader = null;
                Logger2.logInfoWithFile(logTag, printHead + StringDecoder.decode(new byte[]{}, new byte[]{}), traceList);
            } else {
                Logger2.logInfoWithFile(logTag, printHead + StringDecoder.decode(new byte[]{}, new byte[]{}), traceList);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847351L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (bidding) {
            if (loader.isSuccess() && loader.isReportable() && !loader.reported) {
                long now = SystemClock.uptimeMillis();
                loader.getTracker().recordStart(now);
                if (loader.isSuccess()) {
                    loader.getTracker().recordEnd(now);
                }
                Logger2.logInfoWithFile(logTag, printHead + StringDecoder.decode(new byte[]{}, new byte[]{}), traceList);
                EventReporter2.reportError(loader.getTracker(), 500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger2.logInfoWithFile(logTag, printHead + StringDecoder.decode(new byte[]{}, new byte[]{}), traceList);
            }
            if(autoReload) {
                fillIfNeeded();
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847351L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 有可用广告
        if (isLoaderReady(loader)) {
            if (loader.reusable) {
                clearResult(loader);
            }

            AdLoader bestLoader = findBestAvailable();

            // 将该对象移到链首
            if (bestLoader != null) {
                Logger2.logInfoWithFile(logTag, printHead + StringDecoder.decode(new byte[]{}, new byte[]{}), traceList);
                trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeFromChain(bestLoader, false);
                addFirst(bestLoader);
            }

            if (hasNoCycle()) {
                mainHandler.removeCallbacksAndMessages(null);

                if (bestLoader != null) {
                    loaded = true;
                    Logger2.logInfoWithFile(logTag, printHead + bestLoader.getLoaderKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getErrorInfo().getMessage(), traceList);
                }

                scheduleLoad();
            } else {
                Logger2.logInfoWithFile(logTag, printHead + StringDecoder.decode(new byte[]{}, new byte[]{}), traceList);
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708589847351L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (hasNoCycle()) {
            if (hasAvailableLoader2()) {
                mainHandler.removeCallbacksAndMessages(null);
                loaded = true;

                scheduleLoad();

                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847351L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        if (isChainIdle()) {
            // 停止定时加载
            mainHandler.removeCallbacksAndMessages(null);
            Logger2.logInfoWithFile(logTag, printHead + StringDecoder.decode(new byte[]{}, new byte[]{}), traceList);
            clearLoaders(true);
            release();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847351L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void release() {
        long start = System.currentTimeMillis();
        adStrategy.reset();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847351L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdLoader pendingLoader;
    private AdLoader cachedLoader;
    private AdConfig6 adStrategy;

    public boolean bidding;
    public AdLoader currentLoader;
    public boolean cacheOnly;

    public boolean adLoading;

    public boolean autoReload;

    @Override
    public AdLoader peekLoader(boolean withFresh) {
        long start = System.currentTimeMillis();
        if (loaded) {
            if (head != null) {
                AdLoader loader = head.pollNext();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847351L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loader;
            }
            if (!withFresh) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847351L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            AdLoader adLoader = loadFromSlot(false);
            if (adLoader != null) {
                Logger2.logInfoWithFile(logTag, printHead + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey(), traceList);
                addFirst(adLoader);
                AdLoader loadAd = takeLoader();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847351L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loadAd;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847351L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
