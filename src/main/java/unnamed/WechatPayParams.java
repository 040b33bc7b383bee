/*
 * Plain string holder; timeStamp is a string too, and unset fields stay null.
 */
package unnamed;

/**
 * 微信支付参数
 */
public class WechatPayParams {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
