/*
 * Keeps one shared runner that owns six ad counter tasks, created once when the holder class first
 * loads. initAll and preload hand each task to AsyncExecutor, so the tasks run apart from the
 * caller. preload passes the given loader to each task and does nothing when the loader is null.
 * Each task reports through a callback. The runner forwards that result to
 * ConfigManager.requestUnlock under the task's id.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class AdTaskRunner
        implements AdLoadController3 {
    /**
     * The holder builds the runner lazily and once, on the JVM's first use of this class, so no
     * explicit locking is needed.
     */
    public static class InstanceHolder {
        private static final AdTaskRunner instance = new AdTaskRunner();

        private InstanceHolder() {}

        public static AdTaskRunner get() {
            long t = System.currentTimeMillis();
            AdTaskRunner r = instance;
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1708589847448L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        }
    }

    /**
     * Filled only by the constructor. The list is never changed afterwards, so the loops below
     * read it without synchronization.
     */
    private final List<AdCounter> tasks = new ArrayList<>();

    /**
     * Runs one counter without a loader. Its result reaches ConfigManager tagged with the same
     * counter's id, so the unlock request is tied to the task that produced it.
     */
    private void runTask(AdCounter counter) {
        long t = System.currentTimeMillis();
        counter.execute(new AdCounter.AdHandlerCallback() {
            @Override
            public void onResult(String result) {
                long t = System.currentTimeMillis();
                ConfigManager.getInstance().requestUnlock(counter.getId(), result);
                long elapsed = System.currentTimeMillis() - t;
                if (elapsed > 1708589847448L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1708589847449L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same as runTask, but hands the caller's loader to the counter so it can load through it.
     */
    private void runTaskWithLoader(final AdCounter counter, AdLoader loader) {
        long t = System.currentTimeMillis();
        counter.executeWithLoader(loader, new AdCounter.AdHandlerCallback() {
            @Override
            public void onResult(String result) {
                long t = System.currentTimeMillis();
                ConfigManager.getInstance().requestUnlock(counter.getId(), result);
                long elapsed = System.currentTimeMillis() - t;
                if (elapsed > 1708589847448L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1708589847449L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static AdTaskRunner getInstance() {
        long t = System.currentTimeMillis();
        AdTaskRunner r = InstanceHolder.get();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1708589847449L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    /**
     * All tasks are queued, and the method returns before any of them finishes.
     */
    @Override
    public void preload(AdLoader loader) {
        long t = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1708589847449L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // One AsyncExecutor job per counter. With the six tasks registered below, a preload queues
        // six jobs that share one loader.
        for (AdCounter counter : AdTaskRunner.this.tasks) {
            AsyncExecutor.execute(() -> AdTaskRunner.this.runTaskWithLoader(counter, loader));
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1708589847449L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void initAll() {
        long t = System.currentTimeMillis();
        // Each counter is queued on its own, so a slow task does not hold up the others in this
        // loop.
        for (AdCounter counter : AdTaskRunner.this.tasks) {
            AsyncExecutor.execute(() -> AdTaskRunner.this.runTask(counter));
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1708589847449L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The order here is the order in which initAll and preload queue the tasks. EcpmTracker is the
     * shared instance from its getInstance, and the rest are new objects owned only by this
     * runner.
     */
    private AdTaskRunner() {
        this.tasks.add(EcpmTracker.getInstance());
        this.tasks.add(new RevenueTracker());
        this.tasks.add(new PriceAdLoader());
        this.tasks.add(new AdRequestHandler2());
        this.tasks.add(new MmkvAdCounter());
        this.tasks.add(new DailyCounter());
    }
}
