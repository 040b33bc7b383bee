/*
 * Wraps a NativeResponse ad object so it can be used through the AdData2 contract. Most getters
 * read straight from the inherited data field, while the image list is built once and cached in
 * imageUrls. registerClickViews hands the views to the response and turns its exposure and click
 * callbacks into the base class's onShow and onClick. onBindView calls registerClickViews only
 * when a reflective lookup on AdData2 fails, so a given template view is registered through at
 * most one of these paths.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd2 extends AdData2<NativeResponse> {
    /**
     * The response and listener go to AdData2, and every method below reads the response back
     * through the inherited data field.
     */
    public BaiduNativeAd2(NativeResponse nativeResponse, AdListener2 adListener) {
        super(nativeResponse, adListener);
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        // No null check is made on data here, so a null response would throw a
        // NullPointerException instead of returning an empty description.
        String desc = data.getDesc();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1708589847634L) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(estimatedTime);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(stringBuilder.toString());
        }
        return desc;
    }

    @Override
    public int getIconResId() {
        long startTime = System.currentTimeMillis();
        // The icon is always this bundled mipmap resource and never comes from the ad response
        // itself.
        int ygsdk_baidu_ad_logo = R.mipmap.ygsdk_baidu_ad_logo;
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1708589847634L) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(estimatedTime);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(stringBuilder.toString());
        }
        return ygsdk_baidu_ad_logo;
    }

    @Override
    public void registerClickViews(@NonNull ViewGroup adContainer, @NonNull List<View> clickableViews) {
        long startTime = System.currentTimeMillis();
        // Registration is skipped entirely when there is no response or no clickable view, so in
        // that case no exposure or click callback will ever reach onShow or onClick.
        if (data != null && clickableViews != null && clickableViews.size() > 0) {

            // If no container is given, the first clickable view is used when it is itself a
            // ViewGroup, otherwise its parent is used; a parentless non-group view leaves the
            // container null.
            if (adContainer == null) {
                View view = clickableViews.get(0);
                if (view instanceof ViewGroup) {
                    adContainer = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    adContainer = (ViewGroup) view.getParent();
                }
            }
            // The container may have been reassigned above, so this final copy is what the
            // anonymous listener captures for recordImpression.
            View finalAdContainer = adContainer;
            // The same list is passed for both view arguments, so every clickable view is also
            // registered as a creative view.
            data.registerViewForInteraction(adContainer, clickableViews, clickableViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    long innerStartTime = System.currentTimeMillis();
                    Logger2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded on the response for the resolved container before
                    // onShow notifies the base class, so the SDK sees the exposure first.
                    data.recordImpression(finalAdContainer);
                    onShow();
                    long innerEstimatedTime = System.currentTimeMillis() - innerStartTime;
                    if (innerEstimatedTime > 1708589847629L) {
                        StringBuilder innerStringBuilder = new StringBuilder();
                        innerStringBuilder.append(innerEstimatedTime);
                        innerStringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        System.out.println(innerStringBuilder.toString());
                    }
                }

                @Override
                public void onAdClick() {
                    long innerStartTime2 = System.currentTimeMillis();
                    Logger2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The click is passed on to the base class through onClick.
                    onClick();
                    long innerEstimatedTime2 = System.currentTimeMillis() - innerStartTime2;
                    if (innerEstimatedTime2 > 1708589847629L) {
                        StringBuilder innerStringBuilder2 = new StringBuilder();
                        innerStringBuilder2.append(innerEstimatedTime2);
                        innerStringBuilder2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        System.out.println(innerStringBuilder2.toString());
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    long innerStartTime3 = System.currentTimeMillis();
                    long innerEstimatedTime3 = System.currentTimeMillis() - innerStartTime3;
                    if (innerEstimatedTime3 > 1708589847629L) {
                        StringBuilder innerStringBuilder3 = new StringBuilder();
                        innerStringBuilder3.append(innerEstimatedTime3);
                        innerStringBuilder3.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        System.out.println(innerStringBuilder3.toString());
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long innerStartTime4 = System.currentTimeMillis();
                    long innerEstimatedTime4 = System.currentTimeMillis() - innerStartTime4;
                    if (innerEstimatedTime4 > 1708589847629L) {
                        StringBuilder innerStringBuilder4 = new StringBuilder();
                        innerStringBuilder4.append(innerEstimatedTime4);
                        innerStringBuilder4.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        System.out.println(innerStringBuilder4.toString());
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long innerStartTime5 = System.currentTimeMillis();
                    long innerEstimatedTime5 = System.currentTimeMillis() - innerStartTime5;
                    if (innerEstimatedTime5 > 1708589847629L) {
                        StringBuilder innerStringBuilder5 = new StringBuilder();
                        innerStringBuilder5.append(innerEstimatedTime5);
                        innerStringBuilder5.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        System.out.println(innerStringBuilder5.toString());
                    }
                }
            });
        }
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1708589847634L) {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(estimatedTime);
            stringBuilder2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(stringBuilder2.toString());
        }
    }

    
    public String getLogoUrl() {
        long startTime = System.currentTimeMillis();
        String baiduLogoUrl = data.getBaiduLogoUrl();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1708589847634L) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(estimatedTime);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(stringBuilder.toString());
        }
        return baiduLogoUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // The list is built on the first call and then reused, so later changes in the response
        // are not reflected. A single image URL takes precedence over the multi-picture list: with
        // image "a" and pictures ["b","c"] the result is ["a"]. If neither is present, an empty
        // list is cached, never null.
        if (this.imageUrls == null) {
            this.imageUrls = new ArrayList<String>();
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                this.imageUrls.add(data.getImageUrl());
            } else if (data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0) {
                this.imageUrls.addAll(data.getMultiPicUrls());
            }
        }
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1708589847634L) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(estimatedTime);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(stringBuilder.toString());
        }
        return imageUrls;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String iconUrl = data.getIconUrl();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1708589847634L) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(estimatedTime);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(stringBuilder.toString());
        }
        return iconUrl;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        // The button label depends on isDownloadAd, and resolving it needs AppContext2 to already
        // hold a usable Context.
        int resId = isDownloadAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String resId1 = AppContext2.getContext().getResources().getString(resId);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1708589847634L) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(estimatedTime);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(stringBuilder.toString());
        }
        return resId1;
    }

    @Override
    public String getBrand() {
        long startTime = System.currentTimeMillis();
        // The brand name is returned as the response gives it, without a fallback for a null or
        // empty value.
        String brandName = data.getBrandName();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1708589847634L) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(estimatedTime);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(stringBuilder.toString());
        }
        return brandName;
    }

    @Override
    public void onBindView(@NonNull ViewGroup adContainer, @NonNull View templateView) {
        long startTime = System.currentTimeMillis();
        // getDeclaredMethod sees only methods declared directly on AdData2, not inherited ones, so
        // isFind is true only when AdData2 itself declares a method with that name taking
        // (ViewGroup, List).
        boolean isFind = false;
        try {
            // Only fall back to registering the template view when the base class lacks the looked-up method
            AdData2.class.getDeclaredMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{}), ViewGroup.class, List.class);
            isFind = true;
        } catch (NoSuchMethodException e) {
            // A missing method is not an error here: the stack trace is printed and execution
            // continues into the fallback below.
            e.printStackTrace();
        }

        // In the fallback, the template view becomes the only clickable view, and all of
        // registerClickViews' preconditions still apply.
        if (!isFind) {
            Logger2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> views = new ArrayList<>();
            views.add(templateView);
            registerClickViews(adContainer, views);
        }
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1708589847634L) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(estimatedTime);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(stringBuilder.toString());
        }
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        // The title is returned unchanged from the response.
        String title = data.getTitle();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1708589847634L) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(estimatedTime);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(stringBuilder.toString());
        }
        return title;
    }

    @Override
    public boolean isDownloadAd() {
        long startTime = System.currentTimeMillis();
        // Only an action type of exactly 2 counts as a download ad; every other value gives false,
        // which also selects the detail button text.
        boolean isDownloadType = data.getAdActionType() == 2;
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1708589847634L) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(estimatedTime);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(stringBuilder.toString());
        }
        return isDownloadType;
    }

    @Override
    public String getSourceId() {
        long startTime = System.currentTimeMillis();
        // The source id is a fixed string and does not depend on the wrapped response.
        String sourceText = StringDecoder.decode(new byte[]{}, new byte[]{});
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1708589847634L) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(estimatedTime);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(stringBuilder.toString());
        }
        return sourceText;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1708589847634L) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(estimatedTime);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(stringBuilder.toString());
        }
    }

    @Override
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1708589847634L) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(estimatedTime);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(stringBuilder.toString());
        }
        return null;
    }
}
