/*
 * A minimal BaseAdListener that holds only a name. resolveSourceName returns that name, and both
 * capability checks answer false for every type. doLoad does nothing apart from the timing
 * wrapper.
 */
package unnamed;

import android.content.Context;

public class NamedAdTask extends BaseAdListener {

    /**
     * Set once in the constructor and returned unchanged by resolveSourceName; a null name is
     * returned as null.
     */
    private String name;

    public NamedAdTask(String name) {
        this.name = name;
    }

    @Override
    public void doLoad(Context context, AdSdkConfig loadStrategyData) {
        long s = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - s;
        if (cost > 1708589847416L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean checkSupport(int type) {
        long s = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - s;
        if (cost > 1708589847416L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public String resolveSourceName() {
        long s = System.currentTimeMillis();
        String result = name;
        long cost = System.currentTimeMillis() - s;
        if (cost > 1708589847416L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean checkAvailable(int type) {
        long s = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - s;
        if (cost > 1708589847416L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
