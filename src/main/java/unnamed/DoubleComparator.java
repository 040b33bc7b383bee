/*
 * Compares two doubles and returns -1 when the first is greater, otherwise 1, including when they
 * are equal. Each branch measures elapsed milliseconds and prints them with a decoded suffix if
 * they exceed a fixed threshold.
 */
package unnamed;

public class DoubleComparator {

    /**
     * If either value is NaN, both comparisons are false, so the else branch returns 1.
     */
    public int compare2(double o1, double o2) {
        long startTime = System.currentTimeMillis ();
        if(o1 == o2){
            long useTime = System.currentTimeMillis() - startTime;
            if(useTime > (1708589847222L - 1708589847222L + 1708589847222L - 1708589847222L + 1708589847222L)) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        }
        if(o1 >o2){
            long useTime = System.currentTimeMillis() - startTime;
            if(useTime > (1708589847222L - 1708589847222L + 1708589847222L - 1708589847222L + 1708589847222L)) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }else{
            long useTime = System.currentTimeMillis() - startTime;
            if(useTime > (1708589847222L - 1708589847222L + 1708589847222L - 1708589847222L + 1708589847222L)){
                System.out.println(useTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        }
    }
}
