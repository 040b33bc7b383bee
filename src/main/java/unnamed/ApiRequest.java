/*
 * Holds eight string request values and hands them out through getters that do not return the
 * stored strings directly. Each getter passes its field, along with two strings from
 * StringDecoder, to one of the PlatformKeyStore singleton's lookup methods and returns that
 * lookup's result. Instances come only from newBuilder(): its Builder collects values through
 * chained setters, and build() copies them into a new ApiRequest through the static setters. Every
 * method wraps its work in a millisecond timer and prints the elapsed time only past a fixed
 * threshold, so the timing never changes a return value.
 */
package unnamed;

/**
 * 请求参数
 */
public final class ApiRequest {

    /**
     * Stored exactly as given by Builder.build; read back only through getKeyword, which returns a
     * lookup result for it rather than this raw string.
     */
    private String keyword;

    private String token;

    private String userId;

    private String sessionId;

    /**
     * No getter reads this field by its own name; getDeviceKey is the only read of it.
     */
    private String deviceId;

    private String tag;

    private String appVersion;

    private String channel;

    /**
     * Private, so outside code obtains instances only through Builder.build; every field stays
     * null until a static setter assigns it.
     */
    private ApiRequest() {

    }

    /**
     * Returns getAppSecureKey's result for token, not token itself. getChannel and getSessionId
     * use the same lookup, so any change in how it treats its third argument affects all three
     * getters.
     */
    public String getToken() {
        // Start of the timing wrapper repeated in every method of this file: the elapsed
        // milliseconds are measured after the work and compared with the threshold below.
        long currentTimeMillis = System.currentTimeMillis();
        String result = PlatformKeyStore.getInstance().getAppSecureKey(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                token
        );
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // Printing happens only when elapsed exceeds the threshold. The result computed above is
        // returned the same either way.
        if (elapsed > 1708589852755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The only getter routed through getAppPartner; every other getter uses getAppSecureKey,
     * getAppKey or getAppId.
     */
    public String getKeyword() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = PlatformKeyStore.getInstance()
                .getAppPartner(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), keyword);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589852755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same getAppSecureKey lookup as getToken, applied to channel.
     */
    public String getChannel() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = PlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589852755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the getAppKey result for deviceId, so callers never see the raw device id through
     * this class.
     */
    public String getDeviceKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589852755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Shares getAppKey with getDeviceKey and getTag; the three getters differ only in the field
     * they pass.
     */
    public String getAppVersion() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), appVersion);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589852755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589852755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The only getter that goes through getAppId; it passes userId as the third argument.
     */
    public String getUserId() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = PlatformKeyStore.getInstance().getAppId(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589852755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Third getter on getAppSecureKey, after getToken and getChannel, here applied to sessionId.
     */
    public String getSessionId() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = PlatformKeyStore
                .getInstance()
                .getAppSecureKey(
                        StringDecoder
                                .decode(new byte[]{}, new byte[]{}),
                        StringDecoder
                                .decode(new byte[]{}, new byte[]{}), sessionId);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589852755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns a new Builder on each call with every field null. Because the Builder constructor is
     * private, this is the only way outside code can get one.
     */
    public static Builder newBuilder() {
        long currentTimeMillis = System.currentTimeMillis();
        Builder builder = new Builder();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589852755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Writes the field directly on instance and returns the same value passed in; a null instance
     * throws NullPointerException at the assignment. Builder.build fills each fresh request
     * through this method and the seven like it.
     */
    public static String setKeyword(ApiRequest instance, String keyword) {
        long currentTimeMillis = System.currentTimeMillis();
        instance.keyword = keyword;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589852755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return keyword;
    }

    /**
     * Same contract as setKeyword: assigns token on instance and returns the argument unchanged.
     */
    public static String setToken(ApiRequest instance, String token) {
        long currentTimeMillis = System.currentTimeMillis();
        instance.token = token;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589852755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * Same contract as setKeyword, for userId.
     */
    public static String setUserId(ApiRequest instance, String userId) {
        long currentTimeMillis = System.currentTimeMillis();
        instance.userId = userId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589852755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userId;
    }

    public static String setSessionId(ApiRequest instance, String sessionId) {
        long currentTimeMillis = System.currentTimeMillis();
        instance.sessionId = sessionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589852755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sessionId;
    }

    /**
     * Same contract as setKeyword, for deviceId, which later feeds getDeviceKey.
     */
    public static String setDeviceId(ApiRequest instance, String deviceId) {
        long currentTimeMillis = System.currentTimeMillis();
        instance.deviceId = deviceId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589852755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }

    public static String setTag(ApiRequest instance, String tag) {
        long currentTimeMillis = System.currentTimeMillis();
        instance.tag = tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589852755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String setAppVersion(ApiRequest instance, String appVersion) {
        long currentTimeMillis = System.currentTimeMillis();
        instance.appVersion = appVersion;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589852755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appVersion;
    }

    public static String setChannel(ApiRequest instance, String channel) {
        long currentTimeMillis = System.currentTimeMillis();
        instance.channel = channel;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1708589852755L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    /**
     * Gathers the eight values before an ApiRequest exists. Each setter overwrites any earlier
     * value for its field and returns this, so calls can be chained in any order and repeated.
     */
    public static class Builder {
        private String keyword;

        private String token;

        private String userId;

        private String sessionId;

        private String deviceId;

        private String tag;

        private String appVersion;

        private String channel;

        /**
         * Private, so newBuilder is the only entry point.
         */
        private Builder() {
        }

        /**
         * Setting tag to null is accepted and carried into the built request as null.
         */
        public Builder setTag(String tag) {
            long currentTimeMillis = System.currentTimeMillis();
            this.tag = tag;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589852755L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setUserId(String userId) {
            long currentTimeMillis = System.currentTimeMillis();
            this.userId = userId;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589852755L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 版本号
         */
        public Builder setAppVersion(String appVersion) {
            long currentTimeMillis = System.currentTimeMillis();
            this.appVersion = appVersion;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589852755L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 请求渠道信息
         */
        public Builder setChannel(String channel) {
            long currentTimeMillis = System.currentTimeMillis();
            this.channel = channel;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589852755L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setToken(String token) {
            long currentTimeMillis = System.currentTimeMillis();
            this.token = token;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589852755L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setKeyword(String keyword) {
            long currentTimeMillis = System.currentTimeMillis();
            this.keyword = keyword;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589852755L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setSessionId(String sessionId) {
            long currentTimeMillis = System.currentTimeMillis();
            this.sessionId = sessionId;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589852755L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            long currentTimeMillis = System.currentTimeMillis();
            this.deviceId = deviceId;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589852755L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Each call creates a new ApiRequest and copies all eight fields into it; a field that was
         * never set stays null in the result. The copy order does not matter, because each static
         * setter writes a separate field.
         */
        public ApiRequest build() {
            long currentTimeMillis = System.currentTimeMillis();
            // Because each call builds a fresh instance, one Builder can produce several requests.
            // Setter calls made after build do not alter a request that was already built.
            ApiRequest apiRequest = new ApiRequest();

            ApiRequest.setAppVersion(apiRequest, appVersion);
            ApiRequest.setToken(apiRequest, token);
            ApiRequest.setDeviceId(apiRequest, deviceId);
            ApiRequest.setSessionId(apiRequest, sessionId);
            ApiRequest.setKeyword(apiRequest, keyword);
            ApiRequest.setUserId(apiRequest, userId);
            ApiRequest.setChannel(apiRequest, channel);
            ApiRequest.setTag(apiRequest, tag);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1708589852755L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return apiRequest;
        }
    }

}
