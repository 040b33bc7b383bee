package unnamed;

/**
 * ViewStateStore 所存的视图回调
 */
public interface ViewCallback {
}
