/*
 * Decides whether an ad placement may be shown, using per-placement rules parsed from a JSON array
 * and kept in an in-memory map. Rules are read lazily from a key-value store on the first check,
 * or replaced by updateConfig, which parses at once and then writes the raw JSON on a background
 * executor. Only rules whose user-group list has a group accepted by
 * CheckDigitUtils.containsCurrentCheckDigit are kept. A placement passes when the days since the
 * user's creation time are below the rule's day limit and the stored counter is at most the rule's
 * maximum, or the maximum is -1.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.base.beans.UserInfo;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description ：广告位dayTimes控制
 */
public class AdPlacementConfig {
    private static final String tagPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key for the raw JSON array; saveToStore writes it and getPlacements reads it, so both must
     * use this same key.
     */
    private static final String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPlacementConfig.class.getSimpleName();

    // 广告位控制配置实体（对应JSON字段）
    public static class PlacementRule {
        @JSONField(name = "adPlacement")
        // 广告位ID
        public String adPlacement;

        @JSONField(name = "userGroup")
        // 用户分组
        public String userGroup;

        /**
         * Holds two integers joined by a separator, parsed in isWithinLimit: the day limit first,
         * the maximum show count second, where -1 means no count limit.
         */
        @JSONField(name = "dayAndTimes")
        // 限制天数和最多次数
        public String dayAndTimes;

