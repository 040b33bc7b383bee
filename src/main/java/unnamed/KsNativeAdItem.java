/*
 * Adapts one KsNativeAd object from the SDK to the AdData2 contract that the rest of the ad code
 * renders. Most getters read straight from the wrapped data field. getImageUrls builds its list
 * once and caches it. registerClickViews hooks the SDK's interaction callbacks to the base class's
 * onClick and onShow, so clicks and shows reach the shared AdListener2. onBindView uses reflection
 * to decide whether to call registerClickViews itself with just the bound view.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.talratra.guang.adsource.kuaishousource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Every accessor assumes the data passed to the constructor is non-null. Only registerClickViews
 * checks it, and the other methods would throw if it were null.
 */
public class KsNativeAdItem extends AdData2<KsNativeAd> {
    public KsNativeAdItem(KsNativeAd nativeAd, AdListener2 listener) {
        super(nativeAd, listener);
    }

    /**
     * Passes through whatever the SDK returns, including null or an empty string, without a
     * fallback.
     */
    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String description = this.data.getAdDescription();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    /**
     * Returns the same decoded text for every ad and ignores the ad's own action text. Use
     * getCtaText for the ad-specific label.
     */
    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String buttonText = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    
    /**
     * Records nothing on exposure. Shows are reported only through the onAdShow callback set up in
     * registerClickViews.
     */
    public void onExpose() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the ad-tag drawable bundled with this source module, the same for every ad. It has
     * nothing to do with getIconUrl.
     */
    @Override
    public int getIconResId() {
        long startTime = System.currentTimeMillis();
        int adTagResId = R.drawable.ygsdk_kuaishou_ad_tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTagResId;
    }

    /**
     * Hands out the raw SDK object for callers that need calls AdData2 does not cover.
     */
    public KsNativeAd getAd() {
        long startTime = System.currentTimeMillis();
        KsNativeAd nativeAd = this.data;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAd;
    }

    /**
     * Does nothing when data is null or views is null or empty. When hotZoneView is null, it picks
     * a container from the first view: the view itself if it is a ViewGroup, otherwise its parent.
     * For example, an ImageView inside a FrameLayout gives the FrameLayout. A first view with no
     * parent leaves the container null when it is passed to the SDK.
     */
    @Override
    public void registerClickViews(@NonNull ViewGroup hotZoneView, @NonNull List<View> views) {
        long startTime = System.currentTimeMillis();
        if(this.data != null && views != null && views.size() > 0) {
            if(hotZoneView == null) {
                View firstView = views.get(0);
                if(firstView instanceof ViewGroup) {
                    hotZoneView = ((ViewGroup)firstView);
                }
                else if(firstView.getParent() != null) {
                    hotZoneView = ((ViewGroup)firstView.getParent());
                }
                else {
                    hotZoneView = null;
                }
            }

            // A new listener is created on each call. It forwards only clicks and shows to this
            // item and ignores the download dialog events.
            this.data.registerViewForInteraction(hotZoneView, views, new KsNativeAd.AdInteractionListener() {
                // Returns false and never uses the given dialog listener, so nothing here acts on
                // the download dialog's buttons.
                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener listener) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1708589847893L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }

                @Override
                public void onAdClicked(View view, KsNativeAd nativeAd) {
                    long startTime = System.currentTimeMillis();
                    KsNativeAdItem.this.onClick();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1708589847893L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(KsNativeAd nativeAd) {
                    long startTime = System.currentTimeMillis();
                    KsNativeAdItem.this.onShow();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1708589847893L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1708589847893L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1708589847893L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the list on the first call and caches it in imageUrls. Later calls return the same
     * list, even if the SDK's image list changes. When the SDK returns null, an empty list is
     * cached. For three images it returns three URLs in the SDK's order, and null URLs are kept as
     * they are.
     */
    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        if(this.imageUrls == null) {
            this.imageUrls = new ArrayList<>();
            List<KsImage> imageList = this.data.getImageList();
            if(imageList != null) {
                for(KsImage image : imageList) {
                    this.imageUrls.add(image.getImageUrl());
                }
            }
        }

        List<String> urls = this.imageUrls;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return urls;
    }

    /**
     * Returns the SDK's app icon URL, not a local resource.
     */
    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String appIconUrl = this.data.getAppIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appIconUrl;
    }

    /**
     * Prefers the ad's action description and falls back to a fixed decoded label when that is
     * null or empty.
     */
    @Override
    public String getCtaText() {
        long startTime = System.currentTimeMillis();
        String text = this.data.getActionDescription();
        if(TextUtils.isEmpty(text)) {
            text = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * Uses the SDK's ad source string as the brand.
     */
    @Override
    public String getBrand() {
        long startTime = System.currentTimeMillis();
        String adSource = this.data.getAdSource();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    /**
     * Each call makes a fresh play config with sound off and asks the SDK for a new video view.
     * The application context from AppContext2 is used, not the container's context.
     */
    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        KSAdVideoPlayConfigImpl playConfig = new KSAdVideoPlayConfigImpl();
        playConfig.setVideoSoundEnable(false);
        View videoView = this.data.getVideoView(AppContext2.getContext(), playConfig);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoView;
    }

    /**
     * Looks for a method with a decoded name and (ViewGroup, List) parameters. If AdData2 declares
     * one, nothing is registered here. Otherwise the lookup's stack trace is printed, a warning is
     * logged, and only nativeAdView is registered as a click view, with container as the hot zone.
     */
    @Override
    public void onBindView(@NonNull ViewGroup container, @NonNull View nativeAdView) {
        long startTime = System.currentTimeMillis();
        boolean methodFound = false;
        try {
            // getDeclaredMethod sees only methods declared on AdData2 itself, of any visibility.
            // Inherited and subclass methods don't count.
            AdData2.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            methodFound = true;
        }
        catch(NoSuchMethodException e) {
            e.printStackTrace();
        }

        // Without the list-based method on the base class, register the single view here.
        if(!methodFound) {
            Logger2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> views = new ArrayList<>();
            views.add(nativeAdView);
            this.registerClickViews(container, views);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the SDK's app name as the title.
     */
    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String appName = this.data.getAppName();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    /**
     * Only an interaction type of exactly 1 counts as a download ad. Every other value gives
     * false.
     */
    @Override
    public boolean isDownloadAd() {
        long startTime = System.currentTimeMillis();
        boolean isDownload = false;
        if(this.data.getInteractionType() == 1) {
            isDownload = true;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847893L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isDownload;
    }
}
