package unnamed;

/** Hands one value back to its caller. */
public interface ValueListener<T> {
    void onValue(T value);
}
