/*
 * An ad position that decides whether it can serve a request by inspecting the loader at the head
 * of its pool, replacing a used, expired or preloaded one with another loader from the slot and
 * rechecking. If the pool yields no loader, the decision is passed to the parent position, if any.
 * Showing is handed to CascadeAdController, and isConfigured always reports false.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class ChainedAdLoader2 extends AdPositionBase {

    public ChainedAdLoader2(SessionConfig sessionConfig, PositionConfigBean position) {
        super(sessionConfig, position);
        // Built once in the constructor from the pool key, the session note and the mode, and
        // placed in front of the log messages written by canRequest.
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + poolKey
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionConfig.getNote()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.mode
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isConfigured() {
        long st = System.currentTimeMillis();
        try {
            // Always false, whatever the session or position configuration.
            return false;
        } finally {
            long et = System.currentTimeMillis() - st;
            if (et > 1708589847369L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean canRequest() {
        long st = System.currentTimeMillis();
        try {
            // The true argument is passed through to pollLoader; a null result means the pool has
            // no loader to inspect.
            AdLoader adSource = pollLoader(true);

            if (adSource != null) {
                // Replacement is only considered when the loader is shown, expired or preloaded
                // AND also reusable or cached; a loader failing either test falls through to
                // return true.
                if (adSource.isShown() || adSource.isCacheExpired() || adSource.isPreloaded()) {
                    if (adSource.isReusable() || adSource.isCached()) {
                        // Swap the unusable loader for an alternative one and check again
                        AdLoader r = loadFromSlot(adSource.isPreloaded());
                        if (r != null) {
                            Logger2.logInfoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + r.getSourceName(), ready);
                            trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The old loader is detached before the new one is prepended, so the
                            // recursive check below sees the substitute as the head of the pool.
                            detachLoader(adSource);
                            prepend(r);
                            // Recursion repeats the whole check on the substitute, which can
                            // trigger another swap if it meets the same conditions.
                            return canRequest();
                        } else {
                            return false;
                        }
                    }
                }
                return true;
            }

            // Only reached when the pool gave no loader at all; without a parent the answer is
            // false.
            if (parent != null) {
                return parent.canRequest();
            }

            return false;
        } finally {
            long et = System.currentTimeMillis() - st;
            if (et > 1708589847369L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void show(Activity activity, int curIndex) {
        long st = System.currentTimeMillis();
        try {
            // Passes this position with the activity and index; all display logic sits in
            // CascadeAdController.
            CascadeAdController.showAd(this, activity, curIndex);
        } finally {
            long et = System.currentTimeMillis() - st;
            if (et > 1708589847369L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


}
