/*
 * Wraps ARouter for four jobs: getting a fragment, opening a route URI from an Activity with
 * transition animations, opening one from any Context, and opening one fixed route with extras.
 * Both URI methods return early on null or empty input. They catch any exception from navigation
 * and post a toast on the main thread. The toast shows the exception message when
 * DebugConfig.refreshDebugConfig() returns true, and a fixed text otherwise. When ARouter reports
 * a route as lost, trackLost passes the postcard to trackNavigation. That method sends an
 * analytics event with the URI only when the same debug check returns false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路由导航器类
 * 用于处理基于ARouter的页面导航和路由管理
 */
public class RouteNavigator {

    /**
     * 获取指定路径的Fragment实例
     * @param route 路由路径
     * @return Fragment实例
     */
    public static Fragment getFragment(String route) {
        // A result that is not an androidx Fragment makes this cast throw ClassCastException; a
        // null result is returned as null.
        return (Fragment) ARouter.getInstance().build(route).navigation();
    }

    /**
     * 通过指定路由路径启动Activity，并设置过渡动画
     * @param route 路由路径字符串
     * @param fromActivity 发起跳转的Activity
     * @param enterAnim 进入动画资源ID
     * @param exitAnim 退出动画资源ID
     */
    public static void navigateWithTransition(String route, Activity fromActivity, int enterAnim, int exitAnim) {

        // The return value is ignored. The call comes before the empty check, so it runs even when
        // nothing is navigated.
        DebugConfig.refreshDebugConfig();

        // TextUtils.isEmpty treats both null and "" as empty, so neither leads to navigation or a
        // toast.
        if (TextUtils.isEmpty(route)) {
            return;
        }

        try {

            // 通过ARouter构建路由并进行页面跳转，使用动画效果
            ARouter.getInstance().build(Uri.parse(route))
                    .withTransition(enterAnim, exitAnim)
                    .navigation(fromActivity, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            // 路由跳转成功时的回调（空实现）
                        }

                        // Called when ARouter finds no match for the URI. The super call keeps
                        // NavCallback's default handling, and the tracking runs after it.
                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                            // 路由跳转失败时的回调，调用跟踪方法
                            trackLost(postcard);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            // The toast Runnables use the application context taken from fromActivity, not the
            // Activity itself.
            Context context = fromActivity.getApplicationContext();
            // 异常处理：根据是否为调试模式显示不同的提示信息
            if (DebugConfig.refreshDebugConfig()) {
                // 调试模式下显示详细的异常信息
                ThreadUtils2.runOnMainThreadNow(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showToast(context, e.getMessage());
                    }
                });
            } else {
                // 非调试模式下显示通用提示
                ThreadUtils2.runOnMainThreadNow(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    /**
     * 记录路由导航事件，用于数据分析
     * @param postcard 路由卡片对象
     */
    private static void trackNavigation(Postcard postcard) {
        // The null check below skips postcards that carry no Uri, so those send no event.
        Uri uri = postcard.getUri();
        // 仅在非调试模式下进行数据跟踪
        if (!DebugConfig.refreshDebugConfig() && uri != null) {
            // A JSONException while building the properties is only printed, and the event is not
            // sent.
            try {
                JSONObject properties = new JSONObject();
                // 记录路由跳转的URL
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uri.toString());
                // Every event carries the navigated URL plus this constant second property.
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 发送神策数据收集事件
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开预设的路由页面，并携带两个字符串参数和一个布尔标记
     * @param routePath 作为最后一个字符串参数传递
     * @param titleBarColor 作为第一个字符串参数传递
     */
    public static void openRoute(String routePath, String titleBarColor) {
        // The arguments go on in this order: titleBarColor under the first key, the boolean flag
        // set to true, then routePath. navigation() gets no Context and no callback, so a lost
        // route is never passed to trackLost from here.
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), titleBarColor)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), routePath)
                .navigation();
    }

    /**
     * 根据URI字符串进行页面导航，支持自定义Context的上下文环境
     * 该方法会解析URI字符串并通过ARouter进行页面跳转
     * 在跳转过程中会处理异常情况，并根据调试模式显示相应的提示信息
     *
     * @param uri     路由URI字符串，用于定位目标页面
     * @param context 上下文对象，用于执行页面跳转和流程
     */
    public static void navigateByUri(String uri, Context context) {
        // As in navigateWithTransition, the result is ignored and the call runs before the empty
        // check.
        DebugConfig.refreshDebugConfig();
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        try {
            // Unlike navigateWithTransition, no transition is set, and the given Context is passed
            // straight to ARouter, so it need not be an Activity.
            ARouter.getInstance().build(Uri.parse(uri))
                    .navigation(context, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            // 导航成功到达时的回调（空实现）
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                            // 导航丢失时的回调，调用父类方法并进行跟踪记录
                            trackLost(postcard);
                        }
                    });
        } catch (Exception e) {
            // Here the toast uses the caller's Context directly rather than an application
            // context.
            e.printStackTrace();
            // 异常处理：根据调试模式显示不同的提示信息
            if (DebugConfig.refreshDebugConfig()) {
                ThreadUtils2.runOnMainThreadNow(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showToast(context, e.getMessage());
                    }
                });
            } else {
                ThreadUtils2.runOnMainThreadNow(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    /**
     * 处理导航"丢失"状态跟踪
     * 当导航过程中出现丢失状态时，记录相关信息以便后续分析和问题排查
     *
     * @param postcard 路由卡片对象，包含了丢失状态的相关信息
     */
    public static void trackLost(Postcard postcard) {
        // Public wrapper, so both NavCallback instances and outside callers go through
        // trackNavigation's null and debug checks.
        trackNavigation(postcard);
    }

}
