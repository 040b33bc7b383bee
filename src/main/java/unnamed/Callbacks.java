package unnamed;

/** Listener of a content video player: start, play, pause, completion, error and page close. */
public interface Callbacks extends AdCallback2 {
    void onStart();

    void onPlay();

    void onPause();

    void onCompletion();

    void onError(int code, String message);

    void onPageClose();

    /** A video request that failed before its page opened: the player's error. */
    @Override
    default void onLoadedError(String error) {
        onError(0, error);
    }
}
