/*
 * Adapts a Baidu native ad response to the AdData2 shape the rest of the program consumes,
 * exposing its text, images, icon and logo, and a media view built on demand. Host code hands over
 * views through registerClickViews or onBindView, and the Baidu SDK then reports exposure and
 * clicks through an interaction listener. On exposure the listener records the impression against
 * the chosen view and calls the base class's onShow; on a click it calls onClick. State kept here
 * is the context set at construction, a cached XNativeView and the cached image URL list in the
 * inherited imageUrls field. getMediaView needs the context that setContext stored to be non-null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd3 extends AdData2<NativeResponse> {
    /**
     * Used only to build the media view; if it is null, getMediaView returns null instead of a
     * view.
     */
    private Context appContext;
    /**
     * Built on the first successful getMediaView call and reused afterwards, so every later call
     * returns the same rendered view.
     */
    private XNativeView nativeView;

    public BaiduNativeAd3(Context context, NativeResponse nativeResponse, AdListener2 adListener2) {
        super(nativeResponse, adListener2);
        // Routed through setContext, so a null context here is stored as is and only shows up
        // later, when getMediaView returns null.
        setContext(context);
    }

    // Accessor used by the interaction listener to reach the wrapped data
    public static Object getNativeResponse(BaiduNativeAd3 baiduNativeAd3) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returned as Object, so callers must cast it back to NativeResponse, as the exposure
        // callback does.
        Object obj = baiduNativeAd3.data;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847631L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    public String getDescription() {
        long currentTimeMillis = System.currentTimeMillis();
        String desc = data.getDesc();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847631L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    public void setContext(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        this.appContext = context;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847631L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getIconResId() {
        long currentTimeMillis = System.currentTimeMillis();
        // A bundled resource id, not a URL; getBaiduLogoUrl gives the remote logo instead.
        int adLogoResId = R.mipmap.ygsdk_baidu_ad_logo;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847631L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLogoResId;
    }

    @Override
    public void registerClickViews(@NonNull ViewGroup viewGroup, @NonNull List<View> list) {
        // Starts as the given container and becomes the view the impression is recorded on when
        // exposure fires.
        View view = viewGroup;
        long currentTimeMillis = System.currentTimeMillis();
        // Nothing is registered when the response or the list is missing or the list is empty, so
        // no exposure or click callbacks arrive from this call.
        if (data != null && list != null && list.size() > 0) {
            // Despite @NonNull, a null container is handled: the first click view stands in if it
            // is itself a ViewGroup, otherwise its parent does.
            if (viewGroup == null) {
                View firstView = list.get(0);
                if (firstView instanceof ViewGroup) {
                    viewGroup = (ViewGroup) firstView;
                    view = viewGroup;
                } else if (firstView.getParent() != null) {
                    viewGroup = (ViewGroup) firstView.getParent();
                    view = viewGroup;
                } else {
                    // A first view that is neither a group nor attached leaves both null, so the
                    // SDK gets a null container and the impression is recorded against null.
                    viewGroup = null;
                    view = null;
                }
            }
            // Held in a final local so the listener can still reach it when the SDK reports
            // exposure later.
            final View impressionView = view;
            // The same list serves as both the clickable views and the creative views.
            data.registerViewForInteraction(viewGroup, list, list, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // Exposure is recorded against the captured view before the base class is told
                    // through onShow, in that order.
                    Logger2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ((NativeResponse) BaiduNativeAd3.getNativeResponse(BaiduNativeAd3.this)).recordImpression(impressionView);
                    BaiduNativeAd3.this.onShow();
                    long l2 = System.currentTimeMillis() - currentTimeMillis2;
                    if (l2 > 1708589847634L) {
                        System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    Logger2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Clicks go only to the base class; the SDK handles the click action itself.
                    BaiduNativeAd3.this.onClick();
                    long l2 = System.currentTimeMillis() - currentTimeMillis2;
                    if (l2 > 1708589847634L) {
                        System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // This and the two callbacks after it forward nothing, so a failed exposure, a
                // status change or a union click produces no onShow or onClick.
                @Override
                public void onADExposureFailed(int i) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long l2 = System.currentTimeMillis() - currentTimeMillis2;
                    if (l2 > 1708589847634L) {
                        System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long l2 = System.currentTimeMillis() - currentTimeMillis2;
                    if (l2 > 1708589847634L) {
                        System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long l2 = System.currentTimeMillis() - currentTimeMillis2;
                    if (l2 > 1708589847634L) {
                        System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847631L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    public String getBaiduLogoUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        // Not an override; callers must hold this concrete type to get the remote logo URL.
        String baiduLogoUrl = data.getBaiduLogoUrl();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847631L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long currentTimeMillis = System.currentTimeMillis();
        // Built once per instance. Later calls return the same list even if the response changes,
        // and when neither image source is present the cached list stays empty rather than null.
        if (this.imageUrls == null) {
            this.imageUrls = new ArrayList<>();
            // A single main image wins over the multi-picture list. For example, main image "a"
            // with pictures ["b","c"] yields ["a"]; no main image yields ["b","c"].
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                this.imageUrls.add(data.getImageUrl());
            } else if (data.getMultiPicUrls() != null
                    && data.getMultiPicUrls().size() > 0) {
                this.imageUrls.addAll(data.getMultiPicUrls());
            }
        }
        List<String> list = this.imageUrls;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847631L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Override
    public String getIconUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String iconUrl = data.getIconUrl();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847631L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public String getButtonText() {
        long currentTimeMillis = System.currentTimeMillis();
        // The label depends only on isDownloadAd. It is read through AppContext2's application
        // resources, not through appContext, so it does not need setContext.
        int resId = isDownloadAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String resString = AppContext2.getApplication().getResources().getString(resId);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847631L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resString;
    }

    @Override
    public String getBrand() {
        long currentTimeMillis = System.currentTimeMillis();
        String brandName = data.getBrandName();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847631L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public View getMediaView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Nothing is cached on this path, so a later call made after a context has been set can
        // still build the view.
        if (appContext == null) {
            Logger2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1708589847631L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (this.nativeView == null) {
            // Configured once. setNativeItem binds the response before render, and later calls
            // skip this whole block.
            this.nativeView = new XNativeView(appContext);
            this.nativeView.setShowProgress(true);
            this.nativeView.setProgressBarColor(-7829368);
            this.nativeView.setProgressBackgroundColor(Color.BLACK);
            this.nativeView.setProgressHeightInDp(1);
            this.nativeView.setNativeItem(data);
            this.nativeView.render();
        }
        XNativeView xNativeView = this.nativeView;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847631L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return xNativeView;
    }

    @Override
    public void onBindView(@NonNull ViewGroup viewGroup, @NonNull View view) {
        long currentTimeMillis = System.currentTimeMillis();
        int found = 0;
        String methodName = StringDecoder.decode(new byte[]{},
                new byte[]{});
        // Only fall back to registering the view when the base class lacks the list-based method
        try {
            // getDeclaredMethod looks only at methods AdData2 itself declares with a ViewGroup and
            // List signature, not at inherited ones.
            AdData2.class.getDeclaredMethod(methodName, ViewGroup.class, List.class);
            found = 1;
        } catch (NoSuchMethodException e) {
            // A missing method is an expected outcome here; the trace is printed and the flag
            // stays 0.
            e.printStackTrace();
        }
        // With no such method, the single bound view is wrapped in a list and registered, which
        // installs the interaction listener. When the method exists, onBindView registers nothing
        // itself.
        if (found == 0) {
            Logger2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList<View> arrayList = new ArrayList<>();
            arrayList.add(view);
            registerClickViews(viewGroup, arrayList);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847631L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String title = data.getTitle();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847631L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public boolean isDownloadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only action type 2 counts as a download; every other value, including unknown ones,
        // selects the detail label in getButtonText.
        boolean z = data.getAdActionType() == 2;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847631L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public String getSourceId() {
        long currentTimeMillis = System.currentTimeMillis();
        // A fixed tag that is the same for every instance and does not depend on the response.
        String sourceTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847631L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceTag;
    }

    @Override
    public void destroy() {
        // Neither the cached media view nor the response is released or cleared here.
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1708589847631L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
