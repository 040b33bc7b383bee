package unnamed;

/** Callbacks that hand back one value. */
public interface ValueCallback2 {
    interface BooleanCallback {
        void onResult(boolean result);
    }
}
