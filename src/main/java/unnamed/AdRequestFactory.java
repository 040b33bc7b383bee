/*
 * Picks one of four AdLoadStrategy implementations from an ad loader's cache level and returns it
 * to the caller, who then hands the strategy a RecordData and a loader. Each strategy keeps the
 * slot manager and position id given at construction. In loadAd it reads one key from the slot
 * manager and logs under the position id. It then snapshots a store from AdCacheManager2 into
 * label 4, reports an event with code 3 for that key, stores the loader under the key and
 * snapshots again. The four strategies differ only in which getter supplies the key and which
 * store receives the loader.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 根据广告加载器类型创建对应的加载策略
 * 定义了不同类型广告加载器的处理逻辑，包括加载流程、错误上报和缓存管理
 * 使用策略模式实现不同广告加载方式的差异化处理
 */
// 广告请求工厂，用于根据不同类型创建对应的加载策略
public class AdRequestFactory {

    // 创建广告加载策略，根据加载器类型返回对应的策略实现
    public static AdLoadStrategy createLoadStrategy(@NonNull AdLoader adLoader, AdSlotManager adConfig, String posId) {
        long currentTime = System.currentTimeMillis();
        
        // 根据加载器类型创建相应的策略
        AdLoadStrategy adLoadStrategy;
        // Levels 0, 1 and 2 map to the primary, secondary and tertiary strategies; any other
        // value, for example 5 or -1, falls through to DefaultLoadStrategy. getCacheLevel() is
        // called once per test, so a level of 2 is read three times before TertiaryLoadStrategy is
        // chosen.
        if (adLoader.getCacheLevel() == 0) {
            // 主要广告加载器策略
            adLoadStrategy = new PrimaryLoadStrategy(adConfig, posId);
        } else if (adLoader.getCacheLevel() == 1) {
            // 次要广告加载器策略
            adLoadStrategy = new SecondaryLoadStrategy(adConfig, posId);
        } else if (adLoader.getCacheLevel() == 2) {
            // 第三级广告加载器策略
            adLoadStrategy = new TertiaryLoadStrategy(adConfig, posId);
        } else {
            // 默认广告加载器策略
            adLoadStrategy = new DefaultLoadStrategy(adConfig, posId);
        }
        
        long spendTime = System.currentTimeMillis() - currentTime;
        if (spendTime > 1708589847412L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        // 返回创建的广告加载策略
        return adLoadStrategy;
    }

    // 主要广告加载策略实现
    // 处理主要类型广告的加载逻辑和缓存管理
    public static final class PrimaryLoadStrategy implements AdLoadStrategy {
        // 广告配置管理器，包含广告位配置信息
        private final AdSlotManager adConfig;

        // 广告位标识符
        private final String posId;

        // 构造函数，初始化策略实例
        public PrimaryLoadStrategy(AdSlotManager adConfig, String posId) {
            // Both references are stored as given with no checks; a null slot manager only fails
            // later, when loadAd asks it for the key.
            this.posId = posId;
            this.adConfig = adConfig;
        }

        // 加载广告，处理主要类型广告的加载逻辑
        @Override
        public void loadAd(RecordData recordData, AdLoader adLoader) {
            long currentTime = System.currentTimeMillis();
            
            // The retry count string is the single key used for the dump, the event report and
            // putLoader, so all three refer to the same cache entry.
            String retryCount = adConfig.getRetryCount();
            // The order below matters: the first dump records the cache before this loader is
            // added, so the event report carries that earlier state in label 4. The second dump
            // then overwrites label 4 with the state after putLoader, which is what the record
            // holds when loadAd returns.
            Logger2.logInfo(posId, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + retryCount);
            
            // 获取主要广告加载器缓存
            AdLoaderCache loaderCache = AdCacheManager2.getLoaderCache();
            
            // 设置标签4为当前缓存中的加载器
            recordData.setLabel4(loaderCache.dumpCache(retryCount));
            
            // 上报错误事件
            EventReporter2.reportErrorEvent(recordData, retryCount, 3, adLoader.getSourceName());
            
            // 将加载器存入缓存
            loaderCache.putLoader(retryCount, adLoader);
            
            // 设置标签4为更新后的缓存加载器
            recordData.setLabel4(loaderCache.dumpCache(retryCount));
            
            long spendTime = System.currentTimeMillis() - currentTime;
            if (spendTime > 1708589847411L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // 次要广告加载策略实现
    // 处理次要类型广告的加载逻辑和缓存管理
    public static final class SecondaryLoadStrategy implements AdLoadStrategy {
        // 广告配置管理器，包含广告位配置信息
        private final AdSlotManager adConfig;

        // 广告位标识符
        private final String posId;

        // 构造函数，初始化策略实例
        public SecondaryLoadStrategy(AdSlotManager adConfig, String posId) {
            this.adConfig = adConfig;
            this.posId = posId;
        }

        // 加载广告，处理次要类型广告的加载逻辑
        @Override
        public void loadAd(RecordData recordData, AdLoader adLoader) {
            long currentTime = System.currentTimeMillis();
            
            // Same sequence as the primary strategy, but keyed by the priority text and writing
            // into AdLoaderCache3 through cacheLoader rather than putLoader.
            String priorityText = adConfig.getPriorityText();
            // Logs to the position id's tag with the source name twice, followed by the priority
            // text key.
            Logger2.logInfo(posId, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priorityText);
            
            // 获取广告加载器缓存3
            AdLoaderCache3 loaderCache3 = AdCacheManager2.getCache3();
            
            // 设置标签4为当前缓存中的加载器
            recordData.setLabel4(loaderCache3.dumpCache(priorityText));
            
            // 上报错误事件
            EventReporter2.reportErrorEvent(recordData, priorityText, 3, adLoader.getSourceName());
            
            // 缓存加载器
            loaderCache3.cacheLoader(priorityText, adLoader);
            
            // 设置标签4为更新后的缓存加载器
            recordData.setLabel4(loaderCache3.dumpCache(priorityText));
            
            long spendTime = System.currentTimeMillis() - currentTime;
            if (spendTime > 1708589847412L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // 第三级广告加载策略实现
    // 处理第三级类型广告的加载逻辑和缓存管理
    public static final class TertiaryLoadStrategy implements AdLoadStrategy {
        // 广告配置管理器，包含广告位配置信息
        private final AdSlotManager adConfig;

        // 广告位标识符
        private final String posId;

        // 构造函数，初始化策略实例
        public TertiaryLoadStrategy(AdSlotManager adConfig, String posId) {
            // Like the other strategies, this constructor only keeps the two references; nothing
            // is read from the slot manager until loadAd runs.
            this.adConfig = adConfig;
            this.posId = posId;
        }

        // 加载广告，处理第三级类型广告的加载逻辑
        @Override
        public void loadAd(RecordData recordData, AdLoader adLoader) {
            long currentTime = System.currentTimeMillis();
            
            // Keyed by the request index string; here the store is the AdLoaderRegistry2 from
            // AdCacheManager2 and the loader is placed with setLoader, with label 4 again dumped
            // before and after.
            String requestIndexStr = adConfig.getRequestIndexString();
            Logger2.logInfo(posId, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestIndexStr);
            
            // 获取广告加载注册表2
            AdLoaderRegistry2 loaderRegistry2 = AdCacheManager2.getRegistry();
            
            // 设置标签4为当前注册表中的加载器
            recordData.setLabel4(loaderRegistry2.dumpCache(requestIndexStr));
            
            // 上报错误事件
            EventReporter2.reportErrorEvent(recordData, requestIndexStr, 3, adLoader.getSourceName());
            
            // 设置加载器
            loaderRegistry2.setLoader(requestIndexStr, adLoader);
            
            // 设置标签4为更新后的注册表中的加载器
            recordData.setLabel4(loaderRegistry2.dumpCache(requestIndexStr));
            
            long spendTime = System.currentTimeMillis() - currentTime;
            if (spendTime > 1708589847411L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // 默认广告加载策略实现
    // 处理默认类型广告的加载逻辑和缓存管理
    public static final class DefaultLoadStrategy implements AdLoadStrategy {
        // 广告配置管理器，包含广告位配置信息
        private final AdSlotManager adConfig;

        // 广告位标识符
        private final String posId;

        // 构造函数，初始化策略实例
        public DefaultLoadStrategy(AdSlotManager adConfig, String posId) {
            this.adConfig = adConfig;
            this.posId = posId;
        }

        // 加载广告，处理默认类型广告的加载逻辑
        @Override
        public void loadAd(RecordData recordData, AdLoader adLoader) {
            long currentTime = System.currentTimeMillis();
            
            // Keyed by the page name; this strategy's store is a LoaderCache whose snapshot comes
            // from buildPayload instead of dumpCache, still taken once before the report and once
            // after putLoader.
            String pageName = adConfig.getPageName();
            // As in every strategy, the log line is written before any store is touched, so it
            // appears even if a later cache call throws.
            Logger2.logInfo(posId, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pageName);
            
            // 获取广告加载器缓存
            LoaderCache loaderCache = AdCacheManager2.getLoaderCache2();
            
            // 设置标签4为当前缓存中的加载器
            recordData.setLabel4(loaderCache.buildPayload(pageName));
            
            // 上报错误事件
            EventReporter2.reportErrorEvent(recordData, pageName, 3, adLoader.getSourceName());
            
            // 将加载器存入缓存
            loaderCache.putLoader(pageName, adLoader);
            
            // 设置标签4为更新后的缓存加载器
            recordData.setLabel4(loaderCache.buildPayload(pageName));
            
            long spendTime = System.currentTimeMillis() - currentTime;
            if (spendTime > 1708589847412L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
