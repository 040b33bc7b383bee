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


    public int compareLoaders(AdLoader sl, AdLoader s2) {
        long startTime = System.currentTimeMillis();
        double d1 = -1;
        if (sl != null) {
            d1 = sl.getEcpm();
        }
        double d2 = -1;
        if (s2 != null) {
            d2 = s2.getEcpm();
        }
        if (sl == s2) {
            long runTime = System.currentTimeMillis() - startTime;
            if (runTime > 1708589847222L) {
                System.out.println(runTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return 0;
        }
        int compare =  compare2(d1, d2);
        long runTime = System.currentTimeMillis() - startTime;
        if (runTime > 1708589847222L) {
            System.out.println(runTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
         return compare;
    }
}
