/*
 * Adapts one Baidu SDK content item (IBasicCPUData) to the app's ContentInfo interface. Most
 * getters forward straight to the wrapped SDK object, while getInfoType, getBrandName, getImage
 * and getScore reshape its values first. onClick and onImpression report analytics events tagged
 * with the ContentConfig most recently passed to setContentConfig; until that setter runs the
 * field holds null, so it should be called before the item is shown or clicked. Every method after
 * the constructor reads the clock before and after its work and prints the elapsed milliseconds,
 * with a decoded suffix, only when that span exceeds a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.List;

/**
 * Final adapter: callers see Baidu items only through ContentInfo, plus the two extra public
 * members getBasicCpuData and setContentConfig.
 */
public final class BaiduCpuContent implements ContentInfo {

    /**
     * Set once in the constructor and never reassigned; every SDK-backed getter reads from this
     * object at call time, so nothing is cached here.
     */
    private final IBasicCPUData basicCpuData;

    /**
     * Attached to every click and impression event and handed to ActivityLifecycleTimer on click;
     * it stays null until setContentConfig is called.
     */
    private ContentConfig contentConfig;

    /**
     * Keeps the given reference as is, so later changes inside the SDK object show up in the
     * getters.
     */
    public BaiduCpuContent(@NonNull IBasicCPUData cpuData) {
        basicCpuData = cpuData;
    }

    @Override
    public List<String> getImageUrls() {
        // Shared pattern: the start time taken here and the difference computed after the SDK call
        // decide whether the elapsed time gets printed.
        long startTime = System.currentTimeMillis();
        List<String> imageUrls = basicCpuData.getImageUrls();
        long totalTime = System.currentTimeMillis() - startTime;
        // Prints only when the elapsed milliseconds exceed the threshold; the returned value is
        // the same either way.
        if (totalTime > 1708589852787L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return imageUrls;
    }

    @Override
    public String getAppPackageName() {
        long startTime = System.currentTimeMillis();
        String appPackageName = basicCpuData.getAppPackageName();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852787L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return appPackageName;
    }

    @Override
    public String getAppPermissionUrl() {
        long startTime = System.currentTimeMillis();
        String appPermissionUrl = basicCpuData.getAppPermissionUrl();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852788L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return appPermissionUrl;
    }

    @Override
    public String getAppPrivacyUrl() {
        long startTime = System.currentTimeMillis();
        String appPrivacyUrl = basicCpuData.getAppPrivacyUrl();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852788L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return appPrivacyUrl;
    }

    @Override
    public String getAppPublisher() {
        long startTime = System.currentTimeMillis();
        String appPublisher = basicCpuData.getAppPublisher();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852787L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return appPublisher;
    }

    @Override
    public String getAppVersion() {
        long startTime = System.currentTimeMillis();
        String appVersion = basicCpuData.getAppVersion();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852787L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return appVersion;
    }

    @Override
    public String getAuthor() {
        long startTime = System.currentTimeMillis();
        String author = basicCpuData.getAuthor();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852788L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return author;
    }

    @Override
    public int getCommentCount() {
        long startTime = System.currentTimeMillis();
        // The SDK method is plural (getCommentCounts) while the interface method is singular; the
        // value passes through unchanged.
        int commentCounts = basicCpuData.getCommentCounts();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852788L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return commentCounts;
    }

    @Override
    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String label = basicCpuData.getLabel();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852788L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return label;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = basicCpuData.getTitle();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852787L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return title;
    }

    @Override
    public ContentType getType() {
        long startTime = System.currentTimeMillis();
        // Constant for every instance, whatever the wrapped data holds; it marks the item as
        // coming from the Baidu source.
        ContentType contentType = ContentType.INFO_BAIDU;
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852788L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return contentType;
    }

    @Override
    public String getUpdateTime() {
        long startTime = System.currentTimeMillis();
        String updateTime = basicCpuData.getUpdateTime();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852788L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return updateTime;
    }

    @Override
    public int getVideoDuration() {
        long startTime = System.currentTimeMillis();
        // The interface's video duration is the SDK's getDuration value, passed through without
        // unit conversion.
        int duration = basicCpuData.getDuration();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852787L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return duration;
    }

    public IBasicCPUData getBasicCpuData() {
        long startTime = System.currentTimeMillis();
        IBasicCPUData iBasicCPUData = basicCpuData;
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852787L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return iBasicCPUData;
    }

    @Override
    public boolean isNeedDownloadApp() {
        long startTime = System.currentTimeMillis();
        boolean needDownloadApp = basicCpuData.isNeedDownloadApp();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852787L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return needDownloadApp;
    }

