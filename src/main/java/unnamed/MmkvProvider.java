/*
 * Returns the MMKV instance that MmkvManager2 gives for a map id, timing the lookup and printing
 * elapsed milliseconds when over a fixed threshold.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvProvider {

    public static MMKV getMmkv(final String mmapId) {
        long
                t = System.currentTimeMillis();
        MMKV result = MmkvManager2.getKv(mmapId);

        long
                timeCost = System.currentTimeMillis() - t;
        if (timeCost > 1708589847465L) {
            System.out.println(timeCost + StringDecoder.decode(
                    new byte[]{
                    }, new byte[]{}));
        }
        return result;
    }


}
