// Stand-in for a Baidu template-rendered ad (com.baidu.mobads.sdk.api.ExpressResponse): its view is the AD block,
// rendered on render(), exposed when attached, clicks fire onAdClick.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import java.util.Map;

public class ExpressResponse {
    private final Context context;
    private ExpressInteractionListener listener;
    private View view;
    private String ecpmLevel = "100";

    ExpressResponse(Context context) { this.context = context; }

    public void setInteractionListener(ExpressInteractionListener listener) { this.listener = listener; }
    /**
     * Always true in this stub, with no check that the ad is still valid.
     */
    public boolean isAdAvailable() { return true; }
    public int getStyleType() { return 0; }
    public String getECPMLevel() { return ecpmLevel; }
    public void setECPMLevel(String ecpmLevel) { this.ecpmLevel = ecpmLevel; }
    public void bindInteractionActivity(Activity activity) { }
    public void biddingSuccess(String price) { }
    public void biddingFail(String reason, Map<String, Object> info) { }

    /** Renders the AD block; the listener hears onAdRenderSuccess on the main looper. */
    public void render() {
        View v = getExpressAdView();
        ExpressInteractionListener l = listener;
        if (l != null) BdStub.post(() -> l.onAdRenderSuccess(v, v.getWidth(), v.getHeight()));
    }

    public View getExpressAdView() {
        if (view == null) {
            view = BdStub.adView(context, () -> { if (listener != null) listener.onAdClick(); });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    ExpressInteractionListener l = listener;
                    if (l != null) BdStub.post(l::onAdExposed);
                }
                @Override public void onViewDetachedFromWindow(View v) { }
            });
        }
        return view;
    }

    public interface ExpressInteractionListener {
        void onAdClick();
        void onAdExposed();
        void onAdRenderFail(View view, String reason, int code);
        void onAdRenderSuccess(View view, float width, float height);
        void onAdUnionClick();
    }
}
