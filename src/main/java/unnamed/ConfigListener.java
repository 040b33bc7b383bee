/*
 * Receives the result of a user-info request as one RequestOptions2 object, in a single call.
 */
package unnamed;

/**
 * 用户信息请求结果
 */
public interface ConfigListener {

    void onResult(RequestOptions2 result);
}
