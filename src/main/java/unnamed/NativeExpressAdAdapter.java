/*
 * Adapts a native express (template) ad from the com.qq.e SDK to the app's bidding ad base class.
 * onFinish builds the SDK request, sized to the host container's width, and loads one ad. The
 * anonymous listener stores the returned view in adView, reports its price and forwards clicks,
 * exposures and closes to the shared listener. showAd later renders that view into a centred
 * wrapper inside the container. The bidding hooks send win or loss notices through the same view,
 * and fetchAdJson reads the ad's JSON out of private SDK fields by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Takes part in bidding unconditionally, since canBid returns true; price data reaches the bid
 * logic through reportPrice when an ad loads.
 */
public class NativeExpressAdAdapter extends BiddingRewardVideoAd {

    /**
     * Set only in onADLoaded; until then showAd, destroyAdView and the bid hooks do nothing, while
     * fetchAdJson throws.
     */
    private NativeExpressADView adView;

    public NativeExpressAdAdapter(Context appContext, BaseAdListener listener, PositionConfigBean.PositionConfigItem config, AdListener2 adListener2, ViewStateStore container, String posId) {
        super(appContext, listener, config, adListener2, container, posId);
    }

    @Override
    public void onFinish() {
        long start = System.currentTimeMillis();

        // Each callback checks the outer listener for null before forwarding, so the adapter can
        // load without anyone listening.
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADClicked(NativeExpressADView view) {
                long start = System.currentTimeMillis();
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (NativeExpressAdAdapter.this.listener != null) {
                    NativeExpressAdAdapter.this.listener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847650L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                long start = System.currentTimeMillis();
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (NativeExpressAdAdapter.this.listener != null) {
                    NativeExpressAdAdapter.this.listener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847650L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                long start = System.currentTimeMillis();
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (NativeExpressAdAdapter.this.listener != null) {
                    NativeExpressAdAdapter.this.listener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847650L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError error) {
                long start = System.currentTimeMillis();
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The request report is sent before onLoadFailed, and setError then joins the SDK
                // error code and message into one string.
                fillAndSendRequest("", 0, 3);
                onLoadFailed();
                setError(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847650L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                long start = System.currentTimeMillis();
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated as a failure through onLoadFailed, but unlike
                // onNoAD it sends no report and sets no error text.
                if (list != null && !list.isEmpty()) {
                    // Only the first view is kept, which matches the single ad requested by
                    // loadAD(1).
                    adView = list.get(0);
                    AdData data = adView.getBoundData();
                    if (data != null) {
                        // The price is reported before onAdLoaded fires, so bid logic reacting to
                        // the load already sees this ad's eCPM.
                        reportPrice(data.getECPM(), data.getECPMLevel());
                    }
                    setConfigFromMap(adView.getExtraInfo());
                    // Set before the listener is notified, so code called from onAdLoaded sees the
                    // load as succeeded.
                    loadSucceeded = true;
                    if (NativeExpressAdAdapter.this.listener != null) {
                        NativeExpressAdAdapter.this.listener.onAdLoaded();
                    }
                } else {
                    onLoadFailed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847650L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                long start = System.currentTimeMillis();
                // Render success and failure are only logged; showAd adds the view without waiting
                // for either.
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847650L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                long start = System.currentTimeMillis();
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847650L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
                long start = System.currentTimeMillis();
                Logger2.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1708589847650L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // An activity context is preferred; without one the application context of the stored
        // context is used.
        Context context = getActivity();
        boolean isActivity = context != null;
        context = isActivity ? context : this.context.getApplicationContext();

        int windowWidth;
        ViewStateStore s = adContainer;
        if (s != null && s.getContainer() != null) {
            ViewGroup container = adContainer.getContainer();
            // The usable width excludes horizontal padding and is converted to dp, e.g. a 1080 px
            // container with 24 px padding on each side gives 1032 px. A container not yet laid
            // out has width 0, so the 320 dp default applies.
            int width = (container).getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            windowWidth = width > 0 ? SizeUtils.px2dp(width) : 320;
        } else {
            windowWidth = 320;
        }
        NativeExpressAD ad;
        // The request id is passed only when non-empty; otherwise the constructor without it is
        // used.
        if (TextUtils.isEmpty(requestId)) {
            ad = new NativeExpressAD(context, new ADSize(windowWidth, ADSize.AUTO_HEIGHT), codeId, listener);
        } else {
            ad = new NativeExpressAD(context, new ADSize(windowWidth, ADSize.AUTO_HEIGHT), codeId, listener, requestId);
        }
        // Video ads use autoplay policy 0 and start muted.
        ad.setVideoOption(new VideoOption
                .Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        // One ad is requested; results arrive asynchronously on the listener above.
        ad.loadAD(1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847650L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity context) {
        long start = System.currentTimeMillis();
        // The parent check makes a second showAd call a no-op once the view is attached; nothing
        // is shown if loading never produced a view.
        if (adView != null && adView.getParent() == null) {
            ViewStateStore store = adContainer;
            if (store != null) {
                ViewGroup container = store.getContainer();
                if (container != null) {
                    // render is called before the view is attached; its outcome is reported on
                    // onRenderSuccess or onRenderFail.
                    adView.render();

                    // The wrapper spans the container's width and wraps its height, so the ad,
                    // itself wrap-sized, can be centred horizontally within it.
                    ViewGroup.LayoutParams containerLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    FrameLayout frameLayout = new FrameLayout(context);
                    // The cast holds because containerLp was built as FrameLayout.LayoutParams;
                    // gravity is set on that same object before addView.
                    FrameLayout.LayoutParams containerLpLp = ((FrameLayout.LayoutParams) containerLp);
                    containerLpLp.gravity = Gravity.CENTER;
                    container.addView(frameLayout, containerLp);
                    FrameLayout.LayoutParams adLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    adLp.gravity = Gravity.CENTER;
                    frameLayout.addView(adView, adLp);
                    // destroyAdView is handed to the watcher together with the wrapper and ad
                    // view, so the SDK view is destroyed from there and not when showAd returns.
                    ViewRemoveWatcher.watchViewRemoval(frameLayout, adView, () -> destroyAdView());
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847650L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void destroyAdView() {
        long start = System.currentTimeMillis();
        // The field is read once into a local and null-checked, so calling this before any ad
        // loaded does nothing; adView itself keeps its value after destroy.
        NativeExpressADView view = adView;
        if (view != null) {
            view.destroy();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847650L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public Object fetchSourceObject() throws Throwable {
        long start = System.currentTimeMillis();
        // Delegates to fetchAdJson, so any failure there propagates to the caller as a Throwable.
        JSONObject json = fetchAdJson();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847650L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    // Walks private fields of the SDK view down to the bound ad's JSON
    public JSONObject fetchAdJson() throws Throwable {
        long start = System.currentTimeMillis();
        NativeExpressADView view = adView;
        // adView must be set, since view.getClass() on null throws a NullPointerException.
        Object firstField = ReflectionUtil.getFieldValue(view, view.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object secondField = ReflectionUtil.getFieldValue(firstField, firstField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last two lookups search the superclass of each object's runtime class, so those
        // fields must be declared one level up; a missing field or null link aborts the chain.
        Object thirdField = ReflectionUtil.getFieldValue(secondField, secondField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the final field holds anything other than a
        // JSONObject.
        JSONObject json = (JSONObject) ReflectionUtil.getFieldValue(thirdField, thirdField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847650L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    public boolean canBid() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847650L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void handleBidResult(String bidTag, int highestPriceCents) {
        long start = System.currentTimeMillis();
        if (adView != null) {
            Logger2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionConfig().getAdPosName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + highestPriceCents);
            // Reason code 1 is passed with the winning price; nothing is sent if no ad was loaded.
            adView.sendLossNotification(highestPriceCents, 1, bidTag);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847650L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBidFinished() {
        long start = System.currentTimeMillis();
        if (adView != null) {
            adView.sendWinNotification(ownPriceCents);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708589847650L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
