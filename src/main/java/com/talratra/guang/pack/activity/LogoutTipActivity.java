/*
 * Reuses the unusable-notice page's layout and its close-the-app behaviour under its own class.
 * That lets logoutOperating close just this page by class, without touching a notice page of the
 * parent class.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 注销提示页：账号处于注销状态时显示，只能退出
 */
public class LogoutTipActivity extends AppUnusableNoticeActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutTipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 用户撤回隐私协议注销时：关闭仍在显示的注销提示页 */
    public static void logoutOperating(Activity activity) {
        ActivityUtils.finishActivity(LogoutTipActivity.class);
    }
}
