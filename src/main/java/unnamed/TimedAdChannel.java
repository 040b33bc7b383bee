/*
 * Extends AdLoaderPool with a fixed channel name and times each overridden pool operation. remove,
 * setLimit, size and add each delegate straight to the superclass and return its result unchanged.
 * Each prints its elapsed milliseconds with a decoded message only when they exceed a fixed
 * constant. The name is set once in the constructor and returned by getChannelName.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class TimedAdChannel extends AdLoaderPool {
    /**
     * Set once at construction and never changed; the constructor does not check it for null.
     */
    private final String channelName;

    public TimedAdChannel(String name) {
        this.channelName = name;
    }

    @Override
    public String getChannelName() {
        long startTime = System.currentTimeMillis();
        String channel = channelName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847415L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    @Override
    public void remove(AdLoader loader, boolean loserAdLoad) {
        long startTime = System.currentTimeMillis();
        super.remove(loader, loserAdLoad);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847415L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLimit(int limit) {
        long startTime = System.currentTimeMillis();
        // Any range checks on the limit are those of AdLoaderPool; nothing is validated here.
        super.setLimit(limit);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847415L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int size() {
        long startTime = System.currentTimeMillis();
        int size = super.size();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847415L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return size;
    }

    @Override
    public boolean add(AdLoader element) {
        long startTime = System.currentTimeMillis();
        // Returns whatever the superclass reports, so any rule about rejecting an element is that
        // of AdLoaderPool.
        boolean add = super.add(element);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847415L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return add;
    }
}
