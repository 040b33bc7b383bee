/*
 * Several calls carry a tempFrom int beside their payload; registerDelegate takes the ApiCallback
 * that hears answers, while requestLogin and startWxPay take their own callbacks.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信登录与支付（WxAuthPayHandler）
 */
public interface WxApiCallback extends BaseConfigSource {

    void onWxResponse(int tempFrom, BaseResp baseResp);

    void registerDelegate(ApiCallback callback);

    void requestLogin(Context context, int tempFrom, ApiCallback callback);

    void notifySession(int tempFrom, ClientSession session);

    void startWxPay(Context context, String pay, PayCallback2 payCallback);
}
