/*
 * Process-wide Flushable that sits in front of a DefaultTracker. track asks the AdProvider2 filter
 * about each event: events the filter accepts are only logged through Logger2, and all others are
 * forwarded to the delegate. flush always forwards to the delegate. setFilter stores the filter
 * and also registers an activity lifecycle callback that counts started activities and flushes
 * when that count drops to zero, which happens once no registered-for activity remains visible.
 * setFilter must be called before track, because the filter starts out null.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public final class FilteringTracker implements Flushable {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed tracker
     * to other threads.
     */
    private static volatile FilteringTracker instance;
    private final Flushable delegate;
    /**
     * Null until setFilter runs; track dereferences it with no null check.
     */
    private AdProvider2 filter;

    private FilteringTracker(Context context) {
        // The delegate is created once, from the context of the first getInstance call.
        delegate = new DefaultTracker(context);
    }

    /**
     * Only the first caller's context is used; later calls return the same instance whatever
     * context they pass.
     */
    public static FilteringTracker getInstance(Context context) {
        long startTimeMs = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (FilteringTracker.class) {
                    // Checked again under the lock so two threads that both saw null still create
                    // only one tracker.
                    if (instance == null) {
                        instance = new FilteringTracker(context);
                    }
                }
            } catch (RuntimeException | Error e) {
                // The elapsed time is checked before rethrowing, so a failed construction reaches
                // the caller with its original exception.
                long costMs = System.currentTimeMillis() - startTimeMs;
                if (costMs > 1708589847694L) {
                    System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        FilteringTracker result = instance;
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847694L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Each call replaces the filter and registers another lifecycle callback, so calling it twice
     * leads to two flushes per background transition.
     */
    public void setFilter(AdProvider2 filter) {
        long startTimeMs = System.currentTimeMillis();
        this.filter = filter;
        // Uses the Application held by the AdConfig5 module, not the context given to getInstance.
        ModuleRegistry.getInstance(AdConfig5.class).getApplication()
                .registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    // Counts only starts and stops seen after registration. Example: A starts (1),
                    // B starts (2), A stops (1, no flush), B stops (0, flush).
                    private int startedCount;

                    private void maybeFlush() {
                        long startTimeMs = System.currentTimeMillis();
                        // Any positive count means an activity is still started, so the flush is
                        // skipped.
                        if (startedCount > 0) {
                            long costMs = System.currentTimeMillis() - startTimeMs;
                            if (costMs > 1708589847694L) {
                                System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        // Also reached when the count goes negative, for example when an activity
                        // that started before registration stops (0 to -1), which triggers a
                        // flush.
                        flush();
                        long costMs = System.currentTimeMillis() - startTimeMs;
                        if (costMs > 1708589847694L) {
                            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        long startTimeMs = System.currentTimeMillis();
                        long costMs = System.currentTimeMillis() - startTimeMs;
                        if (costMs > 1708589847694L) {
                            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        long startTimeMs = System.currentTimeMillis();
                        long costMs = System.currentTimeMillis() - startTimeMs;
                        if (costMs > 1708589847694L) {
                            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        long startTimeMs = System.currentTimeMillis();
                        long costMs = System.currentTimeMillis() - startTimeMs;
                        if (costMs > 1708589847694L) {
                            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        long startTimeMs = System.currentTimeMillis();
                        long costMs = System.currentTimeMillis() - startTimeMs;
                        if (costMs > 1708589847694L) {
                            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        long startTimeMs = System.currentTimeMillis();
                        long costMs = System.currentTimeMillis() - startTimeMs;
                        if (costMs > 1708589847694L) {
                            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        long startTimeMs = System.currentTimeMillis();
                        // Paired with the decrement in onActivityStopped; the other lifecycle
                        // callbacks do not touch the count.
                        startedCount++;
                        long costMs = System.currentTimeMillis() - startTimeMs;
                        if (costMs > 1708589847694L) {
                            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        long startTimeMs = System.currentTimeMillis();
                        startedCount--;
                        // The count is decremented first, so maybeFlush sees the value after this
                        // stop.
                        maybeFlush();
                        long costMs = System.currentTimeMillis() - startTimeMs;
                        if (costMs > 1708589847694L) {
                            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847694L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void track(String trackerName, JSONObject properties) {
        long startTimeMs = System.currentTimeMillis();
        // The test is inverted: a true result from accept means the event is dropped and only
        // logged.
        if (!filter.accept(trackerName, properties)) {
            delegate.track(trackerName, properties);
        } else {
            // Only the tracker name goes into the log message; the properties object is not
            // logged.
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + trackerName
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847694L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long startTimeMs = System.currentTimeMillis();
        // The flush is passed to the delegate without looking at the filter, so events that were
        // forwarded earlier are flushed either way.
        delegate.flush();
        long costMs = System.currentTimeMillis() - startTimeMs;
        if (costMs > 1708589847694L) {
            System.out.println(costMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
