/*
 * Wraps a BooleanCallback so that only the first onResult call reaches the delegate.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 保证只被调用一次的BooleanCallback
 */
public class OnceResultCallback<T> implements BooleanCallback<T> {
    private final AtomicBoolean called;
    private final BooleanCallback<T> delegate;

    public OnceResultCallback(BooleanCallback<T> delegate) {
        this.delegate = delegate;
        this.called = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T result) {
        long currentTimeMillis = System.currentTimeMillis();
        // compareAndSet lets exactly one caller win even under concurrent calls; with a null
        // delegate the first call is still used up and nothing is forwarded.
        if (called.compareAndSet(false, true) && delegate != null) {
            delegate.onResult(result);
        }

        long delayTime = System.currentTimeMillis() - currentTimeMillis;
        if (delayTime > 1708589847454L) {
            System.out.println(delayTime + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
