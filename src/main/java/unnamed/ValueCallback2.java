package unnamed;

/** Callbacks that hand back one value. */
public interface ValueCallback2 {
    void checkAndReport(RequestOptions2 options, BooleanCallback callback);

    interface BooleanCallback {
        void onResult(boolean result);
    }
}
