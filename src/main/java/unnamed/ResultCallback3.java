/*
 * Alipay authorization login result: an IdentifierHolder on success, a message on failure.
 */
package unnamed;

/**
 * 支付宝授权登录结果
 */
public interface ResultCallback3 {

    void onSuccess(IdentifierHolder identifierHolder);

    void onFailure(String message);
}
