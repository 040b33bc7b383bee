package unnamed;

/**
 * A pending permission request: the rationale step goes on with {@link #proceed()} or stops with {@link #cancel()};
 * the host's permission check hears when a request starts and when the check is complete.
 */
public interface PermissionCallback {
    void proceed();

    void cancel();

    default void onRequestStart() {
    }

    default void onComplete() {
    }
}
