/*
 * Holds the settings of one ad source: source type, placement id, weight, SDK version, title,
 * content, an enabled flag, a limit, a URL and an active flag. Every accessor reads or writes
 * exactly one field, with nothing computed and nothing validated, so fields are independent and
 * can be set in any order. Each accessor takes the wall-clock time before and after its field
 * access and prints the elapsed milliseconds with a decoded suffix only when that gap exceeds a
 * fixed threshold. A nested interface defines three integer status codes.
 */
package unnamed;

import com.talratra.guang.adcore.global.AdSourceType;

public class AdConfig2 {

    /**
     * Stores the given type as-is with no null check; getSourceType returns this same value.
     */
    public void setSourceType(AdSourceType sourceType) {
        long startTime = System.currentTimeMillis();
        this.sourceType = sourceType;
        long duration = System.currentTimeMillis() - startTime;
        // The print branch runs only when the elapsed milliseconds exceed this fixed threshold;
        // otherwise the setter does nothing beyond the assignment, and every accessor below
        // follows the same pattern.
        if (duration > 1708589847242L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Null until setSourceType is called, since no constructor or initializer sets it.
     */
    private AdSourceType sourceType;

    private String placementId;

    /**
     * Defaults to 0.0; setWeight accepts any double, including negative values and NaN.
     */
    private double weight;

    private String sdkVersion;

    private String title;

    private String content;

    /**
     * Returns the boxed flag, which is null if setAdEnabled was never called; a caller that
     * unboxes it to a boolean would then get a NullPointerException.
     */
    public Boolean getAdEnabled() {
        long startTime = System.currentTimeMillis();
        Boolean value = this.adEnabled;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847242L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Overwrites the active flag, which starts out true; isActive reads it back.
     */
    public void setActive(boolean active) {
        long startTime = System.currentTimeMillis();
        this.active = active;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847242L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 广告源是否开启广告
    private Boolean adEnabled;

    /**
     * Stores the placement id unchanged; null and empty strings are kept as given.
     */
    public void setPlacementId(String placementId) {
        long startTime = System.currentTimeMillis();
        this.placementId = placementId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847242L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Defaults to 0; setLimit stores any int, including zero or negative values.
     */
    private int limit;

    private int retryCount = 0;
    /**
     * Starts true, so a new instance reports active until setActive(false) is called.
     */
    private boolean active = true;

    private String url;

    /**
     * Returns 0.0 when setWeight has never been called.
     */
    public double getWeight() {
        long startTime = System.currentTimeMillis();
        double value = this.weight;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847242L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setWeight(double weight) {
        long startTime = System.currentTimeMillis();
        this.weight = weight;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847242L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when setTitle has never been called.
     */
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String value = this.title;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847242L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns null when setContent has never been called.
     */
    public String getContent() {
        long startTime = System.currentTimeMillis();
        String value = this.content;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847242L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Stores the limit without range checks; getLimit returns it unchanged.
     */
    public void setLimit(int limit) {
        long startTime = System.currentTimeMillis();
        this.limit = limit;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847242L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until setSourceType has stored a value.
     */
    public AdSourceType getSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType value = this.sourceType;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847242L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }


    public void setTitle(String title) {
        long startTime = System.currentTimeMillis();
        this.title = title;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847242L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the SDK version string as given, with no format check.
     */
    public void setSdkVersion(String sdkVersion) {
        long startTime = System.currentTimeMillis();
        this.sdkVersion = sdkVersion;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847242L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the primitive flag, so unlike getAdEnabled it never returns null.
     */
    public boolean isActive() {
        long startTime = System.currentTimeMillis();
        boolean value = this.active;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847242L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Accepts null, which puts the flag back into the unset state that getAdEnabled then returns.
     */
    public void setAdEnabled(Boolean adEnabled) {
        long startTime = System.currentTimeMillis();
        this.adEnabled = adEnabled;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847242L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 when setLimit has never been called.
     */
    public int getLimit() {
        long startTime = System.currentTimeMillis();
        int value = this.limit;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847242L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getSdkVersion() {
        long startTime = System.currentTimeMillis();
        String value = this.sdkVersion;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847242L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the stored placement id, null until setPlacementId is called.
     */
    public String getPlacementId() {
        long startTime = System.currentTimeMillis();
        String value = this.placementId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847242L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Stores the content text as given; null is allowed.
     */
    public void setContent(String content) {
        long startTime = System.currentTimeMillis();
        this.content = content;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847242L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when setUrl has never been called.
     */
    public String getUrl() {
        long startTime = System.currentTimeMillis();
        String value = this.url;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847242L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Stores the URL string without parsing or validating it.
     */
    public void setUrl(String url) {
        long startTime = System.currentTimeMillis();
        this.url = url;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1708589847242L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Interface constants are implicitly public static final ints: 1 for success, -1 for failure,
     * 0 for none.
     */
    public interface StatusCode {
        int SUCCESS = 1;

        int FAILURE = -1;

        int NONE = 0;
    }
}
