package unnamed;

/**
 * A listener the SDK calls back: the preload manager hands it each ad source it will use (onEvent); the host
 * config's listener is told whether a device query id was obtained (DeviceIdentity).
 */
public interface AdListener3<T> {
    void onEvent(T event);

    void onQueryIdResult(boolean obtained, String queryId);
}
