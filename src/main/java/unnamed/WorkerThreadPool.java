/*
 * Spreads runnables over two handler threads, sending each post to the handler with the fewest
 * queued messages. CountingHandler keeps that count: it adds one in sendMessageAtTime, which both
 * post and postDelayed reach, and subtracts one after dispatch. startThreads must run before any
 * post or removeCallbacks, because the handler slots are null until then.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * Posts runnables to the least busy of a fixed set of handler threads.
 */
public class WorkerThreadPool {

    private static final int POOL_SIZE = 2;

    private final static String THREAD_NAME_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final CountingHandler[] handlers = new CountingHandler[POOL_SIZE];

    /**
     * Only a strictly smaller count replaces the pick, so ties go to the lower index: counts {3,3}
     * pick index 0, while {3,1} pick index 1.
     */
    private CountingHandler getLeastBusyHandler() {
        CountingHandler minHandler = null;
        if (handlers.length > 0) {
            minHandler = handlers[0];
            // Gets the one with the least pending messages.
            for (CountingHandler handler : handlers) {
                if (handler.pendingCount < minHandler.pendingCount) {
                    minHandler = handler;
                }
            }
        }
        return minHandler;
    }

    public void postDelayed(Runnable r, long delay) {
        if (r == null) {
            return;
        }
        Handler minHandler = getLeastBusyHandler();
        if (minHandler != null) {
            // A delayed runnable counts as pending from the moment it is sent, so a handler
            // holding long delays looks busy to later posts.
            minHandler.postDelayed(r, delay);
        }
    }

    /**
     * 给所有的handler都移除
     * */
    public void removeCallbacks(Runnable r) {
        if (r == null) {
            return;
        }
        // Each handler is cleared because earlier posts of r may have gone to any of them.
        for (CountingHandler h : handlers) {
            h.removeCallbacks(r);
        }
    }

    public void startThreads() {
        for (int i = 0; i < POOL_SIZE; i++) {
            // getLooper blocks until the started thread has prepared its looper, so each handler
            // is bound to a live looper.
            HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            thread.start();
            handlers[i] = new CountingHandler(thread.getLooper());
        }
    }

    public void post(Runnable r, boolean forcePost) {
        if (r == null) {
            return;
        }
        Handler minHandler = getLeastBusyHandler();
        if (minHandler != null) {
            // If we're on the same target thread schedule the runnable to execute right away.
            if (Looper.myLooper() == minHandler.getLooper() && !forcePost) {
                r.run();
            } else {
                minHandler.post(r);
            }

        }
    }

    public void post(Runnable r) {
        post(r, false);
    }

    public static class CountingHandler extends Handler {

        /**
         * Rises on the sending thread and falls on the looper thread after each dispatch. A
         * message that is still running therefore still counts as pending.
         */
        private int pendingCount = 0;

        public CountingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            pendingCount--;
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // Counted before the send, so the count rises even when super.sendMessageAtTime
            // returns false.
            pendingCount++;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    }
}
