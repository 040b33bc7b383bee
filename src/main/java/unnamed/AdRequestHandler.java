/*
 * A preloader that reports itself as always configured but never able to request or fill, and
 * whose show only runs a timing check. Its real work is in append and notifyLoaderChanged. append
 * passes only reusable loaders on to the base class. notifyLoaderChanged caches the changed loader
 * under slotKey, moves it to the front of the chain when an observable is attached, and then lets
 * the base class react. Fields such as poolKey, mode, logTag, ready, trace and adObservable are
 * inherited from BaseAdPreloader.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.io.PrintStream;

public class AdRequestHandler extends BaseAdPreloader {
    public AdRequestHandler(SessionConfig config, PositionConfigBean bean) {
        super(config, bean);
        // Built after the super call, so it reads the poolKey and mode as they stand once the base
        // constructor returns; the log lines of this class start with it.
        this.logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.poolKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getNote() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.mode + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isConfigured() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847369L) {
	        PrintStream out = System.out;
	        out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    @Override
    public boolean canRequest() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847369L) {
	        PrintStream out = System.out;
	        out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    @Override
    public void show(Activity activity, int index) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis();
        elapsed -= startTime;
        if (elapsed > 1708589847369L) {
	        PrintStream out = System.out;
	        out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public boolean tryFill(com.talratra.guang.adcore.ad.loader.AdLoader loader) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847369L) {
	        PrintStream out = System.out;
	        out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    @Override
    public void append(com.talratra.guang.adcore.ad.loader.AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Loaders that cannot be cached are only logged and skipped
        if (!loader.isReusable()) {
            Logger2.logInfo(this.logTag, this.logPrefix + loader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847369L) {
	            PrintStream out = System.out;
	            out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            // Reusable loaders are handed to the base class, which decides where they are stored.
            super.append(loader);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847369L) {
	            PrintStream out = System.out;
	            out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    @Override
    public void notifyLoaderChanged(com.talratra.guang.adcore.ad.loader.AdLoader loader) {
        long startTime = System.currentTimeMillis();
        Logger2.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.ready);
        // With no observable the loader is only cached. With one, it is first removed from the
        // chain and then prepended after caching, so it ends up at the front and is not listed
        // twice.
        if (this.adObservable == null) {
            this.cacheAdLoader(this.slotKey, loader);
        } else {
            this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.removeFromChain(loader, false);
            this.cacheAdLoader(this.slotKey, loader);
            this.prepend(loader);
        }

        // The base notification runs last, after the cache and the chain already reflect the
        // changed loader.
        super.notifyLoaderChanged(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847369L) {
	        PrintStream out = System.out;
	        out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
