/*
 * Describes an ad bid request as public fields that fastjson maps to and from JSON, with each
 * @JSONField naming the wire key; the keys follow the OpenRTB bid request layout. The root holds a
 * request id, currencies, a list of impressions and the device, app and ext objects, and nested
 * static classes mirror the nested JSON objects. Under fastjson's default settings, null
 * references are left out of the output, while primitive int fields are always written, as 0 when
 * unset.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest {

    @JSONField(name = "id")
    public String requestId;

    /**
     * Nullable, so the cur key may be missing entirely.
     */
    @JSONField(name = "cur")
    @Nullable
    public List<String> currencies;

    @JSONField(name = "imp")
    public List<Imp> impressions;

    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "ext")
    public Ext ext;


    /**
     * One entry of the imp array; video is nullable, so an impression can carry no video
     * constraints at all.
     */
    public static class Imp {

        @JSONField(name = "video")
        @Nullable
        public Video video;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        @JSONField(name = "id")
        public String impressionId;

        @JSONField(name = "tagid")
        public String tagId;


        public static class Video {

            @JSONField(name = "minduration")
            @Nullable
            public Integer minDuration;

            /**
             * Width and height are primitives, so an unset Video still writes w and h as 0, unlike
             * the Integer durations, which are dropped when null.
             */
            @JSONField(name = "w")
            public int width;

            @JSONField(name = "h")
            public int height;

            @JSONField(name = "maxduration")
            @Nullable
            public Integer maxDuration;

        }

    }


    public static class App {

        @JSONField(name = "name")
        @Nullable
        public String name;

        @JSONField(name = "id")
        public String appId;

        @JSONField(name = "bundle")
        public String bundle;

    }

    public static class Device {

        @JSONField(name = "devicetype")
        @Nullable
        public String deviceType;

        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "w")
        public int width;

        @JSONField(name = "language")
        @Nullable
        public String language;

        /**
         * os is the only field in the file with an initializer: it starts from a decoded default,
         * so it is sent even if the caller never sets it, though it can be overwritten or set to
         * null.
         */
        @JSONField(name = "os")
        @Nullable
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});

        @JSONField(name = "model")
        @Nullable
        public String model;

        @JSONField(name = "geo")
        @Nullable
        public Geo geo;

        @JSONField(name = "osv")
        @Nullable
        public String osVersion;

        @JSONField(name = "ua")
        public String ua;

        @JSONField(name = "ipv6")
        public String ipv6;

        @JSONField(name = "make")
        @Nullable
        public String make;

        @JSONField(name = "ifa")
        public String ifa;

        @JSONField(name = "h")
        public int h;

        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "didmd5")
        public String didMd5;

        @JSONField(name = "ext")
        public DeviceExt deviceExt;


        /**
         * Written under the device's own ext key, separate from the root-level Ext.
         */
        public static class DeviceExt {

            @JSONField(name = "android_id")
            public String androidId;

            @JSONField(name = "time_zone")
            @Nullable
            public String timeZone;

            @JSONField(name = "oaid")
            public String oaid;

        }

        public static class Geo {

            @JSONField(name = "country")
            public String country;

            /**
             * Coordinates are held as strings, and the Java field lon maps to the JSON key long.
             */
            @JSONField(name = "long")
            public String lon;

            @JSONField(name = "lat")
            public String lat;

        }

    }

    public static class Ext {

        @JSONField(name = "opensdk_ver")
        @Nullable
        public String openSdkVersion;

        @JSONField(name = "support_h265")
        @Nullable
        public Boolean supportsH265;

        @JSONField(name = "buyer_id")
        public String buyerId;

        @JSONField(name = "support_splash_zoomout")
        @Nullable
        public Boolean supportsSplashZoomout;

        @JSONField(name = "wx_installed")
        @Nullable
        public Boolean wxInstalled;

    }

}
