package unnamed;

/** Progress of a long-running task. */
public interface ProgressCallback {
    void onProgress(int progress);

    void onMessage(String message);

    void onComplete();

    void onFailure(String reason);
}
