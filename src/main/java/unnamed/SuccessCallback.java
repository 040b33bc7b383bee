/*
 * Has one method, so it can be written as a lambda.
 */
package unnamed;

/**
 * 请求成功回调
 */
public interface SuccessCallback<T> {

    void onSuccess(T result);
}
