/*
 * Runs submitted Runnables on one process-wide cached thread pool. The single AsyncExecutor is
 * built when the nested InstanceHolder class is first initialized. getInstance reaches it through
 * InstanceHolder.getInstance, and the static execute forwards to post on that instance, which
 * hands the task to the pool.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncExecutor {
    private final ExecutorService executor;

    /**
     * The JVM initializes this holder on first access, under its class-initialization lock.
     * Concurrent first callers therefore all get one instance without explicit locking.
     */
    public static class InstanceHolder {
        private static final AsyncExecutor instance;

        private InstanceHolder() {
        }

        public static AsyncExecutor getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            AsyncExecutor instance2 = instance;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1708589847976L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance2;
        }

        static {
            instance = new AsyncExecutor();
        }
    }

    public static void execute(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        getInstance().post(runnable);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847976L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AsyncExecutor() {
        // A cached pool reuses idle threads and starts a new one when none is free. Submitted
        // tasks start without waiting behind each other, and no order between them is kept.
        this.executor = Executors.newCachedThreadPool();
    }

    public static AsyncExecutor getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        AsyncExecutor instance = InstanceHolder.getInstance();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847976L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public void post(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        this.executor.execute(runnable);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847976L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
