/*
 * Wraps an AdLoader so that loaders can be ordered by eCPM through Comparable, highest first in an
 * ascending sort. compareTo casts its argument and hands off to compareEcpm. toString puts the
 * loader's id, type, platform, ad title and eCPM into one line for logs.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Raw Comparable, so compareTo accepts any Object, and an argument that is not an EcpmComparableAd
 * throws ClassCastException at the cast.
 */
public class EcpmComparableAd implements Comparable {

    public final AdLoader loader;

    public EcpmComparableAd(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(Object object) {
        long start = System.currentTimeMillis();
        int value = compareEcpm((EcpmComparableAd) object);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1708589847404L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    // ecpm 高的排前面；不同对象 ecpm 相等时也返回 1
    public int compareEcpm(EcpmComparableAd rhs) {
        long start = System.currentTimeMillis();
        // Compares the wrapped loaders by identity, not the wrappers, so two wrappers around one
        // loader return 0 without reading eCPM.
        if (loader == rhs.loader) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1708589847404L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        double lhsEcpm = loader.getEcpm();
        double rhsEcpm = rhs.loader.getEcpm();
        // Example: lhs 12.5 against rhs 8.0 returns -1, so lhs sorts ahead of rhs.
        if (lhsEcpm > rhsEcpm) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1708589847404L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        if (lhsEcpm < rhsEcpm) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1708589847404L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        }
        // Reached when the eCPMs are equal, or when either is NaN because both comparisons above
        // are then false. Returning 1 here means compareEcpm(a, b) and compareEcpm(b, a) both give
        // 1 for distinct loaders with the same eCPM.
        long cost = System.currentTimeMillis() - start;
        if (cost > 1708589847404L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        // getAdInfo() is dereferenced directly, so a loader without ad info throws a
        // NullPointerException here. The closing brace is appended as a literal.
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdPlatform()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdInfo().getTitle()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + "}";
        long cost = System.currentTimeMillis() - start;
        if (cost > 1708589847404L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }
}
