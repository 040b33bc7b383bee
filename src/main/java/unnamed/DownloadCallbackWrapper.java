/*
 * Decorates another DownloadListener. Each of the four events is passed to
 * ThreadUtils2.runOnMainThreadNow as a lambda that forwards it to the inner listener with the same
 * arguments.
 */
package unnamed;

import java.io.File;

/** Hands a download's events to a listener on the main thread. */
public class DownloadCallbackWrapper implements DownloadListener {
    private final DownloadListener listener;

    public DownloadCallbackWrapper(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        ThreadUtils2.runOnMainThreadNow(listener::show);
    }

    @Override
    public void onDownloadProgress(long current, long total) {
        // current and total are captured exactly as given, so a total of -1 reaches the inner
        // listener unchanged.
        ThreadUtils2.runOnMainThreadNow(() -> listener.onDownloadProgress(current, total));
    }

    @Override
    public void onDownloadSuccess(File file) {
        ThreadUtils2.runOnMainThreadNow(() -> listener.onDownloadSuccess(file));
    }

    @Override
    public void onDownloadError(Throwable e) {
        ThreadUtils2.runOnMainThreadNow(() -> listener.onDownloadError(e));
    }
}
