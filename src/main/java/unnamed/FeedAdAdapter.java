/*
 * Adapts a feed ad position to the shared position base. The class issues no requests of its own
 * and shows nothing itself: it reports itself as configured, refuses requests and fills, and only
 * takes in loaders handed to it. append forwards a loader only once it is ready.
 * notifyLoaderChanged caches the loader under slotKey and, when an observer is set, moves that
 * loader to the head of the chain before the base class is notified.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class FeedAdAdapter extends AdPositionBase {

    /**
     * poolKey and mode are read only after super(...) returns, so the log prefix uses whatever
     * values the base constructor gave them, plus the note text from the session config.
     */
    public FeedAdAdapter(SessionConfig note, PositionConfigBean positionConfigBean) {
        super(note, positionConfigBean);
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + poolKey
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + note.getNote() + StringDecoder.decode(new byte[]{}, new byte[]{}) + mode + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isConfigured() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (1708589847370L < currentTimeMillis2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean canRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (1708589847370L < currentTimeMillis2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void show(Activity activity, int showType) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (1708589847370L < currentTimeMillis2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean tryFill(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (1708589847370L < currentTimeMillis2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void append(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only a ready loader is passed to the base append. A loader that is not ready is logged
        // with the prefix and dropped, not kept for a later retry.
        if (!adLoader.isReady()) {
            Logger2.logInfo(logTag, logPrefix + adLoader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (1708589847370L < currentTimeMillis2) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        super.append(adLoader);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (1708589847370L < currentTimeMillis3) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyLoaderChanged(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), ready);
        // With no observer attached, the loader is only cached under slotKey and the chain order
        // is left alone.
        if (adObservable == null) {
            cacheAdLoader(slotKey, adLoader);
        } else {
            trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The loader is taken out of the chain before it is re-cached and prepended. Its old
            // position is cleared and it ends up at the head of the chain.
            removeFromChain(adLoader, false);
            cacheAdLoader(slotKey, adLoader);
            prepend(adLoader);
        }
        // The base notification runs after the caching and reordering above, so it sees the
        // updated chain.
        super.notifyLoaderChanged(adLoader);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (1708589847370L < currentTimeMillis2) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
