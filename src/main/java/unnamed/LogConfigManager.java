/*
 * Decides which log keys may be printed, using one shared set of enabled LogConfigE tags in a
 * lazily created singleton. The set starts as a copy of a fixed default set. disableConfigs
 * rebuilds it from those defaults minus the given tags, and matchesAnyConfig reports whether a key
 * contains the value of any enabled tag. Tags can only be switched off here, so a tag outside the
 * defaults is never enabled.
 */
package unnamed;

import com.talratra.guang.base.log.LogConfigE;

import java.util.HashSet;
import java.util.Set;

public class LogConfigManager {

    // 存访是否打印的对象
    private final Set<LogConfigE> logConfigESet = new HashSet<>();

    // 默认需要打印的日志
    private static final Set<LogConfigE> defaultLoggingConfig = new HashSet<>();

    static {
        // Class initialization finishes before the private constructor can run, so the constructor
        // always copies a fully filled default set.
        defaultLoggingConfig.add(LogConfigE.USER_TAG);
        defaultLoggingConfig.add(LogConfigE.AD_LOAD);
        defaultLoggingConfig.add(LogConfigE.AUTO_AD_LOAD);
        defaultLoggingConfig.add(LogConfigE.HIGH_ECPM);
        defaultLoggingConfig.add(LogConfigE.AD_SOURCE);

        // 埋点
        defaultLoggingConfig.add(LogConfigE.AD_STATIST_LOG);
        // 埋点上报
        defaultLoggingConfig.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        // 广告展示次数记录
        defaultLoggingConfig.add(LogConfigE.RECORD_AD_SHOW_COUNT);

        // 网络请求
        defaultLoggingConfig.add(LogConfigE.NET_REQUEST);
        // 神策等内部渠道的日志
        defaultLoggingConfig.add(LogConfigE.INNER_SENSORS_DATA);
        // 风控
        defaultLoggingConfig.add(LogConfigE.WIND_CONTROL);
        // 行为节点
        defaultLoggingConfig.add(LogConfigE.BEHAVIOR);
        // 推送
        defaultLoggingConfig.add(LogConfigE.PUSH);

        // 广告加载拦截日志
        defaultLoggingConfig.add(LogConfigE.AD_LOADER_INTERCEPT);

        // 加载缓存
        defaultLoggingConfig.add(LogConfigE.AD_CACHE_NOTIFY);
        defaultLoggingConfig.add(LogConfigE.AD_CACHE_POOL);
    }

    /**
     * 单例对象
     */
    public static class SingletonHolder {
        /**
         * The JVM initializes this holder once, on its first use, so INSTANCE is created lazily,
         * and with a private constructor it is the only instance.
         */
        private static final LogConfigManager INSTANCE = new LogConfigManager();

        private SingletonHolder() {
        }

        public static LogConfigManager instance() {
            long startTime = System.currentTimeMillis();
            LogConfigManager logConfigManager = INSTANCE;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847949L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return logConfigManager;
        }
    }

    /**
     * 获取唯一实现
     */
    public static LogConfigManager getInstance() {
        long startTime = System.currentTimeMillis();
        LogConfigManager logConfigManager = SingletonHolder.instance();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847949L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return logConfigManager;
    }

    /**
     * 根据配置屏蔽指定的日志，其余默认日志照常打印
     *
     * @param disabledTags 需要屏蔽的日志
     */
    public void disableConfigs(LogConfigE[] disabledTags) {
        long startTime = System.currentTimeMillis();
        // Clearing first makes each call independent of earlier ones: disabling tag A and then
        // calling with only tag B enables A again.
        logConfigESet.clear();
        // 首先添加默认打印的
        logConfigESet.addAll(defaultLoggingConfig);
        // 然后根据配置屏蔽指定的日志
        if (disabledTags != null) {
            // A null array leaves every default enabled, while a duplicate tag or one outside the
            // defaults makes remove a no-op for that entry.
            for (LogConfigE disable : disabledTags) {
                logConfigESet.remove(disable);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847949L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 外界判断某一个 key 是否进行打印
     *
     * @param key 当前日志的 key
     * @return 是否可以进行打印
     */
    public boolean matchesAnyConfig(String key) {
        long startTime = System.currentTimeMillis();
        // A null key never matches.
        if (key == null) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847949L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        // Matching is by substring, not equality: a key passes if it contains the value of any
        // enabled tag. One key can match several tags, and HashSet iteration order does not change
        // the result. With every tag disabled the loop finds nothing and the method returns false.
        for (LogConfigE logConfigE : logConfigESet) {
            if (key.contains(logConfigE.getValue())) {

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1708589847949L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return true;
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847949L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    /**
     * 单例
     */
    private LogConfigManager() {
        // 首先赋默认值
        logConfigESet.addAll(defaultLoggingConfig);
    }

}
