package unnamed;

import java.io.File;

/** Follows one download: shown when it starts, its progress, its file or its error. */
public interface DownloadListener {
    void show();

    void onDownloadProgress(long current, long total);

    void onDownloadSuccess(File file);

    void onDownloadError(Throwable e);
}
