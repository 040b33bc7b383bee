/*
 * Wraps another AdProvider2 and forwards each accept call to it while timing the call; with no
 * wrapped provider, every call returns false.
 */
package unnamed;

import org.json.JSONObject;

public class DelegatingFilter implements AdProvider2 {
    private final AdProvider2 next;

    public DelegatingFilter(AdProvider2 next) {
        this.next = next;
    }

    @Override
    public boolean accept(String sdk, JSONObject obj) {
        long st = System.currentTimeMillis();
        // A null next short-circuits to false, so accept is never called on it.
        boolean value = next != null && next.accept(sdk, obj);
        long et = System.currentTimeMillis();

        long gv = et - st;


        
        if (gv > 1708589847700L) {
            System.out.println(gv
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return value;
    }
}
