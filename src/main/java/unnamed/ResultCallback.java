/*
 * Generic async result: a value on success, a message on error.
 */
package unnamed;

/**
 * 异步结果回调
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError(String message);
}
