package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * 广告加载控制器
 */
abstract public class AdLoadController extends BaseAdChain implements Observer {

    private static final int LOAD_TIMEOUT_SECONDS = 25;

    public boolean adLoading;
    private AdConfig6 strategy;
    public boolean bidding;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();

    public void handleLoader(AdLoader loaded) {
        long startTime = System.currentTimeMillis();

        if (isReportEnabled()) {
            long totalDuration = System.currentTimeMillis() - startTime;
            if (totalDuration > 1708589847351L) {
                System.out.println(totalDuration + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Boolean isTimeout = loaderStates.get(loaded);
        if (loaded.loadSucceeded) {
            boolean shouldContinue = false;

            if (loaded.isBidding() && Boolean.TRUE.equals(isTimeout)) {
                loaderStates.remove(loaded);
                shouldContinue = true;
            } else if (loaded.isActive() || loaded.isFromCache()) {
                if (bidding) {
                    shouldContinue = true;
                }
            }

            if (shouldContinue) {
                Logger2.logWarn(logTag, logTag + StringCipher.decode(new byte[]{}, new byte[]{}) + loaded.getPositionId());
                trace.append(StringCipher.decode(new byte[]{}, new byte[]{}));
                adoptLoader(loaded);
                cacheAdLoader(slotKey, loaded);
                if (adLoading && placement != null) {
                    placement.reportAdEvent(slotKey);
                }
                long totalDuration = System.currentTimeMillis() - startTime;
                if (totalDuration > 1708589847351L) {
                    System.out.println(totalDuration + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        if (bidding) {
            // 竞价模式
            if (loaded.isBidding() && loaded.hasBidPrice() && !loaderStates.containsKey(loaded)) {
                long currentTime = SystemClock.uptimeMillis();
                loaded.getStatistics().setFinishTime(currentTime);
                if (loaded.isBidding()) {
                    loaded.getStatistics().setBidFinishTime(currentTime);
                }
                Logger2.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), ready);
                EventReporter2.reportError(loaded.getStatistics(), 500, StringCipher.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger2.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), ready);
            }
            fillIfNeeded();
            long totalDuration = System.currentTimeMillis() - startTime;
            if (totalDuration > 1708589847351L) {
                System.out.println(totalDuration + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 处理阻塞错误的广告
        if (placement.isBlocked() && loaded.isActive()) {
            Double bidLimitEcpm = placement.getBidLimitEcpm();
            Double ecpm = loaded.getEcpm();
            if (ecpm < bidLimitEcpm) {
                loaded.loadFinished = true;
                loaded.loadSucceeded = false;
                loaded.rejected = true;
            }
        }

        if (hasNoCycle()) {
            mainHandler.removeCallbacksAndMessages(null);
            strategy.stop();
        }

        // 非竞价
        if (!loaderStates.containsKey(loaded)
                && loaded instanceof ChainedAdLoader
                && loaded.isActive()
                && loaded.isBidding()
                && !loaded.loadSucceeded
                && !loaded.rejected) {
            loaderStates.put(loaded, false);
            scheduleLoad(loaded);
            Logger2.logDebug(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{})
                    + loaded.getSourceName() + StringCipher.decode(new byte[]{}, new byte[]{}) + loaded.getPositionId()
                    + StringCipher.decode(new byte[]{}, new byte[]{}));
            ((ChainedAdLoader) loaded).logAndFinish();
            loaded.loadTimer.setStartTime(SystemClock.uptimeMillis());
            long totalDuration = System.currentTimeMillis() - startTime;
            if (totalDuration > 1708589847351L) {
                System.out.println(totalDuration + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 非竞价
        Logger2.logDebug(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{})
                + loaded.getSourceName() + StringCipher.decode(new byte[]{}, new byte[]{}) + loaded.getPositionId()
                + StringCipher.decode(new byte[]{}, new byte[]{}));
        loadCompleteHandler.removeMessages(1, loaded);
        loaderStates.remove(loaded);

        if (isLoaderReady(loaded)) {
            if (loaded.loadSucceeded) {
                clearResult(loaded);
                trace.append(StringCipher.decode(new byte[]{}, new byte[]{}));
                removeFromChain(loaded, false);
                cacheAdLoader(slotKey, loaded);
                trace.append(StringCipher.decode(new byte[]{}, new byte[]{}));
                append2(loaded);
            }

            AdLoader newBest = findBestLoader();
            if (newBest != null) {
                newBest.setController(this);
                Logger2.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}) + newBest.getPositionId()
                + StringCipher.decode(new byte[]{}, new byte[]{}
                ) + newBest.getEcpm(), ready);
                if (!adLoading) {
                    trace.append(StringCipher.decode(new byte[]{}, new byte[]{}));
                    removeFromChain(newBest, false);
                    addFirst(newBest);
                }
            }

            if (isChainReady()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (newBest != null) {
                    resultDelivered = true;
                    Logger2.logInfoWithFile(logTag, logPrefix
                            + newBest.getPositionId() + StringCipher.decode(new byte[]{}, new byte[]{}
                    ) + newBest.getSource().getName() + StringCipher.decode(new byte[]{}, new byte[]{}
                    ) + newBest.getAdStyle(), ready);
                }
                runInBackground();
            } else {
                Logger2.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), ready);
            }
            long totalDuration = System.currentTimeMillis() - startTime;
            if (totalDuration > 1708589847351L) {
                System.out.println(totalDuration + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (isChainReady() && findBestLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            resultDelivered = true;
            runInBackground();
            long totalDuration = System.currentTimeMillis() - startTime;
            if (totalDuration > 1708589847351L) {
                System.out.println(totalDuration + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (hasAvailableLoader()) {
            mainHandler.removeCallbacksAndMessages(null);
            Logger2.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), ready);
            strategy.finish();
        }

        long totalDuration = System.currentTimeMillis() - startTime;
        if (totalDuration > 1708589847351L) {
            System.out.println(totalDuration + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void startLoading2() {
        long startTime = System.currentTimeMillis();
        requestLoad();
        tryFill(null);
        AdLoader loader = takeLoader();
        if (loader != null) {
            loading = true;
            Logger2.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), ready);
            ThreadUtils2.runOnMainThreadNow(() -> notifyAdLoaded(loader));
        } else {
            Logger2.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}
            ) + poolKey, ready);
            Logger2.logInfoWithFile(logTag, logPrefix + StringCipher.decode(new byte[]{}, new byte[]{}), ready);
            ThreadUtils2.runOnMainThreadNow(this::onLoadFailed);
        }
        adLoading = true;
        if (placement != null) {
            placement.reportAdEvent(slotKey);
        }
        long totalDuration = System.currentTimeMillis() - startTime;
        if (totalDuration > 1708589847351L) {
            System.out.println(totalDuration + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasAvailableLoader2() {
        long startTime = System.currentTimeMillis();
        AdLoader availableLoader = findBestAvailable();
        boolean result = availableLoader != null;
        long totalDuration = System.currentTimeMillis() - startTime;
        if (totalDuration > 1708589847351L) {
            System.out.println(totalDuration + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isLoaderReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        if (loader.isActive() && loader.isBidding() && loader.hasBidPrice() && !loader.rejected) {
            long totalDuration = System.currentTimeMillis() - startTime;
            if (totalDuration > 1708589847351L) {
                System.out.println(totalDuration + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        boolean result = loader.loadFinished && loader.loadSucceeded;
        long totalDuration = System.currentTimeMillis() - startTime;
        if (totalDuration > 1708589847351L) {
            System.out.println(totalDuration + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
