/*
 * Selects an ad strategy from the current ad configuration snapshot. It finds a group either by
 * normalized ad type, when the app type is 5, or by matching the picture id to a group code. It
 * then picks the first strategy that carries the requested tag and whose bid interval holds the
 * bid, and tries default-tagged strategies only when no strategy carries the tag. A group found
 * without strategies triggers a refresh request through a lazily cached store, while the current
 * call still reports no strategy. pickCreative then chooses a size entry from the selected
 * strategy, using the bid stored in the result as its base offset.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 广告选择器
 * 按应用类型与图片 ID 在广告配置中查找分组，再按标签与出价区间选出策略。
 */
public class AdSelector {
    /**
     * Fallback label for the second pass in selectAd, also substituted for second_tag when
     * second_tag equals the decoded value compared against it.
     */
    private static final String defaultTag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final int INVALID_INDEX = -1;

    /**
     * Lazily assigned on the first getStore call and reused afterwards; reportMissing is its only
     * user here.
     */
    private static AdStrategyManager2 cacheInstance;

    /**
     * Synchronized so the null check and the assignment of cacheInstance happen under the class
     * lock.
     */
    private static synchronized AdStrategyManager2 getStore() {
        long __s = System.currentTimeMillis();
        if (cacheInstance == null) {
            cacheInstance = AdStrategyManager2.getInstance();
        }
        long __e = System.currentTimeMillis();
        if ((__e - __s) > 1708589847410L) {
            System.out.println("" + (__e - __s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheInstance;
    }

    /**
     * Passes 1 to 6 and 8 through unchanged and maps every other value, such as 0 or 7, to -1.
     * findGroup compares the result with group sizes, so 7 matches only a group whose size is -1.
     */
    private static int normalizeType(int adPos) {
        long __s = System.currentTimeMillis();
        if (adPos == 1 || adPos == 2 || adPos == 3 || adPos == 4 || adPos == 5 || adPos == 6 || adPos == 8) {
            long __e = System.currentTimeMillis();
            if ((__e - __s) > 1708589847410L) {
                System.out.println("" + (__e - __s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adPos;
        }
        long __e = System.currentTimeMillis();
        if ((__e - __s) > 1708589847410L) {
            System.out.println("" + (__e - __s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1;
    }

    /**
     * Returns the first matching group, or null when nothing matches or config is null. With app
     * type 5, picId is ignored and the list of primary groups must be non-empty. With any other
     * app type, adtype is ignored and picId must be non-empty.
     */
    @Nullable
    private static Inventory.Bin findGroup(int apptype, Inventory config, @Nullable String picId, int adtype) {
        long __s = System.currentTimeMillis();
        int pos = normalizeType(adtype);
        Inventory.Bin chosen = null;
        if (apptype == 5) {
            if (config != null && config.getPrimaryBins() != null && config.getPrimaryBins().size() > 0) {
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                for (Inventory.Bin group : config.getPrimaryBins()) {
                    if (pos == group.getSize()) {
                        chosen = group;
                        break;
                    }
                }
            }
        } else if (!TextUtils.isEmpty(picId) && config != null && config.getPrimaryBins() != null) {
            for (Inventory.Bin group : config.getPrimaryBins()) {
                if (picId.equals(group.getCode())) {
                    chosen = group;
                    break;
                }
            }
        }
        long __e = System.currentTimeMillis();
        if ((__e - __s) > 1708589847410L) {
            System.out.println("" + (__e - __s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return chosen;
    }

    private static boolean hasEntries(Inventory.Bin group) {
        long __s = System.currentTimeMillis();
        // True only for a non-null group with at least one strategy, so a null group from
        // findGroup ends selection.
        boolean res = group != null && group.getShelves() != null && group.getShelves().size() > 0;
        long __e = System.currentTimeMillis();
        if ((__e - __s) > 1708589847410L) {
            System.out.println("" + (__e - __s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Has a side effect on every call: for a group whose strategy list is null or empty, it logs a
     * warning and asks the store to request and update data by the group's code and label. A null
     * group is skipped.
     */
    private static void reportMissing(Inventory.Bin group) {
        long __s = System.currentTimeMillis();
        if (group != null && (group.getShelves() == null || group.getShelves().size() == 0)) {
            Logger2.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + group.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            getStore().requestAndUpdate(group.getCode(), group.getLabel());
        }
        long __e = System.currentTimeMillis();
        if ((__e - __s) > 1708589847410L) {
            System.out.println("" + (__e - __s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 选择广告
     * 选择规则：
     * 1. 应用类型=5 时按广告类型匹配分组，否则按图片 ID 匹配；
     * 2. 分组没有策略时返回 null；
     * 3. 在带指定标签的策略中返回首个出价区间命中者；若没有策略带该标签，则在带默认标签的策略中查找；
     */
    public static AdResult selectAd(int apptype, @Nullable String picId, int adtype, double bid, String second_tag) {
        long __s = System.currentTimeMillis();
        // The configuration is reloaded on each call, so results follow whatever the cache
        // currently holds.
        Inventory snapshot = AdPositionCache.loadAdConfig();
        Inventory.Bin group = findGroup(apptype, snapshot, picId, adtype);
        if (group != null) {
            // Runs before the hasEntries check so that an empty group still requests a refresh,
            // even though this call then returns null.
            reportMissing(group);
        }
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(second_tag) ? defaultTag : second_tag;
        if (!hasEntries(group)) {
            long __e = System.currentTimeMillis();
            if ((__e - __s) > 1708589847410L) {
                System.out.println("" + (__e - __s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // inBucket becomes true when any strategy carries the tag, even if its interval misses the
        // bid. For example, one tagged strategy with range [0,1) and a bid of 2 sets inBucket,
        // selects nothing, skips the default pass and returns null.
        boolean inBucket = false;
        AdResult selected = null;
        for (Inventory.Shelf candidate : group.getShelves()) {
            if (candidate.getLabels() != null && candidate.getLabels().size() > 0 && candidate.getLabels().contains(tag)) {
                inBucket = true;
                // The index and slot values act as interval bounds in either order; see inRange.
                if (inRange(bid, candidate.getIndex(), candidate.getSlots())) {
                    // The untouched second_tag is passed, not the substituted tag, and buildResult
                    // applies its own substitution.
                    selected = buildResult(group.getCode(), second_tag, candidate, bid);
                    break;
                }
            }
        }
        // This fallback runs only when no strategy carried the tag at all; its match requires both
        // the default label and a bid in range.
        if (!inBucket) {
            for (Inventory.Shelf candidate : group.getShelves()) {
                if (candidate.getLabels() != null && candidate.getLabels().size() > 0 && candidate.getLabels().contains(defaultTag) && inRange(bid, candidate.getIndex(), candidate.getSlots())) {
                    selected = buildResult(group.getCode(), second_tag, candidate, bid);
                    break;
                }
            }
        }
        long __e = System.currentTimeMillis();
        if ((__e - __s) > 1708589847410L) {
            System.out.println("" + (__e - __s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selected;
    }

    /**
     * 选择广告；未选中策略时返回不带策略的结果
     */
    @NonNull
    public static AdResult selectAdOrDefault(int apptype, @Nullable String picId, int adtype, double bid, String second_tag) {
        long __s = System.currentTimeMillis();
        AdResult result = selectAd(apptype, picId, adtype, bid, second_tag);
        if (result == null) {
            // The fallback result uses picId as its id rather than a group code and holds no
            // strategy, so pickCreative returns null for it.
            result = buildResult(picId, second_tag, null, bid);
        }
        long __e = System.currentTimeMillis();
        if ((__e - __s) > 1708589847410L) {
            System.out.println("" + (__e - __s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 匹配到的分组是否带有策略
     */
    public static boolean hasAdStrategies(int apptype, String picId, int adtype) {
        long __s = System.currentTimeMillis();
        // Like selectAd, this check can trigger a refresh request through reportMissing.
        Inventory.Bin group = findGroup(apptype, AdPositionCache.loadAdConfig(), picId, adtype);
        if (group != null) {
            reportMissing(group);
        }
        boolean res = hasEntries(group);
        long __e = System.currentTimeMillis();
        if ((__e - __s) > 1708589847410L) {
            System.out.println("" + (__e - __s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    private static AdResult buildResult(String stid, String tag, @Nullable Inventory.Shelf group, double bid) {
        long __s = System.currentTimeMillis();
        // minBid is set to the bid that was selected with, and pickCreative later reads it as the
        // base of every size window.
        AdResult r = new AdResult();
        r.id = stid;
        r.tag = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(tag) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : tag;
        r.group = group;
        r.minBid = bid;
        long __e = System.currentTimeMillis();
        if ((__e - __s) > 1708589847410L) {
            System.out.println("" + (__e - __s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * Orders the bounds first and tests the half-open interval [lower, upper). For example,
     * inRange(5, 10, 0) gives [0,10), which is true, while inRange(10, 0, 10) is false.
     */
    private static boolean inRange(double value, double start, double end) {
        long __s = System.currentTimeMillis();
        double lower = Math.min(start, end);
        double upper = Math.max(start, end);
        boolean res = value >= lower && value < upper;
        long __e = System.currentTimeMillis();
        if ((__e - __s) > 1708589847410L) {
            System.out.println("" + (__e - __s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Nullable
    public static Inventory.Measure pickCreative(double budget, AdResult chosen) {
        long __s = System.currentTimeMillis();
        Inventory.Measure matched = null;
        // A negative budget, a null result, a null strategy or a null measure list yields null.
        if (chosen != null && chosen.group != null && chosen.group.getMeasures() != null && budget >= 0) {
            // The cursor never advances, so every window is offset from the same base. With minBid
            // 2, width 1 and height 4, the window is [3,6): a budget of 5 matches and a budget of
            // 6 does not.
            double cursor = chosen.minBid;
            for (Inventory.Measure candidate : chosen.group.getMeasures()) {
                double end = cursor + candidate.getHeight();
                double span = cursor + candidate.getWidth();
                if (inRange(budget, span, end)) {
                    matched = candidate;
                    break;
                }
            }
        }
        long __e = System.currentTimeMillis();
        if ((__e - __s) > 1708589847410L) {
            System.out.println("" + (__e - __s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matched;
    }

    /**
     * 单次选择结果
     */
    public static final class AdResult {
        /**
         * Results from buildResult set only id, tag, group and minBid; create sets the remaining
         * fields but leaves group null.
         */
        public String id;
        public Inventory.Shelf group;
        public double weight;
        public String tag;
        public double minBid;
        public String extra;
        public double maxBid;
        public String label;

        /**
         * 按给定参数创建结果
         */
        public static AdResult create(String id, double weight, double maxWeight, String noPic) {
            long __s = System.currentTimeMillis();
            AdResult r = new AdResult();
            r.id = id;
            r.weight = weight;
            r.maxBid = maxWeight;
            r.label = noPic;
            r.tag = noPic;
            r.extra = noPic;
            // minBid is given the same value as weight, and group stays null, so pickCreative
            // returns null for results made here.
            r.minBid = weight;
            long __e = System.currentTimeMillis();
            if ((__e - __s) > 1708589847410L) {
                System.out.println("" + (__e - __s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        }

        /**
         * 返回可读描述
         */
        public String describe() {
            long __s = System.currentTimeMillis();
            // A null strategy renders its index and slots as null, and the strategy itself is
            // concatenated through its string form.
            String val = StringDecoder.decode(new byte[]{}, new byte[]{}) + minBid + StringDecoder.decode(new byte[]{}, new byte[]{}) + (group != null ? group.getIndex() : null) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (group != null ? group.getSlots() : null) + StringDecoder.decode(new byte[]{}, new byte[]{}) + group;
            long __e = System.currentTimeMillis();
            if ((__e - __s) > 1708589847410L) {
                System.out.println("" + (__e - __s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return val;
        }
    }
}
