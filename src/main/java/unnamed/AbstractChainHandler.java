/*
 * Decides whether a channel ID is allowed by walking a chain of handlers. Each handler first asks
 * its own checkLocal and passes the same context and channel ID to the next handler only when that
 * returns false. The chain answers true as soon as any handler accepts, and false once a handler
 * with no successor rejects. Links are set with setNext before isAllowed is called; the next field
 * is public, so callers can also replace it directly.
 */
package unnamed;

import android.content.Context;

public abstract class AbstractChainHandler implements ChainHandler {

    /**
     * Successor in the chain; null marks the last handler.
     */
    public ChainHandler next;

    @Override
    public void setNext(ChainHandler next) {
        long tA = System.currentTimeMillis();
        this.next = next;
        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589847452L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ChainHandler getNext() {
        long tA = System.currentTimeMillis();
        ChainHandler next = this.next;
        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589847452L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return next;
    }

    @Override
    public boolean isAllowed(Context context, String channelId) {
        long tA = System.currentTimeMillis();
        // Local acceptance short-circuits, so later handlers are never consulted.
        if (checkLocal(context, channelId)) {
            long elapsed = System.currentTimeMillis() - tA;
            if (elapsed > 1708589847452L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        ChainHandler next = this.next;
        if (next != null) {
            // Recursion down the chain: with A→B→null where only B accepts, A.isAllowed calls
            // B.isAllowed and returns its true.
            boolean allowed = next.isAllowed(context, channelId);
            long elapsed = System.currentTimeMillis() - tA;
            if (elapsed > 1708589847452L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return allowed;
        }

        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589847452L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached only when this handler rejects and has no successor.
        return false;
    }

    /**
     * Subclasses supply the per-handler rule; returning true here ends the chain walk.
     */
    public abstract boolean checkLocal(Context context, String channelId);
}
