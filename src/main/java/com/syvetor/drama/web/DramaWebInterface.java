/*
 * Gives a DSBridge web page methods it can call to reach native features. onCreate must run first
 * so controlMainTabMask and videoDisableTouchArea can use the stored web view and inject
 * container. List requests read a limit and a refresh flag, then hand DataCenter a callback object
 * holding the limit and the bridge handler; the static handle methods cut each result down to the
 * limit and complete the handler with JSON. The other methods read a state from the page and turn
 * it into EventBus events, navigation bar colors or touch-area updates, switching to the UI thread
 * where views are touched.
 */
package com.syvetor.drama.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.DramaPlayActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.BalanceRefreshEvent;
import unnamed.ActivityEventHandler;
import unnamed.DramaSummary;
import kotlin.jvm.functions.Function1;
import unnamed.ListEventHandler;
import unnamed.PlayerEventHandler;
import unnamed.StringDecoder;
import kotlin.Unit;
import unnamed.FirstHeatCallback;
import unnamed.HeatCallback;
import unnamed.HistoryCallback;
import unnamed.InjectContainer;
import unnamed.TouchAreaContainer;
import unnamed.WebLifecycle;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

@Keep
public class DramaWebInterface implements WebLifecycle {
    /**
     * Returns at most limit entries: 15 history entries with limit 10 send the first 10. It
     * returns null to satisfy Kotlin's Unit-returning function type.
     */
    public static Unit handleHistory(int limit, CompletionHandler handler, List dramaHistorys) {
        if (dramaHistorys.size() > limit) {
            handler.complete(JSON.toJSONString(dramaHistorys.subList(0, limit)));
        } else {
            handler.complete(JSON.toJSONString(dramaHistorys));
        }
        return null;
    }


    /**
     * Trims each summary's inner dramas list in place rather than the outer list: summaries
     * holding 12, 5 and 20 dramas with limit 10 become 10, 5 and 10.
     */
    public static Unit handleFirstHeatList(int limit, CompletionHandler handler, List dramaFirstHeatList) {
        for (DramaSummary item : (List<DramaSummary>) dramaFirstHeatList) {
            if (item.dramas.size() > limit) {
                item.dramas = item.dramas.subList(0, limit);
            }
        }
        handler.complete(JSON.toJSONString(dramaFirstHeatList));
        return null;
    }


    /**
     * Same per-summary trimming as handleFirstHeatList, applied to the heat list.
     */
    public static Unit handleHeatList(int limit, CompletionHandler handler, List dramaHeatList) {
        for (DramaSummary drama : (List<DramaSummary>) dramaHeatList) {
            if (drama.dramas.size() > limit) {
                drama.dramas = drama.dramas.subList(0, limit);
            }
        }
        handler.complete(JSON.toJSONString(dramaHeatList));
        return null;
    }

    /**
     * Both stay null until onCreate runs; onDestroy leaves them set.
     */
    private DWebView dWebView;
    private InjectContainer injectJSContainer;

    @Override
    public void onCreate(DWebView dWebView, InjectContainer injectContainer) {
        this.dWebView = dWebView;
        this.injectJSContainer = injectContainer;
    }

    @Override
    public void onDestroy(DWebView dWebView) {

    }

