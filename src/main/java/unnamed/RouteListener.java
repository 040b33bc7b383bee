package unnamed;

/** Waits for a pending navigation (PendingNavigator). */
public interface RouteListener {
}
