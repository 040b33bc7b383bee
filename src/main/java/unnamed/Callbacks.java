package unnamed;

/** Listener of a content video player: start, play, pause, completion, error and page close. */
public interface Callbacks {
    void onStart();

    void onPlay();

    void onPause();

    void onCompletion();

    void onError(int code, String message);

    void onPageClose();
}
