/*
 * One callback, given the ErrorInfo of a failed request.
 */
package unnamed;

/**
 * 请求失败回调
 */
public interface ErrorListener {

    void onError(ErrorInfo errorInfo);
}
