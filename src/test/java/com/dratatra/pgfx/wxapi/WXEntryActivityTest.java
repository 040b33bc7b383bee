package com.dratatra.pgfx.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talratra.guang.base.beans.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.ClientSession;
import unnamed.ModuleRegistry;
import unnamed.PayEventSubscriber;
import unnamed.WxApiCallback;

/**
 * WeChat answers a sign-in and a payment through the two entry activities; each hands the answer to the registered
 * WeChat handler (WxAuthPayHandler) and closes. No payment is pending here (the stand-in sends no pay request), so
 * the pay answer takes the handler's listener path too; it also reaches the launcher as the pay-result event.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private final List<String> payEvents = new ArrayList<>();

    @Subscribe
    public void onPayEvent(PayEventSubscriber event) {
        payEvents.add("pay " + event.code);
    }

    @Test
    public void loginAndPayAnswersReachTheHandlersListener() {
        List<String> heard = new ArrayList<>();
        ModuleRegistry.getInstance(WxApiCallback.class).registerDelegate(new ApiCallback() {
            @Override public void onResult(ClientSession session) { }
            @Override public void onUserInfo(UserInfo userInfo) { }
            @Override public void onResp(BaseResp resp) { heard.add(resp.getType() + ":" + resp.errCode); }
        });
        WXEntryActivity.tempFrom = 2;

        Intent login = new Intent().putExtra("_wxapi_command_type", 1).putExtra("_wxapi_baseresp_errcode", 0);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, login).setup().get().isFinishing());
        Intent pay = new Intent().putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", -2);
        EventBus.getDefault().register(this);
        try {
            assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get().isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }

        assertEquals(List.of("1:0", "5:-2"), heard);
        assertEquals(List.of("pay 1"), payEvents); // cancelled by the user
    }
}
