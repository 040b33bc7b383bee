/*
 * Builds request objects for the content SDK (CPUAdRequest and CPUWebAdRequestParam) from a
 * CacheConfig, a ContentConfig and a channel ID given as text. Both builders set the device ID as
 * user ID, a landing-page font size, dark mode from provider.isLazy() and, when present, a
 * sub-channel ID from provider.getDescription(). The remaining getters expose provider values and
 * the content source ID to code that shows the content. The inputs are fixed at construction, but
 * each build reads the provider's current values again.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.talratra.guang.content.base.model.ContentConfig;

/**
 * 内容 SDK 请求持有者
 */
public final class ContentRequestBuilder {

    /**
     * Its methods map onto request fields: isLazy gives dark mode, getPath gives the city and
     * getDescription gives the sub-channel.
     */
    private final CacheConfig provider;
    private final ContentConfig contentConfig;
    /**
     * Parsed again on each buildAdRequest call through parseChannelId.
     */
    private final String channelIdText;

    public ContentRequestBuilder(@NonNull CacheConfig provider, @NonNull ContentConfig contentConfig, @NonNull String channelIdText) {
        this.provider = provider;
        this.contentConfig = contentConfig;
        this.channelIdText = channelIdText;
    }

    public CPUAdRequest buildAdRequest() {
        long tA = System.currentTimeMillis();
        CPUAdRequest.Builder b = new CPUAdRequest.Builder();
        b.setCustomUserId(DeviceId.getDeviceId());
        // getFontSize maps the provider's text size and falls back to REGULAR.
        b.setLpFontSize(getFontSize());
        boolean isDarkMode = provider.isLazy();
        b.setLpDarkMode(isDarkMode);
        // 根据频道 ID 设置城市或列表场景
        int parseChannelId = parseChannelId();
        // Channel 1080 gets a city from provider.getPath() and channel 1090 gets list scene 19;
        // any other channel gets neither.
        if (parseChannelId == 1080) {
            b.setCityIfLocalChannel(provider.getPath());
        } else if (parseChannelId == 1090) {
            b.setListScene(19);
        }

        // 设置子频道 ID
        if (!TextUtils.isEmpty(provider.getDescription())) {
            b.setSubChannelId(provider.getDescription());
        }
        CPUAdRequest adRequest = b.build();
        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589852791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adRequest;
    }

    /**
     * Converts channelIdText to an int. Non-numeric or overflowing text falls back to 1090: "abc"
     * or "99999999999" both give 1090, so buildAdRequest then sets list scene 19.
     */
    public int parseChannelId() {
        long tA = System.currentTimeMillis();
        int result;
        try {
            result = Integer.parseInt(channelIdText);
        } catch (Exception e) {
            result = 1090;
        }
        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589852791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public CPUWebAdRequestParam buildWebAdRequest() {
        long tA = System.currentTimeMillis();
        String customUserId = DeviceId.getDeviceId();
        // Unlike buildAdRequest, the web request always uses REGULAR font size, whatever the
        // provider's text size.
        CpuLpFontSize lpFontSize = CpuLpFontSize.REGULAR;
        boolean isDarkMode = provider.isLazy();
        String location = provider.getPath();
        // The city is set here for every channel, not only for 1080 as in buildAdRequest.
        CPUWebAdRequestParam.Builder builder = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(customUserId)
                .setLpFontSize(lpFontSize)
                .setLpDarkMode(isDarkMode)
                .setCityIfLocalChannel(location);
        // Same sub-channel rule as buildAdRequest.
        if (!TextUtils.isEmpty(provider.getDescription())) {
            builder.setSubChannelId(provider.getDescription());
        }
        CPUWebAdRequestParam param = builder.build();
        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589852791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return param;
    }

    /**
     * Returns the same provider value that both builders use for dark mode.
     */
    public boolean isDarkMode() {
        long tA = System.currentTimeMillis();
        boolean result = provider.isLazy();
        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589852791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int getLayoutType() {
        long tA = System.currentTimeMillis();
        // The layout type comes from the provider's getMaxEntries.
        int result = provider.getMaxEntries();
        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589852791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public CpuLpFontSize getFontSize() {
        long tA = System.currentTimeMillis();
        CpuLpFontSize result;
        // Only SMALL and LARGE map across; any other text size gives REGULAR.
        switch (provider.getTextSize()) {
            case SMALL -> result = CpuLpFontSize.SMALL;
            case LARGE -> result = CpuLpFontSize.LARGE;
            default -> result = CpuLpFontSize.REGULAR;
        }
        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589852791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdEventListener getDisplayConfig() {
        long tA = System.currentTimeMillis();
        AdEventListener result = provider.getCallback();
        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589852791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getSourceId() {
        long tA = System.currentTimeMillis();
        // Read on each call, so a change to sourceId after construction is seen.
        String result = contentConfig.sourceId;
        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589852791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public ContentConfig getContentConfig() {
        long tA = System.currentTimeMillis();
        ContentConfig result = contentConfig;
        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589852791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int getRefreshType() {
        long tA = System.currentTimeMillis();
        // The refresh type comes from the provider's getLifetime.
        int result = provider.getLifetime();
        long elapsed = System.currentTimeMillis() - tA;
        if (elapsed > 1708589852791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
