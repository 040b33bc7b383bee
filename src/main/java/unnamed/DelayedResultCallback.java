/*
 * Wraps a BooleanCallback with a timed fallback. The constructor posts a task to the main thread
 * that, after the delay, delivers a preset result. Any earlier onResult call cancels that task
 * before forwarding its own result to the delegate.
 */
package unnamed;

public class DelayedResultCallback<T> implements BooleanCallback<T> {
    private Runnable onFinished;
    private final BooleanCallback<T> delegate;
    private final Runnable task;

    // Delivers the given result after the delay unless onResult is called first.
    public DelayedResultCallback(BooleanCallback<T> delegate, int delay, T result) {
        this.delegate = delegate;
        this.task = () -> this.deliver(result);
        ThreadUtils2.postMainDelayed(this.task, delay);
    }

    /**
     * Only the timed path reaches here. It reuses onResult, so the delegate sees the fallback
     * result the same way, and only afterwards runs onFinished. An external onResult call never
     * runs onFinished.
     */
    private void deliver(Object result) {
        long startTimeMillis = System.currentTimeMillis();
        this.onResult((T) result);
        Runnable callback = this.onFinished;
        if (callback != null) {
            callback.run();
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847454L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Must be set before the delayed task fires to take effect.
     */
    public void setOnFinished(Runnable callback) {
        long startTimeMillis = System.currentTimeMillis();
        this.onFinished = callback;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847454L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResult(T result) {
        long startTimeMillis = System.currentTimeMillis();
        // Cancelling first stops the fallback from arriving after a real result. Each call still
        // forwards, so two onResult calls reach the delegate twice, and a null delegate is
        // skipped.
        ThreadUtils2.removeMainCallbacks(this.task);
        BooleanCallback<T> callback = this.delegate;
        if (callback != null) {
            callback.onResult(result);
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - startTimeMillis > 1708589847454L) {
            System.out.println(currentTimeMillis2 - startTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
