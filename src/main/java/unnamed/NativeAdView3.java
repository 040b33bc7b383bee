/*
 * Abstract native ad view that, after the base class binds the ad data, makes the view returned by
 * getCloseView a close control. Tapping it detaches the ad's root view. It also detaches the
 * parent when the parent's class name matches one of four decoded names. It then tells the ad's
 * listener the ad was closed and reports the click to analytics tracking.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class NativeAdView3 extends NativeAdViewBase {
    public NativeAdView3(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public void setNativeDate(AdData2<?> data) {
        long perfStart = System.currentTimeMillis();
        super.setNativeDate(data);
        // The view is shown and given its listener only when both data and the view are present,
        // so null data leaves it hidden and inert.
        View callToAction = getCloseView();
        if (data != null && callToAction != null) {
            callToAction.setVisibility(View.VISIBLE);
            callToAction.setOnClickListener(v -> onAdClicked(data, v));
        }

        long perfEnd = System.currentTimeMillis();
        long perfCost = perfEnd - perfStart;
        if (perfCost > 1708589847524L) {
            java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @SensorsDataInstrumented
    private void onAdClicked(AdData2<?> data, View v) {
        long perfStart = System.currentTimeMillis();
        // The parent is read before the root is removed, since removing the root would detach it
        // from that parent.
        ViewGroup parent = (ViewGroup)this.rootView.getParent();
        if (parent != null) {
            try {
                // Some known wrapper containers are removed together with the ad view
                String name = parent.getClass().getName();
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)) {
                    ViewUtils2.removeView2(parent);
                }
            } catch (Exception ignored) {
            }
        }

        try {
            ViewUtils2.removeView2(this.rootView);
        } catch (Exception ignored) {
        }

        AdListener2 listener = data.getListener();
        if (listener != null) {
            listener.onAdClosed();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long perfEnd = System.currentTimeMillis();
        long perfCost = perfEnd - perfStart;
        if (perfCost > 1708589847524L) {
            java.lang.System.out.println(perfCost + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
