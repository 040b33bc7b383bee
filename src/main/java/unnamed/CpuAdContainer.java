/*
 * Wraps a Baidu CpuAdView content feed in a FrameLayout and relays the feed's status callbacks to
 * the caller. createView builds the container and calls requestAd. requestAd creates the view from
 * the request builder's ids and parameters, attaches a listener, asks for data and adds the view
 * to the container. The listener updates the optional loading callback, sends reporting events and
 * then forwards each event to the builder's AdEventListener when one is set. The refreshPending
 * flag links requestAd to the first content impression that follows it, and the pause, resume,
 * reload, back-key and destroy methods do nothing until createView has made a view.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.CpuAdView;

import java.util.Map;

/**
 * 百度信息流广告提供者
 *
 */
public final class CpuAdContainer implements AdViewProvider {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Fixed at construction; supplies the source id, channel id, request object, content config
     * and the optional event listener that each callback reads.
     */
    private final ContentRequestBuilder adParams;
    /**
     * Set by createView just before requestAd, so the new ad view always has a parent to join on
     * that path.
     */
    private FrameLayout container;
    /**
     * Stays null until requestAd runs, which is why every lifecycle method checks it first.
     */
    private CpuAdView adView;

    private LoadingCallback loadingCallback;
    /**
     * 请求广告后是否尚未处理首次内容曝光
     */
    private boolean refreshPending;

    public CpuAdContainer(final ContentRequestBuilder requestBuilder) {
        adParams = requestBuilder;
    }

    private ContentRequestBuilder getAdParams() {
        return adParams;
    }

    private void requestAd(final Context context) {
        // Set before the view is built so that the first onContentImpression for this request
        // sends one extra event and then clears the flag.
        refreshPending = true;

        final CpuAdView.CpuAdViewInternalStatusListener listener = new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String msg) {
                AppLog2.logErrorTagged(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // The loading callback is read when the event fires, so setLoading may be called
                // before or after createView.
                if (getLoadingCallback() != null) {
                    getLoadingCallback().changeError(0);
                }
                final AdEventListener listener = getAdParams().getDisplayConfig();
                if (listener != null) {
                    listener.loadDataError(msg);
                }
            }

            @Override
            public void onAdClick() {
                AppLog2.logVerboseTagged(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The current content config is stored before the listener is told; onContentClick
                // does the same after sending its event.
                ActivityLifecycleTimer.setContentConfig(getAdParams().getContentConfig());
                final AdEventListener listener = getAdParams().getDisplayConfig();
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdImpression(String s) {
                if (getLoadingCallback() != null) {
                    // Both impression callbacks move the loading callback to state 4 before
                    // anything else.
                    getLoadingCallback().changeLoading(4);
                }
                AppLog2.logVerboseTagged(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                final AdEventListener listener = getAdParams().getDisplayConfig();
                if (listener != null) {
                    listener.onAdImpression(s);
                }
            }

            @Override
            public void onContentClick() {
                AppLog2.logVerboseTagged(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventReporter6.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withContent(getAdParams().getContentConfig())
                        .send();
                ActivityLifecycleTimer.setContentConfig(getAdParams().getContentConfig());
                final AdEventListener listener = getAdParams().getDisplayConfig();
                if (listener != null) {
                    listener.onContentClick();
                }
            }

            @Override
            public void onContentImpression(String s) {
                if (getLoadingCallback() != null) {
                    getLoadingCallback().changeLoading(4);
                }
                AppLog2.logVerboseTagged(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The impression string is read as a count of items, so "3" sends three events in
                // the loop below. A null or non-numeric value throws inside parseInt, is caught,
                // and leaves the count at 1. A value of "0" or a negative number sends none.
                int adNumber = 1;
                try {
                    adNumber = Integer.parseInt(s);
                } catch (Exception e) {
                    // 解析失败时按 1 处理
                }

                // Only the first content impression after requestAd sends this event; later
                // impressions go straight to the per-item loop.
                if (isRefreshPending()) {
                    EventReporter6.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(getAdParams().getContentConfig()).send();
                    setRefreshPending(false);
                }
                for (int i = 0; i < adNumber; i++) {
                    EventReporter6.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(getAdParams().getContentConfig()).send();
                }
                final AdEventListener listener = getAdParams().getDisplayConfig();
                if (listener != null) {
                    listener.onContentImpression(s);
                }
            }

            // Landing-page exit and status callbacks are accepted and ignored.
            @Override
            public void onExitLp() {
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
            }
        };

        adView = new CpuAdView(context,
                getAdParams().getSourceId(),
                getAdParams().parseChannelId(),
                getAdParams().buildWebAdRequest(),
                listener);

        // Data is requested before the view joins the container, and the result comes back through
        // the listener above.
        adView.requestData();

        if (container != null) {
            container.addView(adView);
        }
    }

    /**
     * 设置请求广告后是否尚未处理首次内容曝光
     *
     * @param refreshPending 新值
     * @return 当前值
     */
    private boolean setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
        return refreshPending;
    }

    /**
     * 请求广告后是否尚未处理首次内容曝光
     *
     * @return 当前值
     */
    private boolean isRefreshPending() {
        return refreshPending;
    }

    private LoadingCallback getLoadingCallback() {
        return loadingCallback;
    }

    /**
     * Pause and resume pass straight to the view so the feed follows the host's lifecycle.
     */
    public void pauseAd() {
        if (adView != null) {
            adView.onPause();
        }
    }

    public void resumeAd() {
        if (adView != null) {
            adView.onResume();
        }
    }

    public CpuAdView getAdView() {
        return adView;
    }


    /**
     * Asks the existing view for new data and keeps the same listener, without building a new
     * view.
     */
    public void reloadAd() {
        if (adView != null) {
            adView.requestData();
        }
    }

    /**
     * 将返回键事件转交给广告视图处理
     *
     * @param keyCode 按键码
     * @param event   按键事件
     * @return 广告视图是否处理了该事件
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // Returns the view's own answer, or false when no view exists yet, so the caller still
        // handles the back key.
        if (adView != null) {
            return adView.onKeyBackDown(keyCode, event);
        }
        return false;
    }

    public void destroyAd() {
        if (adView != null) {
            adView.onDestroy();
        }
    }

    /**
     * Each call builds a new container and ad view and replaces the stored references, so later
     * lifecycle calls reach only the newest view.
     */
    public View createView(Context context) {
        container = new FrameLayout(context);
        requestAd(context);
        return container;
    }

    @Override
    public void setLoading(LoadingCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }
}
