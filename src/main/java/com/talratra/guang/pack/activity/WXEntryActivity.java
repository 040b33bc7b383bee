/*
 * Receives the results that the WeChat SDK routes back to the app. Each intent, whether first or
 * new, goes to IWXAPI.handleIntent, and the page closes when the SDK does not accept it. In
 * onResp, a payment response first has its parsed code and message posted as an event. The
 * response is then passed, together with tempFrom, to the WxApiCallback if one is registered, and
 * the page finishes.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppContext2;
import unnamed.ModuleRegistry;
import unnamed.WechatPayHelper;
import unnamed.WxApiCallback;

/**
 * 微信回调页：把微信的登录/支付结果交给 WxApiCallback（tempFrom 为发起登录的场景）；支付结果另以事件发给主页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * This is static and read when the response arrives, so the callback gets whichever value was
     * stored last.
     */
    public static int tempFrom;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppContext2.get().getWxAppId(), false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this one.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Pair<Integer, String> payResult = WechatPayHelper.parsePayResult(resp);
            WechatPayHelper.postPayEvent(payResult.first, payResult.second); // the pay result to the launcher
        }
        WxApiCallback callback = ModuleRegistry.getInstance(WxApiCallback.class);
        if (callback != null) {
            callback.onWxResponse(tempFrom, resp);
        }
        finish();
    }
}
