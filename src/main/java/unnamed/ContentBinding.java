package unnamed;

/** What a content view (ContentView) is bound to; nothing binds one here. */
public interface ContentBinding {
}
