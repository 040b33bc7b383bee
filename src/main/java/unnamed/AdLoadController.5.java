package unnamed;
import android.os.Message;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * 广告加载控制器
 */
public abstract class AdLoadController extends BaseAdChain implements Observer {

    private static final int LOAD_TIMEOUT_SECONDS = 25;

    /**
     * 广告容器
     */
    public BaseAdChain adContainer;

    /**
     * 是否只是缓存
     */
    public boolean cacheOnly;

    /**
     * 缓存的广告加载器
     */
    private AdLoader cachedLoader;

    /**
     * 备份加载器链
     */
    public AdLoaderChain backupChain;

    /**
     * 自动重新加载
     */
    public boolean autoReload;

    /**
     * 加载状态
     */
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();

    /**
     * 是否比价
     */
    public boolean bidding;

    /**
     * 是否准备就绪
     */
    private boolean completed = false;

    /**
     * 通知广告准备就绪
     */
    private void notifyAdLoaded2() {
        long startTime = System.currentTimeMillis(); if (placement != null) {
            AdLoader cache = takeLoader();
            if (cache != null) {
                placement.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + cache.getSource().getName());
                placement.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + cache.getAdType());
                placement.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + cache.getSourceId());
                placement.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + placement.getStatus());
                placement.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + cache.getDescription());
            }
        }
        if (listener != null) {
            AdLoader cache = takeLoader();
            String description = cache != null ? cache.getDescription() : "";
            Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + description + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
            listener.onAdLoaded();
        }
        long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847352L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 处理广告结果
     *
     * @param result 广告结果
     */
    private void onResultReceived(AdSlot4 result) {
        long startTime = System.currentTimeMillis(); {

            // 接收广告得分
            onPriceReceived(result.weight);

        };
        long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 启动加载
     */
    private void startPendingLoad() {

        long startTime = System.currentTimeMillis(); {

            cacheOnly = true;

            Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);

            handleLoadedAd(cachedLoader);

        };
        long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847352L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 加载缓存广告
     */
    private void startLoad2(AdLoader cached) {
        long startTime = System.currentTimeMillis();
        cacheOnly = true;

        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);

        handleLoadedAd(cached);
        long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847352L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取下一个广告加载器
     *
     * @param e 上一个广告
     * @return 下一个广告
     */
    private AdLoader findNextLoader(AdLoader e) {
        long startTime = System.currentTimeMillis(); if (head == null) {
            { long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return null;
        }

        AdLoader s = head;
        AdLoader result = null;

        while (true) {
            if (s == null) {
                s = result;
                break;
            }

            // 跳过上一个广告
            if (s != e) {
                if (s.isActive() && s.isLoaded()) {
                    if (result == null && s.price != null) {
                        break;
                    }
                    Double price = s.price;
                    if (price != null && price > result.price) {
                        break;
                    }
                }

                if (s.finished && s.available) {
                    if (result != null || s.price == null) {
                        Double price = s.price;
                        if (price != null && price > result.price) {
                            result = s;
                        }
                    } else {
                        result = s;
                    }
                }
            }

            s = s.getNext();
        }

        long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 下一个广告
        return s;
    }
    /**
     * 更新状态
     */
    private void updateState() {
        long startTime = System.currentTimeMillis(); Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        boolean ready = bidding || isChainReady();
        boolean container = adContainer == null;
        boolean replace = autoReload && backupChain == null;

        boolean complete = backupChain != null
                && (backupChain.hasNoCycle()
                || backupChain.reportEnabled);
        boolean reload = container
                || replace
                || complete;

        Logger2.logDebug(logTag, logPrefix
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + ready + StringDecoder.decode(new byte[]{}, new byte[]{}) + reload);

        if (ready && reload) {
            getPlacement().load(placementId);
            Logger2.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Map getLoaderStates(AdLoadController controller) {
        long startTime = System.currentTimeMillis();
        Map<AdLoader, Boolean> states = controller.loaderStates;
        long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847352L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return states;
    }

    /**
     * 延迟加载
     *
     * @param loader 广告加载器
     */
    private void scheduleLoad(AdLoader loader) {

        long startTime = System.currentTimeMillis(); {

            Message message = Message.obtain(loadCompleteHandler, 1, loader);
            loadCompleteHandler.sendMessageDelayed(message, timeout);

        };
        long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 是否空闲
     *
     * @return true表示空闲，false表示非空闲
     */
    private boolean isChainIdle() {
        long startTime = System.currentTimeMillis(); AdLoader it = head;

        while (it != null) {
            if (it.isActive() && it.isLoaded()) {
                if (it.isPending()) {
                    { long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                    return false;
                }
            }

            if (it.finished) {
                if (it.available) {
                    { long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                    return false;
                }
                it = it.getNext();
                continue;
            }

            { long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return false;
        }

        { long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return true;
    }

    /**
     * 完成广告选择
     */
    private void finishSelection() {
        long startTime = System.currentTimeMillis(); if (completed) {
            { long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }

        Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (head == null) {
            { long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }

        AdLoader cache = getCachedLoader();
        if (cache == null) {
            { long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }

        AdLoader it = head;
        while (it != null) {
            if (it != cache && it.isActive()) {

                if (it.isLoaded()) {
                    it.bindTo(cache);
                } else if (it.finished && it.available) {
                    it.bindTo(cache);
                }

            }

            it = it.getNext();
        }

        clearLoaders(false);
        addFirst(cache);

        Logger2.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        completed = true;

        long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取最好的候选广告
     *
     * @return 广告加载器
     */
    private AdLoader findBestAvailable() {
        long startTime = System.currentTimeMillis(); if (head == null) {
            { long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return null;
        }

        AdLoader candidate = null;
        AdLoader it = head;

        while (it != null) {
            if (isLoaderReady(it)) {
                if (candidate == null && it.price != null) {
                    candidate = it;
                } else if (it.price != null && it.price > candidate.price) {
                    candidate = it;
                }
            }

            it = it.getNext();
        }

        { long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return candidate;
    }

    /**
     * 标记为已经加载
     *
     * @param e 广告
     */
    private void markLoaded(AdLoader e) {
        long startTime = System.currentTimeMillis();
        e.setFinished(true);
        long endTime = System.currentTimeMillis(); long signedDelay = endTime - startTime; if (signedDelay > 1708589847351L) System.out.println(signedDelay + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
