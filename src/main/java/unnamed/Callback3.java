package unnamed;

/** Takes one result. */
public interface Callback3<T> {
    void accept(T value);
}
