/*
 * Adapts a NativeUnifiedADData from the com.qq.e SDK to the AdData2 interface, serving text, image
 * and icon fields straight from the SDK object. registerClickViews binds the ad to a
 * NativeAdContainer, reusing one found among the container's ancestors or inserting a new one with
 * a small proxy click view. SDK click and exposure events go to the inherited onClick and onShow,
 * and errors are reported to AdEventTracker with the slot tag, position id and report key. Video
 * binding happens inside registerClickViews only if getMediaView has already created the
 * MediaView, so getMediaView must be called first. Every method records its start time and prints
 * the elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeAd2 extends AdData2<NativeUnifiedADData> {

    /**
     * Computed once when the class loads by passing 15.0F to FloatTimer.convertLogged; it is used
     * as both the width and the height of the proxy click view.
     */
    private static final int CLICK_VIEW_SIZE = FloatTimer.convertLogged(15.0F);
    /**
     * The slot tag, position id and report key are never used for display; they are only passed to
     * AdEventTracker when the SDK reports an error.
     */
    private final String slotTag;
    private final String posId;
    private final String reportKey;
    /**
     * Stays null until getMediaView creates it, and registerClickViews binds video only when it is
     * non-null.
     */
    private MediaView mediaView;
    /**
     * May be null from either constructor; registerClickViews builds a default and stores it the
     * first time a media view is bound.
     */
    private VideoOption videoOption;

    public GdtNativeAd2(NativeUnifiedADData adData, String slotTag, String posId, String reportKey, AdListener2 listener) {
        // Delegates with a null video option, so any video binding later uses the default options.
        this(adData, null, slotTag, posId, reportKey, listener);
    }

    public GdtNativeAd2(NativeUnifiedADData adData, VideoOption videoOption, String slotTag, String posId, String reportKey, AdListener2 listener) {
        super(adData, listener);
        this.slotTag = slotTag;
        this.posId = posId;
        this.reportKey = reportKey;
        this.videoOption = videoOption;
    }

    /**
     * The static accessors return the plain field; onADError reads the identifiers through them
     * from inside the anonymous listener.
     */
    public static String getPosId(GdtNativeAd2 adData) {
        long startTime = System.currentTimeMillis();
        String posId = adData.posId;
        long stopTime = System.currentTimeMillis() - startTime;
        if (stopTime > 1708589847640L) {
            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return posId;
    }

    public static String getSlotTag(GdtNativeAd2 adData) {
        long startTime = System.currentTimeMillis();
        String slotTag = adData.slotTag;
        long stopTime = System.currentTimeMillis() - startTime;
        if (stopTime > 1708589847640L) {
            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotTag;
    }

    public static String getReportKey(GdtNativeAd2 adData) {
        long startTime = System.currentTimeMillis();
        String reportKey = adData.reportKey;
        long stopTime = System.currentTimeMillis() - startTime;
        if (stopTime > 1708589847640L) {
            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reportKey;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String description = this.data.getDesc();
        long stopTime = System.currentTimeMillis() - startTime;
        if (stopTime > 1708589847640L) {
            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        // The button text is a fixed decoded string and does not depend on the ad data.
        String buttonText = StringDecoder.decode(new byte[]{}, new byte[]{});
        long stopTime = System.currentTimeMillis() - startTime;
        if (stopTime > 1708589847640L) {
            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Exceptions from the SDK's destroy are swallowed, so destroy does not throw them to its
        // caller.
        if (this.data != null) {
            try {
                this.data.destroy();
            } catch (Exception e) {
            }
        }
        long stopTime = System.currentTimeMillis() - startTime;
        if (stopTime > 1708589847640L) {
            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getIconResId() {
        long startTime = System.currentTimeMillis();
        long stopTime = System.currentTimeMillis() - startTime;
        if (stopTime > 1708589847640L) {
            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always 0: no local resource is offered here, and the icon comes from getIconUrl instead.
        return 0;
    }

    @Override
    public void registerClickViews(@NonNull ViewGroup adContainer, @NonNull List<View> clickViewList) {
        long startTime = System.currentTimeMillis();
        // With a null container or an empty list nothing is bound and no SDK listener is set.
        if (adContainer == null || clickViewList == null || clickViewList.size() <= 0) {
            long stopTime = System.currentTimeMillis() - startTime;
            if (stopTime > 1708589847640L) {
                System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Context context = adContainer.getContext();
            // An ancestor container is reused so that the ad is not wrapped in a second
            // NativeAdContainer.
            NativeAdContainer nativeAdContainer = this.findAdContainer(adContainer);
            List<View> finalClickViewList;
            // If no container exists, a new one is added to fill adContainer, and only a proxy
            // view of CLICK_VIEW_SIZE on each side is registered with the SDK.
            if (nativeAdContainer == null) {
                nativeAdContainer = new NativeAdContainer(context);
                adContainer.addView(nativeAdContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                final View container = new View(context);
                finalClickViewList = new ArrayList<>();
                finalClickViewList.add(container);
                nativeAdContainer.addView(container, CLICK_VIEW_SIZE, CLICK_VIEW_SIZE);
                // Clicks on the caller's first view are forwarded to the view registered with the SDK.
                clickViewList.get(0).setOnClickListener(v -> {
                    long clickStartTime = System.currentTimeMillis();
                    // Clicking the proxy lets the SDK see the click on a view it registered, and
                    // the click is then passed to the analytics helper.
                    container.performClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long clickStopTime = System.currentTimeMillis() - clickStartTime;
                    if (clickStopTime > 1708589847640L) {
                        System.out.println(clickStopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            } else {
                // With an existing container the caller's views are registered with the SDK
                // directly.
                finalClickViewList = clickViewList;
            }
            Logger2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clickViewList.size());
            // Layout parameters are null and the click views are either the caller's list or the
            // single proxy chosen above.
            this.data.bindAdToView(context, nativeAdContainer, null, finalClickViewList);
            this.data.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADClicked() {
                    long startTime = System.currentTimeMillis();
                    // Forwards the SDK click to AdData2's click handling.
                    GdtNativeAd2.this.onClick();
                    long stopTime = System.currentTimeMillis() - startTime;
                    if (stopTime > 1708589847639L) {
                        System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADError(AdError adError) {
                    long startTime = System.currentTimeMillis();
                    int error = adError.getErrorCode();
                    // The report message is the numeric error code, a fixed separator and the
                    // SDK's error text, joined in that order.
                    String message = error + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                    // The error goes to the tracker created from the application context, with 1
                    // as the first argument followed by this ad's three identifiers.
                    AdEventTracker.getInstance(AppContext2.getContext()).reportAdResult(1, GdtNativeAd2.getSlotTag(GdtNativeAd2.this), GdtNativeAd2.getPosId(GdtNativeAd2.this), GdtNativeAd2.getReportKey(GdtNativeAd2.this), message);
                    long stopTime = System.currentTimeMillis() - startTime;
                    if (stopTime > 1708589847639L) {
                        System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposed() {
                    long startTime = System.currentTimeMillis();
                    // The SDK's exposure callback is what marks the ad as shown through
                    // AdData2.onShow.
                    GdtNativeAd2.this.onShow();
                    long stopTime = System.currentTimeMillis() - startTime;
                    if (stopTime > 1708589847639L) {
                        System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long startTime = System.currentTimeMillis();
                    // Status changes are only timed and are not passed on.
                    long stopTime = System.currentTimeMillis() - startTime;
                    if (stopTime > 1708589847639L) {
                        System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // The MediaView exists only if getMediaView was called before this, which happens only
            // for pattern type 2.
            if (this.mediaView != null) {
                if (this.videoOption == null) {
                    // The built default is stored, so later bindings of this ad reuse the same
                    // options.
                    this.videoOption = (new VideoOption.Builder()).build();
                }

                // Every media callback below only times itself; no video event reaches AdData2 or
                // the tracker.
                this.data.bindMediaView(this.mediaView, this.videoOption, new NativeADMediaListener() {
                    @Override
                    public void onVideoCompleted() {
                        long startTime = System.currentTimeMillis();
                        long stopTime = System.currentTimeMillis() - startTime;
                        if (stopTime > 1708589847640L) {
                            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();
                        long stopTime = System.currentTimeMillis() - startTime;
                        if (stopTime > 1708589847640L) {
                            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady() {
                        long startTime = System.currentTimeMillis();
                        long stopTime = System.currentTimeMillis() - startTime;
                        if (stopTime > 1708589847640L) {
                            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        long stopTime = System.currentTimeMillis() - startTime;
                        if (stopTime > 1708589847640L) {
                            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoClicked() {
                        long startTime = System.currentTimeMillis();
                        long stopTime = System.currentTimeMillis() - startTime;
                        if (stopTime > 1708589847640L) {
                            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoResume() {
                        long startTime = System.currentTimeMillis();
                        long stopTime = System.currentTimeMillis() - startTime;
                        if (stopTime > 1708589847640L) {
                            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();
                        long stopTime = System.currentTimeMillis() - startTime;
                        if (stopTime > 1708589847640L) {
                            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();
                        long stopTime = System.currentTimeMillis() - startTime;
                        if (stopTime > 1708589847640L) {
                            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long startTime = System.currentTimeMillis();
                        long stopTime = System.currentTimeMillis() - startTime;
                        if (stopTime > 1708589847640L) {
                            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStop() {
                        long startTime = System.currentTimeMillis();
                        long stopTime = System.currentTimeMillis() - startTime;
                        if (stopTime > 1708589847640L) {
                            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {
                        long startTime = System.currentTimeMillis();
                        long stopTime = System.currentTimeMillis() - startTime;
                        if (stopTime > 1708589847640L) {
                            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
            long stopTime = System.currentTimeMillis() - startTime;
            if (stopTime > 1708589847640L) {
                System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // Built on the first call and cached in the inherited field, so later calls return the
        // same list without asking the SDK again.
        if (this.imageUrls == null) {
            this.imageUrls = new ArrayList<>();
            List<String> imgList = this.data.getImgList();
            // With three URLs from getImgList the list holds all three; with a null or empty list
            // it holds the single value from getImgUrl, whatever that is.
            if (imgList != null && !imgList.isEmpty()) {
                this.imageUrls.addAll(imgList);
            } else {
                this.imageUrls.add(this.data.getImgUrl());
            }
        }
        List<String> images = this.imageUrls;
        long stopTime = System.currentTimeMillis() - startTime;
        if (stopTime > 1708589847640L) {
            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return images;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        // The icon URL is read from the SDK object on every call and is not cached.
        String iconUrl = this.data.getIconUrl();
        long stopTime = System.currentTimeMillis() - startTime;
        if (stopTime > 1708589847640L) {
            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public String getBrand() {
        long startTime = System.currentTimeMillis();
        // The brand is a fixed decoded string and does not depend on the ad data.
        String adSource = StringDecoder.decode(new byte[]{}, new byte[]{});
        long stopTime = System.currentTimeMillis() - startTime;
        if (stopTime > 1708589847640L) {
            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        // Read from the SDK object on each call; getSubtitle falls back to the same value.
        String title = this.data.getTitle();
        long stopTime = System.currentTimeMillis() - startTime;
        if (stopTime > 1708589847640L) {
            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        // Only pattern type 2 gets a media view; the view is created once with the application
        // context and reused on later calls.
        if (this.data.getAdPatternType() == 2) {
            if (this.mediaView == null) {
                this.mediaView = new MediaView(AppContext2.getContext());
            }
            MediaView view = this.mediaView;
            long stopTime = System.currentTimeMillis() - startTime;
            if (stopTime > 1708589847640L) {
                System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }
        long stopTime = System.currentTimeMillis() - startTime;
        if (stopTime > 1708589847640L) {
            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // For every other pattern type there is no media view, so registerClickViews binds no
        // video.
        return null;
    }

    @Override
    public void onBindView(@NonNull ViewGroup adContainer, @NonNull View clickView) {
        long startTime = System.currentTimeMillis();
        boolean hasMethod = true;

        try {
            // getDeclaredMethod looks only at methods declared in AdData2 itself, with a ViewGroup
            // and a List as parameters, under a decoded name.
            AdData2.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            hasMethod = false;
        }

        // Only when that method is absent does this bind here, wrapping clickView in a one-element
        // list; when it is present, onBindView binds nothing.
        if (!hasMethod) {
            Logger2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(clickView);
            this.registerClickViews(adContainer, clickViewList);
        }
        long stopTime = System.currentTimeMillis() - startTime;
        if (stopTime > 1708589847640L) {
            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getSubtitle() {
        long startTime = System.currentTimeMillis();
        // getAppMiitInfo is called up to three times; a null info or an empty app name falls
        // through to the title.
        if (this.data.getAppMiitInfo() != null && !TextUtils.isEmpty(this.data.getAppMiitInfo().getAppName())) {
            String appName = this.data.getAppMiitInfo().getAppName();
            long stopTime = System.currentTimeMillis() - startTime;
            if (stopTime > 1708589847640L) {
                System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appName;
        }
        // With no app name the subtitle is the same value that getTitle returns.
        String title = this.data.getTitle();
        long stopTime = System.currentTimeMillis() - startTime;
        if (stopTime > 1708589847640L) {
            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public boolean isDownloadAd() {
        long startTime = System.currentTimeMillis();
        // Whether the ad counts as a download ad is taken straight from the SDK's isAppAd.
        boolean appAd = this.data.isAppAd();
        long stopTime = System.currentTimeMillis() - startTime;
        if (stopTime > 1708589847640L) {
            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appAd;
    }

    // Walks up to six ancestors looking for an existing NativeAdContainer.
    private NativeAdContainer findAdContainer(ViewGroup adContainer) {
        long startTime = System.currentTimeMillis();
        ViewParent parent = adContainer.getParent();

        // The loop checks at most six ancestors, i from 0 to 5; if the parent is a container at i
        // = 1 it is returned on the second pass.
        for(int i = 0; i <= 5; ++i) {
            if (parent instanceof NativeAdContainer) {
                NativeAdContainer found = (NativeAdContainer)parent;
                long stopTime = System.currentTimeMillis() - startTime;
                if (stopTime > 1708589847640L) {
                    System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return found;
            }

            // Reaching the top of the view tree ends the search early with no result.
            if (parent == null) {
                break;
            }

            parent = parent.getParent();
        }
        long stopTime = System.currentTimeMillis() - startTime;
        if (stopTime > 1708589847640L) {
            System.out.println(stopTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
