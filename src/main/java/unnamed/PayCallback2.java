/*
 * WeChat Pay result: success, or an error with a code and message.
 */
package unnamed;

/**
 * 微信支付结果
 */
public interface PayCallback2 {

    void onSuccess();

    void onError(int code, String message);
}
