/*
 * Orders AdSourceInfo objects by their ecpm value through a raw Comparator. compare casts both
 * arguments and passes them to compareEcpm, which returns 0 at once for the same reference and
 * otherwise hands the two ecpm values to the inherited compare2.
 */
package unnamed;

import java.util.Comparator;

public class PoolEcpmComparator extends DoubleComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        long startTimeMillis = System.currentTimeMillis();
        // The casts throw ClassCastException if either argument is not an AdSourceInfo.
        int result = compareEcpm((AdSourceInfo) o1, (AdSourceInfo) o2);
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1708589847222L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int compareEcpm(AdSourceInfo entrance1, AdSourceInfo entrance2) {
        long startTimeMillis = System.currentTimeMillis();
        // ecpm is read before the identity check, so a null argument throws NullPointerException
        // even when both arguments are null.
        double a = entrance1.ecpm;
        double b = entrance2.ecpm;
        if (entrance1 == entrance2) {
            long duration = System.currentTimeMillis() - startTimeMillis;
            if (duration > 1708589847222L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        int result = compare2(a, b);
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1708589847222L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
