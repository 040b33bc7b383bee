package unnamed;

import android.app.Activity;

/** How one download runs: where it is kept, the check of its file, its callback, and who shows and installs it. */
public class DownloadTaskBuilder {
    public CacheFileBase cacheDir;
    public BaseFileTask existenceCheck;
    public DownloadListener callback;
    public BaseDownloadTask installCreator;
    private CompletionHandler completionHandler;

    public static DownloadTaskBuilder create() {
        return new DownloadTaskBuilder();
    }

    public DownloadTaskBuilder setCacheDir(CacheFileBase cacheDir) {
        this.cacheDir = cacheDir;
        return this;
    }

    public DownloadTaskBuilder setExistenceCheck(BaseFileTask existenceCheck) {
        this.existenceCheck = existenceCheck;
        return this;
    }

    public DownloadTaskBuilder setCallback(DownloadListener callback) {
        this.callback = callback;
        return this;
    }

    public DownloadTaskBuilder setInstallCreator(BaseDownloadTask installCreator) {
        this.installCreator = installCreator;
        installCreator.taskBuilder = this;
        return this;
    }

    public CompletionHandler getCompletionHandler() {
        return completionHandler;
    }

    void setCompletionHandler(CompletionHandler completionHandler) {
        this.completionHandler = completionHandler;
    }

    /** What is done with a finished download (an APK is installed). */
    public interface CompletionHandler {
        void onComplete(Activity activity);
    }
}
