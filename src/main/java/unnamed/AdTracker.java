/*
 * Holds the latest ad's descriptive fields in static state shared by the whole process. Each
 * setter overwrites one field and nothing resets them, so a value stays until the next call
 * replaces it. The fields are not updated together as one unit.
 */
package unnamed;

/**
 * 记下当前广告的信息（广告类、应用、竞价、标签）
 */
public class AdTracker {
    /**
     * Volatile, so a value written on one thread is visible to the others without locking. Every
     * field starts as null.
     */
    private static volatile String adClassName;
    private static volatile String appId;
    private static volatile String appName;
    private static volatile String appVersion;
    /**
     * The bid fields are written independently of each other. If setters run concurrently, a
     * reader can see the ad id of one ad beside the creative id of another.
     */
    private static volatile String bidAdId;
    private static volatile String bidCreativeId;
    private static volatile String bidExtInfo;
    private static volatile String bidMaterialId;
    private static volatile String bidRequestId;
    private static volatile String channel;
    private static volatile String corporationName;
    private static volatile String customExtras;
    private static volatile String description;
    private static volatile String extra;
    private static volatile String packageName;
    private static volatile String piiTags;
    private static volatile String sspTags;
    private static volatile String version;

    /**
     * Null is accepted and stored, which clears the previous value.
     */
    public static void setAdClassName(String adClassName) {
        AdTracker.adClassName = adClassName;
    }

    public static void setAppId(String appId) {
        AdTracker.appId = appId;
    }

    public static void setAppName(String appName) {
        AdTracker.appName = appName;
    }

    public static void setAppVersion(String appVersion) {
        AdTracker.appVersion = appVersion;
    }

    public static void setBidAdId(String bidAdId) {
        AdTracker.bidAdId = bidAdId;
    }

    public static void setBidCreativeId(String bidCreativeId) {
        AdTracker.bidCreativeId = bidCreativeId;
    }

    public static void setBidExtInfo(String bidExtInfo) {
        AdTracker.bidExtInfo = bidExtInfo;
    }

    public static void setBidMaterialId(String bidMaterialId) {
        AdTracker.bidMaterialId = bidMaterialId;
    }

    public static void setBidRequestId(String bidRequestId) {
        AdTracker.bidRequestId = bidRequestId;
    }

    public static void setChannel(String channel) {
        AdTracker.channel = channel;
    }

    public static void setCorporationName(String corporationName) {
        AdTracker.corporationName = corporationName;
    }

    public static void setCustomExtras(String customExtras) {
        AdTracker.customExtras = customExtras;
    }

    public static void setDescription(String description) {
        AdTracker.description = description;
    }

    public static void setExtra(String extra) {
        AdTracker.extra = extra;
    }

    public static void setPackageName(String packageName) {
        AdTracker.packageName = packageName;
    }

    public static void setPiiTags(String piiTags) {
        AdTracker.piiTags = piiTags;
    }

    public static void setSspTags(String sspTags) {
        AdTracker.sspTags = sspTags;
    }

    public static void setVersion(String version) {
        AdTracker.version = version;
    }
}