    /**
     * 控制主 tab 遮罩
     */
    @JavascriptInterface
    public void controlMainTabMask(JSONObject jsonObject) {
        // The call does nothing without a JSON argument or before onCreate has stored the web
        // view.
        if (jsonObject == null) {
            return;
        }
        final DWebView dWebView = this.dWebView;
        if (dWebView == null) {
            return;
        }
        String tag = null;
        tag = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String message = (StringDecoder.decode(new byte[]{},
                new byte[]{}) + JsonUtils.formatJson(jsonObject.toString()));

        // The URL is read inside the UI-thread task because WebView methods must run on the main
        // thread. Missing delay defaults to 0 and missing duration to 250.
        ThreadUtils.runOnUiThread(() -> {
            final String url = dWebView.getOriginalUrl();
            String state = jsonObject.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            String bgColor = jsonObject.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long delayTime = jsonObject.optLong(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 0);
            long duration = jsonObject.optLong(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 250);
            // When the provider supports a tab mask, a ListEventHandler is posted with true or
            // false depending on which of two decoded state values matches. Otherwise the top
            // activity's navigation bar turns black or white. Any other state changes nothing.
            // Both branches wait delayTime before acting.
            if (ComponentManager.Companion.getInstance().componentProvider().isTabMaskSupported()) {
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)) {
                        EventBus.getDefault().post(new ListEventHandler(true, bgColor, duration, url));
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)) {
                        EventBus.getDefault().post(new ListEventHandler(false, bgColor, duration, url));
                    }
                }, delayTime);
            } else {
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    Activity topActivity = ActivityUtils.getTopActivity();
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)) {
                        BarUtils.setNavBarColor(topActivity, ContextCompat.getColor(topActivity, com.syvetor.drama.R.color.color_000000));
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)) {
                        BarUtils.setNavBarColor(topActivity, ContextCompat.getColor(topActivity, com.syvetor.drama.R.color.color_ffffff));
                    }
                }, delayTime);
            }
        });
    }

    @JavascriptInterface
    public void requestAllDramaListByHeatType(JSONObject param, final CompletionHandler handler) {
        // limit defaults to 10 and isRefresh to true; a refresh passes Long.MAX_VALUE as the first
        // DataCenter argument, otherwise 30000.
        int limit = param.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 10);
        boolean isRefresh = param.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
        DataCenter.Companion.getInstance().requestAllDramaListByHeatType(isRefresh ? Long.MAX_VALUE : 30000L, new HeatCallback(limit, handler));
    }

    @JavascriptInterface
    public void requestAllDramaListByFirstHeatType(JSONObject param, final CompletionHandler handler) {
        // Same limit and refresh defaults as the heat-type request, using a FirstHeatCallback.
        int limit = param.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 10);
        boolean isRefresh = param.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
        DataCenter.Companion.getInstance().requestAllDramaListByFirstHeatType(isRefresh ? Long.MAX_VALUE : 30000L, new FirstHeatCallback(limit, handler));
    }

    /**
     * 短剧观看历史
     */
    @JavascriptInterface
    public void dramaHistory(JSONObject param, final CompletionHandler handler) {
        // Same limit and refresh handling, with a HistoryCallback holding the limit and handler.
        int limit = param.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 10);
        boolean isRefresh = param.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
        DataCenter.Companion.getInstance().requestDramaListHistory(isRefresh ? Long.MAX_VALUE : 30000L, new HistoryCallback(limit, handler));
    }


    /**
     * 会员用户是否正常使用
     */
    @JavascriptInterface
    public void memberUserWhetherItWorks(JSONObject param, final CompletionHandler handler){
        // The param is not read; the handler gets the Boolean as JSON, for example true.
        DataCenter.Companion.getInstance().checkMemberUserWorks(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean result) {
                handler.complete(JSON.toJSONString(result));
                return null;
            }
        });
    }

    /**
     * 是否是会员用户
     */
    @JavascriptInterface
    public void isMemberUser(JSONObject param, final CompletionHandler handler){
        // The param is not read; the handler gets the Boolean result as JSON.
        DataCenter.Companion.getInstance().checkIsMemberUser(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean result) {
                handler.complete(JSON.toJSONString(result));
                return null;
            }
        });
    }

    /**
     * 浮标状态改变
     */
    @JavascriptInterface
    public void floatWindowStateChange(JSONObject jsonObject) {
        // Null input or an empty state is ignored. A non-empty state is always passed to
        // DramaCommonWebView first, then checked against decoded values by separate if statements,
        // so one state may trigger more than one of the balance refresh, player event and activity
        // event.
        if (jsonObject == null) {
            return;
        }
        String tag = null;
        tag = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String message = (StringDecoder.decode(new byte[]{},
                new byte[]{}) + JsonUtils.formatJson(jsonObject.toString()));
        String state = jsonObject.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (!TextUtils.isEmpty(state)) {
            DramaCommonWebView.Companion.getInstance().updateFloatWindowState(state);
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)
                    || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)) {
                //刷新余额
                EventBus.getDefault().post(new BalanceRefreshEvent());
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)) {
                EventBus.getDefault().post(new PlayerEventHandler());
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)) {
                EventBus.getDefault().post(new ActivityEventHandler());
                // Also removes the play activity, found by its class's simple name.
                DramaCommonWebView.Companion.getInstance().removeActivityByName(DramaPlayActivity.class.getSimpleName());
            }
        }
    }

    /**
     * 需要禁用的区域
     */
    @JavascriptInterface
    public void videoDisableTouchArea(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        String tag = null;
        tag = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String message = (StringDecoder.decode(new byte[]{},
                new byte[]{}) + JsonUtils.formatJson(jsonObject.toString()));
        // Parsing happens on the bridge's calling thread; only applying the list is moved to the
        // UI thread.
        List<DisableTouchAreaBean> touchAreas = JSON.parseArray(jsonObject.optString(StringDecoder.decode(new byte[]{},
                new byte[]{})), DisableTouchAreaBean.class);

        ThreadUtils.runOnUiThread(() -> {
            // The touch areas are applied only when the container given to onCreate is a
            // TouchAreaContainer; otherwise they are dropped.
            if (injectJSContainer instanceof TouchAreaContainer) {
                ((TouchAreaContainer) injectJSContainer).setDisableTouchAreas(touchAreas);
            }
        });
    }
}
