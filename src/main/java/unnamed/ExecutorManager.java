/*
 * Provides one shared, lazily built thread pool. getInstance creates the singleton with
 * double-checked locking. getExecutor then lazily creates one ManagedExecutor sized from the CPU
 * count, and that wrapper builds its ThreadPoolExecutor only on the first execute call. All pool
 * threads come from one static ThreadFactory that numbers them in creation order, so callers need
 * no setup call before submitting tasks.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Executor 管理器。
 */
public class ExecutorManager {

    //单例实现
    private static volatile ExecutorManager instance;

    /**
     * Shared by every ManagedExecutor because getThreadFactory returns this one static instance.
     * The counter starts at 1 and is never reset, so, for example, the third thread ever created
     * gets suffix 3.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            long startTime = System.currentTimeMillis();
            // getAndIncrement keeps each name suffix unique even when several threads are created
            // at the same moment.
            Thread method_result = new Thread(r, StringDecoder.decode(new byte[]{}, new byte[]{}) + threadNumber.getAndIncrement());
            long endTime = System.currentTimeMillis();
            long method_time = endTime - startTime;
            if (method_time > 1708589847977L) {
                System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return method_result;
        }
    };

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private ExecutorManager() {
    }

    /**
     * 获取实例。
     */
    public static ExecutorManager getInstance() {
        long startTime = System.currentTimeMillis();
        // Double-checked locking: the volatile field lets callers that see a non-null instance
        // skip the lock, and the second check inside the lock stops two racing callers from
        // building two managers.
        if (instance == null) {
            synchronized (ExecutorManager.class) {
                try {
                    if (instance == null) {
                        instance = new ExecutorManager();
                    }
                } catch (Throwable e) {
                    // A failure during construction is timed like the normal path and rethrown
                    // unchanged, which leaves instance null so that a later call tries again.
                    long endTime = System.currentTimeMillis();
                    long method_time = endTime - startTime;
                    if (method_time > 1708589847977L) {
                        System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        ExecutorManager method_result = instance;
        long endTime = System.currentTimeMillis();
        long method_time = endTime - startTime;
        if (method_time > 1708589847977L) {
            System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return method_result;
    }

    /**
     * 线程工厂。
     *
     * @return 线程工厂。
     */
    public static ThreadFactory getThreadFactory() {
        long startTime = System.currentTimeMillis();
        ThreadFactory method_result = threadFactory;
        long endTime = System.currentTimeMillis();
        long method_time = endTime - startTime;
        if (method_time > 1708589847977L) {
            System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return method_result;
    }

    /**
     * Created at most once by getExecutor and guarded by lock rather than by the class monitor
     * used for the singleton.
     */
    private volatile ManagedExecutor executor;
    /**
     * Zero-length array used only as the monitor object for getExecutor.
     */
    private final Byte[] lock = new Byte[0];

    /**
     * 获取统一管理的线程池。
     *
     * @return 线程池。
     */
    public ManagedExecutor getExecutor() {
        long startTime = System.currentTimeMillis();
        if (executor == null) {
            synchronized (lock) {
                try {
                    if (executor == null) {
                        // Sizing example: with 4 CPUs the pool gets 5 core threads, 9 maximum
                        // threads and a 30000 ms keep-alive for threads above the core count.
                        int cpuCnt = DeviceInfo4.getCpuCount();
                        // 核心线程数 CPU 数 + 1，最大线程数 CPU 数 * 2 + 1
                        executor = new ManagedExecutor(cpuCnt + 1, cpuCnt * 2 + 1, 30 * 1000L);
                    }
                } catch (Throwable e) {
                    // Same timing-then-rethrow handling as getInstance; executor stays null so a
                    // later call retries creation.
                    long endTime = System.currentTimeMillis();
                    long method_time = endTime - startTime;
                    if (method_time > 1708589847977L) {
                        System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        ManagedExecutor method_result = executor;
        long endTime = System.currentTimeMillis();
        long method_time = endTime - startTime;
        if (method_time > 1708589847977L) {
            System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return method_result;
    }

    /**
     * 对线程池的一个封装。
     */
    public static class ManagedExecutor {
        /**
         * Left null until the first execute call, which builds it while holding this object's
         * lock.
         */
        private volatile ThreadPoolExecutor pool;
        /**
         * Together with the next two fields, this holds the settings used for the deferred pool
         * construction.
         */
        private int corePoolSize;
        private int maximumPoolSize;
        private long keepAliveTime;

        public ManagedExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * 执行任务。
         *
         * @param task 任务。
         */
        public synchronized void execute(Runnable task) {
            // Synchronized, so two first callers cannot both build a pool; every later submission
            // also takes this lock.
            long startTime = System.currentTimeMillis();
            if (pool == null) {
                // ThreadPoolExecutor fills core threads first, then queues up to 128 tasks, and
                // adds threads up to the maximum only when the queue is full. With 5 core and 9
                // maximum and every task still running, the first 5 tasks start threads, the next
                // 128 wait, and the next 4 start extra threads. After that, each new task evicts
                // the oldest waiting task instead of throwing.
                pool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>(128),   //最大128个等待队列
                        ExecutorManager.getThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            pool.execute(task);
            long endTime = System.currentTimeMillis();
            long method_time = endTime - startTime;
            if (method_time > 1708589847977L) {
                System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Drops a task that is still waiting in the queue; a task already running is not
         * interrupted. A null task, a pool never created, or a pool that is shut down or
         * terminated makes the call a no-op.
         */
        public synchronized void remove(Runnable task) {
            long startTime = System.currentTimeMillis();
            if (task != null && pool != null && !pool.isShutdown() && !pool.isTerminated()) {
                pool.remove(task);
            }
            long endTime = System.currentTimeMillis();
            long method_time = endTime - startTime;
            if (method_time > 1708589847977L) {
                System.out.println(method_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
