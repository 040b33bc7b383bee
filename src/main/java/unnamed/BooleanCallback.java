/*
 * A callback that delivers a single result of type T.
 */
package unnamed;

/**
 * 一次结果回调（多用于是否成功）。
 */
public interface BooleanCallback<T> {

    void onResult(T result);
}
