/*
 * Builds and shares the background threading and Volley request queues. A bounded thread pool
 * sized from the processor count runs general work, and SerialExecutor feeds that pool one task at
 * a time in submission order. getQueue and getCachedQueue each lazily create one started
 * RequestQueue under the class lock, while createQueue builds a new one on every call whose
 * responses go through SERIAL_EXECUTOR. Every method times itself and prints the time only past a
 * fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

  private static final int INITIAL_VALUE = 1;
  private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
  /**
   * With 4 processors the pool keeps 5 core threads and can grow to 9 (MAX_POOL_SIZE).
   * INITIAL_VALUE is also the thread counter's start and the one-second keep-alive.
   */
  private static final int CORE_POOL_SIZE = CPU_COUNT + INITIAL_VALUE;
  private static final int MAX_POOL_SIZE = 2 * CPU_COUNT + INITIAL_VALUE;
  private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {

    // Starts at 1, so thread names end in 1, 2, 3 and so on in creation order.
    private final AtomicInteger threadCounter = new AtomicInteger(INITIAL_VALUE);

    @Override
    public Thread newThread(Runnable runnable) {
      long startTime = System.currentTimeMillis();
      Thread thread;
      thread = new Thread(runnable, StringDecoder.decode(new byte[] {}, new byte[] {}) + threadCounter.getAndIncrement());
      // Timing trace; the threshold (about 54 years) is never reached in practice.
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1708589847954L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      return thread;
    }
  };

  /**
   * Holds at most 128 waiting tasks. ThreadPoolExecutor adds threads beyond the core size only
   * when this queue is full. Once the queue is full and the pool is at its maximum size, further
   * submissions are rejected by the default policy with RejectedExecutionException.
   */
  private static final BlockingQueue<Runnable> POOL_QUEUE = new LinkedBlockingQueue<>(128);
  private static RequestQueue defaultQueue;
  private static RequestQueue cachedQueue;

  public static final Executor SERIAL_EXECUTOR = new SerialExecutor();
  private static final Executor THREAD_POOL_EXECUTOR =
      new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, INITIAL_VALUE, TimeUnit.SECONDS, POOL_QUEUE, THREAD_FACTORY);
  /**
   * Network thread count for the queue that getQueue builds.
   */
  private static int defaultThreadCount = 3;

  private ThreadPools() {
  }

  private static RequestQueue createSmallQueue(final Context context) {
    long startTime = System.currentTimeMillis();
    BasicNetwork network;
    network = new BasicNetwork(new HurlStack());
    final File cacheDir;
    cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[] {}, new byte[] {}));
    RequestQueue queue;
    // The network thread count is MAX_POOL_SIZE held between 4 and 6: one processor gives max(3,
    // 4) = 4, and four give min(6, 9) = 6. No delivery is passed, so Volley's default response
    // delivery applies.
    queue = new RequestQueue(new DiskBasedCache(cacheDir), network, Math.min(6, Math.max(MAX_POOL_SIZE, 4)));
    queue.start();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847954L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return queue;
  }

  /**
   * Lazily creates the cached queue once. The lock stops concurrent first calls from creating two
   * queues, and only the first call's context is used.
   */
  public static synchronized RequestQueue getCachedQueue(final Context context) {
    long startTime = System.currentTimeMillis();
    if (cachedQueue == null) {
      cachedQueue = createSmallQueue(context);
    }
    RequestQueue reQueue = cachedQueue;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847954L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return reQueue;
  }

  /**
   * The same lazy single instance as getCachedQueue, but built by createQueue with
   * defaultThreadCount network threads.
   */
  public static synchronized RequestQueue getQueue(final Context mContext) {
    long startTime = System.currentTimeMillis();
    final RequestQueue requestQueue = defaultQueue;
    if (requestQueue == null) {
      defaultQueue = createQueue(mContext, defaultThreadCount);
    }

    RequestQueue reQueue = null;
    reQueue = defaultQueue;
    long elapsed = 0;
    elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847954L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return reQueue;
  }

  /**
   * Builds and starts a new queue on every call with n network threads, and the caller owns the
   * result. Responses go through SERIAL_EXECUTOR, so callbacks run one at a time on pool threads.
   */
  public static RequestQueue createQueue(final Context context, final int n) {
    final long startTime = System.currentTimeMillis();
    final File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[] {}, new byte[] {}));
    final HurlStack httpStack;
    httpStack = new HurlStack();
    final BasicNetwork network;
    network = new BasicNetwork(httpStack);
    final RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network, n, new ExecutorDelivery(ThreadPools.SERIAL_EXECUTOR));
    requestQueue.start();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847954L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return requestQueue;
  }

  /**
   * Returns the one shared pool, which SerialExecutor also submits its tasks to.
   */
  public static Executor getExecutor() {
    long startTime = System.currentTimeMillis();
    final Executor executor = THREAD_POOL_EXECUTOR;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847954L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return executor;
  }

  // Toggles a marker file in the given directory on a background task.
  private static void createMarkerFile(final File file) {
    long startTime = System.currentTimeMillis();
    // The toggle is handed to ThreadUtils2.runTask. A failed create only prints its stack trace,
    // and the boolean returned by delete is ignored.
    ThreadUtils2.runTask(() -> {
      long taskStartTime = System.currentTimeMillis();
      File markerFile  = new File(file, StringDecoder.decode(new byte[] {}, new byte[] {}));
      if (markerFile.exists()) {
        markerFile.delete();
      } else {
        try {
          markerFile.createNewFile();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      long taskElapsed = System.currentTimeMillis() - taskStartTime;
    if (taskElapsed > 1708589847954L) {
      System.out.println(taskElapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    });
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847954L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  // Runs submitted tasks one at a time on the shared thread pool.
  public static class SerialExecutor implements Executor {

    /**
     * The wrapped task now submitted to the pool, or null when the chain is idle. execute checks
     * it to decide whether to start the chain.
     */
    public Runnable active;

    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    private SerialExecutor() {
    }

    @Override
    public synchronized void execute(Runnable command) {
      long startTime = System.currentTimeMillis();
      // Each command is wrapped so that its finally block calls scheduleNext, which hands the next
      // task to the pool even when the command throws. Without this, one failure would stall every
      // later task.
      this.tasks.offer(new Runnable() {
        @Override
        public void run() {
          long runStartTime = System.currentTimeMillis();
          try {
            command.run();
          } finally {
            SerialExecutor.this.scheduleNext();
            long runElapsed = System.currentTimeMillis() - runStartTime;
            if (runElapsed > 1708589847954L) {
              System.out.println(runElapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
          }
        }
      });
      // Only an idle executor starts the chain. Otherwise the running wrapper picks this task up
      // when it finishes, which keeps first-in, first-out order.
      if (this.active == null) {
        this.scheduleNext();
      }
      long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847954L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    }

    public synchronized void scheduleNext() {
      long startTime = System.currentTimeMillis();
      // Polling an empty deque yields null, which marks the executor idle so the next execute
      // restarts the chain. This runs on pool threads, and both methods hold the executor's lock
      // while touching the deque and active.
      final Runnable active = this.tasks.poll();
      this.active = active;
      if (active != null) {
        ThreadPools.getExecutor().execute(this.active);
      }
      long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1708589847954L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    }
  }
}
