package unnamed;

import android.app.Activity;
import android.os.Handler;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告位管理类
 */
public class AdSlotManager {

    private static final int MAX_CHUNK_SIZE = 512;
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final int MAX_RETRY_COUNT = 8;

    /** 广告位名称 */
    private String adPosName;

    private AdLoader currentLoader;

    private final Handler mainHandler;

    private boolean initialized;

    /** 加载状态标记 */
    private final AtomicBoolean loadingFlag;

    /** 展示组件 */
    private BaseAdChain listener;

    private final String positionKey2;

    private final AdManager adManager;

    private AdLoaderListener callback;

    private final Map<String, Snapshot> pendingConfigs = new ConcurrentHashMap<>();

    /**
     * 将缓存的加载器与展示组件绑定并加载
     *
     * @param stub 广告位配置对象
     */
    private void attachLoader(PositionConfigBean stub) {
        long begin = System.currentTimeMillis();
        // 若已缓存加载器和展示组件，则直接绑定并加载
        if (cachedLoader != null && listener != null) {
            cachedLoader.attachChain(listener); // 将加载器与展示组件绑定
            if (cachedLoader.getAdChain() != null) {
                cachedLoader.loadWithKey(cachedLoader.getAdChain().getPoolKey());
            } else {
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // 否则记录错误日志
            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader + StringDecoder.decode(new byte[]{}, new byte[]{}) + listener);
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 缓存的加载器 */
    private AdLoader cachedLoader = null;

    private boolean enabled;

    /**
     * 比较两个加载器的得分，返回得分更高的一个（相同时取第一个）
     *
     * @param candidate1 第一个加载器
     * @param candidate2 第二个加载器
     * @return 得分更高的加载器
     */
    private AdLoader selectBetterLoader(AdLoader candidate1, AdLoader candidate2) {
        long begin = System.currentTimeMillis();
        if (candidate2 == null) {
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1708589847435L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return candidate1;
        }
        if (candidate1 == null) {
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1708589847435L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return candidate2;
        }
        if (candidate1.getScore() >= candidate2.getScore()) {
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1708589847435L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return candidate1;
        } else {
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1708589847435L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return candidate2;
        }
    }

    /**
     * 存储广告配置
     *
     * @param policyId 配置键
     * @param config   广告位配置
     */
    public static void storeConfig(AdSlotManager manager, String policyId, PositionConfigBean config) {
        long begin = System.currentTimeMillis();
        manager.storePendingConfig(policyId, config);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void stop() {
        long begin = System.currentTimeMillis();
        mainHandler.removeCallbacksAndMessages(null); // 清除所有待处理任务
        loadingFlag.compareAndSet(true, false);       // 重置加载状态
        initialized = true;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showAd(Activity activity, int variant) {
        long begin = System.currentTimeMillis();
        if (isFrequencyLimited()) {
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1708589847436L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (listener != null) {
            adManager.onRequestStart(this, positionKey2, listener.getPlacementId());
            EventReporter2.reportKeyValue(positionKey2, listener.getPlacementId());
            listener.show(activity, variant);
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdLoader getLoader(AdSlotManager manager) {
        long begin = System.currentTimeMillis();
        AdLoader result = manager.currentLoader;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 查找当前得分最高的可用加载器
     *
     * @return 最佳加载器
     */
    private AdLoader findBestLoader() {
        long begin = System.currentTimeMillis();
        // 1. 获取候选加载器中的第一个
        AdLoader[] candidates = AdLoaderSelector.selectBestLoaders(positionKey2, this, null, true, false);
        AdLoader smartLoader = (candidates != null && candidates.length > 0) ? candidates[0] : null;
        if (smartLoader != null) {

            Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + smartLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + smartLoader.isLoaded() + StringDecoder.decode(new byte[]{}, new byte[]{}) + smartLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + smartLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + smartLoader.getScore() + StringDecoder.decode(new byte[]{}, new byte[]{}) + smartLoader.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + smartLoader.getTimeout() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosName);
        }
        // 2. 获取当前页面对应的两个加载器
        String pageCode = getPageName();
        AdLoader refreshLoader1 = null,refreshLoader2=null;

        if (pageCode != null) {
            refreshLoader2 = loadFromCache(pageCode, adPosName, 0);
            if (refreshLoader2!=null){
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader2.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader2.isLoaded() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader2.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader2.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader2.getScore() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader2.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader2.getTimeout() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosName);
            }
            refreshLoader1 = loadFromCache(pageCode,adPosName, 1);
            if (refreshLoader1!=null){
                Logger2.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{})
                        , StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader1.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader1.isLoaded() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader1.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader1.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader1.getScore() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader1.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshLoader1.getTimeout() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosName);
            }
        }

        // 3. 比较得分，返回得分更高的加载器（得分相同时取页面加载器）
        if (refreshLoader1 == null ||
                (refreshLoader2!= null &&
                        refreshLoader2.getScore() >refreshLoader1.getScore())) {
            refreshLoader1 = refreshLoader2;
        }
        if (refreshLoader1 != null && (smartLoader == null || !(smartLoader.getScore() > refreshLoader1.getScore()))) {
            smartLoader = refreshLoader1;
        }

        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1708589847436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return smartLoader;
    }

    /**
     * 通过线程工具执行请求分发
     *
     * @param errorMessage 传给分发方法的参数
     */
    private void runOnWorker(AdError2 errorMessage) {
        long begin = System.currentTimeMillis();
        ThreadUtils2.runOnMainThreadNow(() -> dispatchRequest(errorMessage));
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1708589847435L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
