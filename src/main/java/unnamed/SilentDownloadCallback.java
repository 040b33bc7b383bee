package unnamed;

import java.io.File;

/** The callback of a download that runs unseen: nothing is shown. */
public class SilentDownloadCallback implements DownloadListener {
    @Override
    public void show() {
    }

    @Override
    public void onDownloadProgress(long current, long total) {
    }

    @Override
    public void onDownloadSuccess(File file) {
    }

    @Override
    public void onDownloadError(Throwable e) {
    }
}
