package unnamed;

/** Something that sends what it has batched. */
public interface Flusher {
    void flush();
}
