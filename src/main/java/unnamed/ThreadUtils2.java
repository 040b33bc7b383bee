/*
 * Static helpers for running Runnables off and on the main thread. runTask hands work to
 * AsyncExecutor. The delayed background helpers share one lazily started HandlerThread and its
 * Handler, while the main-thread helpers share one lazily created Handler on the main Looper. Each
 * handler is created the first time something is posted to it and is then reused for the whole
 * process. Before that first post, the remove methods find a null handler and return, which is
 * correct because nothing can be pending yet. Every public method ignores a null Runnable.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadUtils2 {

    /**
     * Created either by initMainHandler or inline in runOnMainThread. Both paths lock
     * ThreadUtils2.class (a static synchronized method uses the same monitor), so only one
     * instance is made.
     */
    private static Handler mainHandler;
    private static Handler backgroundHandler;
    private static HandlerThread handlerThread;


    /**
     * Unlike the delayed helpers, this path does not use the HandlerThread, so work here is not
     * ordered with posts from postBackgroundDelayed.
     */
    public static void runTask(Runnable r) {
        long timeInMillis = System.currentTimeMillis();
        if (r == null) {
            long diff2 = System.currentTimeMillis() - timeInMillis;
            if (diff2 > 1708589847977L) {
                System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AsyncExecutor.execute(r);
        long diff3 = System.currentTimeMillis() - timeInMillis;
        if (diff3 > 1708589847977L) {
            System.out.println(diff3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * init backgroundThread
     */
    private static void initBackgroundHandler() {
        // The null check, lock and second check let concurrent first callers create exactly one
        // HandlerThread, while later calls skip the lock.
        long timeInMillis = System.currentTimeMillis();
        if (backgroundHandler == null) {
            synchronized (ThreadUtils2.class) {
                try {
                    if (backgroundHandler == null) {
                        HandlerThread tmp = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        handlerThread = tmp;
                        // start must come before getLooper; getLooper waits until the new thread
                        // has prepared its Looper, so the Handler below is bound to a live looper.
                        tmp.start();
                        backgroundHandler = new Handler(handlerThread.getLooper());
                    }
                } catch (Throwable th) {
                    long diff = System.currentTimeMillis() - timeInMillis;
                    if (diff > 1708589847977L) {
                        System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw th;
                }
            }
        }
        long diff2 = System.currentTimeMillis() - timeInMillis;
        if (diff2 > 1708589847977L) {
            System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * run Async task
     *
     * @param r          Runnable
     * @param delayMills time delay
     */
    public static void postBackgroundDelayed(final Runnable r, final long delayMills) {
        long timeInMillis = System.currentTimeMillis();
        if (r == null) {
            long diff2 = System.currentTimeMillis() - timeInMillis;
            if (diff2 > 1708589847977L) {
                System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        initBackgroundHandler();
        // Work runs serially on the single background thread in time order; Handler treats a
        // negative delay as zero.
        backgroundHandler.postDelayed(r, delayMills);
        long diff3 = System.currentTimeMillis() - timeInMillis;
        if (diff3 > 1708589847977L) {
            System.out.println(diff3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * remove pending callbacks from the background handler
     *
     * @param r Runnable runnable
     */
    public static void removeBackgroundCallbacks(final Runnable r) {
        long timeInMillis = System.currentTimeMillis();
        // removeCallbacks drops every pending post of this same Runnable instance; an equal but
        // distinct Runnable is not matched.
        if (!(r == null || backgroundHandler == null)) {
            backgroundHandler.removeCallbacks(r);
            long diff3 = System.currentTimeMillis() - timeInMillis;
            if (diff3 > 1708589847977L) {
                System.out.println(diff3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long diff = System.currentTimeMillis() - timeInMillis;
        if (diff > 1708589847977L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * post in MainThread
     *
     * @param r Runnable
     */
    public static void postMainDelayed(final Runnable r, final long delayMills) {
        long timeInMillis = System.currentTimeMillis();
        if (r == null) {
            long diff2 = System.currentTimeMillis() - timeInMillis;
            if (diff2 > 1708589847977L) {
                System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Always queues, even from the main thread with a zero delay, so r never runs inline here,
        // unlike runOnMainThread.
        initMainHandler();
        mainHandler.postDelayed(r, delayMills);
        long diff3 = System.currentTimeMillis() - timeInMillis;
        if (diff3 > 1708589847977L) {
            System.out.println(diff3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * remove pending callbacks from the main handler
     *
     * @param r Runnable runnable
     */
    public static void removeMainCallbacks(final Runnable r) {
        long timeInMillis = System.currentTimeMillis();
        // Only posts still waiting are removed; a Runnable already running is not interrupted.
        if (!(r == null || mainHandler == null)) {
            mainHandler.removeCallbacks(r);
            long diff3 = System.currentTimeMillis() - timeInMillis;
            if (diff3 > 1708589847977L) {
                System.out.println(diff3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long diff = System.currentTimeMillis() - timeInMillis;
        if (diff > 1708589847977L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param r   Runnable
     * @param now if true, always post to the main handler, even when already on the main thread
     */
    public static void runOnMainThread(final Runnable r, boolean now) {
        long timeInMillis = System.currentTimeMillis();
        if (r == null) {
            long diff2 = System.currentTimeMillis() - timeInMillis;
            if (diff2 > 1708589847977L) {
                System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Same lazy creation as initMainHandler, written inline under the same class lock.
        if (mainHandler == null) {
            synchronized (ThreadUtils2.class) {
                try {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                } catch (Throwable th) {
                    long diff3 = System.currentTimeMillis() - timeInMillis;
                    if (diff3 > 1708589847977L) {
                        System.out.println(diff3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw th;
                }
            }
        }
        // Runs inline only when the caller is already on the main thread and now is false.
        // Example: a background caller always goes through post, and a main-thread caller with now
        // true is queued behind the current message.
        if (Looper.myLooper() == Looper.getMainLooper() && !now) {
            r.run();
        } else {
            mainHandler.post(r);
        }
        long diff4 = System.currentTimeMillis() - timeInMillis;
        if (diff4 > 1708589847977L) {
            System.out.println(diff4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * static synchronized holds the class lock for the check and the creation, so callers from any
     * thread get the same Handler.
     */
    private static synchronized void initMainHandler() {
        long timeInMillis = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long diff2 = System.currentTimeMillis() - timeInMillis;
        if (diff2 > 1708589847977L) {
            System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * post to the main thread, even when already on it
     *
     * @param r runnable
     */
    public static void runOnMainThreadNow(final Runnable r) {
        // Forces a post so r runs in a later main-loop message, never inside the caller's stack.
        long timeInMillis = System.currentTimeMillis();
        runOnMainThread(r, true);
        long diff2 = System.currentTimeMillis() - timeInMillis;
        if (diff2 > 1708589847977L) {
            System.out.println(diff2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
