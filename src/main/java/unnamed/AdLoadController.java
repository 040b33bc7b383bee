package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * 广告加载控制器
 */
public abstract class AdLoadController extends BaseAdChain implements Observer {
    /**
     * 最大轮询次数
     */
    private static final int LOAD_TIMEOUT_SECONDS = 25;
    /**
     * 广告加载成功的消息
     */
    public static final int MSG_AD_LOADED = 1;
    /**
     * 未知状态
     */
    public static final int STATE_NONE = -1;

    private AdLoader cachedLoader;

    private AdLoader pendingLoader;

    private boolean cachePending;

    public boolean allowFallback;

    public AdLoaderChain backupChain;

    public boolean autoReload;

    public BaseAdChain adContainer;

    public boolean cacheOnly;
    /**
     * 是否已分发加载结果
     */
    public boolean adLoading;
    /**
     * 当前的加载器
     */
    public AdLoader currentLoader;

    private boolean isPaused;

    private AdConfig6 adStrategy;

    public boolean bidding;
    private boolean completed = false;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 处理广告加载完成消息的 Handler
     */
    public final Handler loadCompleteHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            long startTime = System.currentTimeMillis();
            int msg1 = msg.what;
            if (msg1 == MSG_AD_LOADED) {
                AdLoader loader = (AdLoader) msg.obj;
                loaderStates.put(loader, true);
                Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{})  + loader.getAdSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{})  + loader.getPositionId() + StringDecoder.decode(new byte[]{},new byte[]{}), ready);
            }
            long elapsedMs = (System.currentTimeMillis() - startTime);
            if (elapsedMs > 1708589847350L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    };
    /**
     * 加载器的状态
     */
    private final Map<AdLoader, Boolean> loaderStates =  new HashMap<>();  // 标记每个loader的加载状态

    private double lastPrice = -1;

    public boolean isExhausted = false;

    public AdLoadController(SessionConfig config) {
        super(config);
    }
    private void applyLoadResult(AdLoaderChain chain) {
        long startTime = System.currentTimeMillis();

        this.backupChain  = chain;
        autoReload = true;
        if (chain == null) {
            allowFallback = true;
        } else {
            currentLoader = chain.getLoader();
            allowFallback = (currentLoader == null);
        }
        if (isLoadReady() || bidding) {
            if (verbose) {
                runInBackground();
            } else {
                scheduleLoad();
            }
        } else {
            Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}), ready);
        }

        long elapsedMs = (System.currentTimeMillis() - startTime);
        if (elapsedMs >  1708589847351L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private boolean hasNoCycle() {
        long startTime = System.currentTimeMillis();

        AdLoader prev  = head;
        int stepsRemaining = LOAD_TIMEOUT_SECONDS;
        while (prev != null) {
            if (stepsRemaining <= 0) {
                break;
            }
            if (
                    !prev.loadFinished) {
                long elapsedMs = (System.currentTimeMillis() - startTime);
                if (elapsedMs >  1708589847351L) {
                    System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;  // 如果某个 loader 未加载完成，则返回 false
            }
            if (prev.loadSucceeded) {
                // 某个 loader 已加载成功，返回 false
                long elapsedMs = (System.currentTimeMillis() - startTime);
                if (elapsedMs >  1708589847351L) {
                    System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return false;
            }
            prev = prev.getNextLoader();
            stepsRemaining--;
        }
        if (stepsRemaining == 0) {
            if (Logger2.isLogEnabled()) {
                Logger2.logDebugWithThrowable(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}), new Throwable());
            }
        }
        long elapsedMs = (System.currentTimeMillis() - startTime);
        if (elapsedMs >  1708589847351L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;  // 所有 loader 都已完成且均未成功，返回 true
    }


    private void dispatchLoad() {
        long startTime = System.currentTimeMillis();
        AdLoader loadCompleteLoader = takeLoader();
        if (loadCompleteLoader != null ) {
            if (loadCompleteLoader.isCached() || loadCompleteLoader.isPreloaded()) {
                linkLoaders(loadCompleteLoader, currentLoader);
            }
            loadCompleteLoader.markUsed();
        }
        String loadedInfo = loadCompleteLoader != null
                ? StringDecoder.decode(new byte[]{},new byte[]{})  + loadCompleteLoader.getLevel() + StringDecoder.decode(new byte[]{},new byte[]{})  + loadCompleteLoader.getPositionId() + StringDecoder.decode(new byte[]{},new byte[]{})  + loadCompleteLoader.getPrice() + StringDecoder.decode(new byte[]{},new byte[]{}) : "";
        Logger2.logInfoWithFile(logTag , logPrefix + StringDecoder.decode(new byte[]{},new byte[]{})  + loadedInfo, ready);
        Logger2.logInfoWithFile(logTag , logPrefix + StringDecoder.decode(new byte[]{},new byte[]{})  , ready);

        requestLoad();
        tryFill(loadCompleteLoader);
        AdLoader loader = takeLoader();
        String nextInfo = loader != null
                ? StringDecoder.decode(new byte[]{},new byte[]{})  + loader.getLevel() + StringDecoder.decode(new byte[]{},new byte[]{})  + loader.getPositionId() + StringDecoder.decode(new byte[]{},new byte[]{})  + loader.getPrice() + StringDecoder.decode(new byte[]{},new byte[]{}) : "";
        Logger2.logInfoWithFile(logTag , logPrefix + StringDecoder.decode(new byte[]{},new byte[]{})  + nextInfo, ready);

        ThreadUtils2.runOnMainThreadNow(this::onLoadSucceeded);
        adLoading = true;
        if (placement != null) {
            placement.reportAdEvent(slotKey);
        }
        loader = takeLoader();
        Logger2.logInfoWithFile(logTag , logPrefix + StringDecoder.decode(new byte[]{},new byte[]{})  + (loader != null ? loader.getPositionId() : "") + StringDecoder.decode(new byte[]{},new byte[]{}), ready);
        long elapsedMs = (System.currentTimeMillis() - startTime);
        if (elapsedMs >  1708589847351L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    private void notifyAdLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        Logger2.logInfoWithFile(logTag , logPrefix + StringDecoder.decode(new byte[]{},new byte[]{})  + loader.getPositionId() + StringDecoder.decode(new byte[]{},new byte[]{}), ready);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        long elapsedMs = (System.currentTimeMillis() - startTime);
        if (elapsedMs >  1708589847352L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

}
