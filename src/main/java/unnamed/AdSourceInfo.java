/*
 * Wraps one ad source's pricing, identity, priority and a numeric type, built either from an
 * AdLoader or from an AdConfig2 plus an explicit type and priority. The loader constructor turns
 * the loader's cache level into one of the four TYPE_ constants, while the config constructor
 * stores whatever type it is given. The isType predicates compare the current adType with one
 * constant each, and getTypeName chains them to pick a label. Because adType is public and not
 * final, the predicates and the label always reflect its latest value, not the one set at
 * construction.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告信息
 */
public class AdSourceInfo {

    /**
     * Comes from the loader's getEcpm, or from getWeight in the AdConfig2 constructor.
     */
    public final double ecpm;

    /**
     * 广告的源ID
     */
    public final String sourceId;
    /**
     * 广告的源的名称
     */
    public final String adSourceName;

    /**
     * 广告的优先级
     */
    public final int priority;
    /**
     * 广告类型
     */
    public int adType;
    /**
     * TYPE_NONE is what the loader constructor assigns for any cache level other than 0, 1 or 2.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public AdSourceInfo(AdLoader adLoader) {
        ecpm = adLoader.getEcpm();
        sourceId = adLoader.getSourceId();
        adSourceName = adLoader.getSourceName();
        // Cache level 0, 1 and 2 map to TYPE_ONE, TYPE_TWO and TYPE_THREE; for example level 1
        // gives TYPE_TWO, while level 5 or -1 falls through to TYPE_NONE. getCacheLevel may be
        // called up to three times here.
        if (adLoader.getCacheLevel() == 0) {
            adType = TYPE_ONE;
        } else if (adLoader.getCacheLevel() == 1) {
            adType = TYPE_TWO;
        } else if (adLoader.getCacheLevel() == 2) {
            adType = TYPE_THREE;
        } else {
            adType = TYPE_NONE;
        }

        // The loader's priority is copied unchanged; nothing in this class orders or compares it.
        priority = adLoader.getPriority();
    }


    /**
     * 类型是否为TYPE_ONE
     */
    public boolean isTypeOne() {
        long startTime = System.currentTimeMillis();
        // Plain equality with the constant, read at call time, so a later write to the public
        // adType changes the answer.
        boolean result = adType == TYPE_ONE;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847222L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 类型是否为TYPE_THREE
     */
    public boolean isTypeThree() {
        long startTime = System.currentTimeMillis();
        boolean result = adType == TYPE_THREE;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847222L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 类型是否是空
     */
    public boolean isTypeNone() {
        long startTime = System.currentTimeMillis();
        boolean result = adType == TYPE_NONE;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847222L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 类型是否为TYPE_TWO
     */
    public boolean isTypeTwo() {
        long startTime = System.currentTimeMillis();
        boolean result = adType == TYPE_TWO;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847222L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 广告类型的名称
     */
    public String getTypeName() {
        long startTime = System.currentTimeMillis();
        // Checks run in the order ONE, TWO, THREE, NONE, and each branch returns its own decoded
        // label as soon as one matches.
        if (isTypeOne()) {
            String name = StringDecoder.decode(new byte[]{}, new byte[]{});
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847222L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return name;
        } else if (isTypeTwo()) {
            String name = StringDecoder.decode(new byte[]{}, new byte[]{});
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847222L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return name;
        } else if (isTypeThree()) {
            String name = StringDecoder.decode(new byte[]{}, new byte[]{});
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847222L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return name;
        } else if (isTypeNone()) {
            String name = StringDecoder.decode(new byte[]{}, new byte[]{});
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1708589847222L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return name;
        }
        // Reached only when adType is outside 0 to 3, which the loader constructor never produces
        // but the AdConfig2 constructor or a direct write to adType can.
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847222L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * The type is stored without validation, so any int is accepted; weight becomes ecpm, content
     * the source id and title the source name.
     */
    public AdSourceInfo(AdConfig2 adConfig2, int type, int priority) {
        ecpm = adConfig2.getWeight();
        this.sourceId = adConfig2.getContent();
        this.adSourceName = adConfig2.getTitle();
        this.adType= type;
        this.priority = priority;

    }
}
