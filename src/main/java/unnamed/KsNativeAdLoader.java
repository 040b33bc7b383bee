/*
 * Loads one native ad through the KsAdSDK load manager and exposes it to the ad core as a
 * bidding-capable source. onFinish hands loadNativeAd2 to runWhenReady. The SDK callback then
 * either marks the loader finished and reports a failure, or stores the first returned ad, passes
 * its media extra info to handleExtraData, wraps it in a KsNativeAdItem and notifies the listener.
 * fetchSourceObject reads a declared field of the stored ad by reflection, so it works only after
 * a successful load. The static helpers take the loader explicitly and are how the anonymous
 * callback reads and writes the loader's state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * canBid returns true unconditionally, so this loader always reports that it can take part in
 * bidding.
 */
public class KsNativeAdLoader extends KsBiddingAdapter {

    /**
     * Stays null until onNativeAdLoad stores the first ad of a non-empty list; fetchSourceObject
     * and getNativeAd both depend on it being set.
     */
    private KsNativeAd nativeAd;
    /**
     * Set to the KsNativeAdItem wrapper after a successful load; nothing in this class reads it
     * back.
     */
    private AdData2 adData;

    /**
     * Passes every argument unchanged to the superclass and sets no state of its own.
     */
    public KsNativeAdLoader(Context context, BaseAdListener baseAdListener, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, ViewStateStore viewStateStore, String extraParam) {
        super(context, baseAdListener, positionConfigItem, adListener, viewStateStore, extraParam);
    }

    /**
     * getDeclaredField searches only fields declared on the ad's runtime class, not its
     * superclasses. A NoSuchFieldException propagates if the name is absent, a
     * NullPointerException comes from nativeAd.getClass() before any load has stored an ad, and
     * the cast throws ClassCastException if the field holds some other type.
     */
    @Override
    public Object fetchSourceObject() throws Throwable {
        // The start time feeds the check below, which prints only when the elapsed milliseconds
        // exceed the fixed constant; a 3 ms read gives 3 > constant, which is false, so nothing
        // prints.
        long currentTimeMillis = System.currentTimeMillis();
        Class<?> ksNativeAdClass = nativeAd.getClass();

        // 通过反射获取字段
        Field adInfoField = ksNativeAdClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 设置字段可访问
        adInfoField.setAccessible(true);

        // 获取字段值
        AdInfo adInfo = (AdInfo) adInfoField.get(nativeAd);
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1708589847899L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Loading is deferred: runWhenReady decides when loadNativeAd2 runs, so the timing here covers
     * only the hand-off, not the load.
     */
    @Override
    public void onFinish() {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenReady(() -> loadNativeAd2());
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1708589847899L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * loadNativeAd returns before either callback fires, so this method's timing measures only
     * submitting the request built from buildScene().
     */
    private void loadNativeAd2() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadNativeAd(buildScene().build(), new KsLoadManager.NativeAdListener() {
            // Runs in this order: log with the request id, mark finished, then report failure. The
            // message joins code and text around a decoded separator, e.g. code 40003 with text
            // "x" gives "40003" + separator + "x".
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger2.logInfo(getRequestId(KsNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                clearLoadingState(KsNativeAdLoader.this);
                failLoad(KsNativeAdLoader.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis1 > 1708589847898L) {
                    System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null list, an empty list and a null first element are all treated as no fill;
                // when ads arrive only the first is used and any others are dropped.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    clearLoadingStateOnEmpty(KsNativeAdLoader.this);
                    reportNoFill(KsNativeAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    setNativeAd(KsNativeAdLoader.this, list.get(0));
                    KsNativeAdLoader loader = KsNativeAdLoader.this;
                    loader.handleExtraData(getNativeAd(loader).getMediaExtraInfo());
                    setAdResultData(KsNativeAdLoader.this, new KsNativeAdItem(getNativeAd(KsNativeAdLoader.this), getListener(KsNativeAdLoader.this)));
                    // getAdListener and getLoadListener read the same listener field, so the null
                    // check guards the onAdLoaded call.
                    if (getAdListener(KsNativeAdLoader.this) != null) {
                        getLoadListener(KsNativeAdLoader.this).onAdLoaded();
                    }
                }
                long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis1 > 1708589847898L) {
                    System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1708589847899L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canBid() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1708589847899L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Only marks the ad as used; the activity argument is ignored and nothing is rendered here.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        markUsed();
        long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis1 > 1708589847899L) {
            System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each static helper reads or writes one field, or forwards one call, on the loader passed in;
     * the anonymous listener goes through them instead of touching fields directly.
     */
    public static KsNativeAd getNativeAd(KsNativeAdLoader ksNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        KsNativeAd ksNativeAd = ksNativeAdLoader.nativeAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847899L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksNativeAd;
    }

    /**
     * Forwards the message to onLoadFailed unchanged; reportNoFill does exactly the same and
     * differs only in which callback path uses it.
     */
    public static void failLoad(KsNativeAdLoader ksNativeAdLoader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        ksNativeAdLoader.onLoadFailed(message);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847899L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited listener field, the same value that getLoadListener and getListener
     * return.
     */
    public static AdListener2 getAdListener(KsNativeAdLoader ksNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = ksNativeAdLoader.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847899L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Replaces any earlier ad and returns the one passed in, letting a caller use the assignment's
     * value directly.
     */
    public static KsNativeAd setNativeAd(KsNativeAdLoader ksNativeAdLoader, KsNativeAd ksNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        ksNativeAdLoader.nativeAd = ksNativeAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847899L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksNativeAd;
    }

    /**
     * Overwrites adData and returns the same wrapper it was given.
     */
    public static AdData2 setAdResultData(KsNativeAdLoader ksNativeAdLoader, AdData2 adData2) {
        long currentTimeMillis = System.currentTimeMillis();
        ksNativeAdLoader.adData = adData2;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847899L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adData2;
    }

    public static void reportNoFill(KsNativeAdLoader ksNativeAdLoader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        ksNativeAdLoader.onLoadFailed(message);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847899L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getLoadListener(KsNativeAdLoader ksNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = ksNativeAdLoader.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847899L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static AdListener2 getListener(KsNativeAdLoader ksNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = ksNativeAdLoader.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847899L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Sets the finished flag; clearLoadingStateOnEmpty performs the same call for the no-fill
     * path.
     */
    public static void clearLoadingState(KsNativeAdLoader ksNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        ksNativeAdLoader.setFinished(true);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847899L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void clearLoadingStateOnEmpty(KsNativeAdLoader ksNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        ksNativeAdLoader.setFinished(true);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847899L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited requestId as it stands when called; onError uses it to tag its log
     * entry.
     */
    public static String getRequestId(KsNativeAdLoader ksNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ksNativeAdLoader.requestId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1708589847899L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
