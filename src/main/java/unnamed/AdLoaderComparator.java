/*
 * Orders ad loaders by eCPM. compare casts both arguments to AdLoader, so any other type throws
 * ClassCastException, and hands them to compareLoaders, which reads each loader's eCPM and passes
 * the pair to the inherited compare2; each step times itself against a fixed threshold and prints
 * the elapsed milliseconds with a decoded suffix when it is exceeded.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Comparator;

/**
 * 广告加载器的比较器
 **/
public class AdLoaderComparator extends DoubleComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        long startTime = System.currentTimeMillis();
        int compare = compareLoaders((AdLoader)o1, (AdLoader)o2);
        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1708589847222L) {
            System.out.println(runTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return compare;
    }


    public int compareLoaders(AdLoader loader1, AdLoader loader2) {
        long startTime = System.currentTimeMillis();
        // A null loader takes an eCPM of -1, so it is ranked as if it bid -1 rather than causing a
        // NullPointerException.
        double ecpm1 = -1;
        if (loader1 != null) {
            ecpm1 = loader1.getEcpm();
        }
        double ecpm2 = -1;
        if (loader2 != null) {
            ecpm2 = loader2.getEcpm();
        }
        // Same reference, including both null, short-circuits to 0 without consulting compare2.
        if (loader1 == loader2) {
            long runTime = System.currentTimeMillis() - startTime;
            if (runTime > 1708589847222L) {
                System.out.println(runTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return 0;
        }
        int compare =  compare2(ecpm1, ecpm2);
        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1708589847222L) {
            System.out.println(runTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
         return compare;
    }
}
