package unnamed;

import android.app.Activity;

/** Makes the listener that shows a download (a notification) and, when it is done, asks the task to install it. */
public abstract class BaseDownloadTask {
    public DownloadTaskBuilder taskBuilder;

    public abstract DownloadListener createListener(CacheEntryKey key, Activity activity);
}