    @Override
    public String getBrandName() {
        long startTime = System.currentTimeMillis();
        String brandName = basicCpuData.getBrandName();
        // TextUtils.isEmpty treats both null and "" as empty. Because of the short-circuit &&,
        // getInfoType runs only when the brand is empty, and only ad items get the decoded
        // fallback; empty brands on other types come back unchanged.
        if (TextUtils.isEmpty(brandName) && getInfoType() == InfoType.Ad)
            brandName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852787L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return brandName;
    }

    @Override
    public int getPlayCount() {
        long startTime = System.currentTimeMillis();
        int playCounts = basicCpuData.getPlayCounts();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852787L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return playCounts;
    }

    @Override
    public long getScore() {
        long startTime = System.currentTimeMillis();
        // Scales the SDK score by one million and rounds it to a long, keeping six decimal places
        // as an integer; for example 0.8734567 becomes 873456.7 and rounds to 873457.
        long round = Math.round(basicCpuData.getScore() * 1E06);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852788L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return round;
    }

    /**
     * Plain setter with no checks; passing null makes later events carry no content config.
     */
    public void setContentConfig(ContentConfig contentConfig) {
        long startTime = System.currentTimeMillis();
        this.contentConfig = contentConfig;
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852787L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public List<String> getSmallImageUrls() {
        long startTime = System.currentTimeMillis();
        List<String> smallImageUrls = basicCpuData.getSmallImageUrls();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852787L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return smallImageUrls;
    }

    @Override
    public String getThumbUrl() {
        long startTime = System.currentTimeMillis();
        String thumbUrl = basicCpuData.getThumbUrl();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852787L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return thumbUrl;
    }

    @Override
    public String getImage() {
        long startTime = System.currentTimeMillis();
        // The decoded prefix goes in front of the SDK image value. String concatenation turns a
        // null image into the text "null" after the prefix rather than throwing.
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String image = basicCpuData.getImage();
        String fullImage = prefix + image;
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852788L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return fullImage;
    }

    @Override
    public String getHotWord() {
        long startTime = System.currentTimeMillis();
        String hotWord = basicCpuData.getHotWord();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852788L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return hotWord;
    }

    @Override
    public InfoType getInfoType() {
        long startTime = System.currentTimeMillis();
        // The SDK type string is checked case-insensitively against four decoded names in a fixed
        // order (ad, info, image, video) and the first match wins. equalsIgnoreCase returns false
        // for a null argument, so a null type falls through to UNKNOWN.
        String type = basicCpuData.getType();
        String adTypeName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Ad is tested first, so if two decoded names compared equal ignoring case, the earlier
        // branch would always take the string.
        if (adTypeName.equalsIgnoreCase(type)) {
            InfoType infoType = InfoType.Ad;
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1708589852788L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return infoType;
        }
        String infoTypeName = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (infoTypeName.equalsIgnoreCase(type)) {
            InfoType infoType2 = InfoType.INFO;
            long totalTime2 = System.currentTimeMillis() - startTime;
            if (totalTime2 > 1708589852788L) System.out.println(totalTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return infoType2;
        }
        String imageTypeName = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (imageTypeName.equalsIgnoreCase(type)) {
            InfoType infoType3 = InfoType.IMAGE;
            long totalTime3 = System.currentTimeMillis() - startTime;
            if (totalTime3 > 1708589852788L) System.out.println(totalTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return infoType3;
        }
        String videoTypeName = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (videoTypeName.equalsIgnoreCase(type)) {
            InfoType infoType4 = InfoType.VIDEO;
            long totalTime4 = System.currentTimeMillis() - startTime;
            if (totalTime4 > 1708589852788L) System.out.println(totalTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return infoType4;
        }
        // Fallback for any type string that matches none of the four names, including null.
        InfoType infoType5 = InfoType.UNKNOWN;
        long totalTime5 = System.currentTimeMillis() - startTime;
        if (totalTime5 > 1708589852788L) System.out.println(totalTime5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return infoType5;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Order of steps: the click event is sent first with the current config, then the same
        // config is stored in ActivityLifecycleTimer, then the view click is passed to the Sensors
        // auto-track helper, as the @SensorsDataInstrumented annotation implies.
        long startTime = System.currentTimeMillis();
        String type = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The event name is decoded on each call, and the builder chain createEvent, withContent,
        // send runs in that order.
        EventReporter6.createEvent(type).withContent(contentConfig).send();
        // Unlike onImpression, a click also hands the config to ActivityLifecycleTimer, so code
        // reached through that timer after a click works with this item's config.
        ActivityLifecycleTimer.setContentConfig(contentConfig);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852788L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onImpression(View view) {
        long startTime = System.currentTimeMillis();
        // Impressions only send an event with the current config; no lifecycle handoff or Sensors
        // click tracking happens here.
        String type = StringDecoder.decode(new byte[]{}, new byte[]{});
        EventReporter6.createEvent(type).withContent(contentConfig).send();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1708589852788L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
