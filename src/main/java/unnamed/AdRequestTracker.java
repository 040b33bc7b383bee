/*
 * Extends the loader chain for one session so that it tracks and caches ad loaders but never
 * serves them: it never asks to request, refuses every fill and shows nothing. The constructor
 * turns the placement's flags into a release-type code and builds the log prefix used by every
 * later log line. Only ready loaders are appended. A changed loader is cached under slotKey and,
 * when an observable is attached, moved to the chain's head before the parent is told.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdRequestTracker extends AdLoaderChain {


    public AdRequestTracker(SessionConfig pieceGroup) {
        super(pieceGroup);
        // Keeps this initial value when none of the four placement checks below match.
        String releaseTypeCode = "";
        String logPrefix0 = StringDecryptor.decrypt(new byte[]{},
                new byte[]{});
        // Checked in this order, and only the first true check applies, so a placement that is
        // both blocked and loading in the background gets the blocked code.
        if (getPlacement().isFlag4Set()) {
            releaseTypeCode = StringDecryptor.decrypt(new byte[]{},
                    new byte[]{});
        } else if (getPlacement().isBlocked()) {
            releaseTypeCode = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        } else if (getPlacement().isLoadingInBackground()) {
            releaseTypeCode = StringDecryptor.decrypt(new byte[]{},
                    new byte[]{});
        } else if (getPlacement().isFlag512Set()) {
            // Only the flag-512 case also replaces the leading part of the log prefix.
            logPrefix0 = StringDecryptor.decrypt(new byte[]{},
                    new byte[]{});
            releaseTypeCode = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        }
        // Assembled after super(pieceGroup) returns, because poolKey and mode are not declared in
        // this class and are only read once the parent constructor has run.
        logPrefix = logPrefix0
                +
                StringDecryptor.decrypt(new byte[]{}, new byte[]{})
                + poolKey
                + StringDecryptor.decrypt(new byte[]{},
                new byte[]{}
        ) + pieceGroup.getNote() +
                StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + mode
                + StringDecryptor.decrypt(new byte[]{},
                new byte[]{}) + releaseTypeCode +
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean canRequest() {
        long l = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847375L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        // Always false, so this chain never starts a request of its own.
        return false;
    }

    @Override
    public void show(Activity activity, int type) {
        long l = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847375L) {
            System.out.println(elapsed +
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean tryFill(AdLoader adLoader) {
        long l = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847375L) {
            System.out.println(elapsed +
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        // Always false: loaders enter this chain through append and notifyLoaderChanged, never
        // through tryFill.
        return false;
    }

    @Override
    public void append(AdLoader adLoader) {
        long l = System.currentTimeMillis();
        // A loader that is not ready is logged and dropped without touching the chain; only ready
        // loaders reach the parent append.
        if (!adLoader.isReady()) {
            Logger2.logInfo(logTag, logPrefix + adLoader +
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1708589847375L) {
                System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.append(adLoader);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847375L) {
            System.out.println(elapsed + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyLoaderChanged(AdLoader adLoader) {
        long l = System.currentTimeMillis();
        // Logs the current ready value with the prefix before the chain is changed.
        Logger2.logInfoWithFile(logTag, logPrefix +
                StringDecryptor.decrypt(new byte[]{}, new byte[]{}), ready);
        // Without an observable the loader is only cached. With one, it is taken out of its
        // current place, cached and prepended, so the changed loader sits at the head of the
        // chain.
        if (adObservable == null) {
            cacheAdLoader(slotKey, adLoader);
        } else {
            trace.append(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            removeFromChain(adLoader, false);

            cacheAdLoader(slotKey, adLoader);
            prepend(adLoader);
        }
        // Runs after the cache and chain updates, so the parent handles the loader once it is in
        // its new position.
        super.notifyLoaderChanged(adLoader);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1708589847375L) {
            System.out.println(elapsed +
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
