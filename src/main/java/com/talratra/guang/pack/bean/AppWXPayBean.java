/*
 * Plain field holder for the values that one WeChat pay request needs.
 */
package com.talratra.guang.pack.bean;

/**
 * 服务端下发的微信支付参数
 */
public class AppWXPayBean {
    public String appid;
    public String partnerId;
    public String prepayId;
    public String replacePackage;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
