/*
 * Adapts a TTNativeAd from the ad SDK to the AdData2 contract: each getter reads the ad through
 * the inherited data field and hands back its title, description, images, icon, button text,
 * source or view. registerClickViews wires the caller's views to the SDK and routes the SDK's
 * click and show callbacks to the inherited onClick and onShow. onBindView falls back to
 * registerClickViews when a reflective lookup on AdData2 fails. Every overridden method measures
 * its own wall-clock time and prints it with a decoded message when it exceeds a fixed constant.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.csjsource.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CsjNativeAdWrapper extends AdData2<TTNativeAd> {
    /**
     * Loader supplied at construction, exposed as a public field.
     */
    public AdLoader adLoader;
    /**
     * The ad and listener go to AdData2; the methods below reach the SDK ad through the inherited
     * data field.
     */
    public CsjNativeAdWrapper(TTNativeAd ad, AdListener2 listener, AdLoader adLoader) {
        super(ad, listener);
        this.adLoader = adLoader;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String description = data.getDescription();
        long elapsed = System.currentTimeMillis() - startTime;
        // The same timing pattern recurs in each method: the elapsed milliseconds are printed with
        // a decoded suffix only when they exceed the constant.
        if(elapsed > 1708589847155L){
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        try {
            // Any exception from the SDK's destroy is swallowed, so the timing check still runs
            // and callers never see a failure from cleanup.
            data.destroy();
        } catch (Exception ignored) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847155L){
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getIconResId() {
        long startTime = System.currentTimeMillis();
        // Returns this module's ad tag drawable resource; the wrapped ad is not consulted.
        int ygsdk_csj_ad_tag = R.drawable.ygsdk_csj_ad_tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847155L){
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return ygsdk_csj_ad_tag;
    }

    @Override
    public void registerClickViews(@NonNull ViewGroup clickContainer, @NonNull List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        // Nothing is registered when the ad is missing or there are no click views; the timing
        // check still runs before the early return.
        if (data == null || clickViews == null || clickViews.size() <= 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1708589847155L){
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The NonNull annotation is not enforced at runtime, so a null container is replaced by
        // the first click view if it is a ViewGroup, otherwise by its parent, otherwise it stays
        // null. Example: a lone Button inside a LinearLayout makes that LinearLayout the
        // container.
        if (clickContainer == null) {
            View clickView = clickViews.get(0);
            if (clickView instanceof ViewGroup) {
                clickContainer = (ViewGroup) clickView;
            } else {
                if (clickView.getParent() != null) {
                    clickContainer = (ViewGroup) clickView.getParent();
                } else {
                    clickContainer = null;
                }
            }
        }

        // Two separate copies of the same views are passed as creative views and click views, so
        // later changes to the caller's list do not change what the SDK received.
        List<View> creativeViewList = new ArrayList<>(clickViews);
        ArrayList<View> adClickViewList = new ArrayList<>(clickViews);
        // A new AppDownloadListener is attached on every registration, before the views are handed
        // to the SDK.
        data.setDownloadListener(new AppDownloadListener());

        // Ordinary clicks and creative clicks both map to the single onClick, and the SDK's show
        // callback maps to onShow, so AdData2 listeners see no difference between the two click
        // kinds.
        data.registerViewForInteraction(clickContainer, creativeViewList,
                adClickViewList, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        long startTime = System.currentTimeMillis();
                        onClick();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1708589847168L){
                            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        long startTime = System.currentTimeMillis();
                        onClick();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1708589847168L){
                            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        long startTime = System.currentTimeMillis();
                        onShow();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1708589847168L){
                            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847155L){
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // The URL list is built once and cached in the inherited imageUrls field; later calls
        // return that same list. Example: an ad with two images yields their two URLs in SDK
        // order, and an ad with no image list yields an empty list rather than null.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            List<TTImage> ttImageList = data.getImageList();
            if (ttImageList != null) {
                for (TTImage img : ttImageList) {
                    imageUrls.add(img.getImageUrl());
                }
            }
        }
        List<String> imageUrls1 = imageUrls;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847155L){
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls1;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        // Returns the icon's URL, or null when the ad has no icon.
        TTImage icon = data.getIcon();
        if (icon != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1708589847155L){
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return icon.getImageUrl();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847155L){
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String buttonText = data.getButtonText();
        // A null or empty button text from the SDK is replaced by a decoded default.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = StringCipher.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847156L){
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    @Override
    public String getBrand() {
        long startTime = System.currentTimeMillis();
        // The brand is the SDK's source field, passed through unchanged and possibly null.
        String source = data.getSource();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847156L){
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    @Override
    public String getAdIdentifier() {
        long startTime = System.currentTimeMillis();
        // Starts empty so that a missing extras map, a missing entry, a value that is not a
        // JSONObject, or any other exception in the lookup all yield an empty string.
        String adv = "";
        Map<String, Object> extraInfoMap = data.getMediaExtraInfo();
        if (extraInfoMap != null) {
            try {
                // Reads one decoded key from the media extra map, casts its value to JSONObject
                // and takes another decoded key from it; optString gives an empty string when that
                // inner key is absent.
                adv = ((JSONObject) extraInfoMap.get(StringCipher.decode(new byte[]{}, new byte[]{})))
                        .optString(StringCipher.decode(new byte[]{}, new byte[]{}));
            } catch (Exception ignored) {
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847156L){
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return adv;
    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        // The SDK's own ad view serves as the media view.
        View adView = data.getAdView();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847156L){
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public void onBindView(@NonNull ViewGroup adContainer, @NonNull View bindView) {
        long startTime = System.currentTimeMillis();
        boolean hasThisFunc = false;
        // Checks by reflection for a method with the decoded name taking a ViewGroup and a List;
        // getDeclaredMethod ignores inherited methods, so only a method declared on AdData2 itself
        // counts.
        try {
            AdData2.class.getDeclaredMethod(StringCipher.decode(new byte[]{}, new byte[]{}),
                    ViewGroup.class, List.class);
            hasThisFunc = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Only when that lookup fails are a warning logged and the bound view registered; when it
        // succeeds, this method registers nothing.
        if (!hasThisFunc) {
            Logger2.logWarn(null, StringCipher.decode(new byte[]{}, new byte[]{}));
            // Fall back to registering the bound view as the only click view
            ArrayList<View> clickViews = new ArrayList<>();
            clickViews.add(bindView);
            registerClickViews(adContainer, clickViews);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847155L){
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = data.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847155L){
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public boolean isDownloadAd() {
        long startTime = System.currentTimeMillis();
        // True only when the SDK interaction type equals 4; every other type counts as not a
        // download ad.
        boolean downloadType = data.getInteractionType() == 4;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847156L){
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return downloadType;
    }

    @Override
    public String getSourceId() {
        long startTime = System.currentTimeMillis();
        // The source id is a fixed decoded string, not read from the ad.
        String adnId = StringCipher.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1708589847156L){
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return adnId;
    }
}