        /**
         * 将用户分组从字符串拆分为数组
         *
         * @return 用户分组的字符串数组，如果用户分组为null则返回null
         */
        public String[] getUserGroups() {
            // String.split treats the separator as a regular expression; a null userGroup yields
            // null, which makes parseConfig skip the rule.
            return userGroup != null ? userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{})) : null;
        }
    }

    /**
     * 单例持有者，实现线程安全的延迟初始化
     * 使用内部类实现线程安全的单例模式，同时避免同步开销
     */
    public static final class InstanceHolder {
        // 单例实例，在第一次加载InstanceHolder时初始化
        private static final AdPlacementConfig instance = new AdPlacementConfig();

        // 私有构造函数，防止外部实例化
        private InstanceHolder() {
        }

        /**
         * 获取单例实例
         *
         * @return 单例实例
         */
        public static AdPlacementConfig getInstance() {
            return instance;
        }
    }

    // 获取单例实例的方法
    public static AdPlacementConfig getInstance() {
        return InstanceHolder.getInstance();
    }


    /**
     * Opened once in the constructor and shared by the lazy read in getPlacements and the write in
     * saveToStore.
     */
    private final MMKV kvStore;

    // 内存缓存
    private Map<String, PlacementRule> placementCache = null;

    /**
     * 私有构造函数，用于创建AdPlacementConfig实例
     * 初始化存储对象，准备加载广告位置控制配置数据
     */
    private AdPlacementConfig() {
        // 获取或创建存储对象，用于持久化广告位置控制配置信息
        kvStore = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取广告放置配置
     *
     * @return 返回广告放置配置的映射，如果未初始化则返回null
     */
    private Map<String, PlacementRule> getPlacements() {
        // The cache stays null until a parse produces a list, so while it is null every call reads
        // the store and parses again.
        if (placementCache == null) {
            // A missing key yields the empty-string default, which goes to parseConfig as is.
            String configJson = kvStore.decodeString(storeKey, "");
            parseConfig(configJson);
        }
        return placementCache;
    }

    private void parseConfig(String configJson) {
        // Without a device identifier nothing is parsed and the cache keeps its previous value,
        // whether null or earlier rules.
        String identifier = DeviceInfoCollector.getDeviceIdentifier(AppHelper.getApplication());
        if (TextUtils.isEmpty(identifier)) {
            return;
        }
        // 解析配置
        try {
            if (configJson != null) {
                List<PlacementRule> rules = JSON.parseArray(configJson, PlacementRule.class);
                if (rules != null) {
                    // A fresh map replaces the whole cache, so placements missing from the new
                    // JSON are dropped rather than merged.
                    placementCache = new HashMap<>();
                    for (PlacementRule rule : rules) {
                        String[] groups = rule.getUserGroups();
                        if (groups == null) {
                            continue;
                        }
                        for (String group : groups) {
                            // 当前用户属于该分组时记录该广告位规则
                            if (CheckDigitUtils.containsCurrentCheckDigit(group)) {
                                // Keyed by placement ID; a later rule with the same ID overwrites
                                // an earlier one, and a rule matching several groups is simply put
                                // again.
                                placementCache.put(rule.adPlacement, rule);
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 检查广告位置是否满足限制条件
     *
     * @param adPlacement 广告位置标识
     * @return 如果满足限制条件返回true，否则返回false
     */
    public boolean isWithinLimit(String adPlacement) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // 日志内容只做拼接，不会输出
        String logMessage;
        logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
        Map<String, PlacementRule> placements = getPlacements();
        // Null means no rule list has been parsed yet, so every placement is refused.
        if (placements == null) {
            logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        // An empty map means no rule matched the current user's groups.
        if (placements.isEmpty()) {
            logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }

        // 没有命中的广告位不允许展示
        if (placements.containsKey(adPlacement)) {
            // A key that is present but maps to null is refused like a missing one.
            PlacementRule rule = placements.get(adPlacement);
            // 如果广告位规则不存在，则不允许展示
            if (rule == null) {
                logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }

            // 获取广告位规则中规定的天数和次数限制
            logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            String dayAndTimes = rule.dayAndTimes;
            try {
                // parts[0] is the day limit and parts[1] the maximum count; a null value, a
                // missing second part or a non-number throws, and the catch below returns false.
                String[] parts = dayAndTimes.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int limitDays = Integer.parseInt(parts[0]);
                int maxShowCount = Integer.parseInt(parts[1]);
                logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + limitDays;
                logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxShowCount;

                // 获取用户信息，用于确定注册时间或使用当前时间
                UserInfo userInfo = ComponentManager.Companion.getInstance().getUserProvider().getUserInfo();
                // Without user info the creation time is taken as now, so the elapsed days are
                // measured over an empty span.
                long registerTime = userInfo != null ? userInfo.getCtime() : System.currentTimeMillis();
                long nowTime = System.currentTimeMillis();
                // 计算从注册时间到当前时间经过的天数
                long elapsedTime = UserIdProvider.calculateDays(registerTime, nowTime);
                logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{});

                // 如果经过的天数达到规定的限制天数，广告位将不再允许展示
                if (elapsedTime < limitDays) {
                    logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedTime;
                    // 如果最大次数为-1， 直接允许展示
                    if (maxShowCount == -1) {
                        logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxShowCount;
                        logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        return true;
                    }
                    // 查询广告位历史展示次数
                    long currentShowCount = AppSettings.getCounter();
                    logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentShowCount + StringDecoder.decode(new byte[]{}, new byte[]{});
                    // 如果当前展示次数不大于最大展示次数，则允许展示，否则不允许
                    if (currentShowCount <= maxShowCount) {
                        logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxShowCount;
                        logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        return true;
                    } else {
                        logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedTime;
                        logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        return false;
                    }
                } else {
                    logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedTime;
                    logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    return false;
                }
            } catch (Exception e) {
                // Any failure while parsing the rule or reading user data refuses the placement.
                logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString();
                logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
        }

        // Placements with no rule for the current user are refused.
        logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
        logMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return false;
    }


    /**
     * 更新配置
     *
     * @param configJson 配置JSON字符串
     */
    public void updateConfig(String configJson) {
        // Null or empty input is ignored, leaving both the cache and the stored JSON unchanged.
        if (!TextUtils.isEmpty(configJson)) {
            // Parsing on the caller's thread means the next isWithinLimit call sees the new rules
            // before the background write finishes; the raw JSON is stored even when no rule
            // matched, so it is parsed again after the next start.
            parseConfig(configJson);
            // 持久化新配置
            AsyncExecutor.getInstance().post(() -> saveToStore(configJson));
        }
    }

    private void saveToStore(String configJson) {
        try {
            // Errors are swallowed, so after a failed write the cache holds the new rules while
            // the store keeps the old JSON for the next cold load.
            kvStore.encode(storeKey, configJson);
        } catch (Exception ignored) {
        }
    }
}
