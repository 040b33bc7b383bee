/*
 * Implements an ad source that loads nothing. It calls markReady at construction, reports every
 * type as available but none as supported, and returns a fixed decoded name. Each override runs
 * the same elapsed-time print check used elsewhere.
 */
package unnamed;

import android.content.Context;

public class NoOpAdSource extends BaseAdListener {
    /**
     * markReady runs at construction, before any doLoad call.
     */
    public NoOpAdSource() {
        markReady();
    }

    @Override
    public void doLoad(Context context, AdSdkConfig adSdkConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847417L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean checkAvailable(int n) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847417L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public String resolveSourceName() {
        long currentTimeMillis = System.currentTimeMillis();
        String sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847417L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceName;
    }

    @Override
    public boolean checkSupport(int n) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847417L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
