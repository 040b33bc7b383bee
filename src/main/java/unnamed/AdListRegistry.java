/*
 * Gives out one shared registry object through a lazily loaded holder class and forwards its work
 * to other classes: adding and removing listeners go to the AdPreloadManager2 singleton, and ad
 * queries go to AdLoaderSelector. Each method times its delegated call with the wall clock. It
 * prints the elapsed milliseconds with a decoded message only when that time is over a fixed
 * threshold, and it returns the delegated result unchanged either way.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class AdListRegistry {
    private final List<AdListener3<AdSourceInfo>> registeredListeners = new ArrayList<>();

    /**
     * Returns the holder's instance; the JVM creates it once, on first use of SingletonHolder, so
     * every caller gets the same object.
     */
    public static AdListRegistry getInstance() {
        long startTime = System.currentTimeMillis();
        AdListRegistry result = SingletonHolder.getInstance();
        long spent = System.currentTimeMillis() - startTime;
        if (spent > 1708589847451L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The boolean comes straight from AdPreloadManager2's removeListener for the same listener.
     */
    public boolean removeListener(AdListener3<AdSourceInfo> listener) {
        long startTime = System.currentTimeMillis();
        boolean result = AdPreloadManager2.getInstance().removeListener(listener);
        long spent = System.currentTimeMillis() - startTime;
        if (spent > 1708589847451L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * AdLoaderSelector.collectLoaders builds the list from the given source name and count, and it
     * is returned as is.
     */
    public List<AdSourceInfo> queryAds(@NonNull String sourceName, int count) {
        long startTime = System.currentTimeMillis();
        List<AdSourceInfo> list = AdLoaderSelector.collectLoaders(sourceName, count);
        long spent = System.currentTimeMillis() - startTime;
        if (spent > 1708589847451L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    public void addListener(AdListener3<AdSourceInfo> listener) {
        long startTime = System.currentTimeMillis();
        AdPreloadManager2.getInstance().addListener(listener);
        long spent = System.currentTimeMillis() - startTime;
        if (spent > 1708589847451L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static final class SingletonHolder {
        private static final AdListRegistry INSTANCE = new AdListRegistry();

        private SingletonHolder() {
        }

        public static AdListRegistry getInstance() {
            long startTime = System.currentTimeMillis();
            AdListRegistry result = INSTANCE;
            long spent = System.currentTimeMillis() - startTime;
            if (spent > 1708589847451L) {
                System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
