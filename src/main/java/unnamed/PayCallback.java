/*
 * Alipay payment result: success, or failure with a code and message.
 */
package unnamed;

/**
 * 支付宝支付结果
 */
public interface PayCallback {

    void onSuccess();

    void onFailure(int code, String message);
}
