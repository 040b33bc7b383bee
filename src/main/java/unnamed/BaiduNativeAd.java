/*
 * Wraps one Baidu NativeResponse as an AdData2 ad, reading its title, description, brand, images,
 * icon and logo URL, and deciding between a download and a detail button label. registerClickViews
 * hands the caller's views to the SDK with a listener that maps the SDK's exposure and click
 * callbacks onto the base class's onShow and onClick. getMediaView builds one XNativeView for
 * video ads only, using the context given at construction. onBindView is an alternative entry that
 * registers a single view, but only when a reflective lookup on AdData2 finds no matching
 * list-based method.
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

public class BaiduNativeAd extends AdData2<NativeResponse> {

    /**
     * The response and listener go to the base class, which exposes the response as data; the
     * context is kept because getMediaView cannot build a video view without it.
     */
    public BaiduNativeAd(Context context, NativeResponse response, AdListener2 listener) {
        super(response, listener);
        setContext(context);
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        // The description is read straight from the response on each call, with no caching.
        String description = data.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847630L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }

        return description;
    }

    /**
     * Read only by getMediaView; when it is null, video ads yield no media view.
     */
    private Context context;

    public void setContext(Context context) {
        long startTime = System.currentTimeMillis();
        this.context = context;
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847630L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getIconResId() {
        long startTime = System.currentTimeMillis();
        // The same bundled logo resource is returned for every response; it does not depend on the
        // ad's content.
        int logoResId = R.mipmap.ygsdk_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847630L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }

        return logoResId;
    }

    @Override
    public void registerClickViews(@NonNull ViewGroup mediaGroup, @NonNull List<View> descLabels) {
        // container mirrors mediaGroup so the impression view stays in step with whichever group
        // the fallback below picks.
        View container = mediaGroup;
        long startTime = System.currentTimeMillis();

        // If data is null or the list is null or empty, nothing is registered, so the ad never
        // reports exposure or clicks through this path.
        if ((this.data != null) && (descLabels != null)
                && (descLabels.size() > 0)) {

            // Without a container, fall back to the first view or its parent
            if (mediaGroup == null) {
                View firstView = descLabels.get(0);

                // For example, passing a LinearLayout as the only view makes it the container,
                // while passing a lone TextView uses its parent layout instead.
                if ((firstView instanceof ViewGroup)) {
                    mediaGroup = (ViewGroup) firstView;
                    container = mediaGroup;
                } else if (firstView.getParent() != null) {
                    mediaGroup = ((ViewGroup) firstView.getParent());
                    container = mediaGroup;
                } else {
                    // With no parent either, registration still goes ahead with a null container.
                    mediaGroup = null;
                    container = null;
                }
            }

            // Captured as final so the anonymous listener can record the impression against the
            // view chosen here.
            final View impressionView = container;

            // The same list is passed both as the clickable views and as the creative views.
            this.data.registerViewForInteraction(mediaGroup, descLabels,
                    descLabels, new NativeResponse.AdInteractionListener() {

                        @Override
                        public void onADStatusChanged() {
                            long startTime = System.currentTimeMillis();
                            // Status changes are only logged; the base class is not notified.
                            Logger2.logWarn(null, JniBridge.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;

                            if (elapsed > 1708589847629L) {
                                System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdUnionClick() {
                            long startTime = System.currentTimeMillis();
                            // Union clicks are only logged and, unlike onAdClick, do not call
                            // onClick.
                            Logger2.logWarn(null, JniBridge.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;

                            if (elapsed > 1708589847629L) {
                                System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onADExposureFailed(int errorCode) {

                            // A failed exposure is ignored and errorCode is not read.
                            long startTime = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startTime;

                            if (elapsed > 1708589847629L) {
                                System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onADExposed() {
                            long startTime = System.currentTimeMillis();
                            Logger2.logWarn(null, JniBridge.decode(new byte[]{}, new byte[]{}));
                            ((NativeResponse) BaiduNativeAd.unwrapNativeResponse(BaiduNativeAd.this)).recordImpression(impressionView);
                            // Exposure is the only callback that reports a show to the base class.
                            BaiduNativeAd.this.onShow();
                            long elapsed = System.currentTimeMillis() - startTime;


                            if (elapsed > 1708589847629L) {
                                System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdClick() {
                            long startTime = System.currentTimeMillis();
                            Logger2.logWarn(null, JniBridge.decode(new byte[]{}, new byte[]{}));
                            // Forwards the click to the base class so the ad's listener hears
                            // about it.
                            BaiduNativeAd.this.onClick();
                            long elapsed = System.currentTimeMillis() - startTime;


                            if (elapsed > 1708589847629L) {
                                System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847630L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));

        }
    }

    
    /**
     * Not an override; the logo URL is fetched from the response twice, once for the log line and
     * once for the return value.
     */
    public String getLogoUrl() {

        long startTime = System.currentTimeMillis();
        Logger2.logInfo(null, JniBridge.decode(new byte[]{}, new byte[]{}) + this.data.getBaiduLogoUrl());
        String logoUrl = this.data.getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847630L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }

        return logoUrl;
    }

    @Override
    public List<String> getImageUrls() {

        long startTime = System.currentTimeMillis();

        // The list is built on the first call and reused afterwards, so later calls return the
        // same list object.
        if (this.imageUrls == null) {
            this.imageUrls = new ArrayList<>();

            // A single main image takes priority, and the multi-picture list is used only when
            // that URL is empty; with neither, the cached list stays empty.
            if (!TextUtils.isEmpty(this.data.getImageUrl())) {
                this.imageUrls.add(this.data.getImageUrl());
            } else if ((this.data.getMultiPicUrls() != null)
                    && (this.data.getMultiPicUrls().size() > 0)) {
                this.imageUrls.addAll(this.data.getMultiPicUrls());
            }
        }

        List<String> urls = this.imageUrls;

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847630L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }

        return urls;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String iconUrl = this.data.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847630L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }

        return iconUrl;
    }

    @Override
    public String getButtonText() {

        long startTime = System.currentTimeMillis();

        // The label follows isDownloadAd, so a download ad shows the download string and every
        // other ad shows the detail string.
        int textResId = this.isDownloadAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;

        // Resolved through the application's resources rather than the stored context, so it works
        // even when no context was set.
        String buttonText = AppContext2.getApplication().getResources().getString(textResId);

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847630L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }

        return buttonText;
    }

    @Override
    public String getBrand() {
        long startTime = System.currentTimeMillis();
        String brandName = this.data.getBrandName();
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847630L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }

        return brandName;
    }

    /**
     * Holds the one video view built for this ad so that repeated getMediaView calls return the
     * same instance.
     */
    public XNativeView nativeView;

    @Override
    public View getMediaView() {

        long startTime = System.currentTimeMillis();

        // An ad counts as video only when it has a non-empty video URL and a positive duration;
        // anything else takes the null path at the end.
        if (!(TextUtils.isEmpty(this.data.getVideoUrl()))
                && (this.data.getDuration() > 0)) {

            if (this.context == null) {
                Logger2.logWarn(null, JniBridge.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;

                if (elapsed > 1708589847630L) {
                    System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
                }

                return null;
            }

            // The view is built and rendered only on the first call; later calls reuse it without
            // re-rendering.
            if (this.nativeView == null) {
                this.nativeView = new XNativeView(this.context);
                this.nativeView.setShowProgress(true);
                this.nativeView.setProgressBarColor(-7829368);
                this.nativeView.setProgressBackgroundColor(Color.BLACK);
                this.nativeView.setProgressHeightInDp(1);
                // The response must be attached before render so the view has the ad to play.
                this.nativeView.setNativeItem(this.data);
                this.nativeView.render();
            }

            View videoView = this.nativeView;

            long elapsed = System.currentTimeMillis() - startTime;

            if (elapsed > 1708589847630L) {
                System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
            }

            return videoView;
        }

        // Non-video ads log and return null, so callers must be ready for no media view.
        Logger2.logInfo(null, JniBridge.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847630L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    public void onBindView(@NonNull ViewGroup container, @NonNull View clickedView) {
        long startTime = System.currentTimeMillis();
        boolean found = false;
        String methodName = JniBridge.decode(new byte[]{}, new byte[]{});

        // Only register here when the base class does not declare the list-based method
        try {
            // Only methods declared on AdData2 itself are searched, not inherited ones, with the
            // exact parameter types ViewGroup and List.
            AdData2.class.getDeclaredMethod(methodName, ViewGroup.class, List.class);

            found = true;

        } catch (NoSuchMethodException e) {
            // A missing method is the expected case here, so its stack trace is printed and the
            // flow carries on with registration.
            e.printStackTrace();
        }

        if (!found) {
            Logger2.logWarn(null, JniBridge.decode(new byte[]{}, new byte[]{}));
            // The single bound view is wrapped in a one-element list so it goes through the same
            // registration as registerClickViews.
            ArrayList<View> views = new ArrayList<>();
            views.add(clickedView);
            this.registerClickViews(container, views);
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847630L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = this.data.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847630L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }

        return title;
    }

    @Override
    public boolean isDownloadAd() {
        long startTime = System.currentTimeMillis();
        // Only action type 2 counts as a download; any other value yields the detail button text.
        boolean isDownload = this.data.getAdActionType() == 2;
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847630L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }

        return isDownload;
    }

    @Override
    public String getSourceId() {
        long startTime = System.currentTimeMillis();
        // The source tag is produced fresh on every call and does not depend on the response.
        String tag = JniBridge.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847630L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }

        return tag;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847630L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor for the wrapped response, returned as Object; the exposure callback casts it
     * back to NativeResponse to record impressions.
     */
    public static Object unwrapNativeResponse(BaiduNativeAd ad) {
        long startTime = System.currentTimeMillis();
        Object response = ad.data;
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1708589847630L) {
            System.out.println(elapsed + JniBridge.decode(new byte[]{}, new byte[]{}));
        }

        return response;
    }
}
