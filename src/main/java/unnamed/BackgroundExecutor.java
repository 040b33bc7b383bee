/*
 * Runs submitted Runnable tasks one at a time on a single shared worker thread. The one
 * BackgroundExecutor sits in a nested holder class. The static getInstance and executeOnBackground
 * both reach it through that holder, and execute passes each task to the wrapped executor service.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    /**
     * A single-thread executor runs tasks in the order they were submitted, so two tasks handed in
     * back to back never overlap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static class InstanceHolder {
        /**
         * The JVM builds this field once, when the holder class is first initialized, and class
         * initialization is thread-safe. Concurrent first callers therefore still share one
         * executor.
         */
        private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

        private InstanceHolder() {
        }

        public static BackgroundExecutor getInstance() {
            long startTime = System.currentTimeMillis();
            BackgroundExecutor instance = INSTANCE;
            long processingTime = System.currentTimeMillis() - startTime;
            if (processingTime > 1708589847976L) {
                System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    public static BackgroundExecutor getInstance() {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor instance = InstanceHolder.getInstance();
        long processingTime = System.currentTimeMillis() - startTime;
        if (processingTime > 1708589847976L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public static void executeOnBackground(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        // Going through getInstance means the first background task is also what creates the
        // shared executor.
        getInstance().execute(runnable);
        long processingTime = System.currentTimeMillis() - startTime;
        if (processingTime > 1708589847976L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void execute(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        this.executor.execute(runnable);
        long processingTime = System.currentTimeMillis() - startTime;
        if (processingTime > 1708589847976L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
