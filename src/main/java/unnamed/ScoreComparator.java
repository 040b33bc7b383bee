/*
 * Orders CachedLoader items by their loader's getEcpm value, highest first, and times each
 * comparison, printing the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import java.util.Comparator;

/**
 * 按数值降序比较
 */
public class ScoreComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        long currentTimeMillis = System.currentTimeMillis();
        // As a raw Comparator it casts both arguments to CachedLoader, so any other type throws
        // ClassCastException.
        int result = this.compareRatio((CachedLoader) obj1, (CachedLoader) obj2);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847229L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int compareRatio(CachedLoader first, CachedLoader second) {
        long currentTimeMillis = System.currentTimeMillis();
        double firstRatio = first.loader.getEcpm();
        // The arguments are swapped to get descending order: first 5.0 and second 3.0 give
        // Double.compare(3.0, 5.0) = -1, so first sorts ahead.
        int result = Double.compare(second.loader.getEcpm(), firstRatio);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if( elapsed > 1708589847229L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
